package com.norrenia.data.remote.model

import s9.b_2

data class GetSplashDataResponse(
     @b_2("RESPONSE_DATA") var responseData: RESPONSEDATA? = RESPONSEDATA(),
     @b_2("RESULT_CD") var resultCode: String? = null,
     @b_2("RESULT_MSG") var resultMessage: String? = null
)
