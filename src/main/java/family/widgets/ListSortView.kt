/*
 * A sort header made of a title and an icon, whose text color and image show one of three states:
 * UNUSED, DESC or ASC. XML attributes are read once in applyAttributes, pushed onto the views by
 * updateViews, and the current state is then drawn. Taps move through the states in onClick.
 * setSort stores the state, restyles the views and, if asked, reports the new state to the single
 * Callback2. setSortable switches the icon and tap handling on or off together.
 */
package family.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import cn.velmeria.common.cancelClickListener
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetListSortViewBinding
import com.torvedor.smallest_width.R.dimen
import kotlin.math.max

class ListSortView : LinearLayout, View.OnClickListener {
    enum class SortOrder {
        UNUSED,
        DESC,
        ASC
    }

    private val binding: WidgetListSortViewBinding = WidgetListSortViewBinding.inflate(context.layoutInflater)
    /**
     * Written only through setSort, which restyles the views in the same call.
     */
    var currentSort: SortOrder = SortOrder.UNUSED
        private set
    private var callback: Callback2? = null

    private var text: String = ""
    /**
     * These fields hold fallbacks, used when an attribute is absent or the view is built from
     * code.
     */
    private var textSize: Int = this.dimensPo(dimen.r0)
    private var maxLines: Int = 1
    /**
     * A value of -1 means no cap; updateViews applies the cap only when it is positive.
     */
    private var maxWidth: Int = -1
    private var textColor: Int = Color.GRAY
    private var usedTextColor: Int = Color.YELLOW
    private var drawablePadding: Int = this.dimensPo(dimen.t)
    private var drawableWidth: Int = LayoutParams.WRAP_CONTENT
    private var drawableHeight: Int = LayoutParams.WRAP_CONTENT
    /**
     * Stays 0 when the attribute is absent, and the icon for that state is then set from resource
     * id 0.
     */
    private var unusedDrawableRes: Int = 0
    private var descDrawableRes: Int = 0
    private var ascDrawableRes: Int = 0

    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER
        addView(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only this constructor calls applyAttributes. The code-only constructor never pushes the
     * fields onto the views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER
        addView(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        applyAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.ListSortView)
        text = a.getString(R.styleable.ListSortView_lsv_text) ?: text
        textSize = a.getDimensionPixelSize(R.styleable.ListSortView_lsv_textSize, textSize)
        maxLines = a.getInt(R.styleable.ListSortView_lsv_textMaxLines, maxLines)
        maxWidth = a.getDimensionPixelSize(R.styleable.ListSortView_lsv_textMaxWidth, maxWidth)
        textColor = a.getColor(R.styleable.ListSortView_lsv_textColor, textColor)
        usedTextColor = a.getColor(R.styleable.ListSortView_lsv_used_textColor, usedTextColor)
        drawablePadding =
            a.getDimensionPixelSize(R.styleable.ListSortView_lsv_drawablePadding, drawablePadding)
        drawableWidth =
            a.getDimensionPixelSize(R.styleable.ListSortView_lsv_drawableWidth, drawableWidth)
        drawableHeight =
            a.getDimensionPixelSize(R.styleable.ListSortView_lsv_drawableHeight, drawableHeight)
        unusedDrawableRes = a.getResourceId(R.styleable.ListSortView_lsv_unused_drawable, 0)
        descDrawableRes = a.getResourceId(R.styleable.ListSortView_lsv_desc_drawable, 0)
        ascDrawableRes = a.getResourceId(R.styleable.ListSortView_lsv_asc_drawable, 0)
        // Recycled only after every read, since the TypedArray must not be used after recycling.
        a.recycle()

        updateViews()
        // Draws the initial state without a callback, since no listener can be set yet during
        // construction.
        setSort(currentSort, false)
    }

