/*
 * Finds the settings screen's views by id in root when constructed: login and user id controls,
 * push and night push switches, cache clearing, and current and recent version texts with an
 * update button. A missing id or a mismatched view type makes construction throw.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.norrenia.R

class ActivitySettingBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.back_button)
    val loginButton: Button = root.findViewById(R.id.login_button)
    val userIdText: TextView = root.findViewById(R.id.user_id_text)
    val userInfoLayout: View = root.findViewById(R.id.user_info_layout)
    val pushSwitch: CompoundButton = root.findViewById(R.id.push_switch)
    val nightPushSwitch: CompoundButton = root.findViewById(R.id.night_push_switch)
    val clearCacheButton: View = root.findViewById(R.id.clear_cache_button)
    val currentVersionText: TextView = root.findViewById(R.id.current_version_text)
    val recentVersionText: TextView = root.findViewById(R.id.recent_version_text)
    val updateButton: View = root.findViewById(R.id.update_button)
}
