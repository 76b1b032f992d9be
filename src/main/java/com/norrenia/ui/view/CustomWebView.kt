/*
 * A WebView with JavaScript and DOM storage turned on that reports page start and finish to
 * listener lambdas and passes link navigation to a DefaultCallBack. The client installed by
 * initCustomWebView reads the callback and the queued URL only when events fire. lateLoadUrl only
 * queues a URL, which loads at the next page finish.
 */
package com.norrenia.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import callback.DefaultCallBack

class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private var onPageStarted = {}
    private var onPageFinished = {}
    private var callBack: DefaultCallBack? = null
    private var lateUrl: String? = null

    fun setOnPageStarted(listener: () -> Unit) { onPageStarted = listener }

    fun setOnPageFinished(listener: () -> Unit) { onPageFinished = listener }

    fun setCallBack(callBack: DefaultCallBack) { this.callBack = callBack }

    // Loads the url once the current page finishes
    fun lateLoadUrl(url: String) { lateUrl = url }

    fun initCustomWebView(activity: Activity, mode: Int) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            // With no callback set, false lets the WebView load the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = callBack?.shouldOverrideUrlLoading(activity, url) ?: false

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = onPageStarted()

            override fun onPageFinished(view: WebView, url: String?) {
                onPageFinished()
                // The queue is cleared before loading, so the queued page's own finish does not
                // load it again.
                lateUrl?.let { lateUrl = null; loadUrl(it) }
            }
        }
    }
}
