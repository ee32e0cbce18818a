package app.bookcatalog

import com.ellevan.destiny.databean.VisualBookDetail

/**
 * Utility function
 */
class PublishDateParser(val item: VisualBookDetail) : () -> Long {

    override fun invoke() : Long {
        return com.blankj.utilcode.util.o.b(item.publish_date)
    }

}
