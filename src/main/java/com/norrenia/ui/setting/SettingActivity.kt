/*
 * Settings screen that reflects login state, push preferences, cache clearing and the app version.
 * Values come from intent extras read once in onCreate. The login button and user info row are
 * styled from userId, and on each tap the same userId decides whether the view model logs in or
 * out. Push switches start from PreferenceHelper and are written back only when the view model's
 * result LiveData emits, not on the toggle itself. The update button appears only when the server
 * version sorts above the built-in one.
 */
package com.norrenia.ui.setting

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import base.BaseActivity
import com.norrenia.R
import databinding.ActivitySettingBinding
import pref.PreferenceHelper
import settings.SettingViewModel
import java.io.File

class SettingActivity : BaseActivity<ActivitySettingBinding>(R.layout.activity_setting) {
    companion object {
        /**
         * Deletes children depth-first before the directory itself and stops at the first child
         * that fails, returning false; a null listing is treated as an empty directory.
         */
        fun deleteRecursive(fileOrDirectory: File): Boolean {
            if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.list() ?: emptyArray<String>()) {
                val success = deleteRecursive(File(fileOrDirectory, child))
                if (!success) return false
            }
            return fileOrDirectory.delete()
        }
    }
    private val viewModel: SettingViewModel by viewModels()
    private var loginUrl: String? = null
    private var userId: String? = null
    private var serverVersion: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let { extras ->
            userId = extras.getString("userId")
            // String concatenation makes loginUrl non-null whenever extras exist, even if the
            // loginUrl extra is absent.
            loginUrl = "https://mb.shop.example/" + extras.getString("loginUrl")
            serverVersion = extras.getString("serverVersion")
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        // A null or empty userId counts as logged out and falls through to the run branch; the
        // click handler below uses the same test.
        userId.takeIf { !it.isNullOrEmpty() }?.let {
            binding.loginButton.apply {
                setBackgroundResource(R.drawable.btn_rounded_black)
                text = getString(R.string.setting_logout)
                setTextColor(Color.parseColor("#FFFFFF"))
            }
            binding.userIdText.text = userId
            binding.userInfoLayout.visibility = View.VISIBLE
        }?: run {
            binding.loginButton.apply {
                setBackgroundResource(R.drawable.btn_rounded_border_glay)
                text = getString(R.string.setting_login)
                setTextColor(Color.parseColor("#000000"))
            }
            binding.userInfoLayout.visibility = View.GONE
        }

        binding.loginButton.setOnClickListener {
            if (userId.isNullOrEmpty()) {
                viewModel.login(loginUrl)
            } else {
                viewModel.logout()
            }
        }
        // Both switches default to off when their key has never been stored.
        binding.pushSwitch.isChecked = PreferenceHelper.preferences.getBoolean("PUSH_ENABLE", false)
        binding.pushSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updatePushEnabled(isChecked)
        }

        binding.nightPushSwitch.isChecked = PreferenceHelper.preferences.getBoolean("NIGHT_PUSH_ENABLE", false)
        binding.nightPushSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateNightPushEnabled(isChecked)
        }

        binding.clearCacheButton.setOnClickListener {
            // Top-level entries of filesDir named bak are kept, while everything else in filesDir
            // and cacheDir is removed; the results of the deletions are not checked.
            File(filesDir.path).listFiles()?.forEach { file ->
                if (file.name != "bak") {
                    deleteRecursive(file)
                }
            }
            File(cacheDir.path).listFiles()?.forEach { file ->
                deleteRecursive(file)
            }
        }
        binding.currentVersionText.text = getString(R.string.setting_current_version) + " 2.25"
        serverVersion?.let { serverVersion ->
            binding.recentVersionText.text = getString(R.string.setting_recent_version) + " $serverVersion"
            binding.updateButton.visibility =
                if (listOf("2.25", serverVersion).map { v -> v.split(".").joinToString(".") { it.padStart(9, '0') } }.let { it[0] < it[1] }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.updateButton.setOnClickListener {
                // Tries the store app through the market scheme first and falls back to the web
                // store page if no activity can handle that intent.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: android.content.ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        } ?: run {
            binding.recentVersionText.visibility = View.GONE
            binding.updateButton.visibility = View.GONE
        }

        // The stored value follows what the view model reports rather than the switch position at
        // the moment of the toggle.
        viewModel.pushResult.observe(this) { enabled ->
            PreferenceHelper.preferences.edit().putBoolean("PUSH_ENABLE", enabled).apply()
        }

        viewModel.nightPushResult.observe(this) { enabled ->
            PreferenceHelper.preferences.edit().putBoolean("NIGHT_PUSH_ENABLE", enabled).apply()
        }
    }
}
