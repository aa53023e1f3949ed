package codec.h264;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import gl.egl.EglCore;
import logging.Logger2;
import render.CodecConfigs;
import render.GlTextureDrawer;

/**
 * Encodes the frames of a texture on its own thread. The thread's EGL context shares textures with
 * the caller's (EncoderConfig.sharedContext); each frame is drawn into the input surface of a
 * hardware encoder per stream (the main stream and every region) and the encoded data goes to the
 * EncodedFrameListener with the stream's output type.
 */
public class TextureEncoderManager {

    private static final String TAG = "TextureEncoderManager";

    private static final int MSG_START = 1;
    private static final int MSG_SET_TEXTURE = 2;
    private static final int MSG_FRAME = 3;
    private static final int MSG_STOP = 4;

    /** Encoded data of one stream; data is reused, so copy the first size bytes before returning. */
    public interface EncodedFrameListener {
        void onEncodedFrame(int type, byte[] data, int size, long timestampUs);
    }

    /** Called on the encoder thread. */
    public interface EncoderStateListener {
        void onStarted();

        void onStartFailed();

        /** The encoder and its thread are gone; a new manager is needed to encode again. */
        void onStopped();

        void onFrameHandled();
    }

    /** One encoder and the EGL surface that feeds it. */
    private static final class Stream implements EncodedFrameCallback {
        final int width;
        final int height;
        final int type;
        final long keyFrameIntervalNs;
        final VideoEncoder encoder;
        final EncodedFrameListener listener;
        EGLSurface surface = EGL14.EGL_NO_SURFACE;
        long lastKeyFrameNs = -1;

        Stream(int width, int height, int type, int keyFrameIntervalSec, VideoEncoder encoder, EncodedFrameListener listener) {
            this.width = width;
            this.height = height;
            this.type = type;
            this.keyFrameIntervalNs = keyFrameIntervalSec * 1_000_000_000L;
            this.encoder = encoder;
            this.listener = listener;
        }

        @Override
        public void onEncodedFrame(byte[] data, int size, long presentationTimeUs) {
            if (listener != null) {
                listener.onEncodedFrame(type, data, size, presentationTimeUs);
            }
        }
    }

    private final Object lock = new Object();
    private HandlerThread thread;
    private Handler handler;
    private boolean running = false;
    private boolean starting = false;
    private EncoderStateListener stateListener;

    // Used on the encoder thread only.
    private EglCore eglCore;
    private GlTextureDrawer drawer;
    private final List<Stream> streams = new ArrayList<>();
    private final float[] texMatrix = new float[16];
    private int textureId = -1;

