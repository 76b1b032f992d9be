/*
 * Finds the push list screen's back button and RecyclerView by id in root at construction.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norrenia.R

class ActivityPushlistBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.back_button)
    val pushRecyclerView: RecyclerView = root.findViewById(R.id.push_recycler_view)
}
