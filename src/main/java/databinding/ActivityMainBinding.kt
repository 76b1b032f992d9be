/*
 * Holds the main screen's views, found by id in the given root once at construction. The drawer,
 * both CustomWebViews and every button must exist in root with matching view types, or
 * construction throws.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.norrenia.R
import com.norrenia.ui.view.CustomWebView

class ActivityMainBinding(val root: View) {
    val drawerLayout: DrawerLayout = root.findViewById(R.id.drawer_layout)
    val flFrameLayout: FrameLayout = root.findViewById(R.id.fl_frame_layout)
    val wvMain: CustomWebView = root.findViewById(R.id.wv_main)
    val callbackView: CustomWebView = root.findViewById(R.id.callback_view)
    val btnDrawerOpen: View = root.findViewById(R.id.btn_drawer_open)
    val btnDrawerClose: View = root.findViewById(R.id.btn_drawer_close)
    val btnShareKakao: View = root.findViewById(R.id.btn_share_kakao)
    val btnShareEtc: View = root.findViewById(R.id.btn_share_etc)
    val btnInfo: View = root.findViewById(R.id.btn_info)
}
