package io.util;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;

/**
 * File size constants and directory creation helpers.
 */
public abstract class FileUtils {

    /**
     * BigInteger is used because the ZB and YB values are beyond the range of long.
     */
    public static final BigInteger			ONE_KB = BigInteger.valueOf(1024);

    public static final BigInteger		        ONE_MB = FileUtils.ONE_KB.multiply(FileUtils.ONE_KB);

    public static final BigInteger		        ONE_GB = FileUtils.ONE_KB.multiply(FileUtils.ONE_MB);

    public static final BigInteger		        ONE_TB = FileUtils.ONE_KB.multiply(FileUtils.ONE_GB);

    public static final BigInteger		        ONE_PB = FileUtils.ONE_KB.multiply(FileUtils.ONE_TB);

    public static final BigInteger		        ONE_EB = FileUtils.ONE_KB.multiply(FileUtils.ONE_PB);

    /**
     * 0x1000000000000000L is 2^60, so this is 1024 * 2^60 = 2^70, the same value as ONE_KB times
     * ONE_EB.
     */
    public static final BigInteger              ONE_ZB = BigInteger.valueOf(1024).multiply(BigInteger.valueOf(0x1000000000000000L));

    public static final BigInteger              ONE_YB = FileUtils.ONE_KB.multiply(FileUtils.ONE_ZB);

    public static final File[]			EMPTY_FILE_ARRAY = new File[0];

    /**
     * Creates the directory and any missing parents; fails if a non-directory file is in the way.
     */
    public static void forceMkdir(final File f) throws IOException {
        if (f.exists()) {
            if (!f.isDirectory()) {
                throw new IOException(("File " + f + " exists and is not a directory. Unable to create directory."));
            }
        } else if (!f.mkdirs() && !f.isDirectory()) {
            throw new IOException(("Unable to create directory " + f));
        }
    }

    /**
     * Creates the parent directory of the given file, if it has one.
     */
    public static void forceMkdirParent(final File file) throws IOException {
        final File parent = file.getParentFile();
        // A bare file name has no parent, so there is nothing to create.
        if (parent == null) {
            return;
        }
        forceMkdir(parent);
    }
}
