package com.norrenia.data.remote.model

import s9.b_2

data class UpdatePushAgreeRequest(
    @b_2("appType") val appType: String,
    @b_2("deviceId") val deviceId: String,
    @b_2("isAgree") val isAgree: Boolean,
    @b_2("token") val token: String,
    @b_2("mbrNo") val mbrNo: String?
)
