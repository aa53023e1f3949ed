/*
 * Pulls encoded or already decoded frames for one native session from VideoPortJni on a dedicated
 * decode thread and shows them on an LMVGLSurfaceView, either by pushing I420 data to the renderer
 * or by feeding a hardware decoder that renders into the renderer's SurfaceTexture. start()
 * allocates the frame buffer, binds the view and launches the thread, and stop() joins it, paints
 * a black frame and releases the decoder. Size changes, snapshots and once-per-second network
 * state go to the VideoEventsListener through the given Handler. surfaceLock guards view swaps,
 * while updatePending carries snapshot requests from caller threads to the decode thread.
 */
package app.task;

import app.camera.gl.RawFrame;
import app.camera.gl.VideoSource;
import common.FrameFormat.Crop2;
import common.FrameFormat.Size2;
import logging.Logger2;
import app.task.VideoSessionManager.StreamSettings;
import app.task.VideoSessionManager.VideoEventsListener;
import app.video.VideoRenderer;
import app.video.VideoRenderer.ReadbackCallback;
import app.video.VideoRenderer.ReadyCallback;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;

import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import codec.h264.DecoderFormatListener;
import codec.h264.H265HardwareDecoder;
import codec.h264.HardwareH264Decoder;
import codec.h264.VideoDecoder;

import com.velmeria.video.VideoPortJni;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 视频图片显示控制类。该类实现解码线程
 * 提供视频的解码功能
**/
public class VideoDisplayer extends VideoSource implements ReadbackCallback, ReadyCallback {

    //标记LMVideoDisplayer是否已经启动
    private boolean started2 = false;

    //解码数据缓冲区
    private RawFrame frameBuffer = null;

    //显示视频的LMVGLSurfaceView对象
    private LMVGLSurfaceView surfaceView = null;

    //保护surfaceView的同步锁
    private final Object surfaceLock = new Object();

    //解码线程运行标记
    private volatile boolean running = false;

    //解码线程
    private DecodeThread displayThread = null;

    //已解码视频帧的长、宽尺寸
    private int imageWidth = 0;
    /**
     * Width and height of the last decoded frame, written on the decode thread and read by posted
     * callbacks; resetDecoder sets both to 1 when the texture is missing.
     */
    private int imageHeight = 0;
    /**
     * False until the first size is recorded, so the first frame always triggers a size
     * notification, even at 0x0.
     */
    private boolean sizeReady = false;

    //是否使用硬解码
    private boolean useHardwareDecoder = false;

    //是否为H.265码流
    private boolean useH265 = false;

    //硬解码器连续操作失败时是否自动切换至软件解码
    private boolean softwareFallback = false;

    //硬解码器对象
    private VideoDecoder decoder = null;

    //surfaceView是否发生更改
    private boolean surfaceChanged = false;

    //用于暂停视频图片显示
    private boolean paused = false;

    //渲染器是否已就绪（需要重新设置解码器的Surface）
    private boolean surfaceDirty = false;

    //视频会话句柄（用以标识不同的会话或设备）
    private long nativeHandle;

    /**
     * Either this or handler may be null, in which case every notification below is skipped.
     */
    private final VideoEventsListener callback;
    private final Handler handler;

    //LMVideoDisplay构造函数
    public VideoDisplayer(long id, VideoEventsListener aCallback, Handler aHandler) {
        // Zero means no handle, and the log helpers then omit it from the tag.
        nativeHandle = id;
        callback = aCallback;
        handler = aHandler;
    }

    //打印LMVideoDisplay的Information日志信息
    private void logInfo(String message) {
        // Adds the handle to the tag only when it is non-zero, so logs from several sessions can
        // be told apart.
        if (nativeHandle != 0)
            Logger2.info("[VideoDisplayer]("+ nativeHandle + ")", message);
        else
            Logger2.info("[VideoDisplayer]", message);
    }

