/*
 * Inflates a comment input bar into this layout and posts the typed comment for the current
 * bookId. Tap, send-button, editor-action and text-change handling are delegated to helper objects
 * that each receive this view, and the text watcher is wrapped in a byte limit of maxLength.
 * send() posts the content field rather than reading the editor, so content must hold the text
 * before send runs. After posting, the bar resets its text and hides itself through hide().
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.api.RequestLauncher
import com.ellevan.baselibrary.widget.VTextView
import app.common.setThrottledClickListener
import app.databinding.InputBarBinding
import app.api.request.PutNovelCommentCall
import app.ui.support.CommentEditorActionListener
import app.ui.support.CommentInputClickLambda
import app.ui.support.CommentPostLambda
import app.ui.support.CommentSendClickLambda
import app.ui.support.CommentTextWatcher
import app.ui.support.NoOpViewClickLambda
import text.ByteLimitTextWatcher
import app.common2.AppUtils2

class NovelCommentInputView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    val inputView: VEditText
    val countView: VTextView
    val sendView: VTextView
    var content: String
    /**
     * Passed to ByteLimitTextWatcher below as its limit.
     */
    val maxLength = 300
    val warnLength = 291

    /**
     * While null, send() does nothing and the bar stays open.
     */
    var bookId: Int? = null
    var isSending = false
    /**
     * Called first thing in hide(), before the keyboard is dismissed and the view is gone.
     */
    var dismissListener: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        val binding = DataBindingUtil.inflate<InputBarBinding>(
            LayoutInflater.from(context),
            com.ellevan.destiny.R.layout.layout_novel_comment_intput,
            this,
            true,
        )
        val container = binding.rlContent

        content = ""
        inputView = binding.etInput
        countView = binding.tvNum
        sendView = binding.tvSend

        // 配置 input
        inputView.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputView.setSingleLine(false)
        // The keyboard's send key is routed to CommentEditorActionListener.
        inputView.imeOptions = EditorInfo.IME_ACTION_SEND

        // 初始禁用 send
        sendView.isEnabled = false

        // 事件绑定
        this.setThrottledClickListener(onClick = CommentInputClickLambda(this))
        // The inner container consumes its own clicks, so taps inside the bar do not reach the
        // click handler set on this whole view.
        container.setThrottledClickListener(onClick = NoOpViewClickLambda)
        sendView.setThrottledClickListener(onClick = CommentSendClickLambda(this))

        inputView.setOnEditorActionListener(CommentEditorActionListener(this))

        inputView.addTextChangedListener(
            ByteLimitTextWatcher(
                inputView,
                CommentTextWatcher(this),
                maxLength
            )
        )
    }

    fun hide() {
        dismissListener?.invoke()
        AppUtils2.hideKeyboard(context, this)
        visibility = View.GONE
        inputView.clearFocus()
    }

    /**
     * The request takes content's current string before the field is cleared, so clearing
     * afterwards does not change what is posted.
     */
    fun send() {
        bookId?.let {
            RequestLauncher.launchRequest(PutNovelCommentCall(it, content, CommentPostLambda))
            inputView.setText("")
            content = ""
            hide()
        }
    }

    companion object {
        const val DEFAULT: Int = 0
    }

}
