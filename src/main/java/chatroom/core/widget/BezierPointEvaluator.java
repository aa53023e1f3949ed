/*
 * Computes points on a cubic Bezier curve for Android property animations. The two constructor
 * points act as the inner control points, and the animator's start and end values are the curve's
 * endpoints. evaluate casts both values to PointF and hands them to interpolate.
 */
package chatroom.core.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator {

    private PointF startPoint;
    private PointF endPoint;
    public BezierPointEvaluator(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * Uses the cubic Bernstein weights. At fraction 0.5 the weights are 0.125, 0.375, 0.375 and
     * 0.125, so both control points pull equally. A new PointF is returned on each call.
     */
    public PointF interpolate(float fraction, PointF startValue, PointF endValue) {
        float outProgress = 1 - fraction;    // 1 - t

        PointF res = new PointF();
        res.x = (startValue.x * (outProgress * outProgress * outProgress) + startPoint.x * (3 * fraction * outProgress * outProgress)
                + endPoint.x * (3 * fraction * fraction * outProgress) + endValue.x * (fraction * fraction * fraction));
        res.y = (startValue.y * (outProgress * outProgress * outProgress) + startPoint.y * (3 * fraction * outProgress * outProgress)
                + endPoint.y * (3 * fraction * fraction * outProgress) + endValue.y * (fraction * fraction * fraction));
        return res;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }

}
