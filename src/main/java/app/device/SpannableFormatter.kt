package app.device

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import cn.velmeria.pengpeng.R
import app.context.AppContext
import java.util.Locale
import java.util.regex.Pattern

/**
 * 功能描述: ：SpannableString的格式化
 */
class SpannableFormatter @JvmOverloads constructor(
    private val template: String,
    private val defaultColor: Int = AppContext.getColorOfTop(R.color.common_text_black),
) {

    /**
     * Insertion order is the order of the format arguments. An equal argument added again keeps
     * its first position but takes the later color.
     */
    private val argColors = LinkedHashMap<Any, Int>()


    fun appendArg(arg: Any): SpannableFormatter = putArg(arg, defaultColor)


    fun appendColoredArg(arg: String, @ColorInt color: Int): SpannableFormatter = putArg(arg, color)

    private fun putArg(o: Any, i: Int): SpannableFormatter {
        argColors[o] = i
        return this
    }


    /**
     * Highlighted arguments are kept in insertion order so they line up by index with
     * argColorValues.
     */
    private fun collectHighlightedArgs(): Array<Any> {
        return argColors
            .filterValues { it != defaultColor }
            .map { it.key }
            .toTypedArray()
    }

    private fun collectFormatArgs(): Array<Any> {
        return argColors
            .map {
                // Brackets mark a highlighted argument's position in the formatted text. They are
                // removed again in build.
                if (it.value == defaultColor) it.key else "[%s]".format(Locale.ENGLISH, it.key)
            }
            .toTypedArray()
    }

    fun build(): SpannableString {
        val args = collectFormatArgs()
        val highlightedArgs = collectHighlightedArgs()
        val argColorValues = argColors
            .map { it.value }
            .filter { it != defaultColor }
            .toList()
        val string = template.format(Locale.ENGLISH, *args)
        val builder = StringBuilder(string)
        val matcher = bracketPattern.matcher(string)
        // If the formatted text has no bracketed section, or holds a line terminator, matches()
        // fails and the text gets no spans.
        val spanBeans: ArrayList<SpanBean>? = if (matcher.matches()) {
            val count = matcher.groupCount()
            val spanBeans = ArrayList<SpanBean>()
            for (hi in 1..count) {
                val hightLightHybridArg = highlightedArgs[hi - 1]
                // each earlier highlighted argument has already lost its two brackets
                val hightLightHybridArgStart = matcher.start(hi) - 2 * (hi - 1)
                val hightLightHybridArgEnd = matcher.end(hi) - 2 * (hi - 1)
                val hightLightHybridArgReplaceEnd =
                    hightLightHybridArgStart + hightLightHybridArg.toString().length
                builder.replace(
                    hightLightHybridArgStart,
                    hightLightHybridArgEnd,
                    hightLightHybridArg.toString()
                )
                spanBeans.add(
                    SpanBean(
                        ForegroundColorSpan(argColorValues[hi - 1]),
                        hightLightHybridArgStart,
                        hightLightHybridArgReplaceEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                )
            }
            spanBeans
        } else null


        return SpannableString(builder).apply {
            spanBeans?.forEach {
                setSpan(
                    it.what,
                    it.start,
                    it.end,
                    it.flag
                )
            }
        }
    }

    companion object {
        /**
         * The single group spans from the first '[' to the last ']'.
         */
        private val bracketPattern: Pattern = Pattern.compile(".*?(\\[.+]).*?")
    }
}
