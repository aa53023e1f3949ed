package codec.h264;

import android.view.Surface;

/**
 * A hardware encoder fed through its input Surface: frames drawn there are encoded, and
 * drainOutput hands the results to the output listener.
 */
public interface VideoEncoder {

    /**
     * @param bitrateLevel the bitrate in kbit/s
     */
    boolean initEncoder(int width, int height, int bitrateLevel, int fps);

    void setBitrate(int bitrateLevel);

    /**
     * Delivers what the encoder has produced.
     *
     * @param endOfStream signals the end of input first and drains until the end of the stream
     * @param reportFrame whether this drain is timed for the statistics
     */
    void drainOutput(boolean endOfStream, boolean reportFrame);

    void requestSyncFrame();

    Surface getInputSurface();

    void setOutputListener(EncodedFrameCallback listener);

    void release();
}
