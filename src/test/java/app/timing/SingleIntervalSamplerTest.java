package app.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stats.TimestampStats;

import org.junit.Test;

public class SingleIntervalSamplerTest {

    /** Three samples in a run: the first two are kept as first and second, the last as the end. */
    @Test
    public void keepsTheFirstTwoSamplesOfARun() throws Exception {
        SingleIntervalSampler sampler = new SingleIntervalSampler();
        sampler.start();
        sampler.notifyStart();
        for (int i = 0; i < 3; i++) {
            Thread.sleep(10);
            sampler.notifySample();
        }
        TimestampStats stats = sampler.getStats();
        assertTrue(stats.toString(), stats.firstMs() >= stats.startMs() && stats.secondMs() > stats.firstMs());
        assertTrue(stats.toString(), stats.endMs() > stats.secondMs());
        assertEquals(stats.secondMs() - stats.firstMs(), stats.firstDurationMs());
    }
}
