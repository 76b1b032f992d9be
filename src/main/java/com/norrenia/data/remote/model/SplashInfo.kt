package com.norrenia.data.remote.model

import s9.b_2

data class SplashInfo(
    @b_2("seq") var seq: String? = null,
    @b_2("title") var title: String? = null,
    @b_2("splashDspBegDt") var splashDspBegDt: String? = null,
    @b_2("splashDspEndDt") var splashDspEndDt: String? = null,
    @b_2("dspYn") var dspYn: String? = null,
    @b_2("dspSeq") var dspSeq: String? = null,
    @b_2("url") var url: String? = null,
    @b_2("autoSlideYn") var autoSlideYn: String? = null
)
