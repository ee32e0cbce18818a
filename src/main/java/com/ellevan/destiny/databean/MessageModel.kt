/*
 * Mutable holder for one message; every field is nullable and starts as null.
 */
package com.ellevan.destiny.databean

class MessageModel {
    var id: Long? = null
    var content: String? = null
    var msg_type: Int? = null
    var time: Long? = null
}
