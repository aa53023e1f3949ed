/*
 * Draws an animated gradient band across the drawable's bounds, configured through a
 * ShimmerConfig. setConfig picks the blend mode, rebuilds the shader from the current bounds and
 * replaces the animator. onBoundsChange rebuilds the shader again, because the gradient's size
 * depends on the bounds. Each animator frame only invalidates the drawable, and draw then reads
 * either the manual progress or the animator's value to slide the shader's local matrix. Nothing
 * is drawn until both a config and non-empty bounds exist, and starting also needs an attached
 * Drawable callback.
 */
package noble.widget.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class ShimmerDrawable extends Drawable {
    /**
     * Only asks for a redraw; the band's position is worked out in draw from the animator's
     * current value.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidateSelf();
        }
    };

    private final Paint paint;
    /**
     * Copy of the bounds last passed to onBoundsChange; draw measures and fills from this copy,
     * while updateShader reads getBounds().
     */
    private final Rect bounds;
    /**
     * Reset and reused on every draw call.
     */
    private final Matrix matrix;

    private ValueAnimator animator;
    private ShimmerConfig config;
    /**
     * Manual band position; any negative value, -1 at construction, makes draw follow the animator
     * instead.
     */
    private float progress;

    public ShimmerDrawable() {
        paint = new Paint();
        bounds = new Rect();
        matrix = new Matrix();
        progress = -1f;

        paint.setAntiAlias(true);
    }

    /**
     * Fraction 0 gives startValue, 1 gives endValue and 0.5 the midpoint; fractions outside 0..1
     * extrapolate past either end.
     */
    private float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    private void updateShader() {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();

        // A zero-sized area returns early and leaves any earlier shader on the paint unchanged.
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }

        ShimmerConfig config = this.config;
        if (config == null) {
            return;
        }

        int width = config.computeWidth(boundsWidth);
        int height = config.computeHeight(boundsHeight);

        Shader shader;
        // shape 1 is radial, every other shape is linear
        if (config.shape != 1) {
            // directions 1 and 3 run vertically
            final boolean isVertical = config.direction == 1
                    || config.direction == 3;
            // The gradient runs from the origin along one axis only, e.g. a horizontal width of
            // 120 gives a line from (0,0) to (120,0).
            int endX = isVertical ? 0 : width;
            int endY = isVertical ? height : 0;
            shader = new LinearGradient(0, 0, endX, endY,
                    this.config.startColor, this.config.endColor, Shader.TileMode.CLAMP);
        } else {
            // The radius is max(width, height)/sqrt(2), e.g. 100 x 100 gives about 70.7, the
            // distance from the centre to a corner of that square.
            shader = new RadialGradient(width / 2f,
                    height / 2f, (float) (Math.max(width, height) / Math.sqrt(2d)),
                    this.config.startColor, this.config.endColor, Shader.TileMode.CLAMP);
        }
        this.paint.setShader(shader);
    }

    private void restartAnimator() {
        if (config == null) {
            return;
        }

        boolean started = false;

        // Remembers whether the old animator was running, then cancels it and detaches the
        // listener so it no longer invalidates this drawable.
        if (animator != null) {
            started = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        animator = ValueAnimator.ofFloat(0f, config.repeatDelay / config.duration + 1f);
        // A linear interpolator keeps the animated value proportional to elapsed time within each
        // cycle, and draw feeds that value straight into lerp.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(config.repeatMode);
        animator.setStartDelay(config.startDelay);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(config.duration + config.repeatDelay);
        animator.addUpdateListener(updateListener);

        // The replacement starts only if the old animator was running; otherwise start or
        // startIfReady has to start it.
        if (started) {
            animator.start();
        }
    }

    public ShimmerConfig getConfig() {
        return config;
    }

    public boolean isAnimating() {
        return animator != null && animator.isStarted();
    }

    /**
     * Auto-start needs autoStart and an attached callback, since invalidateSelf reaches no view
     * without a callback.
     */
    void startIfReady() {
        if (animator != null && !animator.isStarted() && config != null && config.autoStart
                && getCallback() != null) {
            animator.start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (config == null || paint.getShader() == null) {
            return;
        }

        // Tilt lengthens the travel distance: with a tilt of 20 degrees (tan about 0.364), width
        // 300 and height 100, translateWidth is about 336 and translateHeight about 209.
        float tiltTan = (float) Math.tan(Math.toRadians(config.tilt));
        float translateHeight = bounds.height() + tiltTan * bounds.width();
        float translateWidth = bounds.width() + tiltTan * bounds.height();
        float dx = 0;
        float dy = 0;
        float progress = this.progress;
        // A negative manual progress falls back to the animator's value, or to 0 when there is no
        // animator.
        if (progress < 0) {
            progress = animator != null ? (float) animator.getAnimatedValue() : 0f;
        }

        switch (config.direction) {
            // Any direction other than 1, 2 or 3 lands here; for width 200 and no tilt, progress
            // 0, 0.5 and 1 give dx of -200, 0 and 200.
            default:
                // left to right
                dx = lerp(-translateWidth, translateWidth, progress);
                break;
            case 2:
                // right to left
                dx = lerp(translateWidth, -translateWidth, progress);
                break;
            case 1:
                // top to bottom
                dy = lerp(-translateHeight, translateHeight, progress);
                break;
            case 3:
                // bottom to top
                dy = lerp(translateHeight, -translateHeight, progress);
                break;
        }

        matrix.reset();
        matrix.setRotate(config.tilt, bounds.width() / 2f, bounds.height() / 2f);
        // preTranslate applies the slide before the rotation about the bounds' centre, so the band
        // moves along the tilted axis.
        matrix.preTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public int getOpacity() {
        // A null config reports OPAQUE.
        return config != null && (config.translucent || config.alphaMasked) ? PixelFormat.TRANSLUCENT :
                PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Copied before the shader is rebuilt so that draw uses the new size; auto-start is then
        // tried again.
        this.bounds.set(bounds);
        updateShader();
        startIfReady();
    }

    @Override
    public void setAlpha(int alpha) {
        // no-op
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // no-op
    }

    public void setConfig(ShimmerConfig config) {
        this.config = config;
        if (this.config != null) {
            // DST_IN keeps the underlying content only where the gradient has alpha; SRC_IN paints
            // the gradient colours only where content already exists.
            paint.setXfermode(new PorterDuffXfermode(this.config.alphaMasked ?
                    PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        // A null config still reaches these calls; updateShader and restartAnimator return early
        // and leave the old shader and animator in place.
        updateShader();
        restartAnimator();
        invalidateSelf();
    }

    public void setProgress(float progress) {
        // An identical value causes no redraw, and a new negative value while already negative
        // also returns, since both mean follow the animator.
        if (Float.compare(progress, this.progress) == 0) {
            return;
        }

        if (progress < 0 && this.progress < 0) {
            return;
        }

        // Values above 1 are capped, e.g. 1.4 becomes 1; a negative value is stored as it is and
        // switches draw back to the animator.
        this.progress = Math.min(progress, 1f);
        invalidateSelf();
    }

    public void start() {
        // Needs an animator, which only exists once a non-null config has been set, and an
        // attached callback.
        if (animator == null || isAnimating() || getCallback() == null) {
            return;
        }
        animator.start();
    }

    public void stop() {
        if (animator != null && isAnimating()) {
            animator.cancel();
        }
    }
}
