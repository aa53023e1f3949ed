package cn.velmeria.lmkit.utils;

/**
 * Base64 in the two forms the code uses: the Android one (flags, strings) and the byte-array one
 * (decodeBase64 / encodeBase64, no line breaks).
 */
public final class Base64 {

    public static final int DEFAULT = android.util.Base64.DEFAULT;
    public static final int NO_PADDING = android.util.Base64.NO_PADDING;
    public static final int NO_WRAP = android.util.Base64.NO_WRAP;
    public static final int URL_SAFE = android.util.Base64.URL_SAFE;

    private Base64() {
    }

    public static byte[] decode(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    /** Decodes Base64 bytes; line breaks in the input are skipped. */
    public static byte[] decodeBase64(byte[] base64Data) {
        return android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
    }

    /** Encodes to Base64 bytes on one line. */
    public static byte[] encodeBase64(byte[] binaryData) {
        return android.util.Base64.encode(binaryData, android.util.Base64.NO_WRAP);
    }
}
