/*
 * Answers three hardware-codec questions. Each one is worked out by scanning MediaCodecList the
 * first time it is asked, and the answer is cached in a Boolean field, where null means not
 * checked yet. The synchronized methods share the class lock, so each scan runs at most once even
 * with concurrent callers.
 */
package codec.h264;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Which hardware video codecs the device offers, read once from MediaCodecList.
 */
public final class DeviceCapabilities {

    private static Boolean h264Encoder;
    private static Boolean h265Encoder;
    private static Boolean h265Decoder;

    private DeviceCapabilities() {
    }

    /** An H.264 encoder exists (what the hardware encoding path needs). */
    public static synchronized boolean isHardwareEncoderSupported() {
        if (h264Encoder == null) {
            h264Encoder = hasHardwareCodec("video/avc", true);
        }
        return h264Encoder;
    }

    public static synchronized boolean isH265EncoderSupported() {
        if (h265Encoder == null) {
            h265Encoder = hasHardwareCodec("video/hevc", true);
        }
        return h265Encoder;
    }

    public static synchronized boolean isH265DecoderSupported() {
        if (h265Decoder == null) {
            h265Decoder = hasHardwareCodec("video/hevc", false);
        }
        return h265Decoder;
    }

    private static boolean hasHardwareCodec(String mime, boolean encoder) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                // Skips codecs that work in the other direction and software codecs; for example,
                // an H.264 decoder never counts when encoder is true.
                if (info.isEncoder() != encoder || isSoftwareCodec(info.getName())) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    // The match is case-insensitive, so a type reported in another case still
                    // matches.
                    if (type.equalsIgnoreCase(mime)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from listing codecs reads as unsupported, and the caller caches
            // that false for good.
            return false;
        }
        return false;
    }

    /** Google's and the platform's software codecs, which the hardware paths don't count. */
    private static boolean isSoftwareCodec(String name) {
        String lower = name.toLowerCase(java.util.Locale.ENGLISH);
        return lower.startsWith("omx.google.") || lower.startsWith("c2.android.") || lower.contains(".sw.");
    }
}
