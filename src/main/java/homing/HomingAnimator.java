/*
 * Animates between two ImageHoming states on an accelerate-decelerate curve, and its
 * setObjectValues override attaches a HomingEvaluator.
 */
package homing;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class HomingAnimator extends ValueAnimator {

    /**
     * Set by startHoming: true only when the start and end rotations differ.
     */
    private boolean homing = false;
    private HomingEvaluator evaluator;

    public HomingAnimator() {
        super();
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public boolean isHoming() {
        return homing;
    }

    /**
     * 设置起止值，并记录两者的旋转角度是否不同
     */
    public void startHoming(ImageHoming startValue, ImageHoming endValue) {
        setObjectValues(startValue, endValue);
        homing = ImageHoming.differs(startValue, endValue);
    }

    /**
     * 设置起止值，并使用 HomingEvaluator 计算插值
     */
    @Override
    public void setObjectValues(Object... values) {
        super.setObjectValues(values);
        // The evaluator is created once and reused on every later call.
        if (evaluator == null) {
            evaluator = new HomingEvaluator();
        }
        // setEvaluator runs after super.setObjectValues each time, so the custom evaluator stays
        // attached to the new values.
        setEvaluator(evaluator);
    }
}
