/*
 * Finds the back button, category RadioGroup and ViewPager2 of the push list cate screen by id in
 * root when constructed.
 */
package databinding

import android.view.View
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import com.norrenia.R

class ActivityPushlistCateBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.back_button)
    val categoryGroup: RadioGroup = root.findViewById(R.id.category_group)
    val pushPager: ViewPager2 = root.findViewById(R.id.push_pager)
}
