package cn.velmeria.lmkit.widget

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows a text in a TextView cut to its max lines with a suffix (such as "…more") at the end when
 * it doesn't fit; part of the suffix can be colored and tapped.
 */
class TextViewSuffixWrapper(private val textView: TextView) {

    private var mainContent: CharSequence = ""
    private var suffix: CharSequence = ""
    private var suffixColorStart = 0
    private var suffixColorEnd = 0
    private var suffixColorRes = 0
    private var suffixClick: ((View) -> Unit)? = null

    fun setMainContent(content: CharSequence) {
        mainContent = content
    }

    fun setSuffix(suffix: CharSequence) {
        this.suffix = suffix
    }

    /** Colors the suffix from start to end and makes that part call [listener] when tapped. */
    fun suffixColor(start: Int, end: Int, colorRes: Int, listener: ((View) -> Unit)?) {
        suffixColorStart = start
        suffixColorEnd = end
        suffixColorRes = colorRes
        suffixClick = listener
    }

    /** Shows the content cut to fit with the suffix, once the view's width is known. */
    fun collapse(animate: Boolean) {
        if (textView.width > 0) {
            applyCollapsed()
        } else {
            textView.post { applyCollapsed() }
        }
    }

    private fun applyCollapsed() {
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        val maxLines = textView.maxLines
        if (width <= 0 || maxLines <= 0 || maxLines == Int.MAX_VALUE || fits(mainContent, width, maxLines)) {
            textView.text = mainContent
            return
        }
        // the longest start of the content that fits together with the suffix
        var low = 0
        var high = mainContent.length
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (fits(SpannableStringBuilder(mainContent, 0, mid).append(suffix), width, maxLines)) {
                low = mid
            } else {
                high = mid - 1
            }
        }
        val text = SpannableStringBuilder(mainContent, 0, low)
        val suffixStart = text.length
        text.append(suffix)
        val start = (suffixStart + suffixColorStart).coerceIn(suffixStart, text.length)
        val end = (suffixStart + suffixColorEnd).coerceIn(start, text.length)
        if (suffixColorRes != 0 && end > start) {
            val color = ContextCompat.getColor(textView.context, suffixColorRes)
            val click = suffixClick
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    click?.invoke(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = text
    }

    private fun fits(text: CharSequence, width: Int, maxLines: Int): Boolean {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
            .setIncludePad(textView.includeFontPadding)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .build()
        return layout.lineCount <= maxLines
    }
}
