/*
 * Collects timing statistics per second. notifyStart stamps a start time, each notifySample adds
 * the time elapsed since that stamp to the bucket for the current epoch second, and getStats folds
 * every bucket into count and duration extremes and means. The buckets live in a LinkedHashMap
 * guarded by lock, while startMillis and dropped are plain fields that start and stop reset. The
 * dropped flag goes out as 1 or 0 in the last TimingStats argument.
 */
package app.timing;

import java.util.LinkedHashMap;
import java.util.Map;

import app.stats.TimingStats;

/**
 * 按秒分桶的耗时统计
 */
public class BucketedTimingSampler extends TimedSampler {
    
    private static class TimingBucket {
        private int count;
        private long total;
        private long min;
        private long max;
        
        public int getCount() {
            return count;
        }
        
        public long getMax() {
            return max;
        }
        
        public long getMin() {
            return min;
        }
        
        public long getTotal() {
            return total;
        }
        
        public void increment() {
            count++;
        }
        
        public void addDuration(long duration) {
            total += duration;
        }
        
        public void setMax(long max) {
            this.max = max;
        }
        
        public void setMin(long min) {
            this.min = min;
        }
        
    }
    
    private final Map<Long, TimingBucket> buckets = new LinkedHashMap<Long, TimingBucket>();
    private final Object lock = new Object();
    
    private long startMillis = 0;
    private boolean dropped = false;
    
    @Override
    public void start() {
        super.start();
        
        synchronized (lock) {
            buckets.clear();
        }
        startMillis = 0;
        dropped = false;
    }
    
    @Override
    protected void onStart() {
        startMillis = System.currentTimeMillis();
    }
    
    @Override
    protected void onSample() {
        
        long now = System.currentTimeMillis();
        // Time elapsed since the last notifyStart; several samples after one start all measure
        // from that stamp.
        long duration = now - startMillis;
        
        // Seconds since the epoch, so 7,250 ms gives key 7.
        long when = now / 1000;
        
        synchronized (lock) {
            TimingBucket record = buckets.get(when);
            
            if (record == null) {
                record = new TimingBucket();
                // A fresh bucket takes this first duration as both its min and its max, so the
                // zero defaults never take part in the comparisons.
                record.setMin(duration);
                record.setMax(duration);
            } else {
                if (duration < record.getMin()) {
                    record.setMin(duration);
                }
                if (duration > record.getMax()) {
                    record.setMax(duration);
                }
                
            }
            
            record.increment();
            // count and total both grow by one sample each time, so total / count in getStats is
            // the mean duration.
            record.addDuration(duration);
            
            buckets.put(when, record);
        }
        
    }
    
    @Override
    public void stop() {
        super.stop();
        
        synchronized (lock) {
            buckets.clear();
        }
        startMillis = 0;
        dropped = false;
    }
    
    public TimingStats getStats() {
        int min = 0;
        int max = 0;
        int count = 0;
        int bucketCount = 0;
        
        long minMs = 0;
        long maxMs = 0;
        long totalMs = 0;
        
        synchronized (lock) {
            for (Map.Entry<Long, TimingBucket> next : buckets.entrySet()) {
                count += next.getValue().getCount();
                
                if (bucketCount == 0) {
                    min = next.getValue().getCount();
                    max = next.getValue().getCount();
                    minMs = next.getValue().getMin();
                    maxMs = next.getValue().getMax();
                    
                } else {
                    // Because min never exceeds max, a count below min cannot also be above max,
                    // so else-if is enough.
                    if (next.getValue().getCount() < min) {
                        min = next.getValue().getCount();
                    } else if (next.getValue().getCount() > max) {
                        max = next.getValue().getCount();
                    }
                    
                    if (next.getValue().getMin() < minMs) {
                        minMs = next.getValue().getMin();
                    }
                    
                    if (next.getValue().getMax() > maxMs) {
                        maxMs = next.getValue().getMax();
                    }
                    
                }
                
                totalMs += next.getValue().getTotal();
                bucketCount++;
            }
        }
        
        int avg = 0;
        if (bucketCount != 0) {
            // Mean samples per active second, by integer division: counts 4 and 1 give 5 / 2 = 2.
            avg = count / bucketCount;
        }
        
        long avgMs = 0;
        if (count != 0) {
            // Weighted per sample: bucket totals 90 and 30 over 3 samples give 120 / 3 = 40.
            avgMs = totalMs / count;
        }
        
        return new TimingStats(min, max, avg, minMs, maxMs, avgMs, dropped ? 1 : 0);
    }
}
