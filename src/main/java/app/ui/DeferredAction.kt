/*
 * A Runnable that carries one of two deferred jobs, chosen by which constructor built it. Kind 0
 * widens a view's touch area on its parent, and kind 1 passes its value, web view and string to
 * CommonWebView.runDeferred. All fields are set once at construction and read only in run.
 */
package app.ui

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.ellevan.destiny.ui.web.CommonWebView

class DeferredAction : Runnable {
    val target: View
    val value: Int
    val payload: Any?
    val kind: Int

    constructor(target: View, value: Int, payload: View?) {
        kind = 0
        this.target = target
        this.value = value
        this.payload = payload
    }

    constructor(value: Int, target: CommonWebView, payload: String) {
        kind = 1
        this.target = target
        this.value = value
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                //执行扩展操作
                val item: View = target
                val amount = value
                val parentView: View? = payload as View?
                val bounds = Rect()
                item.getHitRect(bounds)//获取view的在手机上的触碰区域 单位：像素
                bounds.toJson()
                // A negative inset grows every side, so a 0,0,40,40 rect with amount 10 becomes
                // -10,-10,50,50 in parent coordinates.
                bounds.inset(-amount, -amount)//将上下左右分别 增大 amount 像素的距离
                bounds.toJson()
                // A parent holds one TouchDelegate, so this replaces any delegate set earlier on
                // the same parent.
                parentView!!.touchDelegate = TouchDelegate(bounds, item)
            }
            1 -> {
                CommonWebView.runDeferred(value, target as CommonWebView, payload as String)
            }
        }
    }
}
