/*
 * Carries a nullable message list and a count starting at zero, plus an isInitLoad flag that
 * defaults to true.
 */
package com.ellevan.destiny.databean

class MessageResponse {
    var msgs: MutableList<MessageModel>? = null
    var count: Int = 0
    var isInitLoad: Boolean = true
}
