/*
 * Wraps an optional list of Advert entries, which is null when none is supplied.
 */
package com.ellevan.destiny.databean

data class AdventBean(
    val advent_list: List<Advert>? = null
)
