/*
 * Computes points on a cubic Bézier curve for Android property animation. The animator passes a
 * fraction plus start and end PointF values to evaluate, which casts them and hands them to
 * interpolate. The two control points, fixed at construction, bend the path between start and end.
 */
package common.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {
    private PointF control2;
    private PointF control1;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.control1 = pointF1;
        this.control2 = pointF2;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }

    public PointF interpolate(float time, PointF startValue, PointF endValue) {
        float timeLeft = 1.0f - time;
        PointF point = new PointF();
        // Uses the Bernstein weights (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3. At t = 0.5 these are
        // 1/8, 3/8, 3/8 and 1/8, so x = (start + 3*c1 + 3*c2 + end) / 8.
        point.x = timeLeft * timeLeft * timeLeft * startValue.x + 3 * timeLeft * timeLeft * time * control1.x + 3 * timeLeft * time * time * control2.x + time * time * time * endValue.x;
        point.y = timeLeft * timeLeft * timeLeft * startValue.y
                + 3 * timeLeft * timeLeft * time * control1.y
                + 3 * timeLeft * time * time * control2.y
                + time * time * time * endValue.y;
        return point;
    }
}
