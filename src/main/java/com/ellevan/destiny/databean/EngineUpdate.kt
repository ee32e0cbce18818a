/*
 * Immutable data class of two nullable strings, both defaulting to null.
 */
package com.ellevan.destiny.databean

data class EngineUpdate(
    /** 升级版本号 */
    val version: String? = null,
    /** 升级文件链接 */
    val url: String? = null,

)
