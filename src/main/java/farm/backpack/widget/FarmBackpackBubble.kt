package farm.backpack.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * The description bubble of the backpack: shows an item's text above the item that was tapped,
 * inside the same parent, until it is dismissed (a scroll, another tap).
 */
class FarmBackpackBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        visibility = View.GONE
    }

    fun setContent(content: CharSequence): FarmBackpackBubble {
        text = content
        return this
    }

    /** Shows the bubble centred above anchor (below it when there is no room above). */
    fun showAt(anchor: View) {
        val parentView = parent as? ViewGroup ?: return
        visibility = View.VISIBLE
        val anchorRect = Rect()
        anchor.getDrawingRect(anchorRect)
        parentView.offsetDescendantRectToMyCoords(anchor, anchorRect)
        // The size is known only after measuring with the new text.
        measure(
            View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(parentView.height, View.MeasureSpec.AT_MOST)
        )
        val bubbleWidth = measuredWidth
        val bubbleHeight = measuredHeight
        val x = (anchorRect.centerX() - bubbleWidth / 2).coerceIn(0, (parentView.width - bubbleWidth).coerceAtLeast(0))
        val y = if (anchorRect.top - bubbleHeight >= 0) anchorRect.top - bubbleHeight else anchorRect.bottom
        translationX = (x - left).toFloat()
        translationY = (y - top).toFloat()
        bringToFront()
    }

    fun dismiss() {
        visibility = View.GONE
    }
}
