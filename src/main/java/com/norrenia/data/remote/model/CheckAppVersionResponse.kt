/*
 * Gson model of the version-check reply, wrapping a result code and message around nested version
 * data.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class CheckAppVersionResponse(
    @SerializedName("RESULT_CD") val resultCd: String,
    @SerializedName("RESULT_MSG") val resultMsg: String,
    @SerializedName("RESULT_DATA") val resultData: AppVesionData,
) {
    /**
     * Holds the store link, the reported version and whether the update is forced.
     */
    data class AppVesionData(
        @SerializedName("appStoreURL") val appStoreURL: String,
        @SerializedName("isForceUpdate") val isForceUpdate: Boolean,
        @SerializedName("appVer") val appVer: String,
    )
}
