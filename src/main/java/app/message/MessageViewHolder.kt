/*
 * Holds a SimpleRelativeBinding for a list item and adds nothing beyond BaseViewHolder.
 */
package app.message

import app.databinding.SimpleRelativeBinding
import app.recycler.BaseViewHolder

class MessageViewHolder(val mBinding: SimpleRelativeBinding) : BaseViewHolder(mBinding){


}
