/*
 * Fills the row's views from one NovelCommentItem on each bind, overwriting everything a reused
 * holder showed.
 */
package holder

import adapter.CommentListHelper
import androidx.recyclerview.widget.RecyclerView
import app.common2.loadImage
import app.databinding.HolderNovelCommentBinding
import com.blankj.utilcode.util.TimeUtils
import com.ellevan.destiny.databean.NovelCommentItem

/** 一条书籍评论：头像、昵称、时间、点赞数与内容 */
class CommentViewHolder(val binding: HolderNovelCommentBinding) : RecyclerView.ViewHolder(binding.root),
    CommentListHelper.ItemHolder<NovelCommentItem> {

    override fun bind(item: NovelCommentItem) {
        binding.avatar.loadImage(item.avatar)
        binding.nameText.text = item.user_name
        // create_time is read as milliseconds. levelText shows the formatted time, and followText
        // shows the like count.
        binding.levelText.text = TimeUtils.millis2String(item.create_time)
        binding.followText.text = item.like_num.toString()
        // The selected state mirrors if_like.
        binding.badge.isSelected = item.if_like
        binding.bioText.text = item.comment
    }
}
