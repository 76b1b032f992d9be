/*
 * Holds one splash entry as Gson reads it from JSON, with every field a nullable String.
 */
package com.norrenia.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter defaults, Kotlin adds a no-arg constructor, so any key missing from the
 * JSON leaves its field at that default.
 */
data class SplashInfo(
    @SerializedName("seq") var seq: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("splashDspBegDt") var splashDspBegDt: String? = null,
    @SerializedName("splashDspEndDt") var splashDspEndDt: String? = null,
    @SerializedName("dspYn") var dspYn: String? = null,
    @SerializedName("dspSeq") var dspSeq: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("autoSlideYn") var autoSlideYn: String? = null
)