    //打印LMVideoDisplay的Error日志信息
    private void logError(String message) {
        if (nativeHandle != 0)
            Logger2.error("[VideoDisplayer]("+ nativeHandle + ")", message);
        else
            Logger2.error("[VideoDisplayer]", message);
    }

    //打印LMVideoDisplay的Debug日志信息
    private void logDebug(String message) {
        if (nativeHandle != 0)
            Logger2.debug("[VideoDisplayer]("+ nativeHandle + ")", message);
        else
            Logger2.debug("[VideoDisplayer]", message);
    }

    //通知图片尺寸更改的回调函数
    private void notifyImageSizeChanged() {
        // The lambda reads imageWidth and imageHeight when the handler runs it, not when it is
        // posted, so a later change may be reported instead.
        if (callback != null && handler != null) {
            handler.post(()-> {
                logDebug("Video image size change to: " + imageWidth + "x" + imageHeight);
                callback.onPlayRenderChanged(surfaceView, nativeHandle, imageWidth, imageHeight);
            });
        }
    }

    //发送视频帧的回调函数
    private void postArgbFrame(final int[] data, final int width, final int height) {
        // Runs the callback on the handler's thread; a null array reports a failed snapshot as a
        // null bitmap.
        if (handler == null) return;

        handler.post(() -> {
            if (callback != null) {
                if (data == null) {
                    callback.onSnapshot(nativeHandle, null);
                } else {
                    // Rows are packed with a stride equal to width, so data must hold at least
                    // width*height ints.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(data, 0, width, 0, 0, width, height);
                    callback.onSnapshot(nativeHandle, bitmap);
                }
            }
        });
    }

    //发送网络状态的回调函数
    private void postNetState(final int state) {
        // Posted once per second from the decode loop in run().
        if (callback != null && handler != null) {
            handler.post(() -> callback.onStreamQuality(nativeHandle, state));
        }
    }

    //启动视频图片显示线程
    private void startDisplayThread() {
        // running is set before start() so the new thread's loop does not exit at once.
        if (displayThread == null) {
            running = true;
            displayThread = new DecodeThread();
            displayThread.start();
            logDebug("Display thread started!");
        }
    }

    //停止视频图片显示线程
    private void stopDisplayThread() {
        // Clearing running makes the loop in run() exit after its current decodeFrame call; join
        // then waits, so the decoder and buffers are not touched by two threads once this returns.
        if (displayThread != null) {
            running = false;
            try {
                displayThread.join();
            }
            catch (InterruptedException e) {
                logError("Display thread join occur error: " + e.getMessage());
            }
            // The thread reference is dropped even if join was interrupted.
            displayThread = null;
            logDebug("Display thread stopped!");
        }
    }

    //获取LMVGLSurfaceView对象的渲染器对象
    public VideoRenderer getRenderer() {
        // Returns null before start() and after stop(), so callers must check the result.
        if (surfaceView == null) return null;
        return surfaceView.getRenderer();
    }

    //获取视频会话句柄值
    public long getNativeHandle() {
        return nativeHandle;
    }

    //获取硬解码标记
    public boolean isHardwareDecoder() {
        return useHardwareDecoder;
    }

    //获取H.265码流的标记
    public boolean isH265() {
        return useH265;
    }

    //暂停视频图片显示
    public void pause() {
        paused = true;
    }

    //请求获取当前视频帧的图片（截图）
    public void requestFrameUpdate() {
        // Only sets a flag; the snapshot is produced on the decode thread when the next frame is
        // handled.
        if (started2 && displayThread != null)
            displayThread.requestUpdate();
    }

