/*
 * Hosts the app's main web view screen. onCreate requests the notification permission and wires
 * web view page events and the drawer and share buttons to MainViewModel. It then observes the
 * model's LiveData to drive back navigation, drawer state, sharing, toasts and finishing. It also
 * clears session cookies, reports the stored push preference and asks the model to update push
 * agreement. Links from the launch intent, or from a later onNewIntent, pass through
 * handleIntentUrl, which loads only addresses under the shop's base URL.
 */
package com.norrenia.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import callback.DefaultCallBack

import com.norrenia.R

import databinding.ActivityMainBinding

import java.util.HashMap

import kotlinx.coroutines.launch

import main.MainViewModel

import marketing.UserProperties

import prefs.PrefManager

import systembar.SystemBar

@SuppressLint("ResourceType")
class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main, R.id.wv_main) {

    companion object {
        /**
         * Mode passed to initCustomWebView when a requested permission is granted.
         */
        const val DEFAULT_MODE = 0
    }

    private val viewModel: MainViewModel by viewModels()

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var storagePermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press always shows it.
     */
    var lastBackPressTime: Long = 0
    var pendingUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For each granted entry, a DefaultCallBack is re-attached and callbackView is initialized
        // on the UI thread; denied entries are only logged.
        permissionLauncher = registerForResult({ permissions ->
            permissions.entries.forEach {
                Log.d("com.norrenia.ui.main.MainActivity", "permission launcher register : ${it.key} = ${it.value}")
                if (it.value) {
                    runOnUiThread {
                        binding.callbackView.setCallBack(DefaultCallBack())
                        binding.callbackView.initCustomWebView(this, DEFAULT_MODE)
                    }
                }
            }
        }, RequestMultiplePermissions())

