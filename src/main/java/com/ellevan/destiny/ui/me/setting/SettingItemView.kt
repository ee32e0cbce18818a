/*
 * A horizontal settings row that inflates a label, value and icon layout into itself and fills
 * them from XML attributes when it is built. The name, value text and icon visibility come from
 * the SettingItemView styleable. Afterwards, setName and setContent change the label and value
 * from code.
 */
package com.ellevan.destiny.ui.me.setting

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.StatsBinding
import app.ui.dpToPx
import com.ellevan.destiny.R

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding: StatsBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_setting_item, this, true)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val layoutParam = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val pv = dpToPx(14, context)
        setPadding(pv, 0, pv, 0)
        layoutParams = layoutParam
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        val name = typedArray.getString(R.styleable.SettingItemView_settingName) ?: ""
        // Indexes 0 and 2 are positions in the SettingItemView styleable array, so they follow the
        // order in which the attributes are declared there.
        val content = typedArray.getString(0)
        val showIcon = typedArray.getBoolean(2, true)
        binding.labelText.text = name
        // Null or empty content hides the value with INVISIBLE rather than GONE, so the space it
        // takes in the row is kept.
        if (TextUtils.isEmpty(content)) {
            binding.valueText.visibility = INVISIBLE
        } else {
            binding.valueText.visibility = VISIBLE
            binding.valueText.text = content
        }
        binding.iconImage.visibility = if (showIcon) VISIBLE else GONE
        // This must come after the last read from typedArray.
        typedArray.recycle()
    }

    /**
     * Always shows the value, even for an empty string, unlike the empty check in init.
     */
    fun setContent(content: String) {
        binding.valueText.visibility = VISIBLE
        binding.valueText.text = content
    }

    fun setName(name: String?) {
        binding.labelText.text = name
    }
}