    public void setStateListener(EncoderStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Starts the encoder thread with config.
     *
     * @param waitForStart blocks until the encoders are running or have failed
     */
    public void startRecording(EncoderConfig config, EncodedFrameListener listener, boolean waitForStart) {
        synchronized (lock) {
            if (running || starting) {
                Logger2.warn(TAG, "Encoder thread already running");
                return;
            }
            starting = true;
            thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper(), this::handleMessage);
            handler.obtainMessage(MSG_START, new Object[]{config, listener}).sendToTarget();
            if (waitForStart) {
                while (starting) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
    }

    public void stopRecording() {
        synchronized (lock) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_STOP);
            }
        }
    }

    /** The texture that the next drawFrame encodes. */
    public void setTextureIdAsync(int textureId) {
        synchronized (lock) {
            if (running && handler != null) {
                handler.obtainMessage(MSG_SET_TEXTURE, textureId, 0).sendToTarget();
            }
        }
    }

    /**
     * Encodes the current texture as the frame at timestampNs (nanoseconds, e.g. a SurfaceTexture
     * timestamp).
     */
    public void drawFrame(long timestampNs) {
        synchronized (lock) {
            if (running && handler != null) {
                handler.obtainMessage(MSG_FRAME, (int) (timestampNs >> 32), (int) timestampNs).sendToTarget();
            }
        }
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                Object[] args = (Object[]) msg.obj;
                handleStart((EncoderConfig) args[0], (EncodedFrameListener) args[1]);
                return true;
            case MSG_SET_TEXTURE:
                textureId = msg.arg1;
                return true;
            case MSG_FRAME:
                handleFrame(((long) msg.arg1 << 32) | (msg.arg2 & 0xffffffffL));
                return true;
            case MSG_STOP:
                handleStop();
                return true;
            default:
                return false;
        }
    }

    private VideoEncoder createEncoder(boolean hevc) {
        return hevc ? new H265HardwareEncoder() : new HardwareH264Encoder();
    }

    private void handleStart(EncoderConfig config, EncodedFrameListener listener) {
        Logger2.info(TAG, "start " + config);
        boolean ok;
        try {
            eglCore = new EglCore(config.sharedContext, EglCore.FLAG_RECORDABLE);
            // The picture stands upright in the stream: a quarter turn swaps the sides.
            boolean swap = config.rotation % 180 != 0;
            ok = addStream(swap ? config.height : config.width, swap ? config.width : config.height,
                    config.bitRate, config.fps, config.getMainType(), 0, config.useHardware, listener);
            for (EncoderConfig.Region region : config.getRegions()) {
                if (!ok) {
                    break;
                }
                int width = swap ? region.height : region.width;
                int height = swap ? region.width : region.height;
                // A region gets the main bitrate in proportion to its area.
                long mainArea = (long) config.width * config.height;
                int bitRate = mainArea > 0 ? (int) Math.max(100, config.bitRate * (long) width * height / mainArea) : config.bitRate;
                ok = addStream(width, height, bitRate, config.fps, region.type, region.keyFrameInterval, config.useHardware, listener);
            }
            if (ok) {
                eglCore.makeCurrent(streams.get(0).surface);
                drawer = new GlTextureDrawer(new CodecConfigs(config.textureTarget));
                Matrix.setIdentityM(texMatrix, 0);
                Matrix.translateM(texMatrix, 0, 0.5f, 0.5f, 0f);
                Matrix.rotateM(texMatrix, 0, config.rotation, 0f, 0f, 1f);
                if (config.mirrored) {
                    Matrix.scaleM(texMatrix, 0, -1f, 1f, 1f);
                }
                Matrix.translateM(texMatrix, 0, -0.5f, -0.5f, 0f);
            }
        } catch (RuntimeException e) {
            Logger2.error(TAG, "start failed: " + e.getMessage());
            ok = false;
        }
        synchronized (lock) {
            starting = false;
            running = ok;
            lock.notifyAll();
        }
        if (ok) {
            if (stateListener != null) {
                stateListener.onStarted();
            }
        } else {
            releaseAll();
            if (stateListener != null) {
                stateListener.onStartFailed();
            }
            quit();
        }
    }

    private boolean addStream(int width, int height, int bitRate, int fps, int type, int keyFrameInterval,
                              boolean hevc, EncodedFrameListener listener) {
        VideoEncoder encoder = createEncoder(hevc);
        if (!encoder.initEncoder(width, height, bitRate, fps)) {
            encoder.release();
            return false;
        }
        Stream stream = new Stream(width, height, type, keyFrameInterval, encoder, listener);
        encoder.setOutputListener(stream);
        stream.surface = eglCore.createWindowSurface(encoder.getInputSurface());
        streams.add(stream);
        return true;
    }

    private void handleFrame(long timestampNs) {
        if (drawer == null || textureId < 0) {
            return;
        }
        for (int i = 0; i < streams.size(); i++) {
            Stream stream = streams.get(i);
            try {
                eglCore.makeCurrent(stream.surface);
                GLES20.glViewport(0, 0, stream.width, stream.height);
                drawer.drawWithMatrix(textureId, texMatrix);
                eglCore.setPresentationTime(stream.surface, timestampNs);
                eglCore.swapBuffers(stream.surface);
                if (stream.keyFrameIntervalNs > 0
                        && (stream.lastKeyFrameNs < 0 || timestampNs - stream.lastKeyFrameNs >= stream.keyFrameIntervalNs)) {
                    stream.encoder.requestSyncFrame();
                    stream.lastKeyFrameNs = timestampNs;
                }
                // Only the main stream is timed for the statistics.
                stream.encoder.drainOutput(false, i == 0);
            } catch (RuntimeException e) {
                Logger2.error(TAG, "encode frame failed: " + e.getMessage());
            }
        }
        if (stateListener != null) {
            stateListener.onFrameHandled();
        }
    }

    private void handleStop() {
        for (Stream stream : streams) {
            try {
                stream.encoder.drainOutput(true, false);
            } catch (RuntimeException e) {
                Logger2.error(TAG, "drain at stop failed: " + e.getMessage());
            }
        }
        releaseAll();
        synchronized (lock) {
            running = false;
        }
        if (stateListener != null) {
            stateListener.onStopped();
        }
        quit();
    }

    private void releaseAll() {
        if (drawer != null) {
            drawer.release(true);
            drawer = null;
        }
        for (Stream stream : streams) {
            stream.encoder.release();
            if (eglCore != null) {
                eglCore.releaseSurface(stream.surface);
            }
        }
        streams.clear();
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        textureId = -1;
    }

    private void quit() {
        synchronized (lock) {
            if (thread != null) {
                thread.quitSafely();
                thread = null;
            }
            handler = null;
        }
    }
}
