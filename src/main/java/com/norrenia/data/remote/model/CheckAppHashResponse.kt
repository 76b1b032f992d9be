package com.norrenia.data.remote.model

import serialization.JsonKey

data class CheckAppHashResponse(
    @JsonKey("RESULT_CD") val resultCd: String,
    @JsonKey("RESULT_MSG") val resultMsg: String,
    @JsonKey("RESULT_DATA") val resultData: Hash,
) {
    data class Hash(
        @JsonKey("isRightHash") val isRightHash: Boolean,
    )
}
