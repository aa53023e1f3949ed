package app.stats;

/**
 * Per-second statistics of BucketedTimingSampler (dropped is 1 or 0). min, max and avg are samples
 * per second; durationMin, durationMax and durationAvg are the measured times in milliseconds.
 */
public class TimingStats {
    private final int min;
    private final int max;
    private final int avg;
    private final long minMs;
    private final long maxMs;
    private final long avgMs;
    private final int dropped;

    public TimingStats(int min, int max, int avg, long minMs, long maxMs, long avgMs, int dropped) {
        this.min = min;
        this.max = max;
        this.avg = avg;
        this.minMs = minMs;
        this.maxMs = maxMs;
        this.avgMs = avgMs;
        this.dropped = dropped;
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

    public int dropped() {
        return dropped;
    }

    @Override
    public String toString() {
        return "TimingStats{min=" + min + ", max=" + max + ", avg=" + avg + ", minMs=" + minMs + ", maxMs=" + maxMs
                + ", avgMs=" + avgMs + ", dropped=" + dropped + "}";
    }
}