    //渲染器回读视频帧图片的回调函数
    @Override
    public void onFrameRead(final ByteBuffer pixels, final int width, final int height) {

        // Called with the renderer's read-back pixels after decodeHardwareFrame registers this
        // object as the readback callback.
        if (handler == null) return;

        // The bitmap work runs on the handler thread, which must not be the renderer thread
        // holding pixels.
        handler.post(() -> {
            if (callback == null) return;
            if (pixels == null) {
                callback.onSnapshot(nativeHandle, null);
            } else {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // pixels must hold width*height*4 bytes in ARGB_8888 order, or
                // copyPixelsFromBuffer throws.
                bitmap.copyPixelsFromBuffer(pixels);

                Matrix matrix = new Matrix();
                matrix.postScale(1f, 1f);
                // Scale 1,1 leaves the image unchanged; the 180-degree rotation turns the
                // read-back image the other way up.
                matrix.postRotate(180);
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                callback.onSnapshot(nativeHandle, bitmap2);
                // Both bitmaps are recycled right after the listener returns.
                bitmap.recycle();
                bitmap2.recycle();
            }
        });
    }

    //设置LMVGLSurfaceView对象
    public boolean setSurfaceView(LMVGLSurfaceView aSurfaceView) {
        // A view can only be replaced after start.
        if (!started2 || aSurfaceView == null) {
            // Returns false before start() or for a null view, leaving the current view in place.
            logError("Reset video display video view failed, invalid parameters or state!");
            return false;
        }

        synchronized (surfaceLock) {
            surfaceView = aSurfaceView;
            // Registering this object lets onReady mark the surface dirty when the new renderer
            // becomes usable.
            surfaceView.getRenderer().setReadyCallback(this);
            // Tells the hardware path to bind its decoder to the new view's SurfaceTexture before
            // the next frame.
            surfaceChanged = true;
        }

        logDebug("Change renderer to " + surfaceView.getRenderer());
        return true;
    }

    //实现渲染器的ReadyCallback接口的回调函数（标记渲染器对象有效）
    @Override
    public void onReady() {
        // Makes decodeHardwareFrame rebind the decoder to the renderer's SurfaceTexture on the
        // next hardware frame.
        surfaceDirty = true;
    }

    //实现渲染器的ReadyCallback接口的回调函数
    @Override
    public void onResume() {

    }

    //实现渲染器的ReadyCallback接口的回调函数
    @Override
    public void onPause() {

    }

    //恢复视频图片显示
    public void resume() {
        paused = false;
    }

    //开启硬解码器连续操作失败时自动切换至软件解码
    public void setSoftwareFallback(final boolean enable) {
        // When off, hardware errors are only logged and the hardware path keeps being used.
        softwareFallback = enable;
    }

    //启动LMVideoDisplay
    public int start(LMVGLSurfaceView aSurfaceView) {

        // Return codes: 9 for a null view, 2 if already started, 6 when the buffer cannot be
        // allocated, 0 on success.
        if (aSurfaceView == null)
            return 9;

        if (started2)
            return 2;

        try {
            frameBuffer = new RawFrame();
            // I420 uses 1.5 bytes per pixel, so 1920*1080*3/2 = 3,110,400 bytes is the largest
            // frame the buffer holds.
            frameBuffer.data = new byte[1920 * 1080 * 3 / 2];
        }
        catch (Error e) {
            logError("Decoding buffers malloc failed!");
            return 6;
        }

        synchronized (surfaceLock) {
            surfaceView = aSurfaceView;
            surfaceView.getRenderer().setReadyCallback(this);
        }

        // The thread is started before started2 is set; the view and buffer are already in place
        // when it first reads them.
        startDisplayThread();
        started2 = true;
        return 0;
    }

