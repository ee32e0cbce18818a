/*
 * Holder around a round avatar binding with no bind logic.
 */
package app.ui.handlers

import app.databinding.RoundAvatarBinding
import app.recycler.BaseViewHolder

class RecommendBookViewHolder(val binding: RoundAvatarBinding) : BaseViewHolder(binding)
