/*
 * Robolectric tests of the main screen, run against a local ApiServer. They cover the home page
 * and start-up fetches, deep links, back handling, the drawer and share buttons, notification
 * permission with the callback view's URL routing, and the rules for showing a splash. Each test
 * gets its own server, which is set as the API base and stopped afterwards.
 */
package com.norrenia.ui.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat.START
import com.google.gson.Gson
import com.norrenia.R
import com.norrenia.apiServer
import com.norrenia.data.AppInfo
import com.norrenia.data.remote.model.SplashInfo
import com.norrenia.ui.view.SplashLayout
import com.norrenia.until
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import prefs.PrefManager
import splash.SplashCallBack

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * apiServer sets "norrenia.api", so RemoteDataSource builds a client for this test's port.
     */
    private val server = apiServer()

    @After
    fun stopServer() = server.stop()

    /**
     * setup runs create, start and resume, so start-up calls are already under way when this
     * returns.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun link(url: String) = Intent().putExtra("webview_send_url", "wizwidapp://open?url=$url")

    /**
     * Only the display flag and the begin and end times vary; the image URL points at the test
     * server.
     */
    private fun splash(dspYn: String, begin: String? = null, end: String? = null) = SplashInfo("1", "Sale", begin, end, dspYn, "1", server.url + "sale.png", "Y")

    // The README's start
    @Test
    fun startShowsHomePageAndFetches() {
        server.notice = "Free delivery this week"
        server.splashList = listOf(splash("Y"))
        val web = start().get().binding.wvMain
        assertEquals("https://mb.shop.example/main", web.url)
        // The notice toast, stored splash JSON and push-consent post all arrive asynchronously, so
        // the test waits for all three.
        until { getTextOfLatestToast() != null && AppInfo.splashInfoJsonString != null && server.pushAgree.isNotEmpty() }
        // Prints the gathered state for a reader; it asserts nothing.
        println("web view: ${web.url}\nnotice: ${getTextOfLatestToast()}\nsplash list: ${AppInfo.splashInfoJsonString}\npush agree sent: ${server.pushAgree}")
    }

    @Test
    fun deepLinksLoadTheirUrl() {
        val shop = "https://mb.shop.example/"
        // A link in the launch intent's data loads at once.
        val controller = start(Intent(Intent.ACTION_VIEW, Uri.parse("wizwidapp://open?url=${shop}a")))
        val web = controller.get().binding.wvMain
        assertEquals("${shop}a", web.url)
        // Neither home nor any history: the link waits for the page to finish
        controller.newIntent(link("${shop}b"))
        assertEquals("${shop}a", web.url)
        // Finishing the page by hand releases the waiting link.
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        assertEquals("${shop}b", web.url)
        // No url, or one outside the shop: nothing loads
        controller.newIntent(Intent().putExtra("webview_send_url", "wizwidapp://open"))
        controller.newIntent(link("https://a.example/"))
        shadowOf(web).webViewClient.onPageFinished(web, web.url)
        assertEquals("${shop}b", web.url)
        // Once there is history, a new link loads at once, and a plain shop URL works without the
        // wizwidapp wrapper.
        shadowOf(web).setCanGoBack(true)
        controller.newIntent(Intent().putExtra("webview_send_url", "${shop}c"))
        assertEquals("${shop}c", web.url)
    }

    @Test
    fun backGoesBackThenAsksBeforeClosing() {
        val activity = start().get()
        shadowOf(activity.binding.wvMain).setCanGoBack(true)
        // With history, back steps the web view back instead of leaving.
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.binding.wvMain).goBackInvocations)
        shadowOf(activity.binding.wvMain).setCanGoBack(false)
        activity.onBackPressed()
        assertEquals("Press back again to exit", getTextOfLatestToast())
        // Shifting the last press 2000 ms back puts the next press outside the exit window, so it
        // counts as a first press again; only the press right after it finishes the activity.
        activity.lastBackPressTime -= 2000
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerAndShareButtons() {
        val activity = start().get()
        val drawer = activity.binding.drawerLayout
        // Nothing is drawn here, so the test runs the drawer's slide
        activity.binding.btnDrawerOpen.performClick()
        // computeScroll advances the drawer's slide on each check.
        until { drawer.computeScroll(); drawer.isDrawerOpen(START) }
        activity.binding.btnDrawerClose.performClick()
        until { drawer.computeScroll(); !drawer.isDrawerVisible(START) }
        activity.binding.btnShareKakao.performClick()
        // The Kakao button's intent targets the com.kakao.talk package.
        assertEquals("com.kakao.talk", shadowOf(activity).nextStartedActivity.`package`)
        activity.binding.btnShareEtc.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun pushAgreementIsSentAndNoNoticeNoToast() {
        // commit writes at once, so the activity sees the flag when it starts.
        PrefManager.preferences.edit().putBoolean("PUSH_ENABLE", true).commit()
        start()
        // The marketing property is already set when start returns.
        assertEquals("ON", marketing.UserProperties.properties["push_subscribe"])
        // Passes only when the server holds exactly one consent and it is true.
        until { server.pushAgree.values.singleOrNull() == true }
        // With no notice on the server, no toast is shown.
        assertNull(getTextOfLatestToast())
    }

    @Test
    fun grantedNotificationsStartTheCallbackView() {
        val denied = start().get()
        // The first start, without the permission, asks for POST_NOTIFICATIONS alone.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(denied).lastRequestedPermission.requestedPermissions.single())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start().get()
        val view = activity.binding.callbackView
        // The callback view gets its client only after permission handling, so the test waits for
        // it.
        until { shadowOf(view).webViewClient != null }
        // Web links stay in the view, so the client returns false.
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://a"))
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "market://details?id=x"))
        assertEquals("market://details?id=x", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "intent:#Intent;component=com.norrenia/.ui.setting.SettingActivity;end"))
        // An intent: URI that names a component is started with its component cleared.
        assertNull(shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun storedSplashShowsThenFadesOut() {
        // SplashLayout reads the stored JSON when it is created.
        AppInfo.splashInfoJsonString = Gson().toJson(listOf(splash("Y")))
        val splashLayout = start().get().findViewById<SplashLayout>(R.id.splash_layout)
        assertTrue(splashLayout.checkSplash)
        var ended = false
        // The callback is set after start, yet it is still called, because the fade runs while
        // until pumps the looper.
        splashLayout.callBack = object : SplashCallBack { override fun onSplashEnd() { ended = true } }
        until { ended }
        // At the end, the inner splash view is GONE.
        assertEquals(View.GONE, splashLayout.findViewById<View>(R.id.splashLayout).visibility)
    }

    @Test
    fun onlyASplashOnDisplayNowShows() {
        // Each call stores a list and builds a fresh layout, so checkSplash reflects only that
        // list.
        fun shown(vararg list: SplashInfo): Boolean {
            AppInfo.splashInfoJsonString = Gson().toJson(list)
            return SplashLayout(RuntimeEnvironment.getApplication(), null).checkSplash
        }
        // An empty list shows nothing.
        assertFalse(shown())
        // Flag "N", a begin date in 2099 and an end date in 2020 each keep their entry out.
        assertFalse(shown(splash("N"), splash("Y", "2099-01-01T00:00:00Z"), splash("Y", null, "2020-01-01T00:00:00Z")))
        // One "Y" entry whose range spans now is enough, even next to an "N".
        assertTrue(shown(splash("N"), splash("Y", "2020-01-01T00:00:00Z", "2099-01-01T00:00:00Z")))
    }
}
