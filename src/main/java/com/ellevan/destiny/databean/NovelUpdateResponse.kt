/*
 * Update reply whose count and list are both optional and default to null.
 */
package com.ellevan.destiny.databean

data class NovelUpdateResponse(
    val count: Int? = null,
    val list: List<NovelUpdateDetail>? = null
)
