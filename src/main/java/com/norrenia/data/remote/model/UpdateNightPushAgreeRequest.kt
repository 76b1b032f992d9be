package com.norrenia.data.remote.model

import s9.b_2

// Request params.
data class UpdateNightPushAgreeRequest (
    @b_2("mbrNo") val mbrNo : String?,
    @b_2("isNightAgr") val isNightAgr : Boolean,
)
