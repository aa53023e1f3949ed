package monitor;

import app.timing.BucketedCountSampler;
import app.timing.BucketedDurationSampler;
import app.timing.BucketedIntervalSampler;
import app.timing.BucketedTimingSampler;
import statistic.VideoStatisticResult;

/**
 * The samplers of the own video capture. The pipeline reports into them (each sampler only
 * records between startStatistic and stopStatistic):
 * <ul>
 * <li>frame monitor: notifyStart for every camera frame, setSize with the preview size;</li>
 * <li>beauty monitor: notifyStart / notifySample around the beauty processing of a frame;</li>
 * <li>read monitor: notifyStart / notifySample around the pixel readback of a frame;</li>
 * <li>encode monitor: notifyStart when a frame goes into the encoder, notifySample when an
 * encoded frame comes out.</li>
 * </ul>
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final BucketedCountSampler frameMonitor = new BucketedCountSampler();
    private final BucketedDurationSampler beautyMonitor = new BucketedDurationSampler();
    private final BucketedIntervalSampler readMonitor = new BucketedIntervalSampler();
    private final BucketedTimingSampler encodeMonitor = new BucketedTimingSampler();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    public BucketedCountSampler getFrameMonitor() {
        return frameMonitor;
    }

    public BucketedDurationSampler getBeautyMonitor() {
        return beautyMonitor;
    }

    public BucketedIntervalSampler getReadMonitor() {
        return readMonitor;
    }

    public BucketedTimingSampler getEncodeMonitor() {
        return encodeMonitor;
    }

    public void startStatistic() {
        frameMonitor.start();
        beautyMonitor.start();
        readMonitor.start();
        encodeMonitor.start();
    }

    public void stopStatistic() {
        frameMonitor.stop();
        beautyMonitor.stop();
        readMonitor.stop();
        encodeMonitor.stop();
    }

    /**
     * What the samplers have recorded since startStatistic.
     */
    public VideoStatisticResult getStatisticResult() {
        return new VideoStatisticResult(frameMonitor.getStats(), beautyMonitor.getStats(),
                readMonitor.getStats(), encodeMonitor.getStats());
    }
}
