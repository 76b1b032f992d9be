package com.norrenia.data.remote.model

import s9.b_2

data class RESPONSEDATA(
    @b_2("splashList") var splashList: ArrayList<SplashInfo>? = null
)
