/*
 * Counts events per wall-clock second. Each notifyStart made while started adds one to the bucket
 * keyed by the current epoch second. getStats reduces the buckets to the smallest, largest and
 * mean count per second, plus the width and height given to setSize. onSample is empty, so
 * notifySample has no effect here. start and stop both empty the map, and lock serializes map
 * access between the callbacks and getStats.
 */
package app.timing;

import java.util.LinkedHashMap;
import java.util.Map;

import app.stats.CountStats;

/**
 * 基于时间范围内 事件触发总次数
 * @see app.stats.CountStats
 */
public class BucketedCountSampler extends TimedSampler {
    private static class CountBucket {
        private int count;
        
        public int getCount() {
            return count;
        }
        
        public void increment() {
            count++;
        }
    }
    
    private final Map<Long, CountBucket> buckets = new LinkedHashMap<Long, CountBucket>();
    private final Object lock = new Object();
    private int width, height;
    
    @Override
    public void start() {
        super.start();
        synchronized (lock) {
            buckets.clear();
        }
    }
    
    @Override
    protected void onStart() {
        // Example: at 12,345 ms since the epoch the key is 12, so every event from 12,000 to
        // 12,999 ms lands in one bucket.
        long when = System.currentTimeMillis() / 1000;
        
        synchronized (lock) {
            CountBucket record = buckets.get(when);
            
            if (record == null) {
                record = new CountBucket();
            }
            
            record.increment();
            
            // Putting back an existing bucket changes nothing; the put matters only when a new
            // bucket was just created.
            buckets.put(when, record);
        }
    }
    
    @Override
    protected void onSample() {
    
    }
    
    @Override
    public void stop() {
        super.stop();
        
        synchronized (lock) {
            buckets.clear();
        }
    }
    
    
    public CountStats getStats() {
        int min = 0;
        int max = 0;
        int count = 0;
        int bucketCount = 0;
        
        synchronized (lock) {
            for (Map.Entry<Long, CountBucket> next : buckets.entrySet()) {
                count += next.getValue().getCount();
                
                // The first bucket seeds min and max, so the zero initial values never win the
                // comparison.
                if (bucketCount == 0) {
                    min = next.getValue().getCount();
                    max = next.getValue().getCount();
                    
                } else if (next.getValue().getCount() < min) {
                    min = next.getValue().getCount();
                } else if (next.getValue().getCount() > max) {
                    max = next.getValue().getCount();
                }
                
                bucketCount++;
            }
        }
        
        int avg = 0;
        if (bucketCount != 0) {
            // Integer mean over the seconds that had events; seconds without events have no bucket
            // and are not counted as zero. Counts 3, 5 and 1 give min 1, max 5 and avg 9 / 3 = 3.
            avg = count / bucketCount;
        }
        
        return new CountStats(width, height, min, max, avg);
    }
    
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
