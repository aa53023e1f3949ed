/*
 * Helpers for file names and byte copying. checkFileName rejects any name containing a NUL
 * character. The copy methods move every byte from an input to an output, then close the input and
 * either close or flush the output.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import streams.StreamCloser;
import upload.InvalidFileNameException;

public abstract class IoUtils {
    public static String checkFileName(String fileName) {
        // A null name, or one without a NUL, is returned unchanged.
        if (fileName != null && fileName.indexOf(0) != -1) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < fileName.length(); ++i) {
                char c = fileName.charAt(i);
                if (c != 0) {
                    builder.append(c);
                } else {
                    // Shows each NUL as the two characters backslash and zero so the message stays
                    // printable; for example, the characters a, NUL, b appear as a\0b.
                    builder.append("\\0");
                }
            }

            throw new InvalidFileNameException(fileName, "Invalid file name: " + builder);
        } else {
            return fileName;
        }
    }

    public static long copy(InputStream in, OutputStream out, boolean closeOutput) throws IOException {
        // An 8192-byte buffer is used for each copy call.
        byte[] buffer = new byte[8192];

        return copyWithBuffer(in, out, closeOutput, buffer);
    }

    public static long copyWithBuffer(InputStream in, OutputStream out, boolean closeOutput, byte[] buffer) throws IOException {
        long total = 0L;
        // Set to null once the output has been closed or flushed, so the finally block does not
        // touch it again.
        Object output = out;
        // stays set until the input was closed normally, so the cleanup below only closes it on failure
        InputStream pending = in;

        try {
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    if (output != null) {
                        if (closeOutput) {
                            ((OutputStream) output).close();
                        } else {
                            ((OutputStream) output).flush();
                        }

                        output = null;
                    }

                    in.close();
                    pending = null;
                    // The total counts bytes read; for example, reads of 8192 and 100 bytes return
                    // 8292.
                    return total;
                }

                // A zero-byte read is neither counted nor written.
                if (read > 0) {
                    total += (long) read;
                    if (output != null) {
                        ((OutputStream) output).write(buffer, 0, read);
                    }
                }
            }
        } finally {
            StreamCloser.closeInput(pending);
            // The output is still non-null here only when the loop ended by an exception; with
            // closeOutput false, it is left open for the caller.
            if (closeOutput) {
                StreamCloser.closeOutput((OutputStream) output);
            }
        }
    }
}
