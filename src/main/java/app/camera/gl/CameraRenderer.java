/*
 * Drives camera frames through GL on a dedicated EncoderThread. startThread creates that thread,
 * and once its EGL context exists, onEglReady builds an OES texture and a SurfaceTexture, sets up
 * the filter and pixel reader from the config, and hands the SurfaceTexture to the listener's
 * startPreview. Each camera frame reaches onFrameAvailable, which queues the value 4. The GL
 * thread then calls onFrame, and drawFrame updates the texture, runs the beauty pass or the plain
 * filter, reads the pixels and passes the texture and buffer to the listener. stopThread asks the
 * thread to stop, and onEncoderStop releases the GL objects and calls onRestart.
 */
package app.camera.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import app.beauty.BeautyProcessor;
import app.beauty.XmagicBeautyProcessor;
import config.CameraConfig2;
import monitor.ServiceLocator;
import logging.Logger2;

import gl.filter.FrameReader;
import gl.filter.GlHelper;
import gl.filter.GlTextureFilter;
import gl.filter.GlUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 摄像头渲染器
 */
public class CameraRenderer implements EncoderThread.SoftwareEncoderListener,
        SurfaceTexture.OnFrameAvailableListener {
    // 模块TAG
    private static final String MODULE_TAG = "LMGLProcessThread";
    // SurfaceTexture
    private SurfaceTexture surfaceTexture = null;
    // OpenGL ES 纹理 ID
    private int[] textureIds = null;
    /**
     * OES texture backing the SurfaceTexture; 0 means none exists, which release and onEglReady
     * check before deleting it.
     */
    private int textureId = 0;
    // 纹理变换矩阵
    float[] m = new float[16];
    // 是否正在停止 GL 线程
    boolean stopping = false;
    // GL 线程
    private EncoderThread glThread = null;
    /** 是否是镜像 */
    public boolean mirror = false;
    // 本地上下文
    private Context context;
    /**
     * Starts at an upper bound of 3000 and is lowered in onEglReady to the device's
     * GL_MAX_TEXTURE_SIZE when that is smaller.
     */
    private int maxTextureSize = 3000;
    private GlTextureFilter textureFilter;
    private FrameReader frameReader;
    private final BeautyProcessor beautyProcessor;
    private final PipelineConfig config;

    /**
     * Weak, so the renderer does not keep the listener alive; every use calls get, which may yield
     * null once the listener is collected.
     */
    private WeakReference<CaptureListener> listenerRef;

    public CameraRenderer(Context context, PipelineConfig config, CaptureListener listener) {
        this.context = context;
        this.config = config;

        textureFilter = new GlTextureFilter();
        frameReader = new FrameReader();

        listenerRef = new WeakReference<>(listener);
        beautyProcessor = new XmagicBeautyProcessor();
    }

    /**
     * True while a stop is pending or no thread exists; the public setters then drop their work
     * instead of posting it.
     */
    private boolean isGlThreadBroken() {
        if (!stopping && glThread != null) {
            return false;
        }
        Logger2.info("GLThread doesn't work!");
        return true;
    }

    /** 初始化 GL 的资源 */
    private void initGlResources() {
        // Without a config nothing is sized, so the filter, the textures and the reader stay
        // uninitialised.
        if (config == null) {
            return;
        }
        textureFilter.setFlipped(config.mirror);
        textureFilter.initFramebuffers(config.width, config.height);
        textureFilter.setOutputSize(config.width, config.height);
        textureIds = GlUtils.createTextures(config.width, config.height, null);
        frameReader.setup(config.width, config.height, config.format, config.stride);
    }

    private void logDebug(String message) {
        Logger2.log(MODULE_TAG, message);
    }

    /**
     * 绘制相机预览画面
     */
    private void drawFrame() {
        if (surfaceTexture == null) {
            Logger2.error("SurfaceTexture is NULL.");
            return;
        }

        // 将 SurfaceTexture 内容更新到纹理
        try {
            // Must run on the GL thread with its context current; if it throws, this frame is
            // skipped and nothing reaches the listener.
            surfaceTexture.updateTexImage();
        } catch (Exception e) {
            Logger2.error("updateTexImage occur error: " + e.getMessage());
            return;
        }
        // 得到当前纹理的变换矩阵，该矩阵可以经过计算得到纹理坐标
        surfaceTexture.getTransformMatrix(m);
        textureFilter.setTransformMatrix(m);
        // 美颜处理没有输出时使用原始方式绘制纹理图像
        int outputTexture = 0;
        // A result of 0 from processFrame means the beauty pass produced no texture, so the filter
        // renders the camera texture with the mirror flag instead.
        if (beautyProcessor != null) {
            // The beauty pass is timed for the uploaded beauty_* statistics.
            ServiceLocator.getInstance().getBeautyMonitor().notifyStart();
            outputTexture = beautyProcessor.processFrame(textureId, config);
            ServiceLocator.getInstance().getBeautyMonitor().notifySample();
        }
        if (outputTexture == 0) {
            outputTexture = textureFilter.render(textureId, mirror);
        }

        // 读取当前绘制的数据
        ServiceLocator.getInstance().getReadMonitor().notifyStart();
        // Reads back whichever texture was produced, beauty or filtered, into a buffer for the
        // listener.
        ByteBuffer buffer = frameReader.readPixels(outputTexture);
        ServiceLocator.getInstance().getReadMonitor().notifySample();

        if (listenerRef.get() != null) {
            listenerRef.get().onFrame(outputTexture, buffer);
        }
    }

    /**
     * Work posted while no thread exists is dropped silently.
     */
    private void postToGlThread(Runnable runnable) {
        if (glThread != null) {
            glThread.post(runnable);
        }
    }

    /**
     * Called from EncoderThread.releaseEgl on the GL thread before the EGL context is torn down,
     * so release can still delete textures.
     */
    @Override
    public void onEncoderStop() {
        stopping = false;
        // 释放掉该线程使用的一些资源
        release();
        // GlThread已经退出了
        glThread = null;
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onRestart();
        }
        // Cleared after onRestart so this renderer sends no further listener callbacks.
        listenerRef = null;
    }

    /** 当 OpenGL ES 环境被创建时回调该方法，在 GL 线程中执行 */
    @Override
    public void onEglReady() {
        // With no config, the GL objects are released and the preview is never started.
        if (config == null) {
            release();
            logDebug("onGLContextCreated occur error.");
            return;
        }
        // 获取最大的纹理大小
        int[] ret = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, ret, 0);
        // Guards against a failed or zero query; for example, a reported 4096 gives min(4096,
        // 3000) = 3000, while 2048 gives 2048.
        if (ret[0] > 1) {
            maxTextureSize = Math.min(ret[0], maxTextureSize);
        }

        // The old SurfaceTexture is kept until the new one exists, and only then released.
        SurfaceTexture oldSurfaceTexture = surfaceTexture;
        // 删除旧的纹理
        int oldTextureId = textureId;
        if (oldTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{oldTextureId}, 0);
            textureId = 0;
        }
        textureId = GlHelper.createOesTexture();
        // 创建 SurfaceTexture
        surfaceTexture = new SurfaceTexture(textureId);
        // Routes each new camera frame to onFrameAvailable.
        surfaceTexture.setOnFrameAvailableListener(this);
        // 销毁旧的 SurfaceTexture
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.release();
        }
        // Runs after the texture is created and inside the current context, since it allocates GL
        // framebuffers and textures.
        initGlResources();
        // 将新的 SurfaceTexture 传给上层的回调
        if (listenerRef.get() != null) {
            // The listener attaches the camera to this SurfaceTexture; frames start arriving only
            // after that.
            listenerRef.get().startPreview(surfaceTexture);
        }
    }

    /**
     * Only the value 4, the one queued by onFrameAvailable, draws a frame; other values are
     * ignored.
     */
    @Override
    public void onFrame(int what) {
        // 只处理绘制新帧的消息（4）
        if (what != 4) {
            return;
        }
        drawFrame();
    }

    public void initFilter(Context context, CameraConfig2 config) {
        if (isGlThreadBroken()) {
            return;
        }

        // Runs on the GL thread, the same thread where processFrame and release use the processor.
        postToGlThread(() -> {
            if (beautyProcessor != null) {
                beautyProcessor.init(context, config);
            }
        });
    }

    /** 当有新数据流时回调该方法，在 GL 线程中执行 */
    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // 通知 GL 线程绘制新的一帧
        glThread.queueFrame(4);
        // Starts the frame-monitor timing for this frame.
        ServiceLocator.getInstance().getFrameMonitor().notifyStart();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Each resource is nulled or zeroed after it is freed, so a second call skips it; the
        // beauty processor is final and is released on every call.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (textureFilter != null) {
            textureFilter.destroy();
            textureFilter = null;
        }
        if (frameReader != null) {
            frameReader.release();
            frameReader = null;
        }
        if (beautyProcessor != null) {
            beautyProcessor.release();
        }
        context = null;
        // Also reached with config null from onEglReady, where textureIds was never created.
        if (textureIds != null && textureIds[0] > -1) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
    }

    public void setMirror(boolean mirror) {
        if (isGlThreadBroken()) {
            return;
        }
        // Posted to the GL thread as the beauty processor's enabled flag.
        postToGlThread(() -> {
            if (beautyProcessor != null) {
                beautyProcessor.setEnabled(mirror);
            }
        });
    }

    public void reportEvent(String eventType, int viewId, String jsonString, Map options) {
        if (isGlThreadBroken()) {
            return;
        }
        // Effect settings apply only when the processor is an XmagicBeautyProcessor, and they run
        // on the GL thread.
        postToGlThread(() -> {
            if (beautyProcessor instanceof XmagicBeautyProcessor) {
                ((XmagicBeautyProcessor) beautyProcessor).setEffect(eventType, viewId, jsonString, options);
            }
        });
    }

    // 启动 GL 线程
    public void startThread() {
        // 清除停止标识
        stopping = false;
        // 创建并启动 GL 线程，OpenGL 环境创建后会回调 onEglReady
        glThread = new EncoderThread(this);
        // start blocks until the thread's handler exists, then queues EGL setup; onEglReady
        // follows later on the GL thread.
        glThread.start();
    }

    // 停止 GL 线程
    public void stopThread() {
        // Setting stopping makes isGlThreadBroken true, so no new work is posted until
        // onEncoderStop clears it.
        if (glThread != null) {
            // 标识正在停止
            stopping = true;
            // 停止 GL 线程
            glThread.stopLooper();
        }
    }
}
