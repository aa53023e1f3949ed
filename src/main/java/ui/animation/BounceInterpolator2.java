/*
 * Maps progress to two parabolic bumps, peaking at 0.6 at input 0.125 and 0.3 at 0.625, returning
 * 0 everywhere else.
 */
package ui.animation;

import android.view.animation.Interpolator;

public class BounceInterpolator2 implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.25f){
            return (float) Math.pow(input - 0.125, 2) * -38.4f + 0.6f;
        }else if (input >= 0.5 && input < 0.75){
            return (float) Math.pow(input - 0.625, 2) * -19.2f + 0.3f;
        }
        return 0;
    }
}
