/*
 * A RelativeLayout that inflates widget_task_detail into itself and styles itself at construction
 * with full width, wrapped height, a 10 dp top margin, padding and a background. rewardListener is
 * a settable callback that takes a TaskDetail.
 */
package com.ellevan.destiny.ui.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.TaskDetail
import app.databinding.FiveTextViewBinding
import app.ui.dpToPx

class TaskDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): RelativeLayout(context, attrs) {
    val mBinding = DataBindingUtil.inflate<FiveTextViewBinding>(LayoutInflater.from(context), R.layout.widget_task_detail, this, true)
    var rewardListener: ((TaskDetail)->Unit)? = null
    init {
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topMargin = dpToPx(10, context)
        layoutParams = lp
        // The padding is left 16, top 18, right 12, bottom 18 dp, converted to pixels for this
        // context.
        setPadding(dpToPx(16, context), dpToPx(18, context), dpToPx(12, context), dpToPx(18, context))
        setBackgroundResource(R.drawable.story_toast_bg)
    }


}
