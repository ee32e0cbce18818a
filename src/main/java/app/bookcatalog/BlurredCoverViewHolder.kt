package app.bookcatalog

import app.databinding.AvatarCardBinding
import app.recycler.BaseViewHolder

/**
 * Cover view holder
 */
class BlurredCoverViewHolder(val itemBinding: AvatarCardBinding) : BaseViewHolder(itemBinding) {

}
