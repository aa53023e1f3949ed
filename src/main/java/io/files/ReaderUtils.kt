package io.files

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies this reader's content into [out] and returns the number of chars copied.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = 8192): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // Stops only when read returns -1; the Long total holds counts beyond the Int range.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}


/**
 * Reads this reader's whole content as a string.
 */
fun Reader.readText(): String {
    val sb = StringWriter()

    // Reads to the end and leaves this reader open.
    this.copyTo(sb)
    return sb.toString()
}
