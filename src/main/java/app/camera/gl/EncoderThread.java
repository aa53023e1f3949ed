/*
 * Runs a Looper thread that owns an offscreen EGL context and forwards work to a
 * SoftwareEncoderListener. start spawns the thread and waits on lock until run has prepared the
 * Looper and created the handler, then sends MSG_INIT_EGL; the handler makes a 1x1 surface current
 * and calls onEglReady. queueFrame sends MSG_DRAW_FRAME, whose arg1 reaches onFrame, and post runs
 * any Runnable on the thread. stopLooper sends MSG_EGL_CONTEXT_DESTROYED, which calls
 * onEncoderStop, frees EGL, clears the callback and quits the Looper; run then resets its flags so
 * start can be called again.
 */
package app.camera.gl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import logging.Logger2;

import gl.egl.EglCore;

import java.lang.ref.WeakReference;

// 带有 EGL 环境和 Looper 的 GL 线程
public class EncoderThread implements Runnable {
    // 是否已经准备好了
    private boolean ready;
    // 是否已经处于运行状态中了
    private boolean running;
    /**
     * Guards ready, running and handler, and serves as the monitor for the start handshake.
     */
    private final Object lock = new Object();
    /**
     * Created on the thread inside run; it is null before the Looper is prepared and after the
     * Looper exits.
     */
    private EncoderHandler handler;
    /**
     * Weak so the thread does not keep its listener alive. Cleared after release, so no callback
     * follows a stop, and restored by start.
     */
    private WeakReference<SoftwareEncoderListener> callbackRef;
    /**
     * Fixed listener that start copies back into callbackRef for each new run.
     */
    private final WeakReference<SoftwareEncoderListener> listenerRef;

    // 具体输出 callback
    public interface SoftwareEncoderListener {
        void onEncoderStop();

        void onEglReady();

        void onFrame(int what);
    }

    // 构造函数
    public EncoderThread(SoftwareEncoderListener callback) {
        listenerRef = new WeakReference<>(callback);
        callbackRef = listenerRef;
    }

    // 处理消息并调用 EncoderThread 的对应方法
    private static class EncoderHandler extends Handler {
        public static final int MSG_INIT_EGL = 1;
        public static final int MSG_DRAW_FRAME = 2;
        public static final int MSG_EGL_CONTEXT_DESTROYED = 3;

        private final WeakReference<EncoderThread> encoderRef;

        public EncoderHandler(EncoderThread encoder) {
            encoderRef = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The thread object may already be collected; the message is then dropped.
            EncoderThread target = encoderRef.get();
            if (target == null) {
                Logger2.debug("EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case MSG_INIT_EGL:
                    target.initEgl();
                    break;
                case MSG_DRAW_FRAME:
                    // arg1 carries the value passed to queueFrame.
                    target.onEncoderMessage(msg.arg1);
                    break;
                case MSG_EGL_CONTEXT_DESTROYED:
                    // 停止录制
                    target.releaseEgl();
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                default:
                    throw new RuntimeException("Unknown msg what = " + what);
            }
        }
    }

    // GLES 相关
    private EglCore eglCore = null;
    /**
     * Sentinel meaning no surface, checked in releaseEgl before releasing one.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    // 释放 EGL 资源
    private void releaseEgl() {
        // Notified before EGL teardown so the listener can still delete its GL objects.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onEncoderStop();
        }
        if (eglCore != null) {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                eglCore.releaseSurface(eglSurface);
            }
            eglCore.release();
            eglCore = null;
        }
        eglSurface = EGL14.EGL_NO_SURFACE;
        callbackRef = null;
    }

    private void initEgl() {
        eglCore = new EglCore(null, 1);
        // The 1x1 offscreen surface exists only so the context can be made current.
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        if (callbackRef != null && callbackRef.get() != null) {
            Logger2.info("yx initEgl suc");
            callbackRef.get().onEglReady();
        } else {
            Logger2.info("yx initEgl err");
        }
    }

    // 将帧消息转发给回调
    private void onEncoderMessage(int what) {
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onFrame(what);
        }
    }

    /**
     * 向 GL 线程发送绘制帧的消息
     *
     * @param what 传给回调的消息值
     */
    public void queueFrame(int what) {
        EncoderHandler h;
        synchronized (lock) {
            // Frames queued before the handler exists or after the thread exits are dropped.
            if (!ready) {
                return;
            }
            h = handler;
        }
        // Sent outside the lock, using the handler captured while ready was true.
        h.sendMessage(h.obtainMessage(EncoderHandler.MSG_DRAW_FRAME, what, 0, null));
    }

    // 启动线程，等待其 Handler 就绪后初始化 EGL
    public boolean start() {
        synchronized (lock) {
            // A second start while running returns false and creates no new thread.
            if (running) {
                Logger2.warn("yx Encoder thread already running");
                return false;
            }
            running = true;
            callbackRef = listenerRef;
            new Thread(this, "LMGLThread").start();

            // Loops because wait can wake spuriously and interrupts are ignored; wait releases
            // lock so run can set ready.
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                    // 忽略中断，继续等待
                }
            }
        }
        handler.sendMessage(handler.obtainMessage(EncoderHandler.MSG_INIT_EGL));
        return true;
    }

    public boolean isRunning() {
        synchronized (lock) {
            return running;
        }
    }

    public void post(Runnable runnable) {
        // Runnables are dropped when the thread is not running.
        if (isRunning()) {
            EncoderHandler h = handler;
            if (h != null) {
                h.post(runnable);
            }
        }
    }

    // 停止录制
    public void stopLooper() {
        EncoderHandler h;
        synchronized (lock) {
            // There is nothing to stop when no thread or handler exists.
            if (!running || handler == null) {
                return;
            }
            h = handler;
        }
        // 往 handler 中发送停止录制
        h.sendMessage(h.obtainMessage(EncoderHandler.MSG_EGL_CONTEXT_DESTROYED));
    }

    @Override
    public void run() {
        // Must come before the handler is created, because the handler binds to this thread's
        // Looper.
        Looper.prepare();
        synchronized (lock) {
            handler = new EncoderHandler(this);
            ready = true;
            lock.notify();
        }
        // Blocks until the Looper is quit by MSG_EGL_CONTEXT_DESTROYED.
        Looper.loop();

        Logger2.debug("Encoder thread exiting");
        synchronized (lock) {
            // Resetting the flags lets a later start launch a fresh thread.
            running = false;
            ready = false;
            handler = null;
        }
    }

}
