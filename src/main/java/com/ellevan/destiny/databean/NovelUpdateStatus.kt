/*
 * Reports the outcome for one chapter, with a resource path that may be null.
 */
package com.ellevan.destiny.databean

data class NovelUpdateStatus(
    val status: Int,
    val chapterIndex: Int,
    val resourcePath: String? = null
) {
    /**
     * The non-negative codes are general outcomes, and the negative codes are the two download
     * states.
     */
    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_BOOK_NOT_EXIST = 1
        const val STATUS_ERROR = 2
        const val STATUS_DOWNLOAD_ERROR = -1
        const val STATUS_DOWNLOAD_SLOW = -2
    }
}
