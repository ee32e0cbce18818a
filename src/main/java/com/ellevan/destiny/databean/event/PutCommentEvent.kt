/*
 * Event carrying an optional comment item, built and posted in one call by its companion helper.
 */
package com.ellevan.destiny.databean.event

import com.ellevan.destiny.databean.NovelCommentItem

class PutCommentEvent: BaseEvent() {

    var mCommentItem: NovelCommentItem? = null

    companion object {
        fun postEvent(commentItem: NovelCommentItem?) {
            val event = PutCommentEvent()
            event.mCommentItem = commentItem
            // The qualified call reaches BaseEvent's helper, with no owner and zero delay.
            BaseEvent.postEvent(event)
        }
    }


}
