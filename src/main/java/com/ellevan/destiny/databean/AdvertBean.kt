/*
 * Holds a mutable list of BannerBean entries that is empty by default rather than null.
 */
package com.ellevan.destiny.databean

data class AdvertBean(
    var advent_list: List<BannerBean> = emptyList()
)
