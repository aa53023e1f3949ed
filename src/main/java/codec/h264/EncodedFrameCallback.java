package codec.h264;

/**
 * Receives encoded frames. The array is reused for the next frame, so only its first size bytes
 * are valid and they must be copied before returning. Key frames carry the parameter sets in front.
 */
public interface EncodedFrameCallback {

    void onEncodedFrame(byte[] data, int size, long presentationTimeUs);
}
