/*
 * Lays out label views in wrapped rows and reports taps to a listener. Each setLabels call clears
 * the layout and then builds one view per label. A label with a fileName becomes an inflated icon
 * view whose image is loaded from a URL. Any other label becomes a styled TextView. addToRow adds
 * each view to a horizontal row LinearLayout and opens a new row through startNewRow when the next
 * view would push the row past rowWidthLimit. currentRow is the state shared by these steps, and
 * removeAllViews resets it so a rebuild starts from an empty row.
 */
package profile.label

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import api.web.LabelWebApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import build.BuildTypeHelper
import app.image.display.ImageDisplayHelper
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import logging.Logger2
import profile.label.model.Label

class LabelOfficialEditLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    companion object {
        /**
         * This flag is stored in the companion object, so it is shared by every instance. It is
         * read only while setLabels builds plain text labels, so a change takes effect on the next
         * setLabels call.
         */
        private var iconOnLeft = true

        /**
         * These are the attributes read in init: index 0 holds horizontalSpacing and index 1 holds
         * verticalSpacing.
         */
        private val SPACING_ATTRS = intArrayOf(android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing)

        fun setIconOnLeft(isLeft: Boolean) {
            this.iconOnLeft = isLeft
        }
    }

    /**
     * 标签点击监听
     */
    interface OnLabelClickListener {
        fun onLabelClick(
            label: Label?,
            tv: View?,
        )
    }

    private val horizontalSpacing: Int
    private val verticalSpacing: Int
    // Starts as the screen width minus 44dp. onSizeChanged replaces it with the view width only
    // while it is still 0.
    private var rowWidthLimit = 0

    // Holds the row that receives the next child. It is null until the first child is added and
    // again after removeAllViews.
    private var currentRow: LinearLayout? = null
    // The listener is held weakly, so this layout does not keep it alive; once it is collected,
    // taps are ignored.
    private var clickListenerRef: WeakReference<OnLabelClickListener?>? = null

    init {
        val array = context.obtainStyledAttributes(attrs, SPACING_ATTRS)
        // When an attribute is absent, the default of 13 is taken as a raw pixel size.
        horizontalSpacing = array.getDimensionPixelSize(0, 13)
        verticalSpacing = array.getDimensionPixelSize(1, 13)
        array.recycle()
        rowWidthLimit = BuildTypeHelper.getScreenWidth() - ViewHelper.dp2px(context, 44f)
    }

    private fun addToRow(child: View) {
        // Half the spacing goes on each side, so neighbours sit about horizontalSpacing apart
        // after integer division: a spacing of 13 gives margins of 6 and a 12px gap.
        val margin = horizontalSpacing / 2
        val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.setMargins(margin, 0, margin, 0)
        child.layoutParams = lp
        if (currentRow == null) {
            startNewRow()
        }
        // The row and the child are both measured because the overflow check below compares their
        // measuredWidth values.
        measureChild(currentRow, measuredWidth, measuredHeight)
        ViewHelper.measureView(currentRow, child)
        // For example, a row 300px wide plus an 80px child plus a margin of 6 gives 386; with a
        // limit of 360 the child goes to a new row.
        if (currentRow!!.measuredWidth + child.measuredWidth + margin > rowWidthLimit) {
            startNewRow()
        }
        currentRow!!.addView(child)
    }

    private fun startNewRow() {
        val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Only the bottom margin is set, which puts verticalSpacing between rows.
        lp.setMargins(0, 0, 0, verticalSpacing)
        val row = LinearLayout(context)
        currentRow = row
        row.layoutParams = lp
        row.orientation = HORIZONTAL
        addView(currentRow)
    }

    fun setLabels(labels: List<Label>?) {
        // 重新绘制布局
        removeAllViews()
        val res = context.resources
        if (!labels.isNullOrEmpty()) {
            for (label in labels) {
                if (!TextUtils.isEmpty(label.fileName)) { // 官方认证标签
                    val tv = LayoutInflater.from(context).inflate(R.layout.label_official_layout, null)
                    // The tag and the click listener go on the icon view, not on the inflated
                    // root, so onClick receives the icon view as v.
                    val iconIV = tv.findViewById<WebImageProxyView>(R.id.official_label)
                    // The minimum width comes from LabelManager.getLabelWidth(label) and is
                    // converted from dp to pixels.
                    iconIV.minimumWidth = ViewHelper.dp2px(context, LabelManager.getLabelWidth(label).toFloat())
                    val labelUrl = LabelWebApi.getLabelIconUrl(label.fileName)

                    ImageDisplayHelper().displayProxyUrl(labelUrl, iconIV)
                    // 是否已经选中
                    if (label.isSelected) {
                        iconIV.alpha = 1f
                    } else {
                        iconIV.alpha = 0.6f
                    }
                    iconIV.tag = label
                    iconIV.setOnClickListener(this)
                    addToRow(tv)
                } else {
                    val tv = TextView(context)
                    // A selected label gets a left-to-right gradient of two fixed colours. An
                    // unselected label repeats background_1, which gives a flat fill.
                    val labelTVBackgroundDrawable = if (label.isSelected) {
                        GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(Color.parseColor("#FF4A86"), Color.parseColor("#FF8C92")),
                        )
                    } else {
                        GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                res.getColor(R.color.background_1),
                                res.getColor(R.color.background_1),
                            ),
                        )
                    }
                    labelTVBackgroundDrawable.cornerRadii =
                        LabelManager.cornerRadii(
                            context,
                            25f,
                        )
                    labelTVBackgroundDrawable.setStroke(ViewHelper.dp2px(0.5f), Color.parseColor("#00ffffff"))
                    tv.text = label.labelName
                    tv.textSize = 14f
                    tv.setLines(1)
                    tv.setTextColor(if (label.isSelected) Color.WHITE else res.getColor(R.color.title))
                    tv.gravity = Gravity.CENTER
                    tv.minWidth = ViewHelper.dp2px(context, 45f)
                    // The 15dp padding goes on the side away from the icon and 3dp goes on the
                    // other sides; the branches below choose the side from iconOnLeft.
                    val paddingRight = ViewHelper.dp2px(15f)
                    val drawablePadding = ViewHelper.dp2px(4f)
                    val centerPadding = ViewHelper.dp2px(3f)
                    // This padding matches the icon-on-left case and is set again in the branches
                    // below.
                    tv.setPadding(centerPadding, centerPadding, paddingRight, centerPadding)
                    tv.background = labelTVBackgroundDrawable
                    // Each view's tag holds its Label, which onClick reads back and passes to the
                    // listener.
                    tv.tag = label
                    tv.setOnClickListener(this)
                    tv.compoundDrawablePadding = drawablePadding
                    // Only the icon drawable changes with selection state; the icon's side and the
                    // matching padding follow iconOnLeft.
                    if (label.isSelected) {
                        if (iconOnLeft) {
                            tv.setPadding(centerPadding, centerPadding, paddingRight, centerPadding)
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.user_label_icon_select,
                                0,
                                0,
                                0,
                            )
                        } else {
                            tv.setPadding(paddingRight, centerPadding, centerPadding, centerPadding)
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.user_label_icon_select,
                                0,
                            )
                        }
                    } else {
                        if (iconOnLeft) {
                            tv.setPadding(centerPadding, centerPadding, paddingRight, centerPadding)
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.user_label_unselect,
                                0,
                                0,
                                0,
                            )
                        } else {
                            tv.setPadding(paddingRight, centerPadding, centerPadding, centerPadding)
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.user_label_unselect,
                                0,
                            )
                        }
                    }
                    addToRow(tv)
                }
            }
            // A layout pass is requested once, after all rows have been filled.
            requestLayout()
        }
    }

    override fun onClick(v: View?) {
        // The tag is cast back to the Label set in setLabels. Nothing happens if no listener is
        // set or if it has been collected.
        clickListenerRef?.get()?.onLabelClick(v?.tag as Label?, v)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The measured width is used only while no limit exists yet; a limit computed in init is
        // kept.
        if (rowWidthLimit == 0 && w > 0) {
            rowWidthLimit = w
            Logger2.log("bgslabelLayout:", "onSizeChanged=" + w + "-===== " + width)
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        // This reset makes the next addToRow call create a new row instead of adding to a row that
        // has been removed.
        currentRow = null
    }

    /**
     * 设置标签点击监听
     */
    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        // Each call replaces the previous listener. Passing null wraps null, so later taps are
        // ignored.
        clickListenerRef = WeakReference(listener)
    }
}
