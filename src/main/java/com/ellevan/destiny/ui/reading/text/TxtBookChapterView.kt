/*
 * A chapter header showing a cover, title and chapter count above a chapter list. bindDetail fills
 * the header when a detail is given. It creates the list adapter on first use and returns it, so
 * the caller can fill the list.
 */
package com.ellevan.destiny.ui.reading.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.ImageLoader
import app.databinding.AvatarRecyclerBinding
import com.ellevan.destiny.databean.NovelDetail
import adapter.ChapterListAdapter
import com.ellevan.destiny.R

class TxtBookChapterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val mBinding: AvatarRecyclerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_txt_book_chapter, this, true)
    var txtChapterAdapter: ChapterListAdapter? = null

    init {
        orientation = VERTICAL
    }

    fun bindDetail(detail: NovelDetail?): ChapterListAdapter? {
        // A null detail leaves the header as it is, but the adapter is still set up and returned.
        if (detail != null) {
            ImageLoader.loadImgOrDefault(mBinding.ivBookCover, detail.cover)
            mBinding.title.text = detail.title
            // For example, published_chapter_num 12 gives "12 Chapters".
            mBinding.subtitle.text = "${detail.published_chapter_num} Chapters"
        }
        // The adapter and layout manager are set only once, so repeat calls return the same
        // adapter instance.
        if (txtChapterAdapter == null) {
            txtChapterAdapter = ChapterListAdapter()
            mBinding.list.layoutManager = LinearLayoutManager(context)
            mBinding.list.adapter = txtChapterAdapter
        }
        return txtChapterAdapter
    }
}
