/*
 * Holds five ints fixed at construction; each accessor returns its field as stored, except
 * resolution, which pairs width and height.
 */
package app.stats;

import android.util.Size;

/**
 * Per-second event counts of BucketedCountSampler, with the frame size the events had.
 */
public class CountStats {
    private final int width;
    private final int height;
    private final int min;
    private final int max;
    private final int avg;

    /**
     * Stores the values as given with no range checks, so keeping min no larger than max is up to
     * the caller.
     */
    public CountStats(int width, int height, int min, int max, int avg) {
        this.width = width;
        this.height = height;
        this.min = min;
        this.max = max;
        this.avg = avg;
    }

    /**
     * Builds a new Size on each call rather than caching one.
     */
    public Size resolution() {
        return new Size(width, height);
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }

    public int avg() {
        return avg;
    }

    @Override
    public String toString() {
        return "CountStats{width=" + width + ", height=" + height + ", min=" + min + ", max=" + max
                + ", avg=" + avg + "}";
    }
}
