/*
 * Applies each ValueAnimator frame to a target chosen by an integer type. A PointF value moves
 * either the reward dialog's icon or any View, and a Float value scales a MainTabItemView evenly
 * on both axes.
 */
package app.task.ui

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import com.ellevan.destiny.ui.community.task.TaskRewardDialog
import com.ellevan.destiny.ui.widget.MainTabItemView

/**
 * type fixes both the cast of target and the expected animated value type, so a mismatch throws
 * ClassCastException.
 */
internal class AnimatorUpdateHandler(private val target: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                (target as TaskRewardDialog).run {
                    val point = animation.animatedValue as PointF
                    ivTaskRewardIcon.x = point.x
                    ivTaskRewardIcon.y = point.y
                }
            }
            1 -> {
                (target as View).run {
                    val point = animation.animatedValue as PointF
                    x = point.x
                    y = point.y
                }
            }
            else -> {
                (target as MainTabItemView).run {
                    // Every type other than 0 and 1 lands here.
                    val scale = animation.animatedValue as Float
                    scaleX = scale
                    scaleY = scale
                }
            }
        }
    }
}
