package callback

import android.app.Activity
import android.content.Intent
import android.net.Uri

class DefaultCallBack {
    // Web links stay in the view; other schemes (intent:, market:, apps) go to Android
    fun shouldOverrideUrlLoading(activity: Activity, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        // A link that no app can handle is dropped, but it still counts as handled.
        runCatching {
            activity.startActivity(if (url.startsWith("intent:")) Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                // Clearing the component and selector means an intent: link cannot name its target
                // component.
                addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null
            } else Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        return true
    }
}
