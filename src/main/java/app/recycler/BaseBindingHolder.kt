/*
 * Holder built from a view binding that binds models of type T.
 */
package app.recycler

import androidx.viewbinding.ViewBinding

abstract class BaseBindingHolder<T>(binding: ViewBinding) :
    BaseViewHolder(binding) {

    abstract fun bind(model: T)
}
