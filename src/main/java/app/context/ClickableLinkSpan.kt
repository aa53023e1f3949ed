/*
 * Click span that runs a supplied action when tapped, and draws its text in a fixed color with no
 * underline and a transparent background.
 */
package app.context

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val color: Int, private val clickAction: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = Color.TRANSPARENT
        ds.linkColor = Color.TRANSPARENT
        ds.color = color
        ds.isUnderlineText = false
    }
}
