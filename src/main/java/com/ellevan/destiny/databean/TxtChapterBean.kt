/*
 * Holds one chapter's index, title, untyped content, cost and frames, each nullable.
 */
package com.ellevan.destiny.databean

data class TxtChapterBean(
    var index: Int? = null,
    var title: String? = null,
    var content: Any? = null,
    var cost: Int? = null,
    var frames: List<Frame>? = null
)
