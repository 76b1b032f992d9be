/*
 * Holds the splash reply Gson parses, mapping upper-case JSON keys to nullable properties.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default value.
 */
data class GetSplashDataResponse(
     @SerializedName("RESPONSE_DATA") var responseData: RESPONSEDATA? = RESPONSEDATA(),
     @SerializedName("RESULT_CD") var resultCode: String? = null,
     @SerializedName("RESULT_MSG") var resultMessage: String? = null
)
