/*
 * Sets PrefManager.preferences at app start so later preference reads find it initialized.
 */
package com.norrenia

import android.app.Application
import prefs.PrefManager

class NorreniaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        PrefManager.preferences = getSharedPreferences("norrenia", MODE_PRIVATE)
    }
}
