/*
 * Chains the caller's adapter with a one-item footer adapter, and showFooter adds or removes that
 * footer row.
 */
package com.ellevan.destiny.utils.loadmore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list that shows a footer under its items while more of them load. */
class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val footerAdapter = FooterAdapter()

    fun setLoadMoreAdapter(adapter: Adapter<*>) {
        // Footer rows come after all of the adapter's items; set the adapter through this method,
        // or no footer appears.
        this.adapter = ConcatAdapter(adapter, footerAdapter)
    }

    fun showFooter(footer: View?) {
        footerAdapter.footer = footer
    }

    private class FooterAdapter : Adapter<ViewHolder>() {
        var footer: View? = null
            set(value) {
                // Only a change from null to a view, or from a view to null, sends a notification;
                // swapping one footer view for another sends none.
                val had = field != null
                field = value
                when {
                    had && value == null -> notifyItemRemoved(0)
                    !had && value != null -> notifyItemInserted(0)
                }
            }

        override fun getItemCount() = if (footer == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            (footer!!.parent as? ViewGroup)?.removeView(footer)
            return object : ViewHolder(footer!!) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
    }
}
