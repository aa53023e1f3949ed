package statistic;

import app.stats.CountStats;
import app.stats.DurationStats;
import app.stats.IntervalStats;
import app.stats.TimingStats;

/**
 * One video capture's performance, as uploaded when the own video stops: camera frames per second
 * with the preview size, and the beauty, pixel readback (yuv) and encoder stages.
 */
public class VideoStatisticResult {
    private final CountStats cameraStats;
    private final DurationStats beautyStats;
    private final IntervalStats yuvStats;
    private final TimingStats encodeStats;

    public VideoStatisticResult(CountStats cameraStats, DurationStats beautyStats, IntervalStats yuvStats,
                                TimingStats encodeStats) {
        this.cameraStats = cameraStats;
        this.beautyStats = beautyStats;
        this.yuvStats = yuvStats;
        this.encodeStats = encodeStats;
    }

    public CountStats cameraStats() {
        return cameraStats;
    }

    public DurationStats beautyStats() {
        return beautyStats;
    }

    public IntervalStats yuvStats() {
        return yuvStats;
    }

    public TimingStats encodeStats() {
        return encodeStats;
    }

    @Override
    public String toString() {
        return "VideoStatisticResult{camera=" + cameraStats + ", beauty=" + beautyStats + ", yuv=" + yuvStats
                + ", encode=" + encodeStats + "}";
    }
}