        // Results are only logged here.
        storagePermissionLauncher = registerForResult({ permissions ->
            permissions.entries.forEach {
                Log.d("com.norrenia.ui.main.MainActivity", "storage permission launcher register : ${it.key} = ${it.value}")
            }
        }, RequestMultiplePermissions())
        // Issued on every onCreate, so each granted result runs the callbackView setup above.
        permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))

        // The third argument is false below API 27 (O_MR1) and true from API 27 up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            SystemBar.setLightNavigationBar(this, binding.flFrameLayout, false)
        } else {
            SystemBar.setLightNavigationBar(this, binding.flFrameLayout, true)
        }

        binding.wvMain.overScrollMode = View.OVER_SCROLL_NEVER
        // Page start and finish toggle the model's loading flag, so each navigation shows loading
        // until its page finishes.
        binding.wvMain.setOnPageStarted {
            viewModel.setLoading(true)
        }
        binding.wvMain.setOnPageFinished {
            Log.d("com.norrenia.ui.main.MainActivity", "finished")
            viewModel.setLoading(false)
        }
        // Locking it closed blocks swipe gestures; the drawer still opens programmatically through
        // the drawerOpen observer below.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Buttons only notify the view model; drawer state and share results come back through the
        // observers below.
        binding.btnDrawerOpen.setOnClickListener { viewModel.setDrawerOpen(true) }
        binding.btnDrawerClose.setOnClickListener { viewModel.setDrawerOpen(false) }
        binding.btnShareKakao.setOnClickListener { viewModel.sendSns(this, SendSnsKey.KAKAO) }
        binding.btnShareEtc.setOnClickListener { viewModel.sendSns(this, SendSnsKey.ETC) }
        binding.btnInfo.setOnClickListener { }

        // 한줄 공지 데이터 가져오기
        lifecycleScope.launch { viewModel.getNotice() }

        viewModel.backPressEvent.observe(this) { event ->
            if (event) {
                this.onBackPressedDispatcher.onBackPressed()
            }
        }

        // Opens or closes the start-side drawer to match each value the model emits.
        viewModel.drawerOpen.observe(this) { open ->
            if (open) binding.drawerLayout.openDrawer(GravityCompat.START) else binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        viewModel.shareEvent.observe(this) {
            createSnsShareFeed(this, it)
        }

        viewModel.schemeData.observe(this) {
        }

        viewModel.toastMessage.observe(this) {
            toast(it)
        }

        viewModel.finishEvent.observe(this) {
            finish()
        }

        // Session cookies are cleared and the cookie store is flushed before handleIntentUrl can
        // load a page.
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()

        handleIntentUrl()

        // 푸시 수신 설정 상태 전달
        val extraData = HashMap<String, String>()
        // A missing preference counts as false, so the property reads OFF until push is enabled.
        extraData["push_subscribe"] = if (PrefManager.preferences.getBoolean("PUSH_ENABLE", false)) "ON" else "OFF"
        UserProperties.set(this, extraData)

        viewModel.updatePushAgree()

        // Attached here whatever the permission result; the permission callback attaches another
        // one on each grant.
        binding.callbackView.setCallBack(DefaultCallBack())
    }

    /**
     * Web history is consumed first; only at the first page does the two-second double-press rule
     * apply. Example: a press at 10000 ms sets lastBackPressTime and shows the toast, then a press
     * at 11500 ms (1500 < 2000) exits, while a press at 12500 ms would show the toast again.
     */
    override fun onBackPressed() {
        if (binding.wvMain.canGoBack()) {
            binding.wvMain.goBack()
        } else {
            if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
                lastBackPressTime = System.currentTimeMillis();
                toast(getString(R.string.string_exit_back))
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("MainActivity", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d("MainActivity", "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MainActivity", "onDestroy")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes handleIntentUrl, which reads intent, see this new intent rather than the
        // launch one.
        setIntent(intent)
        handleIntentUrl()
    }

    /**
     * Collects a target URL from the intent data, then from the extras, which override the data
     * value whenever webview_send_url is non-empty. The result is loaded only when it starts with
     * the shop's base address.
     */
    private fun handleIntentUrl() {
        var pendingUrlTemp: String? = null

        // The prefix check is case-sensitive; the url query parameter is decoded by
        // getQueryParameter and kept only if it is not blank.
        if(intent?.data != null && intent?.data.toString().startsWith("wizwidapp", false)) {
            val dlUrl = this.intent.data?.getQueryParameter("url")
            if (dlUrl != null && !dlUrl.isBlank()) {
                pendingUrlTemp = dlUrl
            }
            Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent (intent.data) url : ${dlUrl}")
        }

        val extras = intent?.extras
        if (extras != null) {
            var bundleUrl = extras.getString("webview_send_url", "")
            if (bundleUrl.isNotEmpty()) {
                // Takes the text after the first url= marker, so a value ending in ?url=X yields
                // X. With no marker, getOrNull(1) gives null, which discards any URL taken from
                // the data. This value is not URL-decoded.
                if (bundleUrl.contains("wizwidapp")) {
                    pendingUrlTemp = bundleUrl.split("url=").getOrNull(1)
                    Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent (intent.extras) scheme url : ${bundleUrl}")
                } else {
                    pendingUrlTemp = bundleUrl
                    Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent (intent.extras) full url : ${bundleUrl}")
                }
            }
        }

        Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent 현재 url : ${binding.wvMain.url}")

        // 딥링크 실행하면서 이동해야할 url이 있는지 체크하고 처리
        if (pendingUrlTemp != null && pendingUrlTemp.startsWith("https://mb.shop.example/")) {
            // With web history present, the URL loads immediately.
            if (binding.wvMain.canGoBack()) {
                Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent Running url : 이전화면이 있는경우 - 바로 실행")
                binding.wvMain.loadUrl(pendingUrlTemp)
            } else {
                // Without history, the URL loads now if the current page is the home page;
                // otherwise it is handed to lateLoadUrl.
                val url: String = binding.wvMain.url!!
                when {
                    // 현재페이지가 홈 이면 => 바로 실행
                    url.contains("https://mb.shop.example/main") -> {
                        Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent Running url : 현재페이지가 홈 url - 바로 실행")
                        binding.wvMain.loadUrl(pendingUrlTemp)
                    }
                    else -> {
                        Log.d("com.norrenia.ui.main.MainActivity", "onNewIntent Running url : app 이 실행 된 후 들어온 url - 홈 url 완료(finish) 후 실행")
                        binding.wvMain.lateLoadUrl(pendingUrlTemp)
                    }
                }
            }
        }
    }

}
