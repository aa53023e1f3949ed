/*
 * Keeps two ListSortView children, a weekly one and a total one, so that at most one of them holds
 * a used sort order at a time. A tap on either child reaches onSortChanged2. It silently clears
 * the other child, stores which column and order are active, and passes the pair to the
 * OnSortChangedListener. reset returns to DEFAULT with UNUSED without telling the listener.
 * getSortType and isDefaultSort read the stored pair.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.WidgetFamilyMembersListSortBinding
import com.torvedor.smallest_width.R
import logging.Logger2

class FamilyMembersListSortLayout : FrameLayout, ListSortView.Callback2 {
    enum class SortType2 {
        DEFAULT,
        WEEK,
        TOTAL
    }

    private val binding: WidgetFamilyMembersListSortBinding = WidgetFamilyMembersListSortBinding.inflate(
        context.layoutInflater)
    private var callback: OnSortChangedListener? = null

    /**
     * Stays DEFAULT, paired with UNUSED, from reset until a child reports a used order.
     */
    private var sortType: SortType2 = SortType2.DEFAULT
    private var sortOrder: ListSortView.SortOrder = ListSortView.SortOrder.UNUSED

    constructor(context: Context) : super(context) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        binding.weekSortView.setCallback(this)
        binding.totalSortView.setCallback(this)
        // Only the total child gets auto-size bounds; the weekly child keeps its own text size.
        binding.totalSortView.setAutoSizeTextSizes(
            R.dimen.u0,
            R.dimen.q0,
            R.dimen.s0
        )
        reset()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        binding.weekSortView.setCallback(this)
        binding.totalSortView.setCallback(this)
        binding.totalSortView.setAutoSizeTextSizes(
            R.dimen.u0,
            R.dimen.q0,
            R.dimen.s0
        )
        reset()
    }

    override fun onSortChanged2(view: ListSortView, sort: ListSortView.SortOrder) {
        // An UNUSED report carries no choice, so the stored pair and the listener are left
        // untouched.
        if (sort == ListSortView.SortOrder.UNUSED) {
            return
        }
        if (view == binding.weekSortView) {
            // Passing false keeps the cleared sibling from calling back here, so clearing it
            // cannot recurse or overwrite the choice just made. For example, a tap on week while
            // total is ASC sets total to UNUSED and the state to WEEK with DESC.
            binding.totalSortView.setSort(ListSortView.SortOrder.UNUSED, false)
            sortType = SortType2.WEEK
            sortOrder = sort
        } else if (view == binding.totalSortView) {
            binding.weekSortView.setSort(ListSortView.SortOrder.UNUSED, false)
            sortType = SortType2.TOTAL
            sortOrder = sort
        }
        // Taps made before setCallback still update the stored state; they just notify nobody.
        callback?.onSortChanged(sortType, sortOrder)

        Logger2.log(TAG, "onSortChanged: $sortType and $sortOrder")
    }

    fun setIconsVisible(visible: Boolean): FamilyMembersListSortLayout {
        binding.weekSortView.setSortable(visible)
        binding.totalSortView.setSortable(visible)
        return this
    }

    val isDefaultSort: Boolean
        get() = sortType == SortType2.DEFAULT

    /**
     * Clears both children silently, so a reset is never reported to the listener.
     */
    fun reset(): FamilyMembersListSortLayout {
        sortType = SortType2.DEFAULT
        sortOrder = ListSortView.SortOrder.UNUSED
        binding.weekSortView.setSort(ListSortView.SortOrder.UNUSED, false)
        binding.totalSortView.setSort(ListSortView.SortOrder.UNUSED, false)
        return this
    }

    fun setCallback(callback: OnSortChangedListener): FamilyMembersListSortLayout {
        this.callback = callback
        return this
    }

    interface OnSortChangedListener {
        fun onSortChanged(sortType: SortType2?, sortOrder: ListSortView.SortOrder?)
    }

    fun getSortType(): Pair<SortType2, ListSortView.SortOrder> {
        return Pair<SortType2, ListSortView.SortOrder>(sortType, sortOrder)
    }

    companion object {
        private const val TAG = "FamilyMembersListSortLayout"
    }
}
