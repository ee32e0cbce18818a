/*
 * Adapts two lists of DiffItem values to DiffUtil, which compares them to find the changes that
 * turn the old list into the new one.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil

class DiffItemCallback<T : DiffItem>(
    private val oldList: List<T>, private val newList: List<T>
) : DiffUtil.Callback() {

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched, and the old item makes the
     * comparison.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].areContentsTheSame(newList[newItemPosition])
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].areItemsTheSame(newList[newItemPosition])
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
