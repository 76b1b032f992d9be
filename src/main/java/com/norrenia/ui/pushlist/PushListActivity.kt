/*
 * Shows push items from PushListViewModel in a vertical RecyclerView and pages more in as the user
 * scrolls. onCreate wires up the adapter and asks for the first page. After that, the scroll
 * listener asks for another page whenever the list can no longer scroll down. The loading flag is
 * shared by the scroll listener, the loadingState collector and the pushItems observer, so a
 * request is sent only while no page is pending. Each pushItems emission is merged into pushList,
 * which is the list the adapter shows.
 */
package com.norrenia.ui.pushlist

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.norrenia.R
import databinding.ActivityPushlistBinding
import kotlinx.coroutines.launch
import push.PushListAdapter
import push.PushListItemListener
import push.PushListViewModel

class PushListActivity : BaseActivity<ActivityPushlistBinding>(R.layout.activity_pushlist) {
    private val viewModel: PushListViewModel by viewModels()
    private lateinit var pushAdapter: PushListAdapter
    /**
     * Accumulated list handed to the adapter; after the first emission it only grows, by appending
     * each emission's tail beyond its current size.
     */
    private val pushList = arrayListOf<Any>()
    private var selectedIndex = 0
    // Loading state
    private var loading = false
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pushAdapter = PushListAdapter()
        pushAdapter.items = emptyList()

        binding.backButton.setOnClickListener { finish() }
        val layoutManager = LinearLayoutManager(this)
        binding.pushRecyclerView.adapter = pushAdapter
        pushAdapter.itemListener = PushListItemListener(this)
        binding.pushRecyclerView.layoutManager = layoutManager
        binding.pushRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the end of the list is reached
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loading = true
                    viewModel.pageRequest.load(selectedIndex)
                }
            }
        })

        lifecycleScope.launch {
            viewModel.loadingState.collect { loading = it }
        }

        viewModel.pushItems.observe(this) { items ->
            loading = false
            if (firstLoad) {
                pushList.clear()
                firstLoad = false
            }
            // Only items past the current size are appended; for example, with 20 shown and an
            // emission of 30, items 20 to 29 are added and the first 20 are not touched.
            pushList.addAll(items.drop(pushList.size))
            pushAdapter.items = pushList
            pushAdapter.notifyDataSetChanged()
        }
        viewModel.pageRequest.load(selectedIndex)
    }
}
