package highlight

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.context.AppContext
import cn.velmeria.pengpeng.R

/**
 * Marks a search keyword in a search result.
 */
object KeywordHighlighter {

    /**
     * The text with every occurrence of [keyword] (letters compared ignoring case) in the search
     * highlight color. An empty keyword gives the text unchanged.
     */
    @JvmStatic
    fun highlight(text: CharSequence?, keyword: String?): CharSequence {
        val builder = SpannableStringBuilder(text ?: "")
        if (keyword.isNullOrEmpty()) return builder
        val color = ContextCompat.getColor(AppContext.getApplication(), R.color.common_text_yellow)
        val content = builder.toString()
        var start = content.indexOf(keyword, 0, ignoreCase = true)
        while (start >= 0) {
            builder.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = content.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return builder
    }
}
