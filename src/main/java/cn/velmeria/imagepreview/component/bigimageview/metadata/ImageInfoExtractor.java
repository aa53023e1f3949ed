/*
 * Reads the first 21 bytes of a file and sorts it into one of four type codes used to pick a view
 * and a file extension. GIFs are told by their "GIF8" start, and WebPs by the RIFF container with
 * "WEBP" at byte 8. An extended WebP also has its animation flag checked. A null file, a failed
 * read or any other content gives TYPE_STILL_IMAGE.
 */
package cn.velmeria.imagepreview.component.bigimageview.metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Tells still images from animated ones by the file's first bytes.
 */
public final class ImageInfoExtractor {

    public static final int TYPE_STILL_IMAGE = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_ANIMATED_WEBP = 2;
    public static final int TYPE_STILL_WEBP = 3;

    private ImageInfoExtractor() {
    }

    public static int getImageType(File file) {
        if (file == null) {
            return TYPE_STILL_IMAGE;
        }
        // 21 bytes reach the VP8X flags byte at offset 20, after the 12-byte RIFF header and the
        // chunk's 4-byte tag and 4-byte size.
        byte[] header = new byte[21];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            // read is the count of bytes actually read; an empty file gives -1, which fails every
            // length check below.
            read = in.read(header);
        } catch (Exception e) {
            return TYPE_STILL_IMAGE;
        }
        // "GIF8" matches both the GIF87a and GIF89a headers.
        if (read >= 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8') {
            return TYPE_GIF;
        }
        if (read >= 16 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P') {
            // an extended WebP (VP8X) with the animation flag set
            if (header[12] == 'V' && header[13] == 'P' && header[14] == '8' && header[15] == 'X'
                    && read >= 21 && (header[20] & 0x02) != 0) {
                return TYPE_ANIMATED_WEBP;
            }
            // A plain lossy or lossless WebP, or a VP8X one without the animation bit.
            return TYPE_STILL_WEBP;
        }
        return TYPE_STILL_IMAGE;
    }
}
