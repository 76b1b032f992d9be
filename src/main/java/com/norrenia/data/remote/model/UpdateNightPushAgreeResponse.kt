/*
 * Gson reads the night-push agreement reply into this class.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateNightPushAgreeResponse (
    @SerializedName("RESULT_CD") val resultCd : String,
    @SerializedName("RESULT_MSG") val resultMsg : String,
    @SerializedName("RESULT_DATA") val resultData : Agree,
){
    /**
     * Here the flag is a String, while the request sends a Boolean.
     */
    data class Agree(
        @SerializedName("isNightAgr") val isNightAgr : String
    )
}
