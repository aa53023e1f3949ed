package coinanim

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF

/**
 * Animators for coins flying across the screen.
 */
object CoinAnimatorFactory {

    /**
     * A straight flight from [start] to [end]; each animated value is the coin's current position
     * (a PointF).
     */
    @JvmStatic
    fun createMoveAnimator(start: PointF, end: PointF): ValueAnimator {
        return ValueAnimator.ofObject(PointFEvaluator(), PointF(start.x, start.y), PointF(end.x, end.y))
    }

    private class PointFEvaluator : TypeEvaluator<PointF> {
        override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
            return PointF(
                startValue.x + (endValue.x - startValue.x) * fraction,
                startValue.y + (endValue.y - startValue.y) * fraction,
            )
        }
    }
}
