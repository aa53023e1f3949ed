/*
 * Draws video into a GLSurfaceView that renders only on request, taking frames either from a
 * SurfaceTexture backed by an OES texture or from YUV byte arrays, as setUseTextureFrame chooses.
 * The rendering flag is a one-frame gate: putYuvData and onFrameAvailable set it when they hand
 * over a frame, and onDrawFrame clears it after drawing, so input arriving in between is dropped.
 * YUV bytes are copied into a pending buffer that the GL thread swaps with the render buffer under
 * a lock. onSurfaceChanged marks the renderer ready and creates the texture and SurfaceTexture
 * once, and release tears them down.
 */
package app.video;

import app.camera.gl.RawFrame;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import common.FrameFormat;
import media.MediaLog;

import gl.filter.GlHelper;

import filter.GlFilter;
import filter.TextureFilter;
import filter.YuvFilter;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Weak so the renderer does not keep the view alive; every use checks for a cleared reference.
     */
    private WeakReference viewRef;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private boolean ready = false;
    private boolean rendering = false;
    /**
     * Counts consecutive rejected putYuvData calls and resets when one is accepted; used only to
     * thin out warnings.
     */
    private int overlapCount = 0;
    private GlFilter yuvRenderer = null;
    private SurfaceTexture surfaceTexture = null;
    private int oesTextureId;
    private FrameFormat.Size2 sizeProvider = null;
    private FrameFormat.Crop2 frameListener = null;
    private FrameUpdater frameUpdater = null;
    /**
     * Read on the GL thread in onDrawFrame and written from other threads, hence volatile.
     */
    private volatile boolean useTextureFrame = false;
    private int rotation = 0;
    /**
     * Double buffer: producers write pendingYuv, the GL thread draws renderYuv, and onDrawFrame
     * swaps them.
     */
    private RawFrame pendingYuv = new RawFrame();
    private RawFrame renderYuv = new RawFrame();
    /**
     * One-shot: readbackFrame clears it after delivering a single frame.
     */
    private WeakReference readbackTarget = null;
    private WeakReference readyCallback = null;


    public VideoRenderer(GLSurfaceView surfaceView) {
        // Asks GLSurfaceView to keep the EGL context across pauses, and the render mode means
        // frames are drawn only after requestRender or a surface change.
        surfaceView.setPreserveEGLContextOnPause(true);
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        viewRef = new WeakReference(surfaceView);
    }

    private void readbackFrame() {
        // Called only from onDrawFrame after drawing, so the pixels are read on the GL thread from
        // the frame just rendered.
        if (readbackTarget != null && readbackTarget.get() != null) {
            int width = viewWidth;
            int height = viewHeight;
            // Reads the whole view as RGBA at 4 bytes per pixel; e.g. 720 x 1280 needs 3,686,400
            // bytes.
            int memSize = width * height * 4;
            // On failure the callback still gets one call, with a null buffer and zero size.
            try {
                ByteBuffer buffer = ByteBuffer.allocateDirect(memSize).order(ByteOrder.nativeOrder());
                buffer.rewind();
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                ((ReadbackCallback) readbackTarget.get()).onFrameRead(buffer, width, height);
            } catch (Exception e) {
                ((ReadbackCallback) readbackTarget.get()).onFrameRead(null, 0, 0);
                e.printStackTrace();
            }
            readbackTarget = null;
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public synchronized boolean isRendering() {
        return rendering;
    }

    public boolean putYuvData(RawFrame yuvData) {
        int length;
        if (yuvData == null || yuvData.data == null) {
            MediaLog.warn("VideoRenderer putYuvData yuvData == null");
        } else {
            if (!ready) {
                MediaLog.warn("VideoRenderer not ready!");
            } else {
                // A YUV 4:2:0 frame holds width*height*3/2 bytes; e.g. 640 x 480 needs 460,800,
                // and a shorter array is rejected.
                length = yuvData.width * yuvData.height * 3 / 2;
                if (yuvData.data.length < length) {
                    MediaLog.warn("VideoRenderer putYuvData (width = " + yuvData.width + ", height = " + yuvData.height + ") wrong arrays size: " + yuvData.data.length);
                } else {
                    // While a frame is still waiting to be drawn, the new one is dropped; warnings
                    // go out for the 1st to 9th overlap and then only for the 101st, 201st and so
                    // on.
                    if (isRendering()) {
                        ++overlapCount;
                        if (overlapCount >= 10 && overlapCount % 100 != 1) {
                            return false;
                        }
                        MediaLog.warn("VideoRenderer overlapped render request! times = " + overlapCount);
                        return false;
                    }

                    overlapCount = 0;
                    synchronized (pendingYuv) {
                        // Both buffers are reallocated together whenever the frame size changes,
                        // so they keep the same length for the swap; if allocation throws, both
                        // are nulled and onDrawFrame skips YUV drawing until a later call
                        // succeeds.
                        if (pendingYuv.data == null || pendingYuv.data.length != length) {
                            try {
                                pendingYuv.data = new byte[length];
                                renderYuv.data = new byte[length];
                            } catch (Exception e) {
                                pendingYuv.data = null;
                                renderYuv.data = null;
                                return false;
                            }
                        }

                        System.arraycopy(yuvData.data, 0, pendingYuv.data, 0, length);
                        pendingYuv.width = yuvData.width;
                        pendingYuv.height = yuvData.height;
                        pendingYuv.format = yuvData.format;
                    }

                    // Marks a frame as pending; this method does not request a render itself, so
                    // the frame waits for the next onDrawFrame.
                    setRendering(true);
                    return true;
                }
            }
        }
        return false;
    }

    public void release() {
        MediaLog.info("releaseSource");
        // Cleared first so later onDrawFrame and putYuvData calls stop using the objects freed
        // below.
        ready = false;
        if (yuvRenderer != null) {
            yuvRenderer.release();
            yuvRenderer = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        // Zeroing the id lets the next onSurfaceChanged create a new texture and SurfaceTexture.
        if (oesTextureId != 0) {
            int[] textures = new int[]{oesTextureId};
            GLES20.glDeleteTextures(1, textures, 0);
            oesTextureId = 0;
        }
    }

    public void setListeners(FrameFormat.Size2 sizeProvider, FrameFormat.Crop2 frameListener) {
        this.sizeProvider = sizeProvider;
        this.frameListener = frameListener;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setReadbackCallback(ReadbackCallback callback) {
        readbackTarget = new WeakReference(callback);
    }

    public void setReadyCallback(ReadyCallback callback) {
        if (callback == null) {
            readyCallback = null;
        } else {
            readyCallback = new WeakReference(callback);
        }

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The flag is cleared while not ready so the gate does not stay closed.
        if (!ready) {
            setRendering(false);
        } else if (isRendering()) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            if (useTextureFrame) {
                // Texture mode needs the OES texture and a source size; without them the frame is
                // dropped.
                if (oesTextureId <= 0 || sizeProvider == null) {
                    setRendering(false);
                    return;
                }
                try {
                    // Latches the newest SurfaceTexture image into the OES texture, which must
                    // happen on the GL thread that runs onDrawFrame.
                    surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    setRendering(false);
                    return;
                }
                // The filter is rebuilt whenever the source kind changes, because an
                // external-texture filter and a YUV filter are not interchangeable.
                if (yuvRenderer != null && yuvRenderer.getType() != GlFilter.TextureType.TEXTURE_EXT) {
                    yuvRenderer.release();
                    yuvRenderer = null;

                }

                if (yuvRenderer == null) {
                    yuvRenderer = new TextureFilter(GlFilter.TextureType.TEXTURE_EXT);
                }
                yuvRenderer.setRotation(rotation);
                yuvRenderer.drawTexture(oesTextureId, sizeProvider.getWidth(), sizeProvider.getHeight(), 2001, viewWidth, viewHeight, frameListener);
                // Readback happens only in texture mode and after drawing, so it captures the
                // rendered output.
                readbackFrame();
            } else {
                RawFrame tmp;
                // swap the pending and render buffers
                synchronized (pendingYuv) {
                    // If either buffer is missing, because no frame came yet or allocation failed,
                    // nothing is drawn and the gate reopens.
                    if (pendingYuv.data != null && renderYuv.data != null) {
                        tmp = renderYuv;
                        renderYuv = pendingYuv;
                        pendingYuv = tmp;
                    } else {
                        setRendering(false);
                        return;
                    }
                }
                if (yuvRenderer != null && yuvRenderer.getType() != GlFilter.TextureType.TEXTURE_YUV) {
                    yuvRenderer.release();
                    yuvRenderer = null;
                }

                if (yuvRenderer == null) {
                    yuvRenderer = new YuvFilter();
                }

                yuvRenderer.setRotation(rotation);
                tmp = renderYuv;
                yuvRenderer.drawYuv(tmp, tmp.width, tmp.height, tmp.format, viewWidth, viewHeight, null);
            }

            // Reopens the gate so the next putYuvData or onFrameAvailable can hand over a frame.
            setRendering(false);
        }
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture texture) {
        // Raising the flag before requestRender means frames arriving before the draw trigger no
        // extra requests; the next updateTexImage picks up the newest image.
        if (ready && viewRef != null && viewRef.get() != null && !isRendering()) {
            setRendering(true);
            ((GLSurfaceView) viewRef.get()).requestRender();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        MediaLog.info("VideoRendererGui.onSurfaceChanged: " + width + " x " + height + "  " + this);
        // Only a real size change updates the stored size, but ready is set on every call.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            GLES20.glViewport(0, 0, width, height);
        }

        ready = true;
        // Created once; later surface changes reuse them until release zeroes the id.
        if (oesTextureId == 0) {
            oesTextureId = GlHelper.createOesTexture();
            surfaceTexture = new SurfaceTexture(oesTextureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            frameUpdater = new FrameUpdater(surfaceTexture);
        }
        // The ready callback fires on every surface change, not only the first.
        if (readyCallback != null && readyCallback.get() != null) {
            ((ReadyCallback) readyCallback.get()).onReady();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        MediaLog.info("VideoRendererGui.onSurfaceCreated");
        // Dropping the filter makes the next draw build a fresh one in the current context.
        yuvRenderer = null;
        ready = true;
        GLES20.glClearColor(0.15F, 0.15F, 0.15F, 1.0F);
    }

    public void setUseTextureFrame(boolean useTextureFrame) {
        this.useTextureFrame = useTextureFrame;
    }

    public synchronized void setRendering(boolean rendering) {
        this.rendering = rendering;
    }

    public void requestRender2() {
        // Runs frameUpdater on the GL thread; it stays null until onSurfaceChanged has created the
        // SurfaceTexture.
        if (viewRef != null && viewRef.get() != null) {
            ((GLSurfaceView) viewRef.get()).queueEvent(frameUpdater);
        }
    }

    /**
     * Latches the newest SurfaceTexture image on the GL thread without drawing; errors are
     * swallowed, and a cleared reference makes it do nothing.
     */
    private static class FrameUpdater implements Runnable {
        private final WeakReference textureRef;

        public FrameUpdater(SurfaceTexture texture) {
            textureRef = new WeakReference(texture);
        }

        @Override
        public void run() {
            if (textureRef == null || textureRef.get() == null) {
                return;
            }
            try {
                ((SurfaceTexture) textureRef.get()).updateTexImage();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called from onSurfaceChanged on the GL thread.
     */
    public interface ReadyCallback {
        void onReady();
    }

    /**
     * Receives the RGBA pixels of one drawn frame, or null with zero size on failure.
     */
    public interface ReadbackCallback {
        void onFrameRead(ByteBuffer buffer, int width, int height);
    }
}
