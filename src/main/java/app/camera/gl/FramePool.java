/*
 * Delivers raw frames on its own high-priority thread. Producers take a buffer from obtainFrame,
 * fill it and enqueue it. run polls the pending list in FIFO order, passes each frame to the
 * listener, and then puts it on the free list for obtainFrame to reuse.
 */
package app.camera.gl;

import android.os.SystemClock;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FramePool extends Thread {
    /**
     * Each list is also the lock that guards it.
     */
    protected ArrayList<RawFrame> pendingFrames;
    protected ArrayList<RawFrame> freeFrames;
    /**
     * Volatile so the loop sees the write made by stopThread.
     */
    private volatile boolean running = false;
    private final WeakReference<PreviewLoopListener> listenerRef;

    public interface PreviewLoopListener {
        void onFrameReady(RawFrame previewFrame);
    }

    public FramePool(PreviewLoopListener listener) {
        listenerRef = new WeakReference<>(listener);
        pendingFrames = new ArrayList<>();
        freeFrames = new ArrayList<>();
    }

    /** 入队 frame */
    public void enqueue(RawFrame frame) {
        synchronized (pendingFrames) {
            pendingFrames.add(frame);
        }
    }

    /** 获取 frame */
    public RawFrame obtainFrame(int width, int height) {
        RawFrame frame = null;
        try {
            // For example, 1280x720 gives 1280*720*3/2 = 1382400 bytes.
            int frameSize = width * height * 3 / 2;
            synchronized (freeFrames) {
                if (freeFrames.size() > 0) {
                    frame = freeFrames.get(0);
                    freeFrames.remove(0);
                }
            }
            // A recycled frame is reused only if it is at least as large as requested; otherwise a
            // fresh buffer is allocated.
            if (frame == null || frame.width < width || frame.height < height) {
                frame = new RawFrame();
                frame.data = new byte[frameSize];
            }
            return frame;
        } catch(Exception ex) {
            Logger2.error("get frame fail, " + ex.toString());
        }
        return null;
    }

    /* 启动线程 */
    public void startThread() {
        if (!running) {
            running = true;
            this.start();
        }
    }

    /* 停止线程并等待其结束 */
    public void stopThread() {
        // join waits until the loop exits, including any callback in progress.
        if (running) {
            running = false;
            try {
                this.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // -8 raises the priority above the default.
        android.os.Process.setThreadPriority(-8);
        Logger2.debug("Capture preview thread priority: " + android.os.Process.getThreadPriority(android.os.Process.myTid()));
        while (running) {
            if (pendingFrames == null) {
                // 自动退出
                break;
            }
            RawFrame frame = null;
            synchronized (pendingFrames) {
                if (pendingFrames.size() > 0) {
                    frame = pendingFrames.get(0);
                    pendingFrames.remove(0);
                }
            }

            if (frame == null) {
                // 没数据就等待 10 毫秒
                SystemClock.sleep(10);
                continue;
            }
            // The loop ends once the listener is collected.
            if (listenerRef.get() == null) {
                break;
            } else {
                listenerRef.get().onFrameReady(frame);
                // 回收frame
                synchronized (freeFrames) {
                    // Recycled right after the callback returns, so the listener must be done with
                    // the frame by then.
                    freeFrames.add(frame);
                }
            }
        }
        running = false;
    }

}
