/*
 * Creates a ValueAnimator that carries a PointF from a start point to an end point through a
 * BezierPointEvaluator built with two randomly placed control points. createAnimator is the only
 * public entry. It finds the midpoint and the quarter point between start and midpoint. It then
 * draws the first control point from ranges near the start and the second from ranges reaching
 * toward the end, and passes both to the evaluator. Each random coordinate comes from a new Random
 * seeded with elapsedRealtimeNanos, so each animator gets its own curve.
 */
package app.device

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.SystemClock
import chatroom.core.widget.BezierPointEvaluator
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

abstract class AnimatorHelper {
    companion object BezierAnimatorFactory {

        private fun getMidPoint(p1: PointF, p2: PointF): PointF {
            return PointF((p1.x + p2.x) / 2f, (p1.y + p2.y) / 2f)
        }

        private fun randomToFloat(random: Random, range: ClosedFloatingPointRange<Float>): Float {
            // The range end is nextDouble's exclusive upper bound, so endInclusive itself is never
            // produced.
            return random.nextDouble(
                range.start.toDouble(),
                range.endInclusive.toDouble()
            ).toFloat()
        }

        private fun getTypeEvaluator(controlPoint1: PointF, controlPoint2: PointF): TypeEvaluator<PointF> {
            // Unchecked cast: the evaluator is used as a TypeEvaluator of PointF without a runtime
            // type check.
            @Suppress("UNCHECKED_CAST")
            return BezierPointEvaluator(controlPoint1, controlPoint2) as TypeEvaluator<PointF>
        }

        /**
         * Random control point near the start of the path.
         */
        private fun getControlPoint1(startPoint: PointF, endPoint: PointF): PointF {
            // quarterPoint is a quarter of the way along. Example: start (0,0) and end (100,200) give mid
            // (50,100) and quarter (25,50), so x falls in 25..50 and y in 0..50.
            val midPoint = getMidPoint(startPoint, endPoint)
            val quarterPoint = getMidPoint(startPoint, midPoint)
            return PointF(
                randomToFloat(
                    Random(SystemClock.elapsedRealtimeNanos()),
                    getXRange(quarterPoint, midPoint)
                ),
                randomToFloat(
                    Random(SystemClock.elapsedRealtimeNanos()),
                    getYRange(quarterPoint, startPoint)
                )
            )
        }


        /**
         * Random control point between the quarter point and the end of the path.
         */
        private fun getControlPoint2(startPoint: PointF, endPoint: PointF): PointF {
            val midPoint = getMidPoint(startPoint, endPoint)
            val quarterPoint = getMidPoint(startPoint, midPoint)
            // Example: start (0,0) and end (100,200) give x in 25..50 and y in 50..200, between
            // the quarter point and the end.
            return PointF(
                randomToFloat(
                    Random(SystemClock.elapsedRealtimeNanos()),
                    getXRange(midPoint, quarterPoint)
                ),
                randomToFloat(
                    Random(SystemClock.elapsedRealtimeNanos()),
                    getYRange(endPoint, quarterPoint)
                )
            )
        }

        private fun getFloatRange(p0: Float, p1: Float): ClosedFloatingPointRange<Float> {
            val left = min(p0, p1)
            val rigth = max(p0, p1)
            // Equal bounds are widened by one because nextDouble throws when its upper bound is
            // not above the lower bound. For example, 40 and 40 give 40..41.
            return if (rigth > left) {
                left..rigth
            } else {
                left..(rigth + 1F)
            }
        }

        private fun getXRange(p0: PointF, p1: PointF) =
            getFloatRange(p0.x, p1.x)


        private fun getYRange(p0: PointF, p1: PointF) =
            getFloatRange(p0.y, p1.y)

        /**
         * Animator moving from startPoint to endPoint along a curve with random control points.
         */
        fun createAnimator(startPoint: PointF, endPoint: PointF): ValueAnimator {
            // Control points are drawn once here, so the curve is fixed for this animator.
            return ValueAnimator.ofObject(
                getTypeEvaluator(
                    getControlPoint1(startPoint, endPoint),
                    getControlPoint2(startPoint, endPoint)
                ), startPoint, endPoint
            )
        }
    }


}
