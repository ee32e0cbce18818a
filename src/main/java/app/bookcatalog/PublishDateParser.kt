/*
 * A function object returning the item's publish_date converted to epoch milliseconds by
 * TimeUtils.string2Millis.
 */
package app.bookcatalog

import com.ellevan.destiny.databean.VisualBookDetail

/**
 * Utility function
 */
class PublishDateParser(val item: VisualBookDetail) : () -> Long {

    override fun invoke() : Long {
        return com.blankj.utilcode.util.TimeUtils.string2Millis(item.publish_date)
    }

}
