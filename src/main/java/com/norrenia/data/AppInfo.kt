package com.norrenia.data

import preferencedelegate.NullableStringPreference

import preferencemodel.PreferenceModel

object AppInfo : PreferenceModel() {
    private val splashInfoJsonString by NullableStringPreference(null, null, false)
}
