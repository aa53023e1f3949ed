/*
 * Turns screen-capture frames into recorded video by one of two paths. In the software path,
 * sendFrame converts an ABGR buffer to I420 in encodeBufferA. processFrame then scales, crops and
 * rotates the frame, copies it to the preview loop when that loop runs, throttles it to fps and
 * passes it to VideoPortJni.RecordI420Frame. In the hardware path, encodeFrame lazily builds a
 * TextureEncoderManager on the current EGL context, and onEncodedFrame records type-6 buffers with
 * RecordH264Frame. The recording, paused and encodeEnabled flags choose the path: software frames
 * are recorded only while encodeEnabled is false, and hardware ones only while it is true.
 * requestScreenCapture must run before startScreenCapture, and startRecording must run before any
 * frame is recorded.
 */
package video.screenrecord;

import media.capture.ScreenCapture;

import app.camera.gl.RawFrame;
import app.camera.gl.VideoBase;
import app.task.VideoSessionManager;

import codec.h264.EncoderConfig;
import codec.h264.TextureEncoderManager;

import render.CodecConfigs;

import logging.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.EGL14;

import com.velmeria.video.VideoPortJni;

import java.nio.ByteBuffer;

/**
 * Screen-recording orchestrator. Provides a high-level API to start/stop/pause/resume recording. Leverages {@link ScreenCapture}.
 * 处理视频帧编码
 */
public class ScreenRecordEncoder extends VideoBase {

    /**
     * Created by requestScreenCapture. Until then, startScreenCapture and stopScreenCapture leave
     * the projection untouched.
     */
    private ScreenCapture screenCapture = null;
    /**
     * Set by startRecording and cleared by stopRecording. Both encoding paths drop frames while it
     * is false.
     */
    private boolean recording = false;
    /**
     * While true, both paths skip frames. pauseRecording also stops the hardware encoder, and
     * resumeRecording only clears the flag, so encodeFrame builds a new encoder once hwEncoder is
     * null again.
     */
    private boolean paused = false;

    /**
     * 创建对象时的各种参数为默认值
     *
     * @param context context
     * @param listener listener
     */
    public ScreenRecordEncoder(Context context, SurfaceSizeListener listener) {
        super(context, listener);
        // Only lowLatency is changed from what VideoBase's constructor sets.
        lowLatency = false;
    }

    /**
     * 旋转i420
     *
     * @param data data
     * @param rotData rotData
     * @param width width
     * @param height height
     */
    private void rotateI420Frame(byte[] data, byte[] rotData, int width, int height) {
        // The front and back branches agree for portrait (0) and reverse portrait (180) and swap
        // 90 and 270 between the two landscapes. Any other orientation leaves rotData unwritten.
        if (frontFacing) {
            switch (orientation) {
                case kUIOrientationPortrait:
                    VideoPortJni.I420Rotate0(data, width, height, rotData);
                    break;
                case kUIOrientationLandscape:
                    VideoPortJni.I420Rotate90(data, width, height, rotData);
                    break;
                case kUIOrientationReversePortrait:
                    VideoPortJni.I420Rotate180(data, width, height, rotData);
                    break;
                case kUIOrientationReverseLandscape:
                    VideoPortJni.I420Rotate270(data, width, height, rotData);
                    break;
                default:
                    break;
            }
        } else {
            switch (orientation) {
                case kUIOrientationPortrait:
                    VideoPortJni.I420Rotate0(data, width, height, rotData);
                    break;
                case kUIOrientationLandscape:
                    VideoPortJni.I420Rotate270(data, width, height, rotData);
                    break;
                case kUIOrientationReversePortrait:
                    VideoPortJni.I420Rotate180(data, width, height, rotData);
                    break;
                case kUIOrientationReverseLandscape:
                    VideoPortJni.I420Rotate90(data, width, height, rotData);
                    break;
                default:
                    break;
            }
        }
    }

