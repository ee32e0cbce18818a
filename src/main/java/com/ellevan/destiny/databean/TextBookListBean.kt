/*
 * Groups NovelDetail entries under one category name and icon, all three required.
 */
package com.ellevan.destiny.databean

data class TextBookListBean(
    var book_category: String,
    var category_icon: String,
    var book_list: List<NovelDetail>
)
