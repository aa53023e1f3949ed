/*
 * Supplies easing curves as paired in and out interpolation functions plus a scale factor. fromId
 * maps 0 to the shared accelerate-decelerate instance and 1 to the shared linear one, and throws
 * for any other id. The base getScale returns 1, and LinearEasing keeps that.
 */
package interpolation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class Easing {
    public static final Easing LINEAR = new LinearEasing();
    public static final Easing ACCEL_DECEL = new AccelDecelEasing();

    public static Easing fromId(int id) {
        switch (id) {
            case 0:
                return ACCEL_DECEL;
            case 1:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    public abstract float interpolateIn(float fraction);

    public abstract float interpolateOut(float fraction);

    public float getScale(float fraction) {
        return 1;
    }

    public static class AccelDecelEasing extends Easing {
        private final Interpolator accelerator;
        private final Interpolator decelerator;

        public AccelDecelEasing() {
            // With the default power 3, the Android interpolators make the in curve fraction to
            // the sixth and the out curve one minus (1 - fraction) to the sixth.
            this(3f);
        }

        public AccelDecelEasing(float pow) {
            this.accelerator = new AccelerateInterpolator(pow);
            this.decelerator = new DecelerateInterpolator(pow);
        }

        @Override
        public float interpolateIn(float fraction) {
            return accelerator.getInterpolation(fraction);
        }

        @Override
        public float interpolateOut(float fraction) {
            return decelerator.getInterpolation(fraction);
        }

        @Override
        public float getScale(float fraction) {
            // At fraction 0 and at 1 the two terms are equal, giving 1. At 0.5 the in value is
            // 0.015625 and the out value is 0.984375, so the scale is 1 / 1.96875, about 0.51.
            return 1 / (1 - interpolateIn(fraction) + interpolateOut(fraction));
        }
    }

    public static class LinearEasing extends Easing {
        @Override
        public float interpolateIn(float fraction) {
            return fraction;
        }

        @Override
        public float interpolateOut(float fraction) {
            return fraction;
        }
    }
}
