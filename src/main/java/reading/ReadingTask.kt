/*
 * Runnable for the visual reader. Type 0 calls nextChapter in the Cocos2d-x JavaScript layer with
 * chapterIndex as a quoted string, and any other type hides the root layout.
 */
package reading

import app.ui.setVisibleOrGone
import com.ellevan.destiny.ui.reading.visual.VisualBookReadingActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

class ReadingTask(private val activity: VisualBookReadingActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                Cocos2dxJavascriptJavaBridge.evalString("window.nativeCallback.nextChapter(\"" + activity.chapterIndex + "\")")
            }

            else -> {
                activity.mBinding.rootLayout.setVisibleOrGone(false)
            }
        }
    }
}
