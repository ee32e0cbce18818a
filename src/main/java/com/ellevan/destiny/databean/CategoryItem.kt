/*
 * Category entry compared by its name and id.
 */
package com.ellevan.destiny.databean

data class CategoryItem(
    var book_category: String = "",
    var id: Int?=null
) {

    override fun equals(other: Any?): Boolean {
        if (other is CategoryItem) {
            return other.book_category == book_category && other.id == id
        }
        return false
    }

    override fun hashCode(): Int {
        var result = book_category.hashCode()
        // A null id adds 0, so null and 0 ids hash alike yet stay unequal.
        result += id ?: 0
        return result
    }
}
