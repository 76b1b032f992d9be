/*
 * Splash payload: the entries under splashList, null when absent.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

data class RESPONSEDATA(
    @SerializedName("splashList") var splashList: ArrayList<SplashInfo>? = null
)
