/*
 * Runs a batch of UploadTasks on a fixed thread pool and merges their callbacks into one
 * UploadBatchListener. start makes a latch sized to the task count and submits a waiter that calls
 * onAllDone once every task counts down. It then gives each task the shared latch and a listener
 * before submitting the task's runnable. setListener must be called before start, since every
 * callback forwards to that listener.
 */
package app.moment.upload;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {

    private CountDownLatch latch;
    private int totalCount = 0;
    private int progress;
    /**
     * Once set, later errors or an interrupted wait do not call onCancelled again.
     */
    private boolean cancelled;
    private int extraThreads = 2;
    private UploadBatchListener listener;
    private ExecutorService executor;

    public UploadManager() {
        reset();
    }

    public void reset() {

    }

    public void setListener(UploadBatchListener listener) {
        this.listener = listener;
    }

    public void start(final List<UploadTask> tasks) {
        totalCount = tasks.size();
        // With an empty task list the latch starts at zero, so the waiter calls onAllDone at once.
        latch = new CountDownLatch(totalCount);

        // One extra thread waits on the latch until every task has finished
        int threadCount = extraThreads + 1;
        // The pool has three threads and the waiter takes one, so at most two tasks upload at the
        // same time.
        executor = Executors.newFixedThreadPool(threadCount);

        executor.submit(new CountDownRunnable(latch, new UploadResultListener() {
            @Override
            public void onSuccess() {
                listener.onAllDone();
            }

            @Override
            public void onCancelled() {
                if (!cancelled) {
                    cancelled = true;
                    listener.onCancelled();
                }
            }
        }));

        for (int i = 0; i < totalCount; i++) {
            UploadTask task = tasks.get(i);
            task.setLatch(latch);
            task.setListener(new UploadListener() {
                @Override
                public void onItemComplete(String attachName, Object object) {
                    listener.onItemDone(attachName, object);
                }

                @Override
                public void onProgress(String attachName, int progressForUI) {
                    // Progress is worked out again across all tasks and sent only when the
                    // whole-number percent changes. An empty name is passed, because the value
                    // covers the batch.
                    int realProgress = measureProgress(tasks);

                    if (UploadManager.this.progress != realProgress) {
                        UploadManager.this.progress = realProgress;
                        listener.onItemProgress("", UploadManager.this.progress);
                    }
                }

                @Override
                public void onError(String attachName) {
                    if (!cancelled) {
                        cancelled = true;
                        listener.onCancelled();
                    }
                }
            });

            executor.submit(task.getRunnable());
        }

        // Stops the pool taking new work; the waiter and the tasks already submitted still run.
        executor.shutdown();
    }

    /**
     * Adds up the current and total sizes of all tasks. For example, totals of 1000 and 3000 with
     * current sizes of 500 and 1500 give 2000 of 4000, which is 50. A zero total gives 0.
     */
    private int measureProgress(List<UploadTask> tasks) {
        long totalSize = 0;
        long currentSize = 0;

        int size = tasks.size();
        for (int i = 0; i < size; i++) {
            currentSize += tasks.get(i).getCurrentSize();
            totalSize += tasks.get(i).getTotalSize();
        }

        if (totalSize != 0) {
            return (int) (((double) currentSize / (double) totalSize) * 100);
        } else {
            return 0;
        }
    }
}
