/*
 * Adapter base that keeps its items in a list and captures the context and inflater when the first
 * holder is created. Each bind is passed to bindItem along with the item at that position.
 */
package app.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Set once the first holder is created; reading context or layoutInflater before then makes
     * lateinit throw.
     */
    var initialized = false
    lateinit var context: Context
    lateinit var layoutInflater: LayoutInflater
    val items = ArrayList<T>()

    open fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemCount(): Int {
        return getSize()
    }

    /**
     * Every position gets view type 0 unless a subclass overrides this.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int): VH

    fun getSize(): Int {
        return items.size
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (!initialized) {
            context = parent.context
            layoutInflater = LayoutInflater.from(context)
            initialized = true
        }
        return createHolder(parent, viewType)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, position, getItem(position))
    }

    abstract fun bindItem(holder: VH, position: Int, item: T)

    /**
     * Null clears the list, and every shown row is redrawn.
     */
    fun replaceItems(newItems: List<T>?) {
        this.items.clear()
        if (newItems != null) {
            this.items.addAll(newItems)
        }
        notifyDataSetChanged()
    }
}
