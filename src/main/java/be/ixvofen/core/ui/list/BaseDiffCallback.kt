/*
 * DiffUtil callback that compares two ListItem lists by position and forwards each check, with the
 * row's viewType and raw data, to overridable hooks. The hooks return false and null by default,
 * so unless a subclass overrides them no row matches any other and DiffUtil reports every row as
 * removed and reinserted.
 */
package be.ixvofen.core.ui.list

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>) : DiffUtil.Callback() {

    open fun areItemsTheSame(viewType: Int, oldData: Any?, newData: Any?): Boolean {
        return false
    }

    open fun areContentsTheSame(viewType: Int, oldData: Any?, newData: Any?): Boolean {
        return false
    }

    open fun getChangePayload(viewType: Int, oldData: Any?, newData: Any?): Any? {
        return null
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldViewType = oldList[oldItemPosition].viewType
        val newViewType = newList[newItemPosition].viewType
        val oldData = oldList[oldItemPosition].data
        val newData = newList[newItemPosition].data

        // Rows of differing view types are never the same item, so the hook only sees pairs that
        // share a viewType.
        return when {
            oldViewType != newViewType -> false
            else -> areItemsTheSame(oldViewType, oldData, newData)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Using the new row's viewType is enough, since DiffUtil asks about contents only for
        // pairs that areItemsTheSame accepted, which share a type.
        val viewType = newList[newItemPosition].viewType
        return areContentsTheSame(viewType,
                oldList[oldItemPosition].data,
                newList[newItemPosition].data)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // A non-null result reaches BaseAdapter as the payload passed to bindDiff; null leads to a
        // full bind.
        return getChangePayload(
                newList[newItemPosition].viewType,
                oldList[oldItemPosition].data,
                newList[newItemPosition].data)
    }
}
