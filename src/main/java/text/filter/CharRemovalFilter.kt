/*
 * Input filter that removes each listed character from incoming text and keeps the remaining
 * characters in order.
 */
package text.filter

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

class CharRemovalFilter(private val filterChars: CharArray) : InputFilter {

    companion object {
        @JvmStatic
        fun create(): CharRemovalFilter {
            // With an empty array nothing ever matches, so input passes through unchanged.
            return CharRemovalFilter(charArrayOf())
        }
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null

        // The quick check scans the whole source. If no listed character appears, the source is
        // returned as given.
        return if (containsAnyChar(source)) {
            val builder = SpannableStringBuilder()
            var copyStart = start
            // With filterChars ['#'] and "a#b", "a" is copied, '#' is skipped, and then the
            // trailing "b" is appended, giving "ab".
            for (i in start until end) {
                if (containsChar(source[i])) {
                    if (i != copyStart) {
                        builder.append(source.subSequence(copyStart, i))
                    }
                    copyStart = i + 1
                }
            }
            if (copyStart < end) {
                builder.append(source.subSequence(copyStart, end))
            }
            builder
        } else {
            source
        }
    }

    private fun containsAnyChar(source: CharSequence): Boolean {
        return filterChars.any { source.toString().indexOf(it) >= 0 }
    }

    private fun containsChar(char: Char): Boolean {
        return filterChars.any { it == char }
    }
}
