/*
 * Lays out tappable label chips as a vertical stack of horizontal rows and reports taps to a
 * listener. setLabels rebuilds everything: it derives a row count from the given width, builds one
 * styled TextView per Label and deals the chips into the rows round-robin, storing each Label as
 * its view's tag. onClick reads that tag back and forwards it to a listener held only through a
 * weak reference, so the caller must keep its own strong reference to it.
 */
package profile.label

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R

import java.lang.ref.WeakReference

import profile.label.model.Label

/**
 * 标签选择布局
 */
class LabelChooseLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Read from the android horizontalSpacing attribute and defaults to 13 pixels when unset; half
     * of it becomes each chip's left and right margin.
     */
    private val horizontalSpacing: Int
    /**
     * Bottom margin under every row, read from the android verticalSpacing attribute; defaults to
     * 13 pixels.
     */
    private val verticalSpacing: Int

    /**
     * Rows made by the last setLabels call, in display order; chips are placed into them by index.
     */
    private val rows = mutableListOf<LinearLayout>()
    private var currentRow: LinearLayout? = null
    private var listenerRef: WeakReference<OnLabelClickListener>? = null

    init {
        // The indexes 0 and 1 read below follow the order of the entries in ATTRS.
        val typedArray = context.obtainStyledAttributes(attrs, ATTRS)
        horizontalSpacing = typedArray.getDimensionPixelSize(0, 13)
        verticalSpacing = typedArray.getDimensionPixelSize(1, 13)
        typedArray.recycle()
    }

    /**
     * Each new row is appended to this layout at once, so rows stack top to bottom in creation
     * order.
     */
    private fun createRow(): LinearLayout {
        val rowLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rowLayoutParams.setMargins(0, 0, 0, verticalSpacing)
        val row = LinearLayout(context)
        row.layoutParams = rowLayoutParams
        row.orientation = HORIZONTAL
        addView(row)
        return row
    }

    /**
     * Discards all earlier rows and chips first. Example: with a width of 660 px and 66 dp equal
     * to 132 px, 5 rows are made and label i goes to row i % 5, so labels 0 and 5 share the first
     * row. A width under 66 dp gives zero rows, and then no chip is added at all.
     */
    fun setLabels(labels: List<Label>?, containerWidth: Int) {
        removeAllViews()
        rows.clear()

        val rowCount = containerWidth / ViewHelper.dp2px(66f)
        for (i in 0 until rowCount) {
            rows.add(createRow())
        }

        val resources = context.resources
        // Each chip gets half the spacing on each side so that neighbours end up a full spacing
        // apart; 13 gives 6 per side, a 12 px gap.
        val margin = horizontalSpacing / 2
        if (rows.isNotEmpty() && !labels.isNullOrEmpty()) {
            var rowIndex = 0
            for (label in labels) {
                val labelView = TextView(context)
                val labelBg = GradientDrawable()
                labelBg.cornerRadii = LabelManager.cornerRadii(context, 25f)
                labelBg.setStroke(ViewHelper.dp2px(0.5f), Color.parseColor("#00ffffff"))
                // Selected chips use the label's own bgColor with white text; the others use the
                // theme background and title colors.
                labelBg.setColor(if (label.isSelected) label.bgColor else resources.getColor(R.color.background_1))
                labelView.text = label.labelName
                labelView.textSize = 14f
                labelView.setLines(1)
                labelView.setTextColor(if (label.isSelected) Color.WHITE else resources.getColor(R.color.title))
                labelView.gravity = Gravity.CENTER
                labelView.minWidth = ViewHelper.dp2px(context, 45f)
                val labelPaddingHorizontal = ViewHelper.dp2px(15f)
                val labelPaddingVertical = ViewHelper.dp2px(8f)
                labelView.setPadding(labelPaddingHorizontal, labelPaddingVertical, labelPaddingHorizontal, labelPaddingVertical)
                labelView.background = labelBg
                // The tag is the only way onClick learns which Label was tapped.
                labelView.tag = label
                labelView.setOnClickListener(this)
                val labelLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                labelLayoutParams.setMargins(margin, 0, margin, 0)
                labelView.layoutParams = labelLayoutParams

                val rowIndexActual = rowIndex % rows.size
                val row = rows[rowIndexActual]
                row.addView(labelView)
                rowIndex++
            }

            // Only reached when at least one row and one label exist.
            requestLayout()
        }
    }

    override fun onClick(v: View?) {
        // Gives null when no listener was set, when null was set, or when the listener has been
        // garbage-collected; the tap is then ignored.
        val listener = if (listenerRef != null) listenerRef!!.get() else null
        listener?.onLabelClick(v?.tag as Label?, v as TextView?)
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // Also forgets the current row whenever children are removed, which includes every
        // setLabels call.
        currentRow = null
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        // Only a weak reference is kept, so a listener with no other owner may silently stop
        // receiving taps.
        listenerRef = WeakReference(listener)
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing)
    }

    fun interface OnLabelClickListener {
        fun onLabelClick(label: Label?, labelView: TextView?)
    }
}
