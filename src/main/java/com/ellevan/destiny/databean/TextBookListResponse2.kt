package com.ellevan.destiny.databean

data class TextBookListResponse2(
    var count: Int = 0,
    var list: List<NovelDetail>
)
