/*
 * Reads PrefManager.preferences on each access, so it follows any later reassignment.
 */
package pref

import prefs.PrefManager

object PreferenceHelper {
    val preferences get() = PrefManager.preferences
}
