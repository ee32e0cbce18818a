/*
 * Data class with nullable content and a non-null message type and time; every field is mutable.
 */
package com.ellevan.destiny.databean

data class NewestMsg(
    var content: String?, var msg_type: Int, var time: Long,
)
