/*
 * Inflates a message row that shows an image, a linked text and a formatted time, and opens the
 * message's url when tapped. bind parses the message content as JSON into an image-text model.
 * setContent then parses that model's inner message again as JSON, and treats the raw string as
 * the content when parsing fails or yields null.
 */
package com.ellevan.destiny.ui.me.message

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.common2.AppUtils
import app.common2.AppUtils2
import app.common2.DeepLinkRouter
import app.databinding.ImageTextMessageBinding
import app.common.setThrottledClickListener
import app.ui.fromJson
import app.ui.toSpanned
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.ImageTxtMsgModel
import com.ellevan.destiny.databean.MessageModel
import com.ellevan.destiny.databean.TitleTxtMsgModel

class ImageTextMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: ImageTextMessageBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_image_text_message, this, true)

    private fun setContent(message: String?) {
        val model = run {
            var m: TitleTxtMsgModel? = null
            if (null != message) {
                // A parse failure is printed and swallowed, so malformed JSON falls through to the
                // plain-text fallback below.
                m = try {
                    message.fromJson(TitleTxtMsgModel::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Fallback with no title and the raw string as content; when message is null, the
            // content is null and the text view is cleared.
            m ?: TitleTxtMsgModel(null, message)
        }
        binding.tvContent.apply {
            text = model.content?.toSpanned()
            // Lets taps on link spans in the text reach those links instead of being ignored.
            movementMethod = LinkMovementMethod.getInstance()
            AppUtils.makeUrlsClickable(this)
        }
    }

    fun bind(messageModel: MessageModel) {
        val content = messageModel.content
        val model = if (null == content) null
        else content.fromJson(ImageTxtMsgModel::class.java)

        binding.time.text = AppUtils2.formatDate(messageModel.time)

        if (null != model) {
            AppUtils2.loadImage(binding.image, model.image)

            setContent(model.message)
        }
        // The listener is set even when content is null; a tap then does nothing, as it also does
        // for a model without a url.
        binding.root.setThrottledClickListener {
            model?.url?.let {
                DeepLinkRouter.route(this@ImageTextMessageView.context, it)
            }
        }
    }
}
