/*
 * Holds six longs fixed at construction; each accessor returns its field unchanged, and toString
 * lists them in constructor order.
 */
package app.stats;

/**
 * The times SingleIntervalSampler saw, in milliseconds: the run's start and end and the first two
 * samples, with the spans between them (0 when not positive).
 */
public class TimestampStats {
    private final long startMs;
    private final long endMs;
    /**
     * This span is taken as passed, not worked out here from startMs and endMs.
     */
    private final long durationMs;
    private final long firstMs;
    private final long secondMs;
    /**
     * This span is likewise passed in, not computed from firstMs and secondMs.
     */
    private final long firstDurationMs;

    /**
     * Stores each argument as passed without clamping, so the caller must apply the
     * zero-when-not-positive rule for the spans before construction.
     */
    public TimestampStats(long startMs, long endMs, long durationMs, long firstMs, long secondMs,
                          long firstDurationMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.firstMs = firstMs;
        this.secondMs = secondMs;
        this.firstDurationMs = firstDurationMs;
    }

    public long startMs() {
        return startMs;
    }

    public long endMs() {
        return endMs;
    }

    public long durationMs() {
        return durationMs;
    }

    public long firstMs() {
        return firstMs;
    }

    public long secondMs() {
        return secondMs;
    }

    public long firstDurationMs() {
        return firstDurationMs;
    }

    @Override
    public String toString() {
        return "TimestampStats{startMs=" + startMs + ", endMs=" + endMs + ", durationMs=" + durationMs
                + ", firstMs=" + firstMs + ", secondMs=" + secondMs + ", firstDurationMs=" + firstDurationMs + "}";
    }
}
