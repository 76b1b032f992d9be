package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

// Request params.
data class UpdateNightPushAgreeRequest (
    @SerializedName("mbrNo") val mbrNo : String?,
    @SerializedName("isNightAgr") val isNightAgr : Boolean,
)
