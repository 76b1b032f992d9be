/*
 * Request body for updating push-notification agreement; Gson writes each property under its
 * annotated JSON key, and mbrNo may be null.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class UpdatePushAgreeRequest(
    @SerializedName("appType") val appType: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("isAgree") val isAgree: Boolean,
    @SerializedName("token") val token: String,
    @SerializedName("mbrNo") val mbrNo: String?
)
