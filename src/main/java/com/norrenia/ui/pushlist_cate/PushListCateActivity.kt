/*
 * Shows category pages in a swipeable pager with a matching row of category buttons, and keeps the
 * two in sync both ways. Swiping checks the button at the page's index, and checking a button
 * jumps the pager to that button's index. The button order must therefore match the page order.
 */
package com.norrenia.ui.pushlist_cate

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.norrenia.R
import databinding.ActivityPushlistCateBinding
import pushcate.PushListCatePagerAdapter
import pushcate.PushListCateViewModel

class PushListCateActivity : BaseActivity<ActivityPushlistCateBinding>(R.layout.activity_pushlist_cate) {
    private lateinit var pagerAdapter: PushListCatePagerAdapter
    private val viewModel: PushListCateViewModel by viewModels { viewModelFactory }
    /**
     * Both the view model and this factory resolve lazily on first access, so declaring the
     * factory after its user still works.
     */
    private val viewModelFactory by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pagerAdapter = PushListCatePagerAdapter(this)
        binding.pushPager.adapter = pagerAdapter
        binding.pushPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keep the category buttons in step with the visible page
                binding.categoryGroup.getChildAt(position)?.let {
                    binding.categoryGroup.check(it.id)
                }
            }
        })
        binding.categoryGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.pushPager.setCurrentItem(group.indexOfChild(group.findViewById<View>(checkedId)), false)
        }

        // Back closes this screen.
        binding.backButton.setOnClickListener {
            finish()
        }
    }
}
