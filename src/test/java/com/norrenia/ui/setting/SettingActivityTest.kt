/*
 * Robolectric tests of the settings screen with a local ApiServer. They check the login button in
 * both states, that the push switches store only what the server confirms, that a failed call
 * stores nothing, the cache clearing, and when the update button shows.
 */
package com.norrenia.ui.setting

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.norrenia.apiServer
import com.norrenia.settle
import com.norrenia.until
import java.io.File
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import pref.PreferenceHelper.preferences

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val server = apiServer()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // AndroidX keeps the first test's application for view models: have it take this one's
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() = server.stop()

    private fun start(vararg extras: Pair<String, String>) =
        Robolectric.buildActivity(SettingActivity::class.java, Intent().putExtras(bundleOf(*extras))).setup().get().binding

    @Test
    fun loginButtonLogsInOrOut() {
        // Without a userId, the screen is signed out; the relative "login" opens under the shop
        // host.
        val signedOut = start("loginUrl" to "login")
        assertEquals("Log in", signedOut.loginButton.text)
        assertEquals(View.GONE, signedOut.userInfoLayout.visibility)
        signedOut.loginButton.performClick()
        assertEquals("https://mb.shop.example/login", shadowOf(app).nextStartedActivity.getStringExtra("webview_send_url"))

        val signedIn = start("userId" to "kim")
        assertEquals("Log out", signedIn.loginButton.text)
        assertEquals("kim", signedIn.userIdText.text.toString())
        CookieManager.getInstance().setCookie("https://mb.shop.example", "session=1")
        signedIn.loginButton.performClick()
        // Logging out clears the shop's cookies and then opens the home page.
        assertNull(CookieManager.getInstance().getCookie("https://mb.shop.example"))
        assertEquals("https://mb.shop.example/main", shadowOf(app).nextStartedActivity.getStringExtra("webview_send_url"))
    }

    @Test
    fun switchesStoreTheServersAnswer() {
        // commit writes at once, so the switch starts checked.
        preferences.edit().putBoolean("PUSH_ENABLE", true).commit()
        val binding = start()
        assertTrue(binding.pushSwitch.isChecked)
        binding.pushSwitch.isChecked = false
        binding.nightPushSwitch.isChecked = true
        // Preferences change only after the server answers, so the test waits.
        until { !preferences.getBoolean("PUSH_ENABLE", true) && preferences.getBoolean("NIGHT_PUSH_ENABLE", false) }
        // The device id reaches the server as an empty string.
        assertEquals(mapOf("" to false), server.pushAgree)
        // The night request carries null in the field the server keys on.
        assertEquals(mapOf(null to true), server.nightPushAgree)
    }

    @Test
    fun failedCallStoresNothing() {
        val binding = start()
        // Stopped after launch, so only the switch's call fails.
        server.stop()
        binding.nightPushSwitch.isChecked = true
        settle()
        // The key is absent, not merely false.
        assertFalse(preferences.contains("NIGHT_PUSH_ENABLE"))
    }

    @Test
    fun clearCacheKeepsOnlyBak() {
        File(app.filesDir, "bak").mkdir()
        File(app.filesDir, "page").writeText("x")
        File(app.cacheDir, "image").writeText("x")
        start().clearCacheButton.performClick()
        // Everything in filesDir except "bak" is removed, and cacheDir is emptied.
        assertEquals(listOf("bak"), app.filesDir.list()!!.toList())
        assertEquals(0, app.cacheDir.list()!!.size)
    }

    @Test
    fun updateShowsOnlyForANewerVersion() {
        // "2.100" shows as newer while "2.24.9" does not, which rules out plain text comparison,
        // where "2.100" sorts before "2.24.9".
        val newer = start("serverVersion" to "2.100")
        assertEquals("Latest version 2.100", newer.recentVersionText.text)
        assertEquals(View.VISIBLE, newer.updateButton.visibility)
        newer.updateButton.performClick()
        // Update opens the market page for the app's package.
        assertEquals("market://details?id=com.norrenia", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(View.GONE, start("serverVersion" to "2.24.9").updateButton.visibility)
        // Without serverVersion, the latest-version text is hidden.
        assertEquals(View.GONE, start().recentVersionText.visibility)
    }
}
