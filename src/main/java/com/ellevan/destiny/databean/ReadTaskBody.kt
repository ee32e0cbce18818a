/*
 * Read-task payload whose last-chapter flag is fixed true; frame_id starts null.
 */
package com.ellevan.destiny.databean

class ReadTaskBody {
    //最后一个章节标识
    val if_last_chapter_frame:Boolean = true
    var frame_id:Int? = null
}