    //停止LMVideoDisplay（释放该类分配的资源）
    public void stop() {
        if (!started2)
            return;
        // The thread is joined first so the decoder and frameBuffer are no longer in use when they
        // are cleared below.
        stopDisplayThread();

        synchronized (surfaceLock) {
            try {
                RawFrame frame = new RawFrame();
                // A 640*480 I420 buffer: 307,200 luma bytes set to 0x00, then two 76,800-byte
                // chroma planes set to 0x80, which is black in YUV.
                frame.data = new byte[640 * 480 * 3 / 2];
                Arrays.fill(frame.data, 0, 640*480, (byte)0x00);
                Arrays.fill(frame.data, 640*480, 640*480*5/4, (byte)0x80);
                Arrays.fill(frame.data, 640*480*5/4, 640*480*3/2, (byte)0x80);
                frame.height = 640;
                frame.width = 480;
                frame.format = 2001;

                if (surfaceView != null) {
                    surfaceView.getRenderer().putYuvData(frame);
                    surfaceView.requestRender();
                }
            }
            catch (Exception ignored) {

            }
        }

        logInfo("VideoDisplay fill videoview with black color at the end!");

        synchronized (surfaceLock) {
            // Cleared under the lock so no thread sees a half-swapped view.
            surfaceView = null;
        }
        frameBuffer = null;
        started2 = false;

        if (decoder != null) {
            // The decode thread has already exited, so the decoder is released here only if run()
            // did not do it.
            decoder.release();
            decoder = null;
        }
        logInfo("LMVideoDisplayer stopped!");
    }

    //设置是否使用硬件解码器
    public void setUseHardwareDecoder(final boolean flag) {
        logDebug("UseHardwareDecoder: " + flag);
        useHardwareDecoder = flag;
    }

    //设置是否使用H.265
    public void setUseH265(final boolean flag) {
        logDebug("UseH265: " + flag);
        useH265 = flag;
    }

    /**
     * 解码线程类。该类用于解码并显示视频图片
     **/
    private class DecodeThread extends Thread implements DecoderFormatListener {

        /**
         * Guards updatePending between requestUpdate on caller threads and the decode thread.
         */
        private final Lock lock = new ReentrantLock(false);
        /**
         * One-element arrays act as out parameters filled by GetFrameFromStream with length, size
         * and format.
         */
        private final int[] frameLength = new int[1];
        private final int[] format = new int[1];
        private final int[] width = new int[1];
        private final int[] height = new int[1];
        private boolean updatePending = false;

        /**
         * The first network-state poll happens once the clock passes the thread's creation time.
         */
        long nowMillis = 0, nextStatusTime = System.currentTimeMillis();

        private boolean firstFormatLog = true;
        private int initFailures = 0;
        private int decodeFailures = 0;
        private int dequeueFailures = 0;

        /**
         * A dump happens only while this is negative, and each dump adds one, so a start value of
         * -3 dumps three frames.
         */
        private int dumpIndex = 0;  // 小于0时，打印之后的帧数据直至计数回到0
        private long lastRenderLogTime = 0;

        //获取视频帧，然后对帧进行解码操作
        private void decodeFrame(boolean needFilter, long aSsrc) {

            // The negated flags tell the native side whether to return decoded I420 or encoded
            // H.264/H.265 data; with no frame ready it sleeps 10 ms so the loop does not spin.
            if (!VideoPortJni.GetFrameFromStream(nativeHandle, frameBuffer.data, frameLength, width, height, format, !useHardwareDecoder, !useH265, needFilter, aSsrc)) {
                SystemClock.sleep(10);
                return;
            }

            // Codes 2 and 3 go to the YUV path, 6 and 7 to the H.264 hardware path, 8 and 9 to the
            // H.265 hardware path.
            switch (format[0]) {
                case 2: case 3:
                    if (getRenderer() != null)
                        getRenderer().setUseTextureFrame(false); //使用YUV渲染

                    // firstFormatLog is set back to true when the hardware path falls back, so the
                    // new path is logged once more.
                    if (firstFormatLog) {
                        firstFormatLog = false;
                        logDebug("Stream is using a software decoder for decoding.");
                    }

                    renderSoftwareFrame();
                    logRenderingFrame();
                    break;

                case 6: case 7:
                    if (getRenderer() != null)
                        getRenderer().setUseTextureFrame(true); //使用Texture渲染

                    if (firstFormatLog) {
                        firstFormatLog = false;
                        logDebug("Stream is using an H.264 hardware decoder for decoding.");
                    }

                    decodeHardwareFrame(false);
                    break;

                case 8: case 9:
                    if (getRenderer() != null)
                        getRenderer().setUseTextureFrame(true);

                    if (firstFormatLog) {
                        firstFormatLog = false;
                        logDebug("Stream is using an H.265 hardware decoder for decoding.");
                    }

                    decodeHardwareFrame(true);
                    break;

                default:
                    // The frame is dropped and the loop goes on to the next one.
                    logError("Unknown image format: " + format[0]);
                    break;
            }
        }

