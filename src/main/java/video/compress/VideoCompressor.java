/*
 * Runs video compression jobs one at a time on a background worker fed by a bounded queue.
 * compress checks the source and destination, enqueues the job, and starts a worker only when none
 * is running. The worker drains the queue and clears the running flag once the queue is empty.
 * Both decisions are made under the instance lock, so a job added just as the worker stops still
 * gets a worker. Each job's result code selects success, a plain copy, or failure with deletion of
 * the destination, and callbacks for queued jobs run on the worker thread.
 */
package video.compress;

import app.context.FileUtils;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import logging.Logger2;


public class VideoCompressor {
    private BlockingQueue<VideoCompressTask> queue;
    private volatile boolean running;

    private VideoCompressor() {
        // The capacity is 99, so when the queue is full, compress blocks in put until the worker
        // takes a job.
        queue = new LinkedBlockingQueue<>(99);
        running = false;
    }

    private void startWorker() {
        Dispatcher.runOnNewThread(this::processQueue);
    }

    private void processQueue() {
        VideoCompressTask task = pollOrStop();
        while (null != task) {
            long now = System.currentTimeMillis();
            Logger2.info("VideoCompress", "video file compress start");
            // The same output settings are passed for every job. A result of 0 is success, 5 means
            // the source is copied instead, and any other value is a failure.
            int result = app.video.compress.VideoCompressor.compressVideo(task.srcPath, task.dstPath, 540, 960, 1200, 25);
            Logger2.info("VideoCompress", "video file compress end time: " + (System.currentTimeMillis() - now));

            if (result == 0) {
                Logger2.info("VideoCompress", "video file compress success");
                if (task.callback != null) {
                    task.callback.onSuccess(result);
                }
            } else if (result == 5) {
                // the source needs no compression, so it is copied as is
                Logger2.info("VideoCompress", "video file no need compress");
                FileUtils.copyFile(task.srcPath, task.dstPath);
                if (task.callback != null) {
                    task.callback.onSuccess(result);
                }
            } else {
                Logger2.error("VideoCompress", "video file compress error result: " + result);
                // A failed job removes any partial output before onFailure runs.
                FileUtils.deleteFile(task.dstPath);
                if (task.callback != null) {
                    task.callback.onFailure(result);
                }
            }

            task = pollOrStop();
        }
    }

    /**
     * Takes the next task, or marks the worker as stopped when none is left, under the same
     * lock that compress uses to decide whether a worker must be started.
     */
    private synchronized VideoCompressTask pollOrStop() {
        VideoCompressTask next = queue.poll();
        if (null == next) {
            running = false;
        }
        return next;
    }

    public static VideoCompressor getInstance() {
        return InstanceHolder.getInstance();
    }

    public void compress(String srcPath, String dstPath, CompressCallback callback) {
        VideoCompressTask task = new VideoCompressTask(srcPath, dstPath, callback);
        // Validation failures report -1 on the caller's thread, and the job is never enqueued.
        if (!FileUtils.exists(srcPath)) {
            Logger2.error("VideoCompress", "src video file not exists");
            if (callback != null) {
                callback.onFailure(-1);
            }
            return;
        }

        if (TextUtils.isEmpty(dstPath)) {
            Logger2.error("VideoCompress", "dstPath is null");
            if (callback != null) {
                callback.onFailure(-1);
            }
            return;
        }

        try {
            queue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so the caller can still see it after the failure has
            // been reported.
            Thread.currentThread().interrupt();
            if (callback != null) {
                callback.onFailure(-1);
            }
            return;
        }

        // This check comes after the enqueue. If a worker is running, its next pollOrStop takes
        // the lock and finds this job, so the job is not left in the queue.
        synchronized (this) {
            if (running) {
                return;
            }
            running = true;
        }

        startWorker();
    }

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class.
     */
    private static abstract class InstanceHolder {
        private static final VideoCompressor instance = new VideoCompressor();

        static VideoCompressor getInstance() {
            return instance;
        }
    }
}
