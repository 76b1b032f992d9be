/*
 * Passes a tapped push item's url to openInMain on the held activity.
 */
package push

import android.app.Activity
import base.openInMain
import com.norrenia.data.remote.model.GetPushListResponse.PushItem

class PushListItemListener(private val activity: Activity) {
    fun onItemClick(item: PushItem) {
        activity.openInMain(item.url)
    }
}
