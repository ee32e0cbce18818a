/*
 * A plain holder for a TextBookRecommendView. The adapter casts its itemView back to that view
 * when binding.
 */
package com.ellevan.destiny.ui.reading.text

import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.widget.TextBookRecommendView

class TextBookRecommendViewHolder(v: TextBookRecommendView) :
    RecyclerView.ViewHolder(v)
