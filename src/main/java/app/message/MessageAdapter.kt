/*
 * Displays messages with one shared holder layout and fills its container with a view chosen by
 * each message's msg_type. createHolder inflates that layout. bindItem clears the container and
 * adds a newly built TextMessageView for type 1 or an ImageTextMessageView for type 7. Any other
 * type leaves the row empty.
 */
package app.message

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.R
import app.common2.AppUtils
import app.common2.AppUtils2
import app.databinding.SimpleRelativeBinding
import app.recycler.BaseListAdapter
import app.ui.fromJson
import app.ui.setVisibleOrGone
import app.ui.toSpanned
import com.ellevan.destiny.databean.MessageModel
import com.ellevan.destiny.databean.TitleTxtMsgModel
import com.ellevan.destiny.ui.me.message.ImageTextMessageView
import com.ellevan.destiny.ui.me.message.TextMessageView

class MessageAdapter : BaseListAdapter<Any, RecyclerView.ViewHolder>() {
    //创建布局
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SimpleRelativeBinding>(
            layoutInflater,
            R.layout.layout_message_holder,
            parent,
            false
        )
        return MessageViewHolder(
            binding
        )
    }

    //绑定数据
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        // Holders always come from createHolder, but items must be MessageModel or this cast
        // throws ClassCastException.
        val myHolder = holder as MessageViewHolder
        val msgDi = item as MessageModel

        // Holders are recycled, so the previous item's view must be removed before a new one is
        // added.
        myHolder.mBinding.messageHolder.removeAllViews()
        var container: View? = null
        when (msgDi.msg_type) {
            // text message
            1 -> {
                val textMessageView = TextMessageView(holder.itemView.context)
                textMessageView.binding.tvTime.text =
                    AppUtils2.formatDate(msgDi.time)
                // Content is first parsed as JSON with a title. If parsing throws or yields null,
                // the raw content becomes the body with no title, so plain text shows with the
                // title hidden.
                val titleTxtMsgModel =
                    try {
                        msgDi.content?.fromJson(TitleTxtMsgModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } ?: TitleTxtMsgModel(
                        null, msgDi.content
                    )
                if (titleTxtMsgModel.title.isNullOrEmpty()) {
                    textMessageView.binding.tvTitle.setVisibleOrGone(false)
                } else {
                    textMessageView.binding.tvTitle.setVisibleOrGone(true)
                    textMessageView.binding.tvTitle.text = titleTxtMsgModel.title?.toSpanned()
                }
                textMessageView.binding.tvContent.text = titleTxtMsgModel.content?.toSpanned()
                // LinkMovementMethod lets taps on links inside the spanned text be handled instead
                // of ignored.
                textMessageView.binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                AppUtils.makeUrlsClickable(textMessageView.binding.tvContent)
                container = textMessageView
            }
            // image and text message
            7 -> {
                val textMessageView = ImageTextMessageView(holder.itemView.context)
                textMessageView.bind(msgDi)
                container = textMessageView
            }
        }

        if (container != null) {
            // The message view fills the row width and wraps its height inside the LinearLayout
            // container.
            container?.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            myHolder.mBinding.messageHolder.addView(container)
        }

    }
}
