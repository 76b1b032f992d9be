/*
 * Full-screen splash overlay that picks one campaign image and fades itself out. On construction
 * it parses splash entries from the JSON held in AppInfo. It keeps the entries flagged for display
 * whose begin/end window contains the current time and picks one of them at random. With no
 * candidate it starts the fade at once; otherwise Glide loads the image, and the fade starts
 * whether the load succeeds or fails. checkSplash records which path was taken, and callBack is
 * notified when the fade ends, so it needs to be set before the animation finishes.
 */
package com.norrenia.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.norrenia.R
import com.norrenia.data.AppInfo
import com.norrenia.data.AppInfoSplashInfoListClosure
import com.norrenia.data.remote.model.SplashInfo
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.random.Random
import splash.SplashCallBack

class SplashLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var callBack: SplashCallBack? = null
    /**
     * True only when an entry was chosen and its image load was started.
     */
    var checkSplash: Boolean = false

    init {
        val rootView = inflate(context, R.layout.layout_splash, null)
        addView(rootView)
        val splashLayout = rootView.findViewById<ConstraintLayout>(R.id.splashLayout)
        val splashLayout2 = rootView.findViewById<ConstraintLayout>(R.id.splashLayout2)
        val splashView = rootView.findViewById<ImageView>(R.id.imageView)

        val litSplash: ArrayList<SplashInfo> =
            try {
                // Any exception while parsing leaves the list empty, which leads to the no-splash
                // path.
                Gson().fromJson(AppInfo.splashInfoJsonString, AppInfoSplashInfoListClosure().type)
            } catch (e: Exception) {
                arrayListOf()
            }
        val filterList = litSplash.filter { it.dspYn == "Y" }
        val splashList = filterList.filter { filterListData ->
            val currentTime = System.currentTimeMillis()
            // A missing begin date opens the window at Long.MIN_VALUE and a missing end date at
            // Long.MAX_VALUE; for example, an entry with no begin date and an end date already
            // past is filtered out.
            val startTime = filterListData.splashDspBegDt?.let {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault()).parse(it)?.time
            } ?: Long.MIN_VALUE
            val endTime = filterListData.splashDspEndDt?.let {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault()).parse(it)?.time
            } ?: Long.MAX_VALUE
            startTime <= currentTime && currentTime <= endTime
        }
        val splashInfo = splashList.takeIf { it.isNotEmpty() }?.let {
            // Random.nextInt(size) returns 0 up to size minus one, so each candidate is equally
            // likely.
            it[Random.nextInt(it.size)]
        }
        if (splashInfo == null) {
            checkSplash = false
            fadeOutLayouts(splashLayout, splashLayout2)
        } else {
            checkSplash = true
            val autoSlide = splashInfo.autoSlideYn == "Y"
            // Images of auto-slide entries are center-cropped to fill the view; all other images
            // load with default options.
            val requestOptions = if (autoSlide) {
                RequestOptions().transform(CenterCrop())
            } else {
                RequestOptions()
            }
            Glide.with(context.applicationContext)
                .load(splashInfo.url)
                .apply(requestOptions)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        fadeOutLayouts(splashLayout, splashLayout2)
                        // Returning false lets Glide continue its normal handling, so the target
                        // still receives the error; the same holds for the image in
                        // onResourceReady.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        fadeOutLayouts(splashLayout, splashLayout2)
                        return false
                    }
                })
                .into(splashView)
        }
    }

    fun fadeOutLayouts(splashLayout: ConstraintLayout, splashLayout2: ConstraintLayout) {
        // Both layouts are made visible first, so the fade starts from a shown state on every
        // path, including the no-splash one.
        splashLayout.visibility = View.VISIBLE
        splashLayout2.visibility = View.VISIBLE
        // Only splashLayout's alpha is animated, going to zero over 600 ms after a 300 ms delay;
        // when it ends, both layouts are hidden and onSplashEnd fires, about 900 ms after the
        // call.
        splashLayout.animate()
                .alpha(0f)
                .setStartDelay(300)
                .setDuration(600)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        splashLayout.visibility = View.GONE
                        splashLayout2.visibility = View.GONE
                        callBack?.onSplashEnd()
                    }
                })
    }
}
