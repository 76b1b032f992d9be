/*
 * Shows push items as TextView rows, with the title above the send date, and reports row taps to
 * itemListener. items is a plain field, so replacing it needs a separate notify call.
 */
package push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norrenia.R
import com.norrenia.data.remote.model.GetPushListResponse.PushItem

class PushListAdapter : RecyclerView.Adapter<PushListAdapter.ViewHolder>() {
    var items: List<Any> = emptyList()
    var itemListener: PushListItemListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_push, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every element must be a PushItem despite the List<Any> type; any other element throws
        // ClassCastException here.
        val item = items[position] as PushItem
        (holder.itemView as TextView).text = "${item.title}\n${item.sendDt}"
        holder.itemView.setOnClickListener { itemListener?.onItemClick(item) }
    }
}
