/*
 * Takes screen-capture frames as packed RGBA, converts each to I420 with a rotation chosen by
 * orientation and facing, and sends it through VideoPortJni at full size and at a 180x320 small
 * size, also feeding the preview loop. requestProjection must run first to create the
 * ScreenCapture, then startScreenCapture starts projection and registers this object with the
 * recorder, which reports the frame size through onScreenFrameSize before frames arrive through
 * sendFrame. encodeBufferA and encodeBufferB are scratch buffers reused by every frame. Encoded
 * output from the recorder is forwarded by onEncodedFrame.
 */
package app.task;

import app.camera.gl.RawFrame;
import app.camera.gl.VideoBase;
import logging.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velmeria.video.VideoPortJni;

import java.nio.ByteBuffer;

import media.capture.ScreenCapture;

public class ScreenVideoSender extends VideoBase implements ScreenCapture.FrameSizeListener {

    public interface OnStopListener {
        void onStop();
    }

    public ScreenVideoSender(Context context, SurfaceSizeListener listener) {
        super(context, listener);
        lowLatency = true;
    }

    /**
     * Returns false without converting unless the RGBA input holds at least encWidth*encHeight*4
     * bytes and the output holds outWidth*outHeight*3/2; for 720x1280 that is 3,686,400 and
     * 1,382,400 bytes. Portrait cases pass the output size swapped, and front-facing uses the
     * opposite rotation, so back-facing portrait turns 90 degrees while front-facing portrait
     * turns 270.
     */
    private boolean convertToI420(byte[] rgbaData, byte[] i420Data) {
        if (rgbaData.length < encWidth * encHeight * 4 || i420Data.length < outHeight * outWidth * 3 / 2) {
            return false;
        }

        Logger2.info("ABGRToI420: Orientation = " + orientation
                + ", PreviewWidth = " + encWidth
                + ", PreviewHeight = " + encHeight
                + ", VideoOutWidth = " + outWidth
                + ", VideoOutHeight = " + outHeight);

        if (frontFacing) {
            switch (orientation) {
                case kUIOrientationPortrait:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outHeight, outWidth, 270);
                    break;
                case kUIOrientationLandscape:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outWidth, outHeight, 0);
                    break;
                case kUIOrientationReversePortrait:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outHeight, outWidth, 90);
                    break;
                case kUIOrientationReverseLandscape:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outWidth, outHeight, 180);
                    break;
            }
        } else {
            switch (orientation) {
                case kUIOrientationPortrait:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outHeight, outWidth, 90);
                    break;
                case kUIOrientationLandscape:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outWidth, outHeight, 180);
                    break;
                case kUIOrientationReversePortrait:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outHeight, outWidth, 270);
                    break;
                case kUIOrientationReverseLandscape:
                    VideoPortJni.ABGRToI420CropRotate(rgbaData, encWidth, encHeight, i420Data, outWidth, outHeight, 0);
                    break;
            }
        }

        return true;
    }

    /**
     * Small target is 9:16, the 0.5625 ratio tested in sendVideo.
     */
    private static final int kVideoPreviewSmallWidth = 180;
    private static final int kVideoPreviewSmallHeight = 320;

    /**
     * Timestamp state for the small stream, kept apart from sentFrames and lastTime used by the
     * full-size stream.
     */
    protected int smallFrameCount = 0;
    protected long smallStartTime = 0;

    private void sendVideo(byte[] rgbaData) {
        long curTime = System.currentTimeMillis();
        RawFrame rawFrame = null;

        try {
            // I420 size: full luma plane plus two quarter-size chroma planes.
            int frameSize = outWidth * outHeight * 3 / 2;
            if (!convertToI420(rgbaData, encodeBufferA)) {
                Logger2.error("doSendVideo ABGRToI420 error");
                return;
            }

            byte[] i420Buffer = encodeBufferA;
            byte[] tmpBufferB = encodeBufferB;

            // The frame is obtained whenever the loop runs but enqueued here only at big
            // resolution; at small resolution the same frame is filled and enqueued at the end.
            if (previewLoopRunning) {
                rawFrame = previewLoop.obtainFrame(outWidth, outHeight);
                rawFrame.height = outWidth;
                rawFrame.width = outHeight;

                // 2001: normal frame, 2002: mirrored frame
                rawFrame.format = 2001;
                if (previewResolution == VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution) {
                    if (frontFacing)
                        rawFrame.format = 2002;

                    System.arraycopy(i420Buffer, 0, rawFrame.data, 0, frameSize);
                    previewLoop.enqueue(rawFrame);
                }
            }

            // Raw full-size frames go out as stream 2 when encoding is off; the first frame has
            // time 0 and later ones carry milliseconds since it plus a 32-bit 90 kHz value, so
            // 1000 ms gives 90000.
            if (!encodeEnabled) {
                long frameTime = 0;
                long nanoTime = 0;

                if (sentFrames == 0) {
                    lastTime = curTime;
                } else {
                    frameTime = curTime - lastTime;
                    long offsetNanoTime = frameTime * 90L;
                    nanoTime = offsetNanoTime & 0xFFFFFFFFL;
                }

                sentFrames++;
                VideoPortJni.SendI420Frame(i420Buffer, outWidth, outHeight, frameTime, nanoTime, 2);
                nanoOffset = frameTime;
            }

            // Past this point the small frame is built: always when encoding is off, and when
            // encoding is on only for the small preview.
            if (encodeEnabled && previewResolution != VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution) {
                return;
            }

            int outW = kVideoPreviewSmallWidth;
            int outH = kVideoPreviewSmallHeight;
            int srcWidth = outWidth;
            int srcHeight = outHeight;
            // Scales to keep the aspect, then crops to 180x320: 720x1080 is wider, giving 213x320;
            // 720x1600 is narrower, giving 180x400; exactly 9:16 scales straight to 180x320 with
            // no crop.
            if ((float) outWidth / outHeight > 0.5625f) {
                outH = 320;
                outW = srcWidth * outH / srcHeight;
            } else if ((float) outWidth / outHeight < 0.5625f) {
                outW = 180;
                outH = srcHeight * outW / srcWidth;
            }

            long frameTime = 0;
            long nanoTime = 0;

            if (smallFrameCount == 0) {
                smallStartTime = curTime;
            } else {
                frameTime = curTime - smallStartTime;
                long offsetNanoTime = frameTime * 90L;
                nanoTime = offsetNanoTime & 0xFFFFFFFFL;
            }

            smallFrameCount++;
            // 先缩放
            i420Buffer = tmpBufferB;
            // Scaling reads encodeBufferA into encodeBufferB; a crop then overwrites
            // encodeBufferA, so full-size data is gone after this step.
            VideoPortJni.I420Scale(encodeBufferA, srcWidth, srcHeight, i420Buffer, outW, outH);

            // 再裁剪
            if (outW != kVideoPreviewSmallWidth || outH != kVideoPreviewSmallHeight) {
                VideoPortJni.I420Crop(i420Buffer, outW, outH, encodeBufferA, kVideoPreviewSmallWidth, kVideoPreviewSmallHeight);
                i420Buffer = encodeBufferA;
            }

            // Small frames go out as stream 3, timed from the first small frame.
            if (!encodeEnabled) {
                VideoPortJni.SendI420Frame(i420Buffer, kVideoPreviewSmallWidth, kVideoPreviewSmallHeight, frameTime, nanoTime, 3);
            }

            // Needs previewLoopRunning so rawFrame is the one obtained above rather than null.
            if (previewLoopRunning && previewResolution == VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution) {
                rawFrame.height = kVideoPreviewSmallWidth;
                rawFrame.width = kVideoPreviewSmallHeight;
                rawFrame.format = 2001;
                if (frontFacing)
                    rawFrame.format = 2002;

                System.arraycopy(i420Buffer, 0, rawFrame.data, 0, kVideoPreviewSmallWidth * kVideoPreviewSmallHeight * 3 / 2);
                previewLoop.enqueue(rawFrame);
            }

        } catch (Exception e) {
            Logger2.error(e.toString());
        }
    }

    /**
     * Reports the full output size for the big preview and 180x320 otherwise.
     */
    @Override
    public void notifyViewSizeChanged() {
        if (surfaceListener != null) {
            if (previewResolution == VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution) {
                surfaceListener.onSizeChanged(surfaceView, outWidth, outHeight);
            } else {
                surfaceListener.onSizeChanged(surfaceView, kVideoPreviewSmallWidth, kVideoPreviewSmallHeight);
            }
        }
    }

    private VideoSessionManager.VideoResolutionType previewResolution = VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution;

    public void setPreviewResolution(VideoSessionManager.VideoResolutionType previewResolution) {
        this.previewResolution = previewResolution;
    }

    //----------- Screen Capture Interface  --------------
    private ScreenCapture screenCapture = null;

    private OnStopListener stopListener;

    public void setStopListener(OnStopListener l) {
        this.stopListener = l;
    }

    /**
     * Does nothing to the capture unless requestProjection created it earlier, and returns true in
     * every case; 8081 matches the value used in requestProjection.
     */
    public boolean startScreenCapture(Intent intent, int bitrate, int fps, int width, int height,
                                      boolean enableAudio, boolean useHardware) {
        this.fps = fps;
        this.useHardware = useHardware;

        if (screenCapture != null) {
            screenCapture.startProjection(intent, width, height);
            screenCapture.attachRecorder(8081, this, bitrate, this.fps, width, height,
                    true, true, enableAudio, useHardware);
        }

        Logger2.info("startScreenCapture");
        return true;
    }

    /**
     * The stop listener is detached before stopping so the callback wired in requestProjection is
     * not reached during this stop.
     */
    public void stopScreenCapture() {

        if (screenCapture != null) {
            screenCapture.setStopListener(null);

            if (screenCapture.isRunning()) {
                screenCapture.stopProjection();
            }
            screenCapture = null;
        }

        Logger2.info("stopScreenCapture");
    }

    /**
     * Creates the capture once and forwards its stop event to the listener set through
     * setStopListener; the result is whatever requestScreenCapture returns.
     */
    public boolean requestProjection(Activity activity) {
        if (screenCapture == null) {
            screenCapture = new ScreenCapture(activity);
        }

        screenCapture.setStopListener(() -> {
            if (stopListener != null) {
                stopListener.onStop();
            }
        });

        screenCapture.setProjectionListener(projection -> {
        });

        return screenCapture.requestScreenCapture(8081);
    }

    /**
     * The screen capture tells the size of its frames (tightly packed RGBA, width x height) before
     * the first one: the sender converts and encodes at that size.
     */
    @Override
    public void onScreenFrameSize(int width, int height, int bitrate, int fps) {
        // Source, encode and output sizes all equal the capture size, so conversion does no
        // scaling, and both scratch buffers are reallocated on every call.
        this.srcWidth = width;
        this.srcHeight = height;
        this.encWidth = width;
        this.encHeight = height;
        this.outWidth = width;
        this.outHeight = height;
        this.encodeBufferA = new byte[width * height * 3 / 2];
        this.encodeBufferB = new byte[width * height * 3 / 2];
        this.bitRate = bitrate;
        this.fps = fps;
    }

    private long lastLogTime = 0;

    /**
     * Logs at most once every 10 seconds, and on the first call.
     */
    @Override
    public void onEncodedFrame(int outDataType, byte[] data, int length, long time) {
        long now = System.currentTimeMillis();
        if (lastLogTime == 0 || now - lastLogTime >= 10000) {
            if (useHardware) {
                Logger2.debug("Sending H265 Frame Count...");
            } else {
                Logger2.debug("Sending H264 Frame Count...");
            }
            lastLogTime = now;
        }

        // lastTime is shared with the raw path in sendVideo; the first encoded frame sets it when
        // still 0, and a difference of 1,000,000 in time becomes a duration of 90,000.
        if (lastTime == 0) {
            lastTime = time;
        }

        long duration = (time - lastTime) * 90L / 1000;
        VideoPortJni.SendH264Frame(data, length, 0, 0, 0, duration, outDataType);
    }

    @Override
    public void sendFrame(ByteBuffer frame) {
        try {
            byte[] data = frame.array();
            sendVideo(data);
        } catch (Exception e) {
            Logger2.error(e.toString());
        }
    }
    //---------------------------------------------------

}
