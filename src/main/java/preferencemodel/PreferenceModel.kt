/*
 * Base for preference delegates; preferences reads PrefManager on each access.
 */
package preferencemodel

import prefs.PrefManager

open class PreferenceModel {
    val preferences get() = PrefManager.preferences
}
