/*
 * Gson model of the hash-check reply: a result code and message, plus nested data holding one
 * boolean hash flag.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class CheckAppHashResponse(
    @SerializedName("RESULT_CD") val resultCd: String,
    @SerializedName("RESULT_MSG") val resultMsg: String,
    @SerializedName("RESULT_DATA") val resultData: Hash,
) {
    data class Hash(
        @SerializedName("isRightHash") val isRightHash: Boolean,
    )
}
