/*
 * Notice text under RESULT_DATA, null when there is no notice.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetNoticeResponse(
    @SerializedName("RESULT_DATA") val resultData: String?
)
