package codec.h264;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import logging.Logger2;
import monitor.ServiceLocator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Hardware H.264 encoder fed through an input Surface, the AVC counterpart of H265HardwareEncoder:
 * the SPS/PPS buffer is kept and put in front of every key frame handed to the output listener.
 */
public class HardwareH264Encoder implements VideoEncoder {
    private static final String TAG = "[HardwareH264Encoder]";
    private static final String MIME = "video/avc";

    private Surface inputSurface = null;
    private MediaCodec codec = null;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int bitrate = 0;
    private byte[] paramSets = null;
    private byte[] keyFrameData = null;
    private byte[] outputData = null;
    private WeakReference<EncodedFrameCallback> listenerRef = null;

    @Override
    public boolean initEncoder(int width, int height, int bitrateLevel, int fps) {
        try {
            bitrate = bitrateLevel * 1000;
            // Both sides must be even for 4:2:0 chroma.
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width - width % 2, height - height % 2);
            format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            codec.start();
            Logger2.info(TAG, "createEncoderByType: mimeType = " + MIME + ", encoderName = " + codec.getName());
            return true;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Logger2.error(TAG, "HardwareH264Encoder init occur error: " + e.getMessage());
            if (codec != null) {
                codec.release();
            }
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            codec = null;
            return false;
        }
    }

    @Override
    public void setBitrate(int bitrateLevel) {
        int newBitrate = bitrateLevel * 1000;
        if (codec != null && bitrate != newBitrate) {
            bitrate = newBitrate;
            try {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
                codec.setParameters(params);
            } catch (IllegalStateException e) {
                Logger2.error(TAG, "changeBitrate error: " + e.getMessage());
            }
        }
    }

    @Override
    public void drainOutput(boolean endOfStream, boolean reportFrame) {
        if (codec == null) {
            return;
        }
        if (reportFrame) {
            ServiceLocator.getInstance().getEncodeMonitor().notifyStart();
        }
        try {
            if (endOfStream) {
                codec.signalEndOfInputStream();
            }
            while (true) {
                int index = codec.dequeueOutputBuffer(bufferInfo, 10000);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (!endOfStream) {
                        return;
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Logger2.debug(TAG, "encoder output format changed: " + codec.getOutputFormat());
                } else if (index >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    int size = bufferInfo.size;
                    if (buffer != null && size > 0) {
                        if (outputData == null || outputData.length < size) {
                            outputData = new byte[size];
                        }
                        buffer.position(bufferInfo.offset);
                        buffer.get(outputData, 0, size);
                        deliver(size);
                    }
                    if (reportFrame) {
                        ServiceLocator.getInstance().getEncodeMonitor().notifySample();
                    }
                    codec.releaseOutputBuffer(index, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            }
        } catch (IllegalStateException e) {
            Logger2.error(TAG, "deliverOutput failed: " + e.getMessage());
        }
    }

    private void deliver(int size) {
        EncodedFrameCallback listener = listenerRef != null ? listenerRef.get() : null;
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            paramSets = new byte[size];
            System.arraycopy(outputData, 0, paramSets, 0, size);
        } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
            if (paramSets == null || listener == null) {
                return;
            }
            int total = paramSets.length + size;
            if (keyFrameData == null || keyFrameData.length < total) {
                keyFrameData = new byte[total];
            }
            System.arraycopy(paramSets, 0, keyFrameData, 0, paramSets.length);
            System.arraycopy(outputData, 0, keyFrameData, paramSets.length, size);
            listener.onEncodedFrame(keyFrameData, total, bufferInfo.presentationTimeUs);
        } else if (listener != null) {
            listener.onEncodedFrame(outputData, size, bufferInfo.presentationTimeUs);
        }
    }

    @Override
    public void requestSyncFrame() {
        try {
            if (codec != null) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(params);
            }
        } catch (IllegalStateException e) {
            Logger2.error(TAG, "requestSyncFrame occur error: " + e.getMessage());
        }
    }

    @Override
    public Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    public void setOutputListener(EncodedFrameCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void release() {
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Media encoder stop failed:" + e.getMessage());
        } finally {
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        paramSets = null;
        keyFrameData = null;
        outputData = null;
        listenerRef = null;
    }
}
