/*
 * Decodes an HEVC stream with the platform MediaCodec onto a Surface built from a caller's
 * SurfaceTexture. setSurfaceTexture must come first, because decodeFrame returns -1 until it has
 * been called. decodeFrame only looks for a leading VPS/SPS/PPS run and uses it to create and
 * start the codec. feedInput queues the actual encoded data, and drainOutput releases decoded
 * buffers to the surface and reports format changes to the listener. The codec field is shared by
 * all of them: it stays null until parameter sets arrive, and setSurfaceTexture or release drops
 * it so that the next parameter sets rebuild it.
 */
package codec.h264;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;

import common.FrameFormat;
import logging.Logger2;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class H265HardwareDecoder implements VideoDecoder {
    /**
     * Reused by every drainOutput call; the codec fills it with the size and flags of the output
     * buffer it dequeues.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * A non-zero value is added to the log tag so that several decoders can be told apart; 0 logs
     * with the bare tag.
     */
    private final long instanceId;
    private MediaCodec codec = null;
    private Surface surface = null;
    /**
     * Held weakly: the decoder does not keep the texture alive, so the caller must hold its own
     * reference until initDecoder has wrapped it in a Surface.
     */
    private WeakReference surfaceTextureRef = null;
    /**
     * Set only by setSurfaceTexture and cleared by release; decodeFrame does nothing while it is
     * false.
     */
    private boolean surfaceReady = false;
    /**
     * Weakly held DecoderFormatListener; if it is unset or has been collected, format changes are
     * only logged.
     */
    private WeakReference listenerRef = null;

    public H265HardwareDecoder(long instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Copies one encoded chunk into a free codec input buffer, waiting up to 20000 microseconds
     * (20 ms) for one. Returns 0 when the chunk is queued. It also returns 0 when there is no
     * codec yet or no buffer came free in time, and then nothing is queued. -5 means the chunk was
     * larger than the buffer, and -4 that the codec was in an illegal state.
     */
    private int queueInput(byte[] dataBuffer, int dataLength) {
        MediaCodec mediaCodec = this.codec;
        if (mediaCodec != null) {
            try {
                int inputBufferId = mediaCodec.dequeueInputBuffer(20000);
                if (inputBufferId >= 0) {
                    ByteBuffer buffer = this.codec.getInputBuffer(inputBufferId);
                    if (buffer.capacity() >= dataLength) {
                        buffer.put(dataBuffer, 0, dataLength);
                        buffer.limit(dataLength);
                        // Presentation time and flags are both 0, so every chunk is queued as
                        // plain data with no timestamp.
                        this.codec.queueInputBuffer(inputBufferId, 0, dataLength, 0, 0);
                        return 0;
                    }
                    logError("HW buffer too small.");
                    // The dequeued buffer must still be handed back; queueing it with size 0
                    // returns it to the codec empty instead of leaving it held.
                    this.codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0);
                    return -5;
                }
                logDebug("Dequeue inputBuffer failed.");
                return 0;
            } catch (IllegalStateException e) {
                logError("Decode occur error = " + e.getMessage());
                return -4;
            }
        } else {
            return 0;
        }
    }

    /**
     * Creates, configures and starts the HEVC decoder once, using the three parameter sets as
     * codec-specific data, each still carrying its 4-byte start code. Returns true at once if a
     * codec already exists. On any exception it releases the half-built codec and resets it to
     * null so that a later call can try again.
     */
    private boolean initDecoder(byte[] vps, byte[] sps, byte[] pps) {
        if (this.codec != null) {
            return true;
        }
        // Flag 1 lists all codecs rather than only the regular ones; the loop only logs the HEVC
        // decoders found, and the choice itself is left to createDecoderByType.
        MediaCodecInfo[] supportedCodecs = new MediaCodecList(1).getCodecInfos();
        for (MediaCodecInfo info : supportedCodecs) {
            if (!info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase("video/hevc")) {
                        logInfo("HEVC decoder: " + info.getName());
                    }
                }
            }
        }
        try {
            this.codec = MediaCodec.createDecoderByType("video/hevc");
            // The size is fixed at 1920x1080 whatever the stream holds; the real size comes back
            // later as a format change in drainOutput. Max input size asks for input chunks of up
            // to 1920*1080 = 2,073,600 bytes.
            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/hevc", 1920, 1080);
            mediaFormat.setInteger("max-input-size", 1920 * 1080);
            ByteBuffer spsBuffer = ByteBuffer.allocate(vps.length + sps.length + pps.length);
            // flip sets the limit to the combined length and the position back to 0, so the codec
            // reads all of VPS, SPS and PPS as csd-0.
            spsBuffer.put(vps).put(sps).put(pps).flip();
            mediaFormat.setByteBuffer("csd-0", spsBuffer);
            // A Surface left from an earlier codec is released before a new one wraps the current
            // texture.
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = new Surface((SurfaceTexture) this.surfaceTextureRef.get());
            this.codec.configure(mediaFormat, this.surface, null, 0);
            this.codec.start();
            logInfo("CreateDecoderByType: mimeType = video/hevc, decoderName = " + this.codec.getName());
            return true;
        } catch (Exception e) {
            logError("Create decoder error:" + e.getMessage());
            if (this.codec != null) {
                this.codec.release();
            }
            this.codec = null;
            return false;
        }
    }

    // Splits the leading VPS (32), SPS (33) and PPS (34) NAL units and initializes the decoder with them.
    private int initFromParameterSets(byte[] dataBuffer, int dataLength) {
        // Once a codec exists, later calls do nothing and return 0.
        if (this.codec != null) {
            return 0;
        }
        // Clamps the length so that the scans below never index past the array.
        dataLength = Math.min(dataLength, dataBuffer.length);
        // Needs more than 12 bytes; shorter data returns -2, and the stream waits for a later
        // buffer carrying the parameter sets.
        if (this.codec == null && dataLength <= 12) {
            logInfo("Drop it, waiting vps/sps/pps nalu, current nalu is too small, only " + dataLength + "bytes");
            return -2;
        }
        // The data is expected to begin with the 4-byte start code 00 00 00 01, so the first NAL
        // header is at index 4; those four bytes are not checked.
        int spsStart = 4;
        byte typeByte = dataBuffer[4];
        // The HEVC NAL type is bits 1-6 of the first header byte: 0x40 >> 1 = 32 (VPS), 0x42 gives
        // 33 (SPS) and 0x44 gives 34 (PPS). Data that does not start with a VPS returns -8.
        if (this.codec == null && ((typeByte >> 1) & 63) != 32) {
            return -8;
        }
        if (this.codec == null) {
            int naluType = (typeByte >> 1) & 63;
            int vpsLength;
            if (naluType == 32) {
                // Scans from index 4 for the next start code. Its offset becomes both the end of
                // the VPS and the start of the SPS, so the VPS copy keeps its leading start code.
                // Example: a 24-byte VPS, a 40-byte SPS and a 10-byte PPS in 74 bytes give
                // spsStart 24, vpsLength 24, ppsStart 64, spsLength 40 and ppsLength 10.
                while (true) {
                    if (spsStart + 4 >= dataLength) {
                        // With no second start code, spsStart falls back to 0. The type read again
                        // below is then the VPS's own 32, so neither later branch matches and the
                        // method returns 0 without creating a codec.
                        spsStart = 0;
                        break;
                    }
                    if (dataBuffer[spsStart] == 0 && dataBuffer[spsStart + 1] == 0 && dataBuffer[spsStart + 2] == 0 && dataBuffer[spsStart + 3] == 1) {
                        break;
                    }
                    spsStart++;
                }
                naluType = (dataBuffer[spsStart + 4] >> 1) & 63;
                vpsLength = spsStart;
            } else {
                spsStart = 0;
                vpsLength = 0;
            }
            int ppsStart;
            int spsLength;
            // The SPS runs from its own start code to the next start code, which is where the PPS
            // must begin.
            if (naluType == 33) {
                ppsStart = spsStart + 4;
                while (true) {
                    if (ppsStart + 4 >= dataLength) {
                        ppsStart = 0;
                        spsLength = 0;
                        break;
                    }
                    if (dataBuffer[ppsStart] == 0 && dataBuffer[ppsStart + 1] == 0 && dataBuffer[ppsStart + 2] == 0 && dataBuffer[ppsStart + 3] == 1) {
                        spsLength = ppsStart - spsStart;
                        break;
                    }
                    ppsStart++;
                }
                naluType = (dataBuffer[ppsStart + 4] >> 1) & 63;
            } else {
                ppsStart = 0;
                spsLength = 0;
            }
            // The decoder is created only when a PPS follows; otherwise the method returns 0 and
            // the codec stays null.
            if (naluType == 34) {
                int ppsEnd = ppsStart + 4;
                int ppsLength;
                while (true) {
                    // With no further start code, the PPS runs to the end of the data; otherwise
                    // it stops at the next one, so any slice data after the PPS is left out of
                    // csd-0. In the 74-byte example the scan stops at ppsEnd 71, and ppsLength is
                    // 74 - 64 = 10.
                    if (ppsEnd + 3 >= dataLength) {
                        ppsLength = dataLength - ppsStart;
                        break;
                    }
                    if (dataBuffer[ppsEnd] == 0 && dataBuffer[ppsEnd + 1] == 0 && dataBuffer[ppsEnd + 2] == 0 && dataBuffer[ppsEnd + 3] == 1) {
                        ppsLength = ppsEnd - ppsStart;
                        break;
                    }
                    ppsEnd++;
                }
                byte[] vpsData = new byte[vpsLength];
                System.arraycopy(dataBuffer, 0, vpsData, 0, vpsLength);
                byte[] spsData = new byte[spsLength];
                System.arraycopy(dataBuffer, spsStart, spsData, 0, spsLength);
                byte[] ppsData = new byte[ppsLength];
                System.arraycopy(dataBuffer, ppsStart, ppsData, 0, ppsLength);
                // -3 means the codec could not be created; codec stays null, so the next call
                // tries again.
                if (!initDecoder(vpsData, spsData, ppsData)) {
                    logInfo("Init decoder failed!");
                    return -3;
                }
                logInfo("Init decoder success!");
                return 0;
            }
        }
        return 0;
    }

    /**
     * The three log helpers differ only in level; each adds the instance id to the tag unless it
     * is 0.
     */
    private void logDebug(String message) {
        if (this.instanceId != 0) {
            Logger2.debug("[H265HardwareDecoder](" + this.instanceId + ")", message);
            return;
        }
        Logger2.debug("[H265HardwareDecoder]", message);
    }

    private void logError(String message) {
        if (this.instanceId != 0) {
            Logger2.error("[H265HardwareDecoder](" + this.instanceId + ")", message);
            return;
        }
        Logger2.error("[H265HardwareDecoder]", message);
    }

    private void logInfo(String message) {
        if (this.instanceId != 0) {
            Logger2.info("[H265HardwareDecoder](" + this.instanceId + ")", message);
            return;
        }
        Logger2.info("[H265HardwareDecoder]", message);
    }

    /**
     * Handles one dequeue result per call, waiting up to 10 ms, so it must be called repeatedly.
     * Returns the decoded buffer's byte size after releasing it, or 0 when nothing was ready or
     * the format changed. Any other negative result gives -7, and -6 means the codec was in an
     * illegal state.
     */
    @Override
    public int drainOutput() {
        MediaCodec mediaCodec = this.codec;
        try {
            if (mediaCodec != null) {
                int frameIndex = mediaCodec.dequeueOutputBuffer(this.bufferInfo, 10000);
                // -1 (try again later) and -3 (output buffers changed) need no action and fall
                // through to return 0; -2 is the output format change.
                if (frameIndex != -1 && frameIndex != -3) {
                    if (frameIndex != -2) {
                        if (frameIndex < 0) {
                            logInfo("Unexpected result from decoder.dequeueOutputBuffer: " + frameIndex);
                            return -7;
                        }
                        // Passing true renders the frame to the surface; an empty buffer is only
                        // handed back to the codec.
                        this.codec.releaseOutputBuffer(frameIndex, this.bufferInfo.size != 0);
                        return this.bufferInfo.size;
                    }
                    MediaFormat newFormat = this.codec.getOutputFormat();
                    // A missing crop key counts as 0, and each crop value is divided by the width
                    // or height to give a fraction: crop-bottom 1079 with height 1088 gives about
                    // 0.992.
                    int topCrop = newFormat.containsKey("crop-top") ? newFormat.getInteger("crop-top") : 0;
                    int leftCrop = newFormat.containsKey("crop-left") ? newFormat.getInteger("crop-left") : 0;
                    int bottomCrop = newFormat.containsKey("crop-bottom") ? newFormat.getInteger("crop-bottom") : 0;
                    int rightCrop = newFormat.containsKey("crop-right") ? newFormat.getInteger("crop-right") : 0;
                    int width = newFormat.getInteger("width");
                    int height = newFormat.getInteger("height");
                    // The callback is made only if a listener was set and is still reachable.
                    if (this.listenerRef != null && this.listenerRef.get() != null) {
                        ((DecoderFormatListener) this.listenerRef.get()).onFormatChanged(new FrameFormat.Size2(width, height),
                                new FrameFormat.Crop2((float) leftCrop / width, (float) topCrop / height, (float) rightCrop / width, (float) bottomCrop / height));
                    }
                    logInfo("Decoder output format changed: " + newFormat);
                }
            }
            return 0;
        } catch (IllegalStateException error) {
            logError("DequeueOutputBuffer error = " + error.getMessage());
            return -6;
        }
    }

    /**
     * Stores the new texture weakly and tears down any running codec (flush, stop, release), so
     * the next parameter sets passed to decodeFrame build a codec that draws into this texture.
     * The old Surface is left for initDecoder to release. If the teardown throws, it returns false
     * without marking the surface ready.
     */
    @Override
    public boolean setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTextureRef = new WeakReference<SurfaceTexture>(surfaceTexture);
        if (this.codec != null) {
            try {
                this.codec.flush();
                this.codec.stop();
                this.codec.release();
                this.codec = null;
            } catch (Exception error) {
                logError("setSurfaceTexture occur error: " + error.getMessage());
                return false;
            }
        }
        this.surfaceReady = true;
        return true;
    }

    /**
     * Stored weakly, so the caller must keep the listener referenced for as long as it wants
     * format callbacks.
     */
    @Override
    public void setFrameListener(DecoderFormatListener listener) {
        this.listenerRef = new WeakReference<DecoderFormatListener>(listener);
    }

    /**
     * Passes data straight to the codec; before decodeFrame has created it, this queues nothing
     * and returns 0.
     */
    @Override
    public int feedInput(byte[] dataBuffer, int dataLength) {
        return queueInput(dataBuffer, dataLength);
    }

    /**
     * This only looks for parameter sets to create the codec and never queues data itself, so
     * callers must also pass the data to feedInput. Returns -1 until setSurfaceTexture has been
     * called.
     */
    @Override
    public int decodeFrame(byte[] dataBuffer, int dataLength) {
        if (!this.surfaceReady) {
            return -1;
        }
        return initFromParameterSets(dataBuffer, dataLength);
    }

    /**
     * stop sits in a finally block, so release still runs and codec is nulled even when stop
     * throws. That exception is then logged by the outer catch and the release message is skipped.
     * Afterwards surfaceReady is false, so decodeFrame returns -1 until a new texture is set.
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
                logInfo("Decoder already released.");
            }
        } catch (Exception error) {
            logError("Decoder release occur error: " + error);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
            logInfo("Surface already released.");
        }
        this.surfaceReady = false;
        this.surfaceTextureRef = null;
    }
}
