package com.ellevan.destiny.databean

/**
 * 视觉小说
 */
data class VisualBookResponse(
    val recommend_books: List<VisualBookDetail>? = null,
    val update_books: List<VisualBookDetail>? = null,
    /**图书分类列表*/
    val category_books: List<VisualBookListBean>? = null
)
