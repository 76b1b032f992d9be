package com.norrenia.data.remote.model

import serialization.JsonKey

data class CheckAppHashRequest(
    @JsonKey("appType") val appType: String,
    @JsonKey("appVer") val appVer: String,
    @JsonKey("hashKey") val hashKey: String,
)
