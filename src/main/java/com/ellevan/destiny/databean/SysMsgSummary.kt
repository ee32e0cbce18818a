package com.ellevan.destiny.databean

/**
 * 系统消息类别数量
 */
data class SysMsgSummary(
    val category: Int?,
    val unread: Int?,
    val newest_msg: NewestMsg?
)
