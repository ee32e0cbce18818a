/*
 * A tab view that inflates the txt_classic_tab layout into itself and restyles it when its
 * selected state changes. When selected, it shows the icon and gives the label a stroked
 * background with theme_black text. When deselected, it hides the icon, clears the background and
 * uses text_dark. setTitle only changes the label text.
 */
package com.ellevan.destiny.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ellevan.destiny.R
import app.databinding.ImageTextFrameBinding
import app.ui.getColorRes
import app.ui.setVisibleOrGone

/** 图文经典tab组件 */
class TxtClassicTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ImageTextFrameBinding

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = DataBindingUtil
            .inflate<ImageTextFrameBinding>(inflater, R.layout.txt_classic_tab, this, true)
    }

    override fun setSelected(selected: Boolean) {
        // The super call records the framework's selected state, which also passes to child views,
        // before the restyling.
        super.setSelected(selected)
        val icon = binding.ivIcon
        icon.setVisibleOrGone(selected)
        if (selected) {
            binding.label.setBackgroundResource(R.drawable.shape_stroke2_corner36)
            binding.label.setTextColor(getColorRes(R.color.theme_black, context))
        } else {
            binding.label.setBackgroundResource(0)
            binding.label.setTextColor(getColorRes(R.color.text_dark, context))
        }
    }

    fun setTitle(title: String) {
        binding.label.text = title
    }
}
