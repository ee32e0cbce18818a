/*
 * Mutable node holding an id, an untyped parent id, an index and content.
 */
package com.ellevan.destiny.databean

data class Frame(
    var id: Int? = null,
    var parentId: Any? = null,
    var index: Int? = null,
    var content: String? = null
)
