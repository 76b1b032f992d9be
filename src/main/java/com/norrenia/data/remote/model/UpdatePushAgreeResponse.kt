package com.norrenia.data.remote.model

import s9.b_2

data class UpdatePushAgreeResponse(
    @b_2("RESULT_CD") val resultCd: String,
    @b_2("RESULT_MSG") val resultMsg: String,
    @b_2("RESULT_DATA") val resultData: Agree
) {
    data class Agree(
        @b_2("isAgree") val isAgree: Boolean
    )
}
