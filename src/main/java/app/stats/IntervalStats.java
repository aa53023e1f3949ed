package app.stats;

/**
 * Per-second statistics of BucketedIntervalSampler. min, max and avg are samples per second;
 * durationMin, durationMax and durationAvg are the measured times in milliseconds.
 */
public class IntervalStats {
    private final int min;
    private final int max;
    private final int avg;
    private final long minMs;
    private final long maxMs;
    private final long avgMs;

    public IntervalStats(int min, int max, int avg, long minMs, long maxMs, long avgMs) {
        this.min = min;
        this.max = max;
        this.avg = avg;
        this.minMs = minMs;
        this.maxMs = maxMs;
        this.avgMs = avgMs;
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

    public long durationMin() {
        return minMs;
    }

    public long durationMax() {
        return maxMs;
    }

    public long durationAvg() {
        return avgMs;
    }

    @Override
    public String toString() {
        return "IntervalStats{min=" + min + ", max=" + max + ", avg=" + avg + ", minMs=" + minMs + ", maxMs=" + maxMs
                + ", avgMs=" + avgMs + "}";
    }
}
