/*
 * Gson request body carrying only the app type for a version check.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class CheckAppVersionRequest(
    @SerializedName("appType") val appType: String,
)
