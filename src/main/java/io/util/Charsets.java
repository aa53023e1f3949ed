/*
 * Shared constants for the standard charsets, plus a lookup from a charset name to a Charset.
 */
package io.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Charsets {

    public static final Charset				latin1 = StandardCharsets.ISO_8859_1;
    public static final Charset				ascii = StandardCharsets.US_ASCII;
    public static final Charset				utf16 = StandardCharsets.UTF_16;
    public static final Charset				utf16be = StandardCharsets.UTF_16BE;
    public static final Charset				utf16le = StandardCharsets.UTF_16LE;
    public static final Charset				utf8 = StandardCharsets.UTF_8;

    /**
     * A null name gives the JVM default charset; any other name goes to Charset.forName, which
     * throws for unknown or illegal names.
     */
    public static Charset charsetOf(String charsetName) {
        if (charsetName == null)
            return Charset.defaultCharset();

        return Charset.forName(charsetName);
    }
}
