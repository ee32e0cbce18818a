/*
 * Holds one page's index, chapter title, text lines and optional frame id.
 */
package reader.page

import kotlin.jvm.JvmField

class TxtPage {
    /**
     * 页码
     */
    @JvmField
    var index = 0

    @JvmField
    var chapterName: String? = null

    @JvmField
    var lines: ArrayList<String>? = null

    @JvmField
    var frameId: Int? = null
}
