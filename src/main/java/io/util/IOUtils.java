package io.util;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import writers.TextBuilderWriter;

/**
 * General IO stream manipulation utilities.<br>
 * This class provides static utility methods for input/output operations.
 * <ul>
 * <li>closeQuietly - these methods close a stream ignoring nulls and IOExceptions
 * <li>readFully - these methods read the data fully handling partial reads
 * </ul>
 */
public abstract class IOUtils {

    /**
     * The system directory separator character.
     */
    public static final char DIR_SEPARATOR = File.separatorChar;

    /**
     * The system line separator string.
     */
    public static final String LINE_SEPARATOR;

    static {
        // The separator comes from PrintWriter.println, so it matches what writers here emit.
        // Capacity 4 covers "\r\n". If this block throws, class initialization fails.
        try (final TextBuilderWriter buf = new TextBuilderWriter(4);
             final PrintWriter out = new PrintWriter(buf)) {
            out.println();
            LINE_SEPARATOR = buf.toString();
        }
    }

    /**
     * Closes a {@link Closeable} unconditionally.
     * <p>
     * Equivalent to {@link Closeable#close()}, except that a null argument and any IOException are ignored.
     * This is typically used in finally blocks.
     *
     * @param closeable the objects to close, may be null or already closed
     */
    public static void closeQuietly(Closeable closeable) {
        // Only IOException is swallowed. Runtime exceptions from close still propagate.
        try {
            if (closeable != null)
                closeable.close();

        } catch (final IOException ignored) {
            // ignore
        }
    }

    /**
     * Closes a {@link InputStream} unconditionally.
     *
     * @param input the InputStream to close, may be null or already closed
     *
     * @see #closeQuietly(Closeable)
     */
    public static void closeQuietly(InputStream input) {
        closeQuietly((Closeable) input);
    }

    /**
     * Closes a {@link OutputStream} unconditionally.
     *
     * @param output the OutputStream to close, may be null or already closed
     *
     * @see #closeQuietly(Closeable)
     */
    public static void closeQuietly(OutputStream output) {
        closeQuietly((Closeable) output);
    }

    /**
     * Reads bytes from an input stream.<br>
     * This implementation guarantees that it will read as many bytes
     * as possible before giving up; this may not always be the case for
     * subclasses of {@link InputStream}.
     *
     * @param input  where to read input from
     * @param buffer destination
     * @param offset initial offset into buffer
     * @param length length to read, must be >= 0
     *
     * @return actual length read; may be less than requested if EOF was reached
     *
     * @throws IOException if a read error occurs
     */
    public static int readUpTo(final InputStream input, final byte[] buffer, final int offset, final int length) throws IOException {
        // The offset is not checked here, so a bad offset surfaces from input.read.
        if (length < 0) {
            throw new IllegalArgumentException("Length must not be negative: " + length);
        }
        int remaining = length;
        // A single read may return fewer bytes than requested. With length 10, reads of 4 and 6
        // return 10, while a read of 4 followed by EOF returns 4. A length of 0 returns 0 without
        // reading.
        while (remaining > 0) {
            final int location = length - remaining;
            final int count = input.read(buffer, offset + location, remaining);
            if (-1 == count) {
                break;
            }
            remaining -= count;
        }
        return length - remaining;
    }

    /**
     * Reads exactly {@code buffer.length} bytes from an input stream.
     *
     * @param input  where to read input from
     * @param buffer destination
     *
     * @throws IOException if a read error occurs or EOF is reached first
     */
    public static void readFully(final InputStream input, final byte[] buffer) throws IOException {
        // A null buffer throws NullPointerException before anything is read.
        readFully(input, buffer, 0, buffer.length);
    }

    /**
     * Reads exactly {@code length} bytes from an input stream.
     *
     * @param input  where to read input from
     * @param buffer destination
     * @param offset initial offset into buffer
     * @param length length to read, must be >= 0
     *
     * @throws EOFException if EOF is reached before {@code length} bytes were read
     * @throws IOException if a read error occurs
     */
    public static void readFully(final InputStream input, final byte[] buffer, final int offset, final int length) throws IOException {
        final int actual = readUpTo(input, buffer, offset, length);
        // A short count means EOF came first. The bytes already read stay in the buffer.
        if (actual != length) {
            throw new EOFException("Length to read: " + length + " actual: " + actual);
        }
    }
}
