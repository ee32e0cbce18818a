/*
 * Forwards a possibly null comment item to PutCommentEvent as one shared function object.
 */
package app.ui.support

import com.ellevan.destiny.databean.NovelCommentItem
import com.ellevan.destiny.databean.event.PutCommentEvent

object CommentPostLambda : (NovelCommentItem?) -> Unit {
    override fun invoke(data: NovelCommentItem?) {
        PutCommentEvent.postEvent(data)
    }
}
