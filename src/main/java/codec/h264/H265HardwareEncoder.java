/*
 * Encodes frames drawn into an input Surface to HEVC with the platform MediaCodec and hands each
 * encoded buffer to an EncodedFrameCallback. initEncoder must run first, since it creates the
 * codec and the surface that getInputSurface returns. drainOutput then pulls finished buffers,
 * keeps the codec config buffer as paramSets and puts it in front of every key frame, so each
 * delivered key frame carries its own parameter sets. setBitrate and requestSyncFrame adjust the
 * running codec, and release frees it and forgets the cached parameter sets.
 */
package codec.h264;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import logging.Logger2;
import monitor.ServiceLocator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class H265HardwareEncoder implements VideoEncoder {
    private final String logTag = "[H265HardwareEncoder]";
    /**
     * Created once with flag 1 (all codecs) and used only to log the HEVC encoders found.
     */
    private MediaCodecList codecList;
    private Surface inputSurface = null;
    private MediaCodec codec = null;
    private MediaCodec.BufferInfo bufferInfo = null;
    /**
     * The bits per second last set; setBitrate compares against it to skip changes that are not
     * needed.
     */
    private int bitrate = 0;
    /**
     * The latest codec config buffer; key frames are held back until it exists.
     */
    private byte[] paramSets = null;
    /**
     * Grow-only scratch array for the parameter sets followed by a key frame; its length can
     * exceed what was written into it.
     */
    private byte[] keyFrameData = null;
    /**
     * Grow-only copy target for each output buffer, reused across buffers and calls.
     */
    private byte[] outputData = null;
    /**
     * Weakly held EncodedFrameCallback; while it is unset or collected, output is drained and
     * discarded.
     */
    private WeakReference listenerRef = null;

    /**
     * The three log helpers differ only in level and share one tag.
     */
    private void logDebug(String message) {
        Logger2.debug("[H265HardwareEncoder]", message);
    }

    private void logError(String message) {
        Logger2.error("[H265HardwareEncoder]", message);
    }

    private void logInfo(String message) {
        Logger2.info("[H265HardwareEncoder]", message);
    }

    /**
     * Returns false if codec creation or configuration throws an IOException,
     * IllegalArgumentException or IllegalStateException.
     */
    @Override
    public boolean initEncoder(int width, int height, int bitrateLevel, int fps) {
        try {
            if (this.codecList == null) {
                this.codecList = new MediaCodecList(1);
            }
            for (MediaCodecInfo info : this.codecList.getCodecInfos()) {
                if (info.isEncoder()) {
                    for (String type : info.getSupportedTypes()) {
                        if (type.equalsIgnoreCase("video/hevc")) {
                            logInfo("HEVC encoder: " + info.getName());
                        }
                    }
                }
            }
            this.bufferInfo = new MediaCodec.BufferInfo();
            // bitrateLevel is in kbit/s: level 2000 sets 2,000,000 bit/s.
            this.bitrate = bitrateLevel * 1000;
            // Odd sizes are rounded down to even: 1281x721 becomes 1280x720.
            MediaFormat fmt = MediaFormat.createVideoFormat("video/hevc", width % 2 != 0 ? width - 1 : width, height % 2 != 0 ? height - 1 : height);
            fmt.setInteger("profile", 1);
            fmt.setInteger("level", 512);
            // The surface colour format means input frames arrive through the surface created
            // below, not through input buffers.
            fmt.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            fmt.setInteger("bitrate", this.bitrate);
            fmt.setInteger("frame-rate", fps);
            // One key frame per second of video.
            fmt.setInteger("i-frame-interval", 1);
            // Bitrate mode 2 is set only for one device model, matched case-insensitively; other
            // devices keep the codec default.
            if (Build.MODEL.equalsIgnoreCase("mi 9")) {
                fmt.setInteger("bitrate-mode", 2);
            }
            this.codec = MediaCodec.createEncoderByType("video/hevc");
            // Flag 1 configures the codec as an encoder; the input surface can only be created
            // after configure and before start.
            this.codec.configure(fmt, null, null, 1);
            this.inputSurface = this.codec.createInputSurface();
            this.codec.start();
            logInfo("createEncoderByType: mimeType = video/hevc, encoderName = " + this.codec.getName());
            return true;
        } catch (IOException e) {
            logError("H265HardwareEncoder init occur IOException: " + e.getMessage());
            return false;
        } catch (IllegalArgumentException | IllegalStateException e) {
            logError("H265HardwareEncoder init occur error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Does nothing without a codec or when the level maps to the current bitrate. The field is
     * updated only after setParameters succeeds, so a failed change is tried again on the next
     * call with the same level.
     */
    @Override
    public void setBitrate(int bitrateLevel) {
        if (this.codec != null) {
            int bitrateFromFlowLevelA = bitrateLevel * 1000;
            if (this.bitrate != bitrateFromFlowLevelA) {
                try {
                    Bundle params = new Bundle();
                    params.putInt("video-bitrate", bitrateFromFlowLevelA);
                    this.codec.setParameters(params);
                    this.bitrate = bitrateFromFlowLevelA;
                    logInfo("change bitrate to " + bitrateLevel);
                } catch (IllegalStateException e) {
                    logError("H265HardwareEncoder changeBitrate error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Without endOfStream, drains every buffer that is ready and returns at the first 10 ms
     * timeout. With endOfStream, it first signals end of input and keeps polling through timeouts
     * until the end-of-stream buffer comes out. Arrays passed to the callback are reused by later
     * calls, so a listener must copy any data it keeps. An IllegalStateException is logged and
     * ends the drain.
     */
    @Override
    public void drainOutput(boolean endOfStream, boolean reportFrame) {
        // The encoder takes its frames from a surface, so the drain of a frame starts its encode
        // timing; notifySample below ends it.
        if (reportFrame) {
            ServiceLocator.getInstance().getEncodeMonitor().notifyStart();
        }
        try {
            if (endOfStream) {
                this.codec.signalEndOfInputStream();
            }
            this.codec.getOutputBuffers();
            while (true) {
                int outputBufIndex = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000);
                if (outputBufIndex == -1) {
                    if (!endOfStream) {
                        return;
                    }
                } else if (outputBufIndex == -3) {
                    this.codec.getOutputBuffers();
                } else if (outputBufIndex == -2) {
                    MediaFormat newFormat = this.codec.getOutputFormat();
                    logDebug("encoder output format changed: " + newFormat);
                } else if (outputBufIndex < 0) {
                    logDebug("unexpected result from encoder.dequeueOutputBuffer: " + outputBufIndex);
                } else {
                    ByteBuffer byteBuffer = this.codec.getOutputBuffer(outputBufIndex);
                    if (byteBuffer == null) {
                        logInfo("encoderOutputBuffer " + outputBufIndex + " was null");
                        // A null output buffer is thrown out of drainOutput, because only
                        // IllegalStateException is caught.
                        throw new RuntimeException("encoderOutputBuffer " + outputBufIndex + " was null");
                    }
                    int encodedFrameSize = this.bufferInfo.size;
                    // The array only grows, so after a large frame it is longer than later frames;
                    // bufferInfo.size is the valid length.
                    if (this.outputData == null || this.outputData.length < encodedFrameSize) {
                        this.outputData = new byte[encodedFrameSize];
                    }
                    byteBuffer.get(this.outputData, 0, encodedFrameSize);
                    // Flag 2 marks codec config data (the parameter sets); it is cached and not
                    // passed to the callback.
                    if ((this.bufferInfo.flags & 2) != 0) {
                        this.paramSets = new byte[this.bufferInfo.size];
                        System.arraycopy(this.outputData, 0, this.paramSets, 0, this.bufferInfo.size);
                    } else if ((this.bufferInfo.flags & 1) != 0) {
                        if (this.paramSets == null) {
                            // A key frame that comes before any config data is handed back to the
                            // codec and skipped, and the continue also skips notifySample for it.
                            this.codec.releaseOutputBuffer(outputBufIndex, false);
                            continue;
                        }
                        if (this.listenerRef != null) {
                            if (this.keyFrameData == null || this.keyFrameData.length < this.bufferInfo.size + this.paramSets.length) {
                                this.keyFrameData = new byte[this.bufferInfo.size + this.paramSets.length];
                            }
                            System.arraycopy(this.paramSets, 0, this.keyFrameData, 0, this.paramSets.length);
                            System.arraycopy(this.outputData, 0, this.keyFrameData, this.paramSets.length, this.bufferInfo.size);
                            if (this.listenerRef != null && this.listenerRef.get() != null) {
                                ((EncodedFrameCallback) this.listenerRef.get()).onEncodedFrame(this.keyFrameData, this.paramSets.length + this.bufferInfo.size, this.bufferInfo.presentationTimeUs);
                            }
                        }
                    } else if (this.listenerRef != null && this.listenerRef.get() != null) {
                        ((EncodedFrameCallback) this.listenerRef.get()).onEncodedFrame(this.outputData, this.bufferInfo.size, this.bufferInfo.presentationTimeUs);
                    }
                    if (reportFrame) {
                        ServiceLocator.getInstance().getEncodeMonitor().notifySample();
                    }
                    this.codec.releaseOutputBuffer(outputBufIndex, false);
                    // Flag 4 marks end of stream; it ends the drain either way and is only logged
                    // when no end of stream was requested.
                    if ((this.bufferInfo.flags & 4) != 0) {
                        if (!endOfStream) {
                            logInfo("reached end of stream unexpectedly");
                            return;
                        }
                        return;
                    }
                }
            }
        } catch (IllegalStateException e) {
            logError("deliverOutput failed: " + e.getMessage());
        }
    }

    /**
     * Asks the running codec for a key frame soon; does nothing before initEncoder or after
     * release.
     */
    @Override
    public void requestSyncFrame() {
        try {
            if (this.codec != null) {
                Bundle params = new Bundle();
                params.putInt("request-sync", 0);
                this.codec.setParameters(params);
            }
        } catch (IllegalStateException e) {
            logError("requestSyncFrame occur error: " + e.getMessage());
        }
    }

    /**
     * Null before initEncoder succeeds and after release.
     */
    @Override
    public Surface getInputSurface() {
        return this.inputSurface;
    }

    /**
     * Held weakly, so the caller must keep the callback referenced to keep receiving frames.
     */
    @Override
    public void setOutputListener(EncodedFrameCallback listener) {
        this.listenerRef = new WeakReference<EncodedFrameCallback>(listener);
    }

    /**
     * stop sits in a finally block, so the codec is released and nulled even if stop throws.
     * Clearing paramSets means that after a new initEncoder, key frames wait for fresh config
     * data.
     */
    @Override
    public void release() {
        try {
            if (this.codec != null) {
                try {
                    this.codec.stop();
                } finally {
                    this.codec.release();
                    this.codec = null;
                }
                logDebug("releasing encoder success");
            }
        } catch (Exception e) {
            logError("Media encoder stop failed:" + e.getMessage());
        }
        if (this.inputSurface != null) {
            this.inputSurface.release();
            this.inputSurface = null;
        }
        this.paramSets = null;
        this.keyFrameData = null;
        this.outputData = null;
        this.listenerRef = null;
    }
}
