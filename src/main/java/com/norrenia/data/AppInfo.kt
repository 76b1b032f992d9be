/*
 * Stores the splash info JSON string as a nullable preference.
 */
package com.norrenia.data

import preferencedelegate.NullableStringPreference

import preferencemodel.PreferenceModel

object AppInfo : PreferenceModel() {
    var splashInfoJsonString by NullableStringPreference(null, null, false)
}
