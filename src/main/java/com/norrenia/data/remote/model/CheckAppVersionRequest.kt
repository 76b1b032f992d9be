package com.norrenia.data.remote.model

import serialization.JsonKey

data class CheckAppVersionRequest(
    @JsonKey("appType") val appType: String,
)
