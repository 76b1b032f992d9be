/*
 * One page of push history under RESULT_DATA. Each item carries a category, title, send date and
 * the URL it opens.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetPushListResponse(
    @SerializedName("RESULT_DATA") val resultData: List<PushItem>
) {
    data class PushItem(
        @SerializedName("category") val category: Int,
        @SerializedName("title") val title: String,
        @SerializedName("sendDt") val sendDt: String,
        @SerializedName("url") val url: String
    )
}
