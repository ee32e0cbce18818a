/*
 * Animates a point along a quadratic Bézier curve from the animator's start value to its end
 * value, pulled toward the fixed control point.
 */
package app.animation

import android.animation.TypeEvaluator
import android.graphics.PointF

/** 二阶贝塞尔曲线: 起点、控制点、终点 */
class BezierEvaluator(private val controlPoint: PointF) : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        val rest = 1 - fraction
        // At fraction 0.5 the three weights are 0.25, 0.5 and 0.25.
        return PointF(
            rest * rest * startValue.x + 2 * fraction * rest * controlPoint.x + fraction * fraction * endValue.x,
            rest * rest * startValue.y + 2 * fraction * rest * controlPoint.y + fraction * fraction * endValue.y
        )
    }
}
