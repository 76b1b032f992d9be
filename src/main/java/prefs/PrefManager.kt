/*
 * Global preference store; reading it before NorreniaApplication assigns it throws
 * UninitializedPropertyAccessException.
 */
package prefs

import android.content.SharedPreferences

object PrefManager {
    lateinit var preferences: SharedPreferences
}