        //查找3字节或4字节的起始码，返回其位置，未找到时返回-1
        private int findStartCode(byte[] buf, int offset, int end) {
            // Stops at end-4 so the four-byte check never reads past end; a match at i is either
            // 00 00 00 01 or 00 00 01.
            for (int i = offset; i < end - 3; i++) {

                if (((buf[i] == 0 && buf[i+1] == 0 && buf[i+2] == 0 && buf[i+3] == 1) || (buf[i] == 0 && buf[i+1] == 0 && buf[i+2] == 1)))
                    return i;
            }

            return -1;
        }

        private String nalTypeName(int type, boolean isH265) {

            // H.265 and H.264 use different type numbers, so the same value maps to different
            // names, e.g. 5 names RAP here but IDR below.
            if (isH265) {
                switch (type) {
                    case 0: return "TRAIL_N (P-frame)";
                    case 1: return "TRAIL_R (P-frame)";
                    case 5: return "RAP (I-frame)";
                    case 19: return "IDR_W_RADL";
                    case 20: return "IDR_N_LP";
                    case 21: return "CRA";
                    case 32: return "VPS";
                    case 33: return "SPS";
                    case 34: return "PPS";
                    case 39: return "SEI_PREFIX";
                    case 40: return "SEI_SUFFIX";
                    default: return "NALU(" + type + ")";
                }
            } else {
                switch (type) {
                    case 1: return "Non-IDR (P-frame)";
                    case 5: return "IDR (I-frame)";
                    case 6: return "SEI";
                    case 7: return "SPS";
                    case 8: return "PPS";
                    case 9: return "AUD";
                    default: return "NALU(" + type + ")";
                }
            }
        }

        private void dumpHexBytes(byte[] buf, int start, int end) {
            StringBuilder sb = new StringBuilder();

            for (int i = start; i < end; i++) {
                // Masking with 0xFF prints bytes as 00 to FF instead of sign-extended values.
                sb.append(String.format("%02X ", buf[i] & 0xFF));
                // Flushes a log line after every 16 bytes; any remainder is flushed after the
                // loop.
                if ((i - start + 1) % 16 == 0) {
                    logDebug(sb.toString());
                    sb.setLength(0);
                }
            }
            if (sb.length() > 0) {
                logDebug(sb.toString());
            }
        }

