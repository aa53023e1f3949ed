/*
 * Linearly interpolates position, scale and rotation between two ImageHoming values for
 * HomingAnimator.
 */
package homing;

import android.animation.TypeEvaluator;

public class HomingEvaluator implements TypeEvaluator {
    /**
     * One result object is reused, so every call returns the same instance. A caller that needs a
     * frame's values later must copy them before the next call.
     */
    private ImageHoming cachedResult;

    /**
     * 随着自定义时间变化的插值计算
     *
     * @param fraction   动画经过的比例
     * @param startValue 动画起始值
     * @param endValue   动画结束值
     */
    public ImageHoming interpolate(float fraction, ImageHoming startValue, ImageHoming endValue) {
        // Each field is the start plus fraction times the difference: posX going from 10 to 30 at
        // fraction 0.25 gives 15. Scale then passes through the constructor or set, which caps it
        // at 7.
        float x = startValue.posX + (fraction * (endValue.posX - startValue.posX));
        float y = startValue.posY + (fraction * (endValue.posY - startValue.posY));
        float s = startValue.scale + (fraction * (endValue.scale - startValue.scale));
        float r = startValue.rotation + (fraction * (endValue.rotation - startValue.rotation));
        if (cachedResult == null) {
            cachedResult = new ImageHoming(x, y, s, r);
        } else {
            cachedResult.set(x, y, s, r);
        }
        return cachedResult;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (ImageHoming) startValue, (ImageHoming) endValue);
    }
}
