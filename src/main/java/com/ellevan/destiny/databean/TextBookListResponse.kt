/*
 * Holds TextBookListBean groups; count defaults to zero and is not derived from list.
 */
package com.ellevan.destiny.databean

data class TextBookListResponse(
    var count: Int = 0,
    var list: List<TextBookListBean>
)
