package com.ellevan.destiny.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.BtnCommonCurrencyBinding
import com.ellevan.destiny.R

/** One currency's icon and amount, as the header and the purchase dialog show it. */
class CommonCurrencyBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: BtnCommonCurrencyBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.btn_common_currency, this, true)

    /** While a reward flies to this button its amount is not refreshed from the account. */
    var animing = false

    var value = 0L
        private set

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonCurrencyBtn)
        binding.ivIcon.setImageDrawable(ta.getDrawable(R.styleable.CommonCurrencyBtn_ccb_icon))
        ta.recycle()
    }

    fun setValue(amount: Long) {
        value = amount
        binding.tvAmount.text = amount.toString()
    }

    fun subtract(amount: Int) {
        setValue(value - amount)
    }

    /** The reward has arrived: add it and take refreshes again. */
    fun updateAmount(amount: Int) {
        animing = false
        setValue(value + amount)
    }

    fun getIconBottomCenterPointF(): PointF {
        val location = IntArray(2)
        binding.ivIcon.getLocationOnScreen(location)
        return PointF(location[0] + binding.ivIcon.width / 2f, location[1] + binding.ivIcon.height.toFloat())
    }
}
