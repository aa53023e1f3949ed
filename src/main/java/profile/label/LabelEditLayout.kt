/*
 * Wraps labels into rows. setLabels clears the layout, builds one rounded TextView per Label
 * styled by its selected state, and hands each to addToRow. addToRow measures currentRow and the
 * new view, and calls startNewRow when adding the view would pass maxRowWidth, so each row is a
 * horizontal LinearLayout added as a child of this layout. currentRow is the state these steps
 * share, and removeAllViews resets it. Clicks reach a weakly held listener along with the Label
 * stored in the view's tag.
 */
package profile.label

import android.content.Context
import android.content.res.Resources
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
import build.BuildTypeHelper
import java.lang.ref.WeakReference
import logging.Logger2
import profile.label.model.Label

/**
 * 标签自动换行
 */
class LabelEditLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle), View.OnClickListener {

    /**
     * Wrap threshold in pixels, set in init to the screen width minus 44dp. onSizeChanged replaces
     * it only while it is still 0.
     */
    private var maxRowWidth = 0
    private val horizontalSpacing: Int
    private val verticalSpacing: Int
    private var currentRow: LinearLayout? = null

    /**
     * Held weakly, so the caller must keep its own reference to the listener or clicks go nowhere.
     */
    private var listener: WeakReference<OnLabelClickListener?>? = null

    init {
        val array = context.obtainStyledAttributes(attributeSet, ATTRS)
        // Indexes follow the ATTRS order. A missing attribute falls back to 13 px.
        horizontalSpacing = array.getDimensionPixelSize(0, 13)
        verticalSpacing = array.getDimensionPixelSize(1, 13)
        array.recycle()
        maxRowWidth = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(context, 44f)
    }

    private fun addToRow(view: View) {
        // Half the spacing goes on each side, so neighbours sit a full spacing apart. For example,
        // 13 gives 6 per side (integer division) and a gap of 12.
        val horizontalSpace = horizontalSpacing / 2
        val layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(horizontalSpace, 0, horizontalSpace, 0)
            }
        view.layoutParams = layoutParams
        if (currentRow == null) {
            startNewRow()
        }
        // Refreshes currentRow.measuredWidth so it covers the labels already in the row.
        measureChild(
            currentRow,
            this.measuredWidth,
            this.measuredHeight
        )
        ViewHelper.measureView(currentRow, view)

        // The new width is the row width plus the view width plus one half-spacing. For example,
        // with a max of 948, a row of 900 and a half of 6, a 40-wide view fits (946), but a
        // 45-wide view (951) wraps. After a wrap, the view is added to the new row whatever its
        // width.
        if (currentRow!!.measuredWidth + view.measuredWidth + horizontalSpace > maxRowWidth) {
            // 超出控件宽度换行
            startNewRow()
        }
        currentRow!!.addView(view)
    }

    /**
     * The bottom margin separates rows. The new row becomes currentRow, so every later label goes
     * into it.
     */
    private fun startNewRow() {
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, verticalSpacing)
        }
        currentRow = LinearLayout(context).apply {
            this.layoutParams = layoutParams
            orientation = HORIZONTAL
        }
        addView(currentRow)
    }

    /**
     * A null or empty list leaves the layout empty, because removeAllViews has already run, and
     * requestLayout is skipped.
     */
    fun setLabels(labels: List<Label>?) {
        removeAllViews()
        val res: Resources = context.resources
        labels?.takeIf { it.isNotEmpty() }?.let {
            for (label in it) {
                val labelText = TextView(context)
                // 设置标签背景
                val background = GradientDrawable()

                val borderWidth = ViewHelper.dp2px(0.5f)
                background.cornerRadii = LabelManager.cornerRadii(context, 25f)
                // The stroke colour has zero alpha, so the 0.5dp border is invisible.
                background.setStroke(borderWidth, Color.parseColor("#00ffffff"))

                // Selected labels use their own bgColor with white text. Others use the theme
                // resource colours.
                background.setColor(if (label.isSelected) label.bgColor else res.getColor(R.color.vst_background_1))
                // 设置标签文字
                labelText.text = label.labelName
                labelText.textSize = 12f
                labelText.setLines(1)
                labelText.setTextColor( if (label.isSelected) Color.WHITE else res.getColor(R.color.vst_title))
                // 居中
                labelText.gravity = Gravity.CENTER
                labelText.minWidth = ViewHelper.dp2px(context, 20f)
                val paddingx = ViewHelper.dp2px(6f)
                val paddingy = ViewHelper.dp2px(1f)
                labelText.setPadding(paddingx, paddingy, paddingx, paddingy)
                labelText.background = background
                // The tag carries the Label so onClick can pass it to the listener.
                labelText.tag = label
                labelText.setOnClickListener(this@LabelEditLayout)
                addToRow(labelText)
            }
            requestLayout()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The check is skipped whenever init already produced a nonzero width.
        if (maxRowWidth == 0 && w > 0) {
            maxRowWidth = w
            Logger2.log("bgslabelLayout:", "onSizeChanged=" + w + "-===== " + width)
        }
    }

    override fun onClick(v: View?) {
        listener?.get()?.onLabelClick(v?.tag as Label?, v as TextView?)
    }

    /**
     * Clears currentRow so addToRow starts a fresh row instead of adding to one that is no longer
     * attached.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        currentRow = null
    }

    interface OnLabelClickListener {
        fun onLabelClick(label: Label?, view: TextView?)
    }

    fun setOnLabelClickListener(onLabelClickListener: OnLabelClickListener?) {
        // Passing null still creates a wrapper, which turns clicks off.
        listener = WeakReference(onLabelClickListener)
    }

    companion object {
        /**
         * Order matters: index 0 is horizontal spacing and index 1 is vertical spacing, as read in
         * init.
         */
        private val ATTRS = intArrayOf(
            android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing
        )
    }

}
