/*
 * A FrameLayout that inflates a purchase item layout and fills it from a ShopGoodsDetail: amounts,
 * festival badge, goods icon, reward icon and price. setData chooses between a ticket-festival
 * layout and a normal one that can show a promotional amount beside the original. Taps on the
 * purchase area go to the callback set through setPayListener.
 */
package com.ellevan.destiny.ui.me.purchase

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import app.common.setThrottledClickListener
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.ShopGoodsDetail
import app.databinding.ProfileHeaderBinding
import app.common2.AppUtils2
import app.ui.setInvisible
import app.ui.setVisibleOrGone

class PurchaseItemView : FrameLayout {
	
	private val binding: ProfileHeaderBinding
	
	private var payListener: (() -> Unit)? = null
	
	constructor(context: Context) : this(context, null)
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		binding = DataBindingUtil.inflate(
			LayoutInflater.from(context),
			R.layout.widget_purchase_item,
			this,
			true
		)
	}
	
	@SuppressLint("SetTextI18n")
	fun setData(goodsDetail: ShopGoodsDetail) {
		// Without sku details nothing is updated, so views keep whatever an earlier call showed.
		val details = goodsDetail.skuDetails ?: return
	
		
		
		val festival = goodsDetail.festival
		// The ticket branch is taken when the festival text contains "ticket"; every other
		// festival, or none, takes the normal branch.
		if(festival != null && festival.contains("ticket")) {//门票
			binding.tvNumOrigin.setVisibleOrGone(false)
			binding.ivActivityIcon.setInvisible(true)
			binding.tvNum.setText(goodsDetail.amount.toString())
			binding.tdNumTicket.setText(goodsDetail.activity_amount.toString())
			// The rate becomes a percentage from the first two characters of its text, e.g. 0.25
			// gives "25.0", then "25", shown as "+25%".
			binding.tvDiscountRate.setText("+${(goodsDetail.activity_rate * 100).toString().subSequence(0,2)}%")
		} else {
			binding.tvDiscountRate.setInvisible(true)
			binding.tdNumTicket.setVisibleOrGone(false)
			if (goodsDetail.festival.isNullOrEmpty()) {
				binding.ivActivityIcon.setVisibleOrGone(false)
			} else {
				if (goodsDetail.festival_icon.isNullOrEmpty()) {
					binding.ivActivityIcon.setVisibleOrGone(false)
				} else {
					AppUtils2.loadImage(
						binding.ivActivityIcon,
						goodsDetail.festival_icon,
						0
					)
				}
			}
			
			// For example, amount 100 and activity_amount 120 show 120 with 100 as the original;
			// an activity_amount of 0 shows just 100.
			if (goodsDetail.activity_amount > 0 && goodsDetail.activity_amount != goodsDetail.amount) {
				binding.tvNum.setText(goodsDetail.activity_amount.toString())
				binding.tvNumOrigin.setVisibleOrGone(true)
				binding.tvNumOrigin.setText(goodsDetail.amount.toString())
				
			} else {
				binding.tvNum.setText(goodsDetail.amount.toString())
				binding.tvNumOrigin.setVisibleOrGone(false)
			}
		}
		
		
		
		
		AppUtils2.loadImage(binding.ivGoodsIcon, goodsDetail.icon)
		
		// Any other id leaves the reward icon unchanged.
		when (goodsDetail.goods_prop_id) {
			0 -> {
				setRewardIcon(R.mipmap.ic_ticket)
			}
			1 -> {
				setRewardIcon(R.mipmap.ic_gem)
			}
			2 -> {
				setRewardIcon(R.mipmap.ic_key)
			}
		}
		binding.tvPrice.text = details.price
		
		// The callback is read at click time, so setPayListener may be called before or after
		// setData.
		binding.clPurchase.setThrottledClickListener {
			payListener?.invoke()
		}
	}
	
	private fun setRewardIcon(@DrawableRes res: Int) {
		binding.ivReward.setImageResource(res)
	}
	
	fun setPayListener(payListener: () -> Unit) {
		this.payListener = payListener
	}
}
