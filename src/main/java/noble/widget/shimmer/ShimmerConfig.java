package noble.widget.shimmer;

import android.animation.ValueAnimator;

/**
 * How a ShimmerDrawable paints its band: a gradient from startColor to endColor of the given
 * shape (0 linear, 1 radial), sliding in direction (0 left to right, 1 top to bottom, 2 right to
 * left, 3 bottom to top), tilted by tilt degrees. With alphaMasked the gradient's alpha masks the
 * content beneath (the content shows through the band); otherwise the gradient is painted over
 * the content.
 */
public final class ShimmerConfig {
    public int shape = 0;
    public int direction = 0;
    /** The content's alpha outside the band (0x4c = 30 %) and inside it (opaque). */
    public int startColor = 0x4cffffff;
    public int endColor = 0xffffffff;
    public float tilt = 20f;
    public boolean alphaMasked = true;
    public boolean translucent = true;
    public boolean autoStart = true;
    /** The band's size relative to the view; a fixed size in pixels wins when above 0. */
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    public long duration = 1000L;
    public long repeatDelay = 0L;
    public long startDelay = 0L;
    public int repeatCount = ValueAnimator.INFINITE;
    public int repeatMode = ValueAnimator.RESTART;

    public int computeWidth(int width) {
        return fixedWidth > 0 ? fixedWidth : Math.round(widthRatio * width);
    }

    public int computeHeight(int height) {
        return fixedHeight > 0 ? fixedHeight : Math.round(heightRatio * height);
    }
}
