/*
 * One chapter index paired with a version string that may be null.
 */
package com.ellevan.destiny.databean

data class NovelUpdateVersion(val chapter_index: Int, val version: String? = null)
