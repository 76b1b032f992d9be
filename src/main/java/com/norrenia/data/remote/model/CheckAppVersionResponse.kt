package com.norrenia.data.remote.model

import serialization.JsonKey

data class CheckAppVersionResponse(
    @JsonKey("RESULT_CD") val resultCd: String,
    @JsonKey("RESULT_MSG") val resultMsg: String,
    @JsonKey("RESULT_DATA") val resultData: AppVesionData,
) {
    data class AppVesionData(
        @JsonKey("appStoreURL") val appStoreURL: String,
        @JsonKey("isForceUpdate") val isForceUpdate: Boolean,
        @JsonKey("appVer") val appVer: String,
    )
}
