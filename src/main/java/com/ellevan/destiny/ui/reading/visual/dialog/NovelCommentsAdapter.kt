/*
 * Supplies the comment list of NovelCommentsDialog, typed to NovelCommentItem rows and
 * CommentViewHolder holders; the dialog fills its comments list and calls notifyDataSetChanged,
 * and this class only builds new holders.
 */
package com.ellevan.destiny.ui.reading.visual.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.CommentListHelper
import com.ellevan.destiny.databean.NovelCommentItem
import app.databinding.HolderNovelCommentBinding
import holder.CommentViewHolder
import com.ellevan.destiny.R

class NovelCommentsAdapter(private val dialog: NovelCommentsDialog):
    CommentListHelper<NovelCommentItem,CommentViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(dialog.context)
        // Inflates with the dialog's context and attachToParent false, since the RecyclerView
        // attaches each holder view itself; every row uses the same holder_novel_comment layout.
        val binding = DataBindingUtil.inflate<HolderNovelCommentBinding>(inflater, R.layout.holder_novel_comment, parent, false)
        return CommentViewHolder(binding)
    }


}