        private void dumpNalUnits(byte[] data, int size, boolean isH265, int frameIndex) {
            logDebug("===== Print Frame Start (" + frameIndex + ") =====");

            int pos = 0;

            while (pos < size) {
                int start = findStartCode(data, pos, size);
                if (start < 0) break;

                // Searching from start+3 skips the current start code so the next unit's code is
                // found.
                int next = findStartCode(data, start + 3, size);
                if (next < 0) next = size;

                // 00 00 01 at start means a three-byte code; otherwise findStartCode matched the
                // four-byte form.
                int startCodeLen =
                        (data[start] == 0 && data[start+1] == 0 && data[start+2] == 1) ? 3 : 4;

                String nalType = "Unknown";
                int nalPos = start + startCodeLen;
                if (nalPos < size) {
                    byte header = data[nalPos];
                    if (isH265) {
                        int nuh = header & 0xFF;
                        // The H.265 type is bits 1 to 6 of the first header byte, e.g. 0x40 gives
                        // (0x40>>1)&0x3F = 32, VPS; for H.264 the low five bits are used, so 0x65
                        // gives 5, IDR.
                        nalType = nalTypeName((nuh >> 1) & 0x3F, true);
                    } else {
                        nalType = nalTypeName(header & 0x1F, false);
                    }
                }

                // The size counts from the start code to the next one, so it includes the start
                // code.
                int nalSize = next - start;
                logDebug("---- NALU at offset " + start + ", size = " + nalSize + ", startCode=" + startCodeLen + " bytes, type=" + nalType + " ----");
                // Prints the start code plus at most 256 bytes of the unit.
                dumpHexBytes(data, start, Math.min(nalPos + 256, next)); // 只显示起始码后的前 256 字节，避免太长

                if (nalSize > 256) {
                    logDebug("... (truncated, full NAL size = " + nalSize + ")");
                }

                // Moves to the next start code; units are walked in order until no code is left.
                pos = next;
            }

            logDebug("===== Print Frame End =====");
        }

        private void dumpFrameIfRequested(byte[] inputBuffer, int size, boolean isH265) {
            // Returns at once unless a dump was requested by a negative dumpIndex.
            if (inputBuffer == null || size <= 0 || dumpIndex >= 0) return;
            dumpIndex++;

            dumpNalUnits(inputBuffer, size, isH265, dumpIndex);
        }

        private void logRenderingFrame() {
            long now = System.currentTimeMillis();
            // Logs the first rendered frame and then at most once every 30 seconds.
            if (lastRenderLogTime == 0 || now - lastRenderLogTime >= 30000) {
                logDebug("Rendering image frame...");
                lastRenderLogTime = now;
            }
        }

