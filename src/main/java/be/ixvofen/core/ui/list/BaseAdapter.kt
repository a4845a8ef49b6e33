/*
 * Generic RecyclerView adapter over ListItem rows: each row's viewType feeds getItemViewType and
 * its data goes to the subclass's bind. setData either dispatches a DiffUtil result, when a
 * subclass supplies a callback, or refreshes everything; payload binds try bindDiff first.
 */
package be.ixvofen.core.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: List<ListItem> = emptyList()

    fun setData(data: List<ListItem>) {
        val diff = getDiffCallback(this.data, data)

        if (diff != null) {
            val diffResult = DiffUtil.calculateDiff(diff)
            // The list is swapped before dispatching because the notify calls that DiffUtil makes
            // lead RecyclerView to read getItemCount and rebind from the new list.
            this.data = data
            diffResult.dispatchUpdatesTo(this)
        } else {
            this.data = data
            notifyDataSetChanged()
        }
    }

    abstract fun bind(holder: RecyclerView.ViewHolder, item: Any?)

    open fun bindDiff(holder: RecyclerView.ViewHolder, diffPayload: Any): Boolean {
        return false
    }

    open fun getDiffCallback(oldData: List<ListItem>, newData: List<ListItem>): DiffUtil.Callback? {
        return null
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, data[position].data)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int, payloads: MutableList<Any>) {
        // Only the last payload is offered; with no payloads, or when bindDiff returns false,
        // super falls through to the two-argument onBindViewHolder and a full bind.
        if (payloads.isEmpty() || !bindDiff(holder, payloads.last())) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
