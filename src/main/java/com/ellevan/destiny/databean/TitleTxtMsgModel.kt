package com.ellevan.destiny.databean

/**
 * Pairs a mutable title and content, both null by default.
 */
data class TitleTxtMsgModel(
    var title:String? = null,
    var content:String? = null,
)