        private void decodeHardwareFrame(boolean isHevc) {

            // Only the null check runs under the lock; the code below uses the view without it.
            synchronized (surfaceLock) {
                if (surfaceView == null) {
                    SystemClock.sleep(10);
                    return;
                }
            }

            if (surfaceView.getRenderer().getSurfaceTexture() == null) {
                logDebug("Surface is not ready.");
                // Without a SurfaceTexture the decoder is released and the size reported as 1x1,
                // so a new decoder is built once the texture exists.
                resetDecoder();
                return;
            }

            boolean needUpdateSurface = false;

            // The decoder is built lazily from the frame's codec and then reused until an error or
            // stop releases it.
            if (decoder == null) {
                if (isHevc) {
                    decoder = new H265HardwareDecoder(nativeHandle);
                    logDebug("Use H.265 hardware Decoder.");
                } else {
                    decoder = new HardwareH264Decoder(nativeHandle);
                    logDebug("Use H.264 hardware Decoder.");
                }

                decoder.setFrameListener(this);
                needUpdateSurface = true;
            }
            // The decoder is bound to the texture when it is new, when setSurfaceView swapped the
            // view, or when onReady reported the renderer ready.
            if (surfaceChanged || needUpdateSurface || surfaceDirty) {
                surfaceDirty = false;
                surfaceChanged = false;
                if (!decoder.setSurfaceTexture(surfaceView.getRenderer().getSurfaceTexture())) {
                    logError("Decoder update surface fail!");
                    resetDecoder();
                    return;
                }
            }

            int result = decoder.decodeFrame(frameBuffer.data, frameLength[0]);
            switch (result) {
                // -8 and -1 end this frame quietly, without feeding the decoder or counting a
                // failure.
                case -8:
                case -1:
                    return;
                case -3:
                    if (isHevc) {
                        logError("H.265 hardware decoder initialize error.");
                    } else {
                        logError("H.264 hardware decoder initialize error.");
                    }

                    // Each -3 releases the decoder; with fallback on, the second such failure
                    // clears the flag that GetFrameFromStream uses, so later frames arrive on
                    // another path.
                    if (softwareFallback) {
                        initFailures++;
                        if (initFailures >= 2) {
                            initFailures = 0;
                            if (isHevc) {
                                useH265 = false;
                                logDebug("Switch to H.265 software decoder.");
                            } else {
                                useHardwareDecoder = false;
                                logDebug("Switch to H.264 software decoder.");
                            }
                            firstFormatLog = true;
                        }
                    }

                    if (decoder != null) {
                        decoder.release();
                        decoder = null;
                    }

                    SystemClock.sleep(10);
                    return;
            }

            byte[] inputBuffer = frameBuffer.data;
            int size = frameLength[0];
            dumpFrameIfRequested(inputBuffer, size, isHevc);

            // The counter resets on 0 and grows only on -4, so ten failures must come in a row
            // before the switch.
            int ret = decoder.feedInput(frameBuffer.data, frameLength[0]);
            if (ret == 0) {
                decodeFailures = 0;
            } else if (ret == -4) {
                // 解码失败
                if (isHevc) {
                    logError("H.265 hardware decode failed.");
                } else {
                    logError("H.264 hardware decode failed.");
                }

                if (softwareFallback) {
                    decodeFailures++;
                    if (decodeFailures >= 10) {
                        decodeFailures = 0;
                        if (isHevc) {
                            useH265 = false;
                            logDebug("Switch to H.265 software decoder.");
                        } else {
                            useHardwareDecoder = false;
                            logDebug("Switch to H.264 software decoder.");
                        }
                        firstFormatLog = true;

                        if (decoder != null) {
                            decoder.release();
                            decoder = null;
                        }
                        return;
                    }
                }
            }

            // A negative result counts as a dequeue failure; ten in a row switch paths like feed
            // failures do.
            int val = decoder.drainOutput();
            if (val < 0) {
                if (isHevc) {
                    logError("H.265 hardware decoder dequeue output buffer failed.");
                } else {
                    logError("H.264 hardware decoder dequeue output buffer failed.");
                }

                if (softwareFallback) {
                    dequeueFailures++;
                    if (dequeueFailures >= 10) {
                        dequeueFailures = 0;
                        if (isHevc) {
                            useH265 = false;
                            logDebug("Switch to H.265 software decoder.");
                        } else {
                            useHardwareDecoder = false;
                            logDebug("Switch to H.264 software decoder.");
                        }
                        firstFormatLog = true;

                        if (decoder != null) {
                            decoder.release();
                            decoder = null;
                        }
                    }
                }
            } else {
                dequeueFailures = 0;
            }


            synchronized (surfaceLock) {
                if (surfaceView != null) {
                    try {
                        // Errors from the render request are logged so one bad frame does not stop
                        // the decode loop.
                        surfaceView.getRenderer().requestRender2();
                    }
                    catch (Exception e) {
                        logError("UpdateTexImage occur error: " + e.getMessage());
                    }
                }
            }

            logRenderingFrame();

            lock.lock();
            // The lock is released before the snapshot work so requestUpdate on another thread is
            // never blocked by it.
            if (updatePending) {
                updatePending = false;
                lock.unlock();

                // With a known size, the renderer is asked to call onFrameRead with read-back
                // pixels; without one a null snapshot is posted.
                if (imageWidth > 0 && imageHeight > 0)
                    surfaceView.getRenderer().setReadbackCallback(VideoDisplayer.this);
                else
                    postArgbFrame(null, 0, 0);
            }
            else {
                lock.unlock();
            }
        }

