/*
 * Holds one banner entry as an immutable data class whose every field defaults to an empty string
 * or zero.
 */
package com.ellevan.destiny.databean

data class BannerBean(


    val adventId: String = "",
    val advent_type: Int = 0,
    val desc: String = "",
    val end_time: String = "",//结束时间
    val goto: String = "",
    val icon: String = "",
    val id: String = "",
    val page_index: Int = 0,
    val start_time: String = "",//开启时间
    val state: Int = 0,
    val title: String = ""
)
