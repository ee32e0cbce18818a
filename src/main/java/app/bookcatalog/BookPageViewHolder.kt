package app.bookcatalog

import app.databinding.BookPageBinding
import app.recycler.BaseViewHolder

/**
 * Page view
 */
class BookPageViewHolder(val itemBinding: BookPageBinding) : BaseViewHolder(itemBinding) {

}
