package com.ellevan.destiny.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import app.databinding.CurrencyBarBinding
import app.env.UserAccountManager
import com.ellevan.destiny.R
import com.ellevan.destiny.widget.CommonCurrencyBtn

/** The main screen's header: the app icon and the account's gems, keys and tickets. */
class HeaderCurrencyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: CurrencyBarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_header_currency, this, true)

    val commonBtnGem: CommonCurrencyBtn get() = binding.commonBtnGem
    val commonBtnKey: CommonCurrencyBtn get() = binding.commonBtnKey
    val commonBtnTicket: CommonCurrencyBtn get() = binding.commonBtnTicket

    /** Shows the balances stored for the account, but not on a button a reward is flying to. */
    fun refresh() {
        if (!commonBtnGem.animing) commonBtnGem.setValue(UserAccountManager.getGemAmount())
        if (!commonBtnKey.animing) commonBtnKey.setValue(UserAccountManager.getCoinAmount())
        if (!commonBtnTicket.animing) commonBtnTicket.setValue(UserAccountManager.getPointAmount())
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.currencyIcon.setImageResource(icon)
    }
}
