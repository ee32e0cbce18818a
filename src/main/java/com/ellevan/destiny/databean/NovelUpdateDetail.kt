/*
 * Describes one updated chapter and derives its file name from the chapter's URL.
 */
package com.ellevan.destiny.databean

data class NovelUpdateDetail(
    var url: String,
    val version: String,
    val book_id: Int,
    var chapter_index: Int,
    val title: String
) {
    var fileName: String? = null

    fun parseUrl() {
        // For "a/b.zip" this gives "b.zip"; with no slash, index is -1, so the whole URL is kept.
        val index = url.lastIndexOf("/")
        fileName = url.substring(index + 1)
    }
}
