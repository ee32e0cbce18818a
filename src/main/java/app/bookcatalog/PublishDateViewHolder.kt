/*
 * Holds a rounded image-text binding without bind logic; unwrapTimestamp forces a Lazy<Long> and
 * returns its value.
 */
package app.bookcatalog

import app.databinding.RoundedImageTextBinding
import app.recycler.BaseViewHolder

/**
 * Image text view holder
 */
class PublishDateViewHolder (val itemBinding: RoundedImageTextBinding) :  BaseViewHolder(itemBinding) {

    companion object {
        fun unwrapTimestamp(timestamp: Lazy<Long>): Long = timestamp.value
    }
}
