/*
 * Robolectric tests of push history. The plain list pages through 25 pushes, keeps them across
 * recreation and opens a tapped push in the main screen. A down server gives an empty list, and
 * the category pager stays in step with its buttons and pages through one category.
 */
package com.norrenia.ui.pushlist

import androidx.recyclerview.widget.RecyclerView
import com.norrenia.R
import com.norrenia.apiServer
import com.norrenia.settle
import com.norrenia.data.remote.model.GetPushListResponse.PushItem
import com.norrenia.ui.pushlist_cate.PushListCateActivity
import com.norrenia.until
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import push.PushListAdapter
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class PushListTest {
    // 25 pushes in categories 1 and 2, 10 a page
    private val server = apiServer(ApiServer(pushList = (1..25).map { PushItem(it % 2 + 1, "Push $it", "2026-12-01", "https://mb.shop.example/$it") }))

    @After
    fun stopServer() = server.stop()

    @Test
    fun historyPagesToItsEndAndOpensATappedPush() {
        val controller = Robolectric.buildActivity(PushListActivity::class.java).setup()
        // Each pass waits for the count, then scrolls to the last row to pull the next page. The
        // third wait comes after recreation, so the new activity must still reach 25.
        for (count in listOf(10, 20, 25)) {
            if (count == 25) controller.recreate()
            val list = controller.get().binding.pushRecyclerView
            until { list.adapter!!.itemCount == count }
            list.scrollToPosition(count - 1)
        }
        val activity = controller.get()
        val list = activity.binding.pushRecyclerView
        // Lets any further page request return; page 4 is empty, so the count stays 25.
        settle()
        assertEquals(25, list.adapter!!.itemCount)
        // Position 24 holds Push 25.
        list.findViewHolderForAdapterPosition(24)!!.itemView.performClick()
        assertEquals("https://mb.shop.example/25", shadowOf(activity).nextStartedActivity.getStringExtra("webview_send_url"))
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun apiDownOpensOnAnEmptyList() {
        // Stopped before launch, so every call fails and becomes an Error result.
        server.stop()
        val activity = Robolectric.setupActivity(PushListActivity::class.java)
        settle()
        assertEquals(0, activity.binding.pushRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun categoryPagesFollowTheirButtons() {
        val controller = Robolectric.buildActivity(PushListCateActivity::class.java).setup()
        val activity = controller.get()
        val pager = activity.binding.pushPager
        // Three category buttons give three pages.
        assertEquals(3, pager.adapter!!.itemCount)
        activity.binding.categoryGroup.check(R.id.category_event)
        // Checking the event button moves the pager to page 2.
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        // Moving the pager checks the matching button.
        assertEquals(R.id.category_shopping, activity.binding.categoryGroup.checkedRadioButtonId)
        // FragmentStateAdapter tags each fragment "f" plus its item id, so "f1" is page 1,
        // category 1.
        val page = { (controller.get().supportFragmentManager.findFragmentByTag("f1")?.view as RecyclerView?) }
        // The first page is 10 of category 1's 12 pushes.
        until { page()?.adapter?.itemCount == 10 }
        assertTrue((page()!!.adapter as PushListAdapter).items.all { (it as PushItem).category == 1 })
        page()!!.scrollBy(0, 10000)
        // Page 2 holds the remaining 2.
        until { page()!!.adapter!!.itemCount == 12 }
        controller.recreate()
        settle()
        // The retained view model keeps 12 items; the recreated view's extra load gets an empty
        // page 3.
        assertEquals(12, page()!!.adapter!!.itemCount)
    }
}
