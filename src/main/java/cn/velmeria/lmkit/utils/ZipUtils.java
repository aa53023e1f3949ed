package cn.velmeria.lmkit.utils;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Zip archive helpers.
 */
public final class ZipUtils {

    /** The end-of-central-directory record: signature, 18 bytes of fields, comment length. */
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ZipUtils() {
    }

    /** The archive comment of the zip (an apk) at path, or null when it has none or can't be read. */
    public static String extractZipComment(String path) {
        if (path == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            if (length < EOCD_SIZE) {
                return null;
            }
            // the record sits at the end, followed only by a comment of at most 65535 bytes
            long stop = Math.max(0, length - EOCD_SIZE - 0xFFFF);
            for (long pos = length - EOCD_SIZE; pos >= stop; pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                    file.seek(pos + 20);
                    int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                    if (commentLength == 0 || pos + EOCD_SIZE + commentLength > length) {
                        return null;
                    }
                    byte[] comment = new byte[commentLength];
                    file.readFully(comment);
                    return new String(comment, StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
