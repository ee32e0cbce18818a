/*
 * Holds three Long slow-time values for API, image and download, each defaulting to zero.
 */
package com.ellevan.destiny.databean

data class AppConfigBean(
    val slow_api_time: Long = 0L,
    val slow_image_time: Long = 0L,
    val slow_download_time: Long = 0L
)
