/*
 * Gson request body pairing an app type and version with a hash key to check.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class CheckAppHashRequest(
    @SerializedName("appType") val appType: String,
    @SerializedName("appVer") val appVer: String,
    @SerializedName("hashKey") val hashKey: String,
)
