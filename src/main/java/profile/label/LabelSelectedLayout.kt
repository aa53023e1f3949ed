/*
 * Shows a list of labels as chips in wrapped rows and lets the user reorder them by dragging.
 * setLabels copies the labels and builds one child per label in the same order, and moveLabel
 * moves the list entry and the child together, so index i of one is index i of the other. A long
 * press on a chip sets draggedView. From then on, onInterceptTouchEvent claims the gesture,
 * onTouchEvent moves the chip into the slot under the finger, and the release ends the drag and
 * reports the order. onMeasure and onLayout use one wrapping rule, so the measured height matches
 * the rows laid out.
 */
package profile.label

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.lmkit.ui.ViewHelper
import profile.label.model.Label

/**
 * The labels a user has chosen, wrapped into rows. A tap on a label asks to delete it
 * (LabelDeleteListener); a long press picks it up, and dragging it over another label moves it
 * there; on release the new order is reported (LabelOrderListener).
 */
class LabelSelectedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface LabelDeleteListener {
        fun onLabelDeleted(label: Label?)
    }

    interface LabelOrderListener {
        fun onLabelOrderChanged(labels: MutableList<Label>)
    }

    private val labels = ArrayList<Label>()
    private val horizontalSpacing = ViewHelper.dp2px(context, 8f)
    private val verticalSpacing = ViewHelper.dp2px(context, 8f)
    private var deleteListener: LabelDeleteListener? = null
    private var orderListener: LabelOrderListener? = null

    /**
     * Non-null only between a long press and the release or cancel of that gesture; it alone
     * decides whether touches are intercepted and handled here.
     */
    private var draggedView: View? = null
    /**
     * The finger position, in this layout's coordinates, from which the dragged chip's translation
     * is measured.
     */
    private var dragStartX = 0f
    private var dragStartY = 0f

    fun setOnLabelDeleteListener(listener: LabelDeleteListener?) {
        deleteListener = listener
    }

    fun setOnLabelOrderChangedListener(listener: LabelOrderListener?) {
        orderListener = listener
    }

    /**
     * A null list clears everything; the given list is copied, so later changes to it do not reach
     * this layout.
     */
    fun setLabels(newLabels: List<Label>?) {
        labels.clear()
        newLabels?.let { labels.addAll(it) }
        removeAllViews()
        for (label in labels) {
            addView(createLabelView(label))
        }
        requestLayout()
    }

    /**
     * Returns the internal list itself, not a copy, so it reflects later drags and setLabels
     * calls.
     */
    fun getLabels(): List<Label> = labels

    private fun createLabelView(label: Label): TextView {
        val view = TextView(context)
        val background = GradientDrawable()
        background.cornerRadii = LabelManager.cornerRadii(context, 25f)
        background.setColor(label.bgColor)
        view.background = background
        // The "×" marks the tap that removes the label.
        view.text = "${label.labelName}  ×"
        view.textSize = 12f
        view.setLines(1)
        view.setTextColor(Color.WHITE)
        view.gravity = Gravity.CENTER
        val paddingX = ViewHelper.dp2px(context, 8f)
        val paddingY = ViewHelper.dp2px(context, 3f)
        view.setPadding(paddingX, paddingY, paddingX, paddingY)
        // The tag carries the label, so the click handler reports the label of this chip.
        view.tag = label
        view.setOnClickListener { deleteListener?.onLabelDeleted(it.tag as? Label) }
        // Returning true consumes the long press, so the same touch does not also count as a click
        // and ask to delete the label.
        view.setOnLongClickListener {
            startDrag(it)
            true
        }
        return view
    }

    private fun startDrag(view: View) {
        draggedView = view
        view.alpha = 0.7f
        view.scaleX = 1.1f
        view.scaleY = 1.1f
        // Stops ancestors, such as a scrolling parent, from taking over the gesture while the chip
        // is dragged.
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * The down position is recorded on every gesture because the long press that starts a drag
     * comes later in the same gesture. Once draggedView is set, the following events are taken
     * from the child and delivered to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            dragStartX = ev.x
            dragStartY = ev.y
        }
        return draggedView != null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a drag in progress, the event gets the default handling.
        val view = draggedView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                view.translationX = event.x - dragStartX
                view.translationY = event.y - dragStartY
                val target = findLabelViewAt(event.x, event.y)
                if (target != null && target !== view) {
                    // indexOfChild gives positions that match the labels list; moveLabel also
                    // zeroes the chip's translation.
                    moveLabel(indexOfChild(view), indexOfChild(target))
                    // The dragged view now sits where the target was: follow the finger from there.
                    dragStartX = event.x - view.translationX
                    dragStartY = event.y - view.translationY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finishDrag(view)
        }
        return true
    }

    /**
     * Hit-tests the layout bounds of each chip other than the dragged one, edges included; the
     * first match in child order wins, and translation is not taken into account.
     */
    private fun findLabelViewAt(x: Float, y: Float): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== draggedView && x >= child.left && x <= child.right && y >= child.top && y <= child.bottom) {
                return child
            }
        }
        return null
    }

    /**
     * Example: with labels A, B, C and A dragged onto C, from is 0 and to is 2; removing A leaves
     * B, C, and inserting at 2 gives B, C, A. The child views move the same way. An index of -1,
     * from a view that is not a child, leaves everything unchanged.
     */
    private fun moveLabel(from: Int, to: Int) {
        if (from < 0 || to < 0 || from == to) return
        val label = labels.removeAt(from)
        labels.add(to, label)
        val view = getChildAt(from)
        removeViewAt(from)
        addView(view, to)
        view.translationX = 0f
        view.translationY = 0f
    }

    /**
     * Runs on release and on cancel alike and reports the order even when nothing moved; the
     * listener gets a copy, so changing it does not touch this layout's list.
     */
    private fun finishDrag(view: View) {
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f
        draggedView = null
        parent?.requestDisallowInterceptTouchEvent(false)
        orderListener?.onLabelOrderChanged(ArrayList(labels))
    }

    /**
     * A new row starts when the row already holds a chip and this chip would pass the available
     * width, so a chip wider than the row still gets a row of its own. lineWidth includes the
     * spacing after each chip: with 300 px available, 8 px spacing and chips 120 px wide, the
     * second chip fits (128 + 120 = 248) and the third wraps (256 + 120 = 376).
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                totalHeight += lineHeight + verticalSpacing
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += child.measuredWidth + horizontalSpacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // The last row's height is added here without trailing spacing; the width always takes the
        // full size of the spec.
        totalHeight += lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        // In right-to-left layout, x is counted from the right padding edge: in a 300 px row with
        // no padding, the first 120 px chip gets left 180.
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var x = 0
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // This is the same rule as in onMeasure, so the rows break at the same chips.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += lineHeight + verticalSpacing
                x = 0
                lineHeight = 0
            }
            val left = if (rtl) r - l - paddingRight - x - child.measuredWidth else paddingLeft + x
            child.layout(left, y, left + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + horizontalSpacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
