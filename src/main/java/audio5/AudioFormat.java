/*
 * Lists the two output encodings that a recorder can be configured for.
 */
package audio5;

public enum AudioFormat {
    FORMAT_AMRNB,
    FORMAT_MP3
}
