/*
 * Formats a template with String.format and colors chosen arguments in the result. Arguments keep
 * their append order. An argument whose color differs from defaultColor is formatted as "[arg]",
 * and build() then strips the brackets and covers the bare text with a ForegroundColorSpan of that
 * color. Because arguments are map keys, appending an equal argument again only changes its color
 * and adds no new format argument.
 */
package app.device

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import cn.velmeria.pengpeng.R
import app.context.AppContext
import java.util.Locale

/**
 * 功能描述: ：SpannableString的格式化
 */
class SpannableFormatter @JvmOverloads constructor(
    private val template: String,
    private val defaultColor: Int = AppContext.getColorOfTop(R.color.common_text_black),
) {

    /**
     * Insertion-ordered, so %s placeholders take arguments in the order they were first appended.
     */
    private val argColors = LinkedHashMap<Any, Int>()


    fun appendArg(arg: Any): SpannableFormatter = putArg(arg, defaultColor)


    fun appendColoredArg(arg: String, @ColorInt color: Int): SpannableFormatter = putArg(arg, color)

    private fun putArg(o: Any, i: Int): SpannableFormatter {
        argColors[o] = i
        return this
    }


    private fun collectHighlightedArgs(): Array<Any> {
        return argColors
            .filterValues { it != defaultColor }
            .map { it.key }
            .toTypedArray()
    }

    private fun collectFormatArgs(): Array<Any> {
        return argColors
            .map {
                if (it.value == defaultColor) it.key else "[%s]".format(Locale.ENGLISH, it.key)
            }
            .toTypedArray()
    }

    fun build(): SpannableString {
        val args = collectFormatArgs()
        val highlightedArgs = collectHighlightedArgs()
        // Uses the same filter and order as collectHighlightedArgs, so index hi-1 pairs each
        // highlighted argument with its color.
        val argColorValues = argColors
            .map { it.value }
            .filter { it != defaultColor }
            .toList()
        // Example: "%s won %s" with plain "Ann" and a red "5" gives "Ann won [5]".
        val string = template.format(Locale.ENGLISH, *args)
        val builder = StringBuilder(string)
        // Each highlighted argument was formatted as "[arg]". Its first such text after the
        // previous one loses the brackets and gets the argument's color; one not found is left.
        val spanBeans = ArrayList<SpanBean>()
        var searchFrom = 0
        for (hi in 1..highlightedArgs.size) {
            val hightLightHybridArg = highlightedArgs[hi - 1].toString()
            // In that example "[5]" starts at 8. Characters 8..11 become "5", and the span covers
            // 8..9.
            val hightLightHybridArgStart = builder.indexOf("[$hightLightHybridArg]", searchFrom)
            if (hightLightHybridArgStart < 0) continue
            val hightLightHybridArgReplaceEnd =
                hightLightHybridArgStart + hightLightHybridArg.length
            builder.replace(
                hightLightHybridArgStart,
                hightLightHybridArgReplaceEnd + 2,
                hightLightHybridArg
            )
            spanBeans.add(
                SpanBean(
                    ForegroundColorSpan(argColorValues[hi - 1]),
                    hightLightHybridArgStart,
                    hightLightHybridArgReplaceEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            )
            // Later searches start after this argument, so repeated text is matched in order.
            searchFrom = hightLightHybridArgReplaceEnd
        }


        return SpannableString(builder).apply {
            spanBeans.forEach {
                setSpan(
                    it.what,
                    it.start,
                    it.end,
                    it.flag
                )
            }
        }
    }
}
