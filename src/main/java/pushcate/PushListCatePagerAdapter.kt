/*
 * Builds ViewPager2 pages from the activity's category buttons. Each page fragment gets its index
 * as the category and shows a RecyclerView of that category's push history. The first page loads
 * when the view is created, and the next loads whenever the list can't scroll further down. Each
 * fragment owns its PushListViewModel, so the loaded items outlive view recreation.
 */
package pushcate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norrenia.ui.pushlist_cate.PushListCateActivity
import push.PushListAdapter
import push.PushListItemListener
import push.PushListViewModel

// A page per category button; its index is the category (0 = all)
class PushListCatePagerAdapter(private val activity: PushListCateActivity) : FragmentStateAdapter(activity) {
    /**
     * Page count follows the children of categoryGroup; three buttons give three pages.
     */
    override fun getItemCount() = activity.binding.categoryGroup.childCount

    /**
     * The category lives in the arguments, so a recreated fragment keeps it.
     */
    override fun createFragment(position: Int) = PushListCateFragment().apply { arguments = bundleOf("category" to position) }
}

class PushListCateFragment : Fragment() {
    /**
     * Scoped to the fragment, so each page keeps its own list and page counter across recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PushListViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val category = requireArguments().getInt("category")
        val pushAdapter = PushListAdapter()
        pushAdapter.itemListener = PushListItemListener(requireActivity())
        // LiveData delivers the current list at once to a new view's observer.
        viewModel.pushItems.observe(viewLifecycleOwner) { items ->
            pushAdapter.items = items
            // The whole list is replaced, so the adapter is refreshed in full.
            pushAdapter.notifyDataSetChanged()
        }
        // On a recreated view, the retained view model asks for the next page. For example,
        // category 1 with 12 pushes has had pages 1 and 2, so page 3 comes back empty and only
        // sets lastPage.
        viewModel.pageRequest.load(category)
        return RecyclerView(requireContext()).apply {
            adapter = pushAdapter
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Direction 1 means down: a false result is the bottom of the list, which asks
                    // for the next page.
                    if (!recyclerView.canScrollVertically(1)) viewModel.pageRequest.load(category)
                }
            })
        }
    }
}