    private fun updateViews() {
        binding.title.text = text
        binding.title.maxLines = maxLines
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // The cap goes on the TextView itself and, when the title sits in a ConstraintLayout, also
        // on its match-constraint maximum width.
        if (maxWidth > 0) {
            binding.title.maxWidth = maxWidth
            val titleLp = binding.title.layoutParams
            if (titleLp is ConstraintLayout.LayoutParams) {
                titleLp.matchConstraintMaxWidth = maxWidth
            }
        }

        val icon = binding.icon
        val iconLp = icon.layoutParams
        if (iconLp is ViewGroup.MarginLayoutParams) {
            iconLp.marginStart = drawablePadding
        }
        iconLp.width = drawableWidth
        iconLp.height = drawableHeight
        // Assigning the params back makes the icon pick up the changed margin and size.
        icon.layoutParams = iconLp

        // Every view built from attributes starts sortable, with its icon shown and taps handled.
        setSortable(true)
    }

    private fun applySortStyle(sort: SortOrder) {
        // DESC and ASC share the used color, so only the icon tells them apart.
        val color: Int = when (sort) {
            SortOrder.UNUSED -> textColor
            SortOrder.DESC -> usedTextColor
            SortOrder.ASC -> usedTextColor
        }
        binding.title.setTextColor(color)

        val drawableRes = when (sort) {
            SortOrder.UNUSED -> unusedDrawableRes
            SortOrder.DESC -> descDrawableRes
            SortOrder.ASC -> ascDrawableRes
        }
        binding.icon.setImageResource(drawableRes)
    }

    fun setSortable(value: Boolean): ListSortView {
        binding.icon.visibility = if (value) VISIBLE else GONE
        // When true, this view is installed through setOnSingleClickListener; when false,
        // cancelClickListener is called instead.
        if (value) {
            this.setOnSingleClickListener(this)
        } else {
            cancelClickListener()
        }
        return this
    }

    fun setCallback(callback: Callback2): ListSortView {
        this.callback = callback
        return this
    }

    fun setSort(sort: SortOrder, callback: Boolean): ListSortView {
        currentSort = sort
        applySortStyle(sort)
        // With false, the state changes silently; FamilyMembersListSortLayout relies on this to
        // clear a sibling without a callback loop.
        if (callback) {
            this.callback?.onSortChanged2(this, sort)
        }
        return this
    }

    fun setAutoSizeTextSizes(minSizeResId: Int, maxSizeResId: Int, stepSizeResId: Int): ListSortView {
        // Each size is raised to at least 1 before it is used as a pixel value, so a dimension
        // that resolves to 0 becomes 1.
        val minSize = max(this.dimensPs(minSizeResId), 1)
        val maxSize = max(this.dimensPs(maxSizeResId), 1)
        val stepSize = max(this.dimensPs(stepSizeResId), 1)
        return this.setAutoSizeTextSizesUniform(minSize, maxSize, stepSize, TypedValue.COMPLEX_UNIT_PX)
    }

    fun setAutoSizeTextSizesUniform(minSize: Int, maxSize: Int, stepSize: Int, unit: Int): ListSortView {
        try {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.title,
                minSize,
                maxSize,
                stepSize,
                unit
            )
        } catch (e: Exception) {
            // Errors thrown by the auto-size call are printed and swallowed, so the chained return
            // still happens.
            e.printStackTrace()
        }
        return this
    }

    interface Callback2 {
        fun onSortChanged2(view: ListSortView, sort: SortOrder)
    }

    override fun onClick(v: View?) {
        // The cycle goes UNUSED to DESC, DESC to ASC, and ASC back to DESC. Once used, a header
        // never returns to UNUSED by tapping; only setSort can clear it. Every step notifies the
        // callback.
        when (currentSort) {
            SortOrder.UNUSED -> {
                setSort(SortOrder.DESC, true)
            }
            SortOrder.DESC -> {
                setSort(SortOrder.ASC, true)
            }
            SortOrder.ASC -> {
                setSort(SortOrder.DESC, true)
            }
        }
    }
}
