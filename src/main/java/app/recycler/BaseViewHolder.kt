/*
 * Holder base built from a view or a binding, using the binding's root as the item view.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder : RecyclerView.ViewHolder {

    constructor(_binding: ViewBinding) : super(_binding.root)

    constructor(view: View) : super(view)
}
