/*
 * Holds an optional like response; it does not extend BaseEvent, so BaseEvent.postEvent cannot
 * accept it.
 */
package com.ellevan.destiny.databean.event

import com.ellevan.destiny.databean.NovelLikeResponse

class LikeNovelEvent {

    var mInfo: NovelLikeResponse? = null

}
