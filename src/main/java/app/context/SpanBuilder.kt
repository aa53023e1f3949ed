package app.context

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import logging.Logger2

object SpanBuilder {

    fun makeSpannedText(
        @ColorInt color: Int,
        sizeRelatively: Float,
        content: String,
        subContent: String
    ): SpannableStringBuilder {
        return makeColorSizeSpans(
            arrayOf(color),
            arrayOf(sizeRelatively),
            content,
            subContent
        )
    }

    /**
     * colors and sizes are applied to the sub contents by index
     *
     * @return spannable built text
     */
    fun makeColorSizeSpans(
        colors: Array<Int>,
        sizes: Array<Float>,
        content: String,
        vararg subContents: String
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        var index = 0
        for (sub in subContents) {
            try {
                val start = content.indexOf(sub)
                builder.setSpan(
                    ForegroundColorSpan(colors[index]),
                    start,
                    start + sub.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    RelativeSizeSpan(sizes[index]),
                    start,
                    start + sub.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                Logger2.log("makeColorSizeRSpan  ", e.toString())
            }
            index++
        }
        return builder
    }

    /**
     * make color span by given parameters
     *
     * @return spannable built text
     */
    fun makeColorSpan(
        @ColorInt color: Int,
        content: String,
        subContent: String
    ): SpannableStringBuilder {
        return makeColorSpans(color, content, subContent)
    }

    /**
     * make color span by given parameters
     *
     * @return spannable built text
     */
    fun makeColorSpans(
        @ColorInt color: Int,
        content: String,
        vararg subContents: String
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        for (sub in subContents) {
            try {
                val start = content.indexOf(sub)
                builder.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    start + sub.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                Logger2.log("makeColorSpan  ", e.toString())
            }
        }
        return builder
    }

    /**
     * click span inside the parent text
     *
     * @param color color of click able span text
     * @param textView text view to apply span text
     * @param content parent text of click able text
     * @param subContent click able text
     * @param onClick click action
     */
    fun applyClickableSpan(
        textView: TextView,
        @ColorInt color: Int,
        content: String,
        subContent: String,
        onClick: () -> Unit
    ) {
        val start = content.indexOf(subContent)
        val clickableSpan = ClickableLinkSpan(color, onClick)
        val spannableString = SpannableStringBuilder(content)
        try {
            spannableString.setSpan(
                clickableSpan,
                start,
                start + subContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

}