        private void renderSoftwareFrame() {

            lock.lock();
            // Snapshot requests are taken under the lock and handled after unlocking, as in the
            // hardware path.
            if (updatePending) {
                updatePending = false;
                lock.unlock();

                if (imageWidth > 0 && imageHeight > 0) {
                    int[] argb;
                    try {
                        // One int per pixel, e.g. 1280x720 needs 921,600 ints; catching Error
                        // turns a failed allocation into a null snapshot.
                        argb = new int[imageWidth * imageHeight];
                    }
                    catch (Error e) {
                        logError("ArgbImageBuffer malloc failed!");
                        postArgbFrame(null, 0, 0);
                        return;
                    }

                    // The ARGB conversion uses the size stored before this frame's size check
                    // below.
                    VideoPortJni.I420ToARGB(frameBuffer.data, imageWidth, imageHeight, argb);
                    postArgbFrame(argb, imageWidth, imageHeight);
                }
                else {
                    postArgbFrame(null, 0, 0);
                }
            }
            else {
                lock.unlock();
            }

            // Notifies only on the first frame or when the size changed, so listeners are not
            // flooded each frame.
            if (!sizeReady || width[0] != imageWidth || height[0] != imageHeight) {
                imageWidth = width[0];
                imageHeight = height[0];
                sizeReady = true;
                notifyImageSizeChanged();
            }

            synchronized (surfaceLock) {
                // While paused, frames are still pulled and decoded but not given to the renderer.
                if (!paused && surfaceView != null) {

                    frameBuffer.height = imageHeight;
                    frameBuffer.width = imageWidth;
                    frameBuffer.format = 2001;
                    // requestRender is called only when the renderer accepted the data.
                    if (surfaceView.getRenderer().putYuvData(frameBuffer)) {
                        surfaceView.requestRender();
                    }
                }
            }
        }

        //释放解码器并重置图片尺寸
        private void resetDecoder() {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            // The 1x1 size is sent to the listener and forces a new notification when real frames
            // resume.
            imageWidth = 1;
            imageHeight = 1;
            sizeReady = true;
            notifyImageSizeChanged();
            SystemClock.sleep(10);
        }

        //实现解码器的DecoderFormatListener接口的回调函数（通知图片尺寸更改）
        @Override
        public void onFormatChanged(Size2 bufferSize, Crop2 cropRect) {

            // Called by the hardware decoder when its output format changes; same size check as
            // the software path.
            if (!sizeReady || bufferSize.getWidth() != imageWidth || bufferSize.getHeight() != imageHeight) {
                imageWidth = bufferSize.getWidth();
                imageHeight = bufferSize.getHeight();
                sizeReady = true;
                notifyImageSizeChanged();
            }

            // Passes the buffer size and crop to the renderer so it can crop the decoded texture.
            if (surfaceView != null)
                surfaceView.getRenderer().setListeners(bufferSize, cropRect);
        }

        void requestUpdate() {
            // Only raises the flag; the decode thread clears it when it serves the snapshot.
            lock.lock();
            updatePending = true;
            lock.unlock();
        }

        @Override
        public void run() {

            // Raises the priority to urgent display so decoding keeps pace with display.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

            int priority = Process.getThreadPriority(Process.myTid());
            logInfo("Display thread priority: "+ priority);
            // The size is reset at each thread start so the first frame of a new run always
            // notifies.
            imageWidth = 0;
            imageHeight = 0;
            sizeReady = false;

            while (running) {
                nowMillis = System.currentTimeMillis();
                // nextStatusTime grows by 1000 each time, so after a stall polls repeat once per
                // loop until it catches up.
                if ( nowMillis> nextStatusTime) {
                    int netState= VideoPortJni.GetNetState(nativeHandle);
                    postNetState(netState);
                    nextStatusTime += 1000;
                }

                boolean needFilter;
                long aSsrc= 0;
                if (callback != null) {
                    // The filter settings are read every loop, so changes take effect on the next
                    // frame; ssrc is passed only when filtering is on.
                    StreamSettings st= callback.getStreamSettings(nativeHandle);
                    needFilter = st!= null && st.enabled;
                    aSsrc = needFilter ? st.ssrc : 0;
                }
                else {
                    needFilter = false;
                }

                decodeFrame(needFilter, aSsrc);
            }

            // The decoder is released on the thread that used it once the loop ends.
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
        }
    }
}
