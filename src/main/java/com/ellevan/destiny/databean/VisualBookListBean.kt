/*
 * Groups book details under one category with an icon, a title and a display type defaulting to 0.
 */
package com.ellevan.destiny.databean

data class VisualBookListBean(
    val category_id: Int? = null,
    val display_type: Int = 0,
    val icon: String? = null,
    val title: String? = null,
    val items: List<VisualBookDetail>? = null,
)
