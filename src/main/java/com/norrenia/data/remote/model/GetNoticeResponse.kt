package com.norrenia.data.remote.model

import s9.b_2

data class GetNoticeResponse(
    @b_2("RESULT_DATA") val resultData: String?
)