    private void updateRotation() {
        // update rotation
        int rotation = 0;
        // The front-facing branch has no reverse-landscape case, so that orientation falls to the
        // default of 0 there, while the back-facing branch gives it 180.
        if (frontFacing) {
            switch (orientation) {
                case kUIOrientationPortrait:
                    rotation = 270;
                    break;
                case kUIOrientationLandscape:
                    rotation = 180;
                    break;
                case kUIOrientationReversePortrait:
                    rotation = 90;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        } else {
            switch (orientation) {
                case kUIOrientationPortrait:
                    rotation = 90;
                    break;
                case kUIOrientationLandscape:
                    rotation = 0;
                    break;
                case kUIOrientationReversePortrait:
                    rotation = 270;
                    break;
                case kUIOrientationReverseLandscape:
                    rotation = 180;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        }
        // forcedRotation is overwritten only in hardware-encode mode. encodeFrame uses it instead
        // of getCameraRotation whenever it is 0 or above.
        if (encodeEnabled) {
            forcedRotation = rotation;
        }
    }

    private void processFrame(byte[] data) {
        byte[] frame, rot;
        long timestamp = System.currentTimeMillis();
        try {
            // I420 size is a full luma plane plus two quarter-size chroma planes, so 720x1280
            // gives 921,600 * 3 / 2 = 1,382,400 bytes.
            int frameSize = outWidth * outHeight * 3 / 2;
            // frame holds the current picture, rot is the scratch buffer
            rot = encodeBufferB;
            frame = data;

            int oriWidth = outWidth, oriHeight = outHeight;
            // In portrait, the target is outWidth and outHeight swapped, so oriWidth and oriHeight
            // describe the picture before its final rotation.
            if (orientation == VideoSessionManager.UiOrientation.kUIOrientationPortrait || orientation == VideoSessionManager.UiOrientation.kUIOrientationReversePortrait) {
                oriWidth = outHeight;
                oriHeight = outWidth;
            }
            int newWidth = oriWidth, newHeight = oriHeight;
            // The intermediate size keeps the encoder's aspect ratio while matching one side of
            // the target, rounded down to an even number as I420 needs. Example: encoder 1280x720
            // with target 720x1280 has ratio 1.78 > 0.56, so newWidth = 1280 * 1280 / 720 = 2275,
            // which becomes 2274.
            if (((float) encWidth / encHeight) > (float) oriWidth / oriHeight) {
                newWidth = encWidth * oriHeight / encHeight;
                if (newWidth % 2 != 0) {
                    newWidth--;
                }
            } else if (((float) encWidth / encHeight) < (float) oriWidth / oriHeight) {
                newHeight = encHeight * oriWidth / encWidth;
                if (newHeight % 2 != 0) {
                    newHeight--;
                }
            }
            // Scaling and cropping each run only when they change the size, so equal aspect ratios
            // skip both.
            if (encWidth != newWidth || encHeight != newHeight) {
                VideoPortJni.I420Scale(data, encWidth, encHeight, rot, newWidth, newHeight);
                // The swap keeps frame on the newest picture and rot on a buffer free to
                // overwrite. After the first swap, the incoming data buffer itself becomes the
                // scratch buffer.
                byte[] tmp = rot;
                rot = frame;
                frame = tmp;
            }
            if (oriWidth != newWidth || oriHeight != newHeight) {
                VideoPortJni.I420Crop(frame, newWidth, newHeight, rot, oriWidth, oriHeight);
                byte[] tmp = rot;
                rot = frame;
                frame = tmp;
            }
            // The rotated result ends up in rot, not frame, and the preview copy and recording
            // steps below read it from there.
            if (frontFacing) {
                VideoPortJni.I420Rotate270(frame, oriWidth, oriHeight, rot);
            } else {
                VideoPortJni.I420Rotate90(frame, oriWidth, oriHeight, rot);
            }
            // These dimensions are swapped for landscape and then written crosswise into
            // rawFrame's height and width.
            int width = outWidth, height = outHeight;
            if (orientation == VideoSessionManager.UiOrientation.kUIOrientationLandscape || orientation == VideoSessionManager.UiOrientation.kUIOrientationReverseLandscape) {
                width = outHeight;
                height = outWidth;
            }

            if (previewLoopRunning) {
                RawFrame rawFrame = previewLoop.obtainFrame(outWidth, outHeight);
                rawFrame.height = width;
                rawFrame.width = height;
                rawFrame.format = 2001;
                if (frontFacing) {
                    rawFrame.format = 2002;
                }
                // The full frameSize bytes are copied into the preview frame, so the preview loop
                // does not share rot, which is reused below.
                System.arraycopy(rot, 0, rawFrame.data, 0, frameSize);
                previewLoop.enqueue(rawFrame);
            }

            if (recording && !encodeEnabled && !paused) {
                // The first recorded frame sets lastFrameTime. Later frames are dropped while the
                // elapsed time is below sentFrames / fps seconds; for example, at fps 15 with 30
                // frames sent, a frame passes only once 2000 ms have elapsed.
                if (lastFrameTime == 0) {
                    lastFrameTime = System.currentTimeMillis();
                } else if ((timestamp - lastFrameTime) * fps < sentFrames * 1000) {
                    return;
                }
                long rtpTimestamp = 0;
                long nanoTime = 0;
                // Times count from the first sent frame. nanoTime holds elapsed milliseconds from
                // System.currentTimeMillis, and rtpTimestamp multiplies them by 90 and keeps the
                // low 32 bits, so 1000 ms gives 90000.
                if (sentFrames == 0) {
                    lastTime = timestamp;
                } else {
                    nanoTime = timestamp - lastTime;
                    rtpTimestamp = 90L * nanoTime & 0xffffffffL;
                }
                sentFrames++;
                // The rotated picture goes from rot back into frame. Front-facing frames are then
                // mirrored into rot, while back-facing ones just point rot at frame, so rot holds
                // the picture passed to RecordI420Frame in both cases.
                rotateI420Frame(rot, frame, width, height);

                if (frontFacing) {
                    VideoPortJni.I420FlipHorizontal(frame, outWidth, outHeight, rot);
                } else {
                    rot = frame;
                }
                VideoPortJni.RecordI420Frame(rot, outWidth, outHeight, nanoTime, rtpTimestamp);
                nanoOffset = nanoTime;
            }
        } catch (Exception e) {
            Logger2.error(e.toString());
        }
    }

    @Override
    protected void onStarted() {
        // Refreshes forcedRotation from the current orientation and facing each time this callback
        // fires.
        updateRotation();
    }

    /**
     * 暂停录制
     */
    public void pauseRecording() {
        paused = true;
        stopHwEncoder();
    }

    /**
     * 恢复录制
     */
    public void resumeRecording() {
        paused = false;
    }

    /**
     * 开始录制屏幕
     *
     * @param enabled 是否可以编码
     * @param mirrored 是否镜像
     * @param orientation 视频orientation
     */
    public void startRecording(boolean enabled, boolean mirrored, VideoSessionManager.UiOrientation orientation) {
        // Orientation, encode mode and mirroring are set before updateRotation, so the rotation is
        // computed from the new values.
        setOrientation(orientation);
        setEncodeEnabled(enabled);
        setMirrored(mirrored);
        updateRotation();
        recording = true;
    }

    public boolean startScreenCapture(Intent data, int resultCode, int destWidth, int destHeight, int dpiDensity) {
        // If requestScreenCapture has not created screenCapture, nothing starts, yet the method
        // still logs and returns true.
        if (screenCapture != null) {
            screenCapture.startProjection(data, destHeight, dpiDensity);
            screenCapture.attachRecorder(8080, this, resultCode, destWidth, destHeight, dpiDensity, false, false, true, false);
        }

        Logger2.info("startRecordScreen");
        return true;
    }

    public void stopRecording() {
        // The screen projection keeps running, because only stopScreenCapture stops it.
        super.stopCapture();
        recording = false;
    }

    /**
     * 停止录屏
     */
    public void stopScreenCapture() {
        if (screenCapture != null && screenCapture.isRunning()) {
            screenCapture.stopProjection();
        }
        Logger2.info("stopRecordScreen");
    }

    @Override
    public void onEncodedFrame(int type, byte[] buff, int size, long timestamp) {
        switch (type) {
            case 6: {
                // lastTime is the same field processFrame sets on its first sent frame, so it is
                // taken from this buffer only while it is still 0. A buffer 1000 after lastTime
                // gets 90000 / 1000 = 90.
                if (lastTime == 0) {
                    lastTime = timestamp;
                }
                VideoPortJni.RecordH264Frame(buff, size, (timestamp - lastTime) * 90L / 1000L);
            }
            default:
                break;
        }
    }

    /**
     * 请求录屏
     */
    public boolean requestScreenCapture(Activity context) {
        // The ScreenCapture is created once and reused, while the projection listener is replaced
        // on every call and ignores the projection it receives. The result comes from
        // ScreenCapture.requestScreenCapture with 8080, the same value startScreenCapture passes
        // to attachRecorder.
        if (screenCapture == null) {
            screenCapture = new ScreenCapture(context);
        }
        screenCapture.setProjectionListener(mediaProjection -> {

        });
        return screenCapture.requestScreenCapture(8080);
    }

    /**
     * 硬件编码
     *
     * @param texture texture
     * @param timestamp 时间戳
     */
    @Override
    protected void encodeFrame(int texture, long timestamp) {
        if (encodeEnabled && bitRate != 0 && !paused && recording) {
            // The encoder is built on the first qualifying texture from
            // EGL14.eglGetCurrentContext, so this must run on the thread whose EGL context owns
            // the texture.
            if (hwEncoder == null) {
                int encDisplayWidth = outWidth;
                int encDisplayHeight = outHeight;
                int rotation = getCameraRotation();
                // For camera rotation 0 or 180, the display size is outWidth and outHeight
                // swapped; other rotations keep them as they are.
                if (rotation == 0 || rotation == 180) {
                    encDisplayWidth = outHeight;
                    encDisplayHeight = outWidth;
                }
                hwEncoder = new TextureEncoderManager();
                // Rotation is forcedRotation when it is 0 or above, otherwise getCameraRotation,
                // and the format value differs between front and back facing.
                EncoderConfig encoderConfig = new EncoderConfig(encWidth, encHeight,
                        forcedRotation >= 0 ? forcedRotation : getCameraRotation(),
                        !isFrontFacing() ? 2003 : 2001,
                        encDisplayWidth, encDisplayHeight,
                        bitRate, fps, CodecConfigs.TextureTarget.TEXTURE_2D, EGL14.eglGetCurrentContext(),
                        false, useHardware);
                TextureEncoderManager.EncoderStateListener stateListener = new TextureEncoderManager.EncoderStateListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onStartFailed() {

                    }

                    @Override
                    public void onStopped() {
                        // Clearing hwEncoder when the encoder stops lets the next encodeFrame call
                        // build a fresh one.
                        hwEncoder = null;
                        encoderCallback = null;
                    }

                    @Override
                    public void onFrameHandled() {

                    }
                };
                encoderCallback = stateListener;
                hwEncoder.setStateListener(stateListener);
                hwEncoder.startRecording(encoderConfig, this, false);
                Logger2.debug("Use Hardware Encoder");
            }
            if (hwEncoder != null) {
                hwEncoder.setTextureIdAsync(texture);
                hwEncoder.drawFrame(timestamp);
            }
        }
    }

    @Override
    public void sendFrame(ByteBuffer byteBuffer) {
        // 转换格式
        if (byteBuffer != null && byteBuffer.capacity() >= encWidth * encHeight * 4 && encodeBufferA != null && encodeBufferA.length >= encWidth * encHeight * 3 / 2) {
            try {
                VideoPortJni.ABGRToI420(byteBuffer.array(), encodeBufferA, encWidth, encHeight);
                processFrame(encodeBufferA);
            } catch (Exception e) {
                Logger2.error(e.toString());
            }
        }
    }
}
