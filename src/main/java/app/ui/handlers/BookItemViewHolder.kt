package app.ui.handlers

import app.databinding.AvatarBannerBinding
import app.recycler.BaseViewHolder

class BookItemViewHolder(val binding: AvatarBannerBinding) : BaseViewHolder(binding)
