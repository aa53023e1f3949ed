/*
 * Callback through which a decoder reports a new output size and crop.
 */
package codec.h264;

import common.FrameFormat;

public interface DecoderFormatListener {
    void onFormatChanged(FrameFormat.Size2 size2, FrameFormat.Crop2 crop2);
}
