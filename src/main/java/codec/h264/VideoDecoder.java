package codec.h264;

import android.graphics.SurfaceTexture;

/**
 * A hardware decoder of one stream that renders into a SurfaceTexture. Frames are fed as whole
 * Annex-B access units; the results are negative error codes (see the implementations).
 */
public interface VideoDecoder {

    /**
     * Binds the texture the decoder renders into; an existing codec is dropped and rebuilt from the
     * next parameter sets.
     */
    boolean setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setFrameListener(DecoderFormatListener listener);

    /**
     * Builds the codec from the parameter sets at the start of the frame, if there is none yet.
     * 0 when the frame may be fed.
     */
    int decodeFrame(byte[] dataBuffer, int dataLength);

    /** Queues the frame's data; 0 on success. */
    int feedInput(byte[] dataBuffer, int dataLength);

    /** Renders one decoded frame if one is ready; its size, 0 when none, or an error code. */
    int drainOutput();

    void release();
}
