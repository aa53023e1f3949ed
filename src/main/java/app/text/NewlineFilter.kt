/*
 * Input filter that deletes chosen characters from text being typed or pasted into a field; the
 * factory builds one that removes newlines. Filtering first scans the whole source for any filter
 * character, and only on a hit copies the inserted range into a new builder, dropping each match;
 * otherwise the source is returned as is.
 */
package app.text

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Characters to remove; a linear scan suits the small sets used here.
 */
class NewlineFilter(private val filterChars: CharArray) : InputFilter {

    companion object {
        @JvmStatic
        fun create(): NewlineFilter {
            return NewlineFilter(charArrayOf('\n'))
        }
    }

    private fun containsChar(c: Char): Boolean {
        for (filterChar in filterChars) {
            if (filterChar == c) {
                return true
            }
        }
        return false
    }

    private fun containsAny(source: CharSequence): Boolean {
        val sourceStr = source.toString()
        for (filterChar in filterChars) {
            if (sourceStr.indexOf(filterChar) >= 0) {
                return true
            }
        }
        return false
    }

    // Strips the filter characters from the inserted range; text without them passes unchanged.
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Null tells the framework to keep the proposed text unchanged.
        if (source == null) {
            return null
        }

        return if (containsAny(source)) {
            SpannableStringBuilder().apply {
                // Start of the pending run of kept characters, flushed whenever a filtered
                // character is reached.
                var lastPos = start
                var i = start
                // For source "ab\ncd" with range 0 to 5, the newline at 2 flushes "ab" and moves
                // the run start to 3, and the tail adds "cd", giving "abcd".
                while (i < end) {
                    if (containsChar(source[i])) {
                        // Skips empty runs, such as between two adjacent newlines.
                        if (i != lastPos) {
                            append(source.subSequence(lastPos, i))
                        }
                        lastPos = i + 1
                    }
                    i++
                }
                // Flushes the characters after the last filtered one.
                if (lastPos < end) {
                    append(source.subSequence(lastPos, end))
                }
            }
        } else {
            source
        }
    }
}
