/*
 * Counts, per host and port, how many requests through this OkHttp interceptor returned a response
 * and how many threw an IOException, and judges from those counts whether the network is failing.
 * The counters and the failure queue are static, so every instance and thread shares them, guarded
 * by the class lock. Each failure adds a snapshot of its key's running failure count to a queue
 * whose head has the highest count, and the queue is trimmed to about five entries. isNetworkErr
 * reads from the head and clears the keys it checks, and resetStart empties everything.
 */
package cn.velmeria.lmkit.network.http;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkStat implements Interceptor {
    private static final int MAX_HEAP_CAPACITY = 5;
    private static final SparseArray<AtomicInteger> sSuccessCounter = new SparseArray<>();
    private static final SparseArray<AtomicInteger> sFailedCounter = new SparseArray<>();
    /**
     * Reversed comparison puts the largest count at the head: for counts 3 and 7, compare(3, 7) is
     * Integer.compare(7, 3) = 1, so 3 sorts after 7.
     */
    private static final PriorityBlockingQueue<RequestResultCounter> sMaxHeapOfFailedRequest = new PriorityBlockingQueue<>(MAX_HEAP_CAPACITY, new Comparator<RequestResultCounter>() {
        @Override
        public int compare(RequestResultCounter o1, RequestResultCounter o2) {
            return Integer.compare(o2.getRequestCount(), o1.getRequestCount());
        }
    });

    /**
     * Keys are the hash of the text "host:port", so requests to the same host on different ports
     * are counted apart.
     */
    private int getKey(HttpUrl url) {
        return String.format("%s:%s", url.host(), url.port()).hashCode();
    }

    private static void increaseFailed(int key) {
        synchronized (NetworkStat.class) {
            AtomicInteger currentCount = sFailedCounter.get(key);
            if (currentCount == null) {
                currentCount = new AtomicInteger(0);
                sFailedCounter.put(key, currentCount);
            }
            int count = currentCount.incrementAndGet();
            // Earlier snapshots for this key stay queued, so one key can have several entries,
            // each with the count it had when added.
            sMaxHeapOfFailedRequest.add(new RequestResultCounter(key, count));
        }
        // The size check and trim run outside the lock; the array copy is checked again before
        // anything is removed.
        if (sMaxHeapOfFailedRequest.size() > MAX_HEAP_CAPACITY) {
            Object[] array = sMaxHeapOfFailedRequest.toArray();
            if (array.length > MAX_HEAP_CAPACITY) {
                Object lowest = null;
                for (Object item : array) {
                    // The scan finds the smallest count; with ties, the first one in array order
                    // is kept as the one to drop.
                    if (lowest == null || ((RequestResultCounter) item).getRequestCount() < ((RequestResultCounter) lowest).getRequestCount()) {
                        lowest = item;
                    }
                }
                if (lowest != null) {
                    Iterator<RequestResultCounter> it = sMaxHeapOfFailedRequest.iterator();
                    while (it.hasNext()) {
                        // The match is by identity, through the iterator, because remove(Object)
                        // matches by key through equals and could drop a different snapshot of the
                        // same key.
                        if (it.next() == lowest) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
    }

    private synchronized static void increaseSuccess(int key) {
        AtomicInteger currentCount = sSuccessCounter.get(key);
        if (currentCount == null) {
            currentCount = new AtomicInteger(0);
            sSuccessCounter.put(key, currentCount);
        }
        currentCount.incrementAndGet();
    }

    /**
     * Returns true when the entry with the most failures has more than 15 of them and more
     * failures than successes. Each key it checks loses its counters and all its queue entries, so
     * calling it consumes the statistics it reads.
     */
    public static boolean isNetworkErr() {
        do {
            RequestResultCounter counter = sMaxHeapOfFailedRequest.peek();
            if (counter == null) {
                return false;
            }
            int failedCount = counter.getRequestCount();
            int key = counter.getKey();
            // The head holds the largest count, so once it is 15 or less no entry can pass and the
            // loop stops.
            if (failedCount <= 15) {
                return false;
            }
            synchronized (NetworkStat.class) {
                int successCount = sSuccessCounter.get(key) == null ? 0 : sSuccessCounter.get(key).get();
                sSuccessCounter.remove(key);
                sFailedCounter.remove(key);
                while (sMaxHeapOfFailedRequest.remove(counter)) {
                    // remove matches by key, so repeat until no entry for this key is left
                }
                // For example, 20 failures against 12 successes returns true; against 25 successes
                // the key is dropped and the next head is checked.
                if (failedCount > successCount) {
                    return true;
                }
            }
        } while (sMaxHeapOfFailedRequest.size() > 0);
        return false;
    }

    public static void resetStart() {
        synchronized (NetworkStat.class) {
            sSuccessCounter.clear();
            sFailedCounter.clear();
            sMaxHeapOfFailedRequest.clear();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        try {
            Response response = chain.proceed(request);
            // Any response counts as a success, whatever its HTTP status.
            increaseSuccess(getKey(url));
            return response;
        } catch (IOException e) {
            // Only an IOException is counted; it is rethrown so the caller still sees the failure.
            increaseFailed(getKey(url));
            throw e;
        }
    }

    private static final class RequestResultCounter {

        private final int key;
        private final int requestCount;

        public RequestResultCounter(int key, int requestCount) {
            this.key = key;
            this.requestCount = requestCount;
        }

        public int getKey() {
            return key;
        }

        public int getRequestCount() {
            return requestCount;
        }

        /**
         * Equality and hash use only the key, which lets one remove call in isNetworkErr match any
         * snapshot of that key.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof RequestResultCounter ? ((RequestResultCounter) obj).key == key : super.equals(obj);
        }

        @Override
        public int hashCode() {
            return key;
        }
    }
}
