// Stand-in for a lost system-bar helper: asks for a light navigation bar on the view when light is set.
package systembar

import android.app.Activity
import android.view.View

object SystemBar {
    fun setLightNavigationBar(activity: Activity, view: View, light: Boolean) {
        if (light) view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}
