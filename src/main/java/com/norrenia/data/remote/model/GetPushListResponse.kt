package com.norrenia.data.remote.model

import s9.b_2

data class GetPushListResponse(
    @b_2("RESULT_DATA") val resultData: List<PushItem>
) {
    data class PushItem(
        @b_2("category") val category: Int,
        @b_2("title") val title: String,
        @b_2("sendDt") val sendDt: String,
        @b_2("url") val url: String
    )
}
