/*
 * Pairs a count with CategoryItem entries; both are mutable and default to null.
 */
package com.ellevan.destiny.databean

data class TextBookCategoryBean(
    var count: Int? = null,
    var list: List<CategoryItem>? = null
)
