/*
 * Shows one book's cover, title and labels in a banner row. It attaches a click handler that
 * carries the book, its category and its row position.
 */
package app.ui.handlers

import app.common.setThrottledClickListener
import app.common2.loadImage
import app.databinding.AvatarBannerBinding
import app.recycler.BaseViewHolder
import com.ellevan.destiny.databean.NovelDetail

class BookItemViewHolder(val binding: AvatarBannerBinding) : BaseViewHolder(binding) {

    fun bind(category: String, book: NovelDetail, position: Int) {
        binding.avatar.loadImage(book.cover)
        binding.titleText.text = book.title
        binding.subtitleText.text = book.labels
        binding.root.setThrottledClickListener(BookRecommendClickListener(book, category, position))
    }
}
