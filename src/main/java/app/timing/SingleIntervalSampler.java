/*
 * Captures one run's timestamps rather than a distribution. start creates a fresh record,
 * notifyStart stores the start time, and every notifySample moves the end time forward, with the
 * first two samples also kept apart. getStats derives the span from start to the last sample and
 * the gap between the first two samples. After stop the record is null and every value reads 0.
 */
package app.timing;

import app.stats.TimestampStats;

/**
 * 获取指定耗时采样区间(开始时间戳、结束时间戳、前后时间耗时)
 * @see app.stats.TimestampStats
 */
public class SingleIntervalSampler extends TimedSampler {
    
    private static class TimestampBucket {
        private long startMs;
        private long endMs;
        private long firstMs;
        private long secondMs;
        
        public long getStartMs() {
            return startMs;
        }
        
        public long getEndMs() {
            return endMs;
        }
        
        public long getFirstMs() {
            return firstMs;
        }
        
        public long getSecondMs() {
            return secondMs;
        }
        
    }
    
    /**
     * Null before the first start and after stop; the callbacks and getStats all check for this.
     */
    private TimestampBucket bucket;
    
    @Override
    public void start() {
        super.start();
        
        bucket = new TimestampBucket();
    }
    
    @Override
    protected void onStart() {
        if (bucket != null) {
            bucket.startMs = System.currentTimeMillis();
        }
    }
    
    @Override
    protected void onSample() {
        if (bucket != null) {
            // Each notifySample overwrites endMs, so only the last sample is kept there. The first
            // two samples are also kept as firstMs and secondMs.
            bucket.endMs = System.currentTimeMillis();
            // 0 means "not yet set", so only the first two samples are stored in these fields.
            if (bucket.firstMs == 0) {
                bucket.firstMs = bucket.endMs;
            } else if (bucket.secondMs == 0) {
                bucket.secondMs = bucket.endMs;
            }
        }
    }
    
    @Override
    public void stop() {
        super.stop();
        
        bucket = null;
    }
    
    public TimestampStats getStats() {
        
        long startMs = 0;
        long endMs = 0;
        long durationMs = 0;
        long firstMs = 0;
        long secondMs = 0;
        long firstDurationMs = 0;
        
        if (bucket != null) {
            startMs = bucket.getStartMs();
            endMs = bucket.getEndMs();
            // Clamped to 0 when no sample has arrived yet (endMs still 0) or the end is not after
            // the start. Example: a start of 1,000 and a last sample at 1,450 give 450.
            durationMs = bucket.getEndMs() > bucket.getStartMs() ? (bucket.getEndMs() - bucket.getStartMs()) : 0;
            
            firstMs = bucket.getFirstMs();
            secondMs = bucket.getSecondMs();
            // With firstMs 2,000 and secondMs 2,030 this is 30; with fewer than two samples it is
            // 0.
            firstDurationMs = bucket.getSecondMs() > bucket.getFirstMs() ? (bucket.getSecondMs() - bucket.getFirstMs()) : 0;
        }
        
        
        return new TimestampStats(startMs, endMs, durationMs, firstMs, secondMs, firstDurationMs);
    }
}
