/*
 * Shows a list of strings as two horizontally looping rows of tappable chips that scroll by
 * themselves and allow one item to be selected. setItems puts the first five items in the top row
 * and the rest in the bottom row, repeats each row enough times to cover the screen, and starts a
 * scroll loop on the main-thread handler. The scroll view's position is kept near one content
 * width by jumping back to contentWidth, while scrollOffset holds the real travel. Each row is
 * translated to cancel the scroll and then shifted by that travel wrapped to its own width, so the
 * loop looks seamless. A touch stops the loop, and a release restarts it after a delay.
 */
package meet.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.context.AppContext
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.dp
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewMeetBottleRecommendBinding
import kotlin.math.ceil

class MeetBottleRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Total pixel width and number of chip views that populateRow added to one row.
     */
    private data class PopulateResult(
        val filledWidth: Int,
        val addedCount: Int,
    )

    /**
     * The index is the item's position in the whole list, not within its row, so bottom-row items
     * start at 5; rowItems and selection are keyed by it.
     */
    private data class RecommendItem(
        val index: Int,
        val text: String,
    )

    fun interface OnItemSelectedListener {
        fun onItemSelected(text: String)
    }

    private val binding = ViewMeetBottleRecommendBinding.inflate(context.layoutInflater, this, true)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One list per item index, holding every chip created for that item across all repeats of its
     * row; with the top row repeated 4 times, rowItems[2] holds 4 views.
     */
    private val rowItems = ArrayList<MutableList<AppCompatTextView>>()

    private var items: List<String> = emptyList()
    /**
     * -1 means nothing is selected.
     */
    private var selectedIndex: Int = -1
    private var autoScrolling = false
    private var dragging = false
    private var contentWidth = 0
    private var topRowWidth = 0
    private var bottomRowWidth = 0
    /**
     * Horizontal travel from auto-scroll, drags and flings since setItems, not counting
     * realignment jumps; rows display it modulo their width.
     */
    private var scrollOffset = 0
    /**
     * Scroll position from the previous callback, used to turn each callback into a delta.
     */
    private var lastScrollX = 0
    /**
     * True only while realignScroll jumps the scroll view, so that jump is not counted as travel.
     */
    private var syncingRows = false
    private var listener: OnItemSelectedListener? = null

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the loop; only startAutoScroll begins it again.
            if (!autoScrolling || contentWidth <= 0 || !hasRowContent()) return
            // Past 1.5 content widths the view jumps back to contentWidth while scrollOffset stays
            // the same, so the rows do not visibly move; with contentWidth 600 the jump happens at
            // scrollX 900.
            if (shouldRealignToHalfCard()) {
                realignScroll(force = true)
            }
            // About 3 px per 16 ms step, roughly 190 px per second; the resulting scroll callback
            // adds the 3 px to scrollOffset.
            binding.horizontalScrollView.scrollBy(3, 0)
            postAutoScrollStep()
        }
    }

    private val restartRunnable = Runnable {
        if (dragging || autoScrolling || !hasRowContent()) return@Runnable
        startAutoScroll()
    }

    init {
        orientation = VERTICAL
        binding.horizontalScrollView.onScrollChangedListener = ::syncRowsToScroll

        // Returning false lets the scroll view still handle drags and flings; this listener only
        // pauses auto-scroll on press and schedules its restart on release or cancel.
        binding.horizontalScrollView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = true
                    stopAutoScroll()
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> {
                    dragging = false
                    scheduleRestart()
                }
            }
            false
        }
    }

    fun setItems(items: List<String>) {
        this.items = items
        stopAutoScroll()
        cancelRestart()
        clearRows()
        // The old chips go with the cleared rows; one empty list per item must exist before
        // populateRow registers views by index.
        rowItems.clear()
        repeat(items.size) {
            rowItems.add(mutableListOf())
        }

        if (items.isEmpty()) {
            selectedIndex = -1
            contentWidth = 0
            topRowWidth = 0
            bottomRowWidth = 0
            updateViewportVisibility()
            return
        }

        val topRowItems = items.take(5).mapIndexed(::RecommendItem)
        val bottomRowItems = items.drop(5).mapIndexed { index, item ->
            RecommendItem(index + 5, item)
        }
        // A previous selection is kept by index, not by text, as long as the new list still has
        // that index.
        if (selectedIndex !in items.indices) {
            selectedIndex = -1
        }

        topRowWidth = measureRowWidth(topRowItems)
        bottomRowWidth = measureRowWidth(bottomRowItems)
        contentWidth = maxOf(topRowWidth, bottomRowWidth)
        scrollOffset = 0
        // Starting lastScrollX at contentWidth makes the first scrollTo(contentWidth) give a zero
        // delta, so scrollOffset starts at 0.
        lastScrollX = contentWidth
        syncingRows = false

        // At least three content widths of scroll space, and two plus the screen width when the
        // content is narrow, so the view can be kept around the middle one.
        val groupWidth = maxOf(contentWidth * 3, contentWidth * 2 + resources.displayMetrics.widthPixels)
        setGroupWidth(binding.contentLayout, groupWidth)
        setGroupWidth(binding.topRowViewport, groupWidth)
        setGroupWidth(binding.bottomRowViewport, groupWidth)
        populateRow(binding.topRowLayout, topRowItems, topRowWidth, "topRow")
        populateRow(binding.bottomRowLayout, bottomRowItems, bottomRowWidth, "bottomRow")
        setSelectedIndex(selectedIndex)
        updateViewportVisibility()

        // Posted so the scroll runs after the new group widths have been laid out; before that the
        // scroll range may not reach contentWidth.
        binding.horizontalScrollView.post {
            binding.horizontalScrollView.scrollTo(contentWidth, 0)
            syncRowsToScroll(contentWidth)
            startAutoScroll()
        }
    }

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun selectItem(text: String?) {
        if (text.isNullOrEmpty()) {
            clearSelection()
            return
        }
        // Null when nothing is selected or the index is outside the current list.
        val currentText = selectedIndex.takeIf { it in items.indices }?.let(items::get)
        if (currentText == text) {
            setSelectedIndex(selectedIndex)
            return
        }

        // With duplicate strings, the first matching index is selected.
        val targetIndex = items.indexOfFirst { it == text }
        if (targetIndex >= 0) {
            setSelectedIndex(targetIndex)
            return
        }
        clearSelection()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the callback removed on detach; scheduleRestart resumes scrolling after 1200 ms
        // if there is content and no drag is in progress.
        binding.horizontalScrollView.onScrollChangedListener = ::syncRowsToScroll
        scheduleRestart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        cancelRestart()
        binding.horizontalScrollView.onScrollChangedListener = null
    }

    private fun clearRows() {
        binding.topRowLayout.removeAllViews()
        binding.bottomRowLayout.removeAllViews()
    }

    fun clearSelection() {
        selectedIndex = -1
        rowItems.flatten().forEach { textView ->
            textView.isSelected = false
        }
    }

    private fun hasRowContent(): Boolean = binding.topRowLayout.childCount > 0 || binding.bottomRowLayout.childCount > 0

    private fun startAutoScroll() {
        if (!hasRowContent() || contentWidth <= 0) return
        // A forced realign before each start puts scrollX back at contentWidth wherever a manual
        // drag left it.
        realignScroll(force = true)
        cancelRestart()
        autoScrolling = true
        postAutoScrollStep()
    }

    private fun stopAutoScroll() {
        autoScrolling = false
        handler.removeCallbacks(autoScrollRunnable)
    }

    private fun postAutoScrollStep() {
        // Removing first keeps at most one step queued, so repeated starts do not speed up the
        // scroll.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, 16)
    }

    private fun scheduleRestart() {
        if (!hasRowContent() || dragging) return
        cancelRestart()
        handler.postDelayed(restartRunnable, 1200)
    }

    private fun cancelRestart() {
        handler.removeCallbacks(restartRunnable)
    }

    private fun shouldRealignToHalfCard(): Boolean {
        if (contentWidth <= 0) return false
        val scrollX = binding.horizontalScrollView.scrollX
        return scrollX >= contentWidth + contentWidth / 2
    }

    private fun realignScroll(force: Boolean = false) {
        if (contentWidth <= 0) return
        val scrollX = binding.horizontalScrollView.scrollX
        val minBound = contentWidth / 2
        val maxBound = contentWidth / 2 + contentWidth
        if (!force && scrollX in minBound..maxBound) return

        syncingRows = true
        // This scrollTo triggers syncRowsToScroll while syncingRows is set, which only records the
        // position. The explicit applyRowOffset calls cover the case where scrollX already equals
        // contentWidth and no callback fires.
        binding.horizontalScrollView.scrollTo(contentWidth, 0)
        applyRowOffset(binding.topRowLayout, topRowWidth, contentWidth)
        applyRowOffset(binding.bottomRowLayout, bottomRowWidth, contentWidth)
        lastScrollX = contentWidth
        syncingRows = false
    }

    private fun syncRowsToScroll(scrollX: Int) {
        if (syncingRows) {
            lastScrollX = scrollX
            applyRowOffset(binding.topRowLayout, topRowWidth, scrollX)
            applyRowOffset(binding.bottomRowLayout, bottomRowWidth, scrollX)
            return
        }

        // Outside realignment, every change is added to scrollOffset; scrollX moving from 600 to
        // 603 adds 3.
        val deltaX = scrollX - lastScrollX
        lastScrollX = scrollX
        scrollOffset += deltaX
        applyRowOffset(binding.topRowLayout, topRowWidth, scrollX)
        applyRowOffset(binding.bottomRowLayout, bottomRowWidth, scrollX)
    }

    // Pins the row to the viewport and shifts it by the accumulated scroll wrapped to the row width.
    private fun applyRowOffset(
        rowLayout: LinearLayout,
        rowWidth: Int,
        shiftX: Int,
    ) {
        if (rowWidth <= 0 || rowLayout.childCount == 0) {
            rowLayout.translationX = 0f
            return
        }
        // With rowWidth 400, scrollOffset 450 and scrollX 603, translationX is 603 - 50 = 553, so
        // the row starts 50 px left of the viewport edge.
        rowLayout.translationX = (shiftX - positiveMod(scrollOffset, rowWidth)).toFloat()
    }

    private fun positiveMod(value: Int, divisor: Int): Int {
        if (divisor <= 0) return 0
        val remainder = value % divisor
        // Kotlin's % keeps the sign of the dividend, so negative travel from scrolling right is
        // moved into 0 until divisor; -30 with 400 gives 370.
        return if (remainder >= 0) remainder else remainder + divisor
    }

    /**
     * Width of one pass of the row's chips, margins included, which is the period at which the row
     * repeats.
     */
    private fun measureRowWidth(items: List<RecommendItem>): Int {
        if (items.isEmpty()) return 0

        var rowWidth = 0
        items.forEach { item ->
            rowWidth += measureItemWidth(item.text)
        }
        return rowWidth
    }

    private fun setGroupWidth(group: ViewGroup, width: Int) {
        group.layoutParams = group.layoutParams.apply {
            // A non-positive width falls back to WRAP_CONTENT.
            this.width = if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun populateRow(
        rowLayout: LinearLayout,
        items: List<RecommendItem>,
        rowWidth: Int,
        @Suppress("unused") rowName: String,
    ): PopulateResult {
        if (items.isEmpty()) return PopulateResult(filledWidth = 0, addedCount = 0)

        val repeatCount = calcRepeatCount(rowWidth)
        var filledWidth = 0
        var addedCount = 0
        repeat(repeatCount) {
            items.forEach { item ->
                filledWidth += addItemToRow(item.index, item.text, rowLayout)
                addedCount++
            }
        }
        return PopulateResult(filledWidth = filledWidth, addedCount = addedCount)
    }

    private fun calcRepeatCount(rowWidth: Int): Int {
        if (rowWidth <= 0) return 2
        val screenWidth = resources.displayMetrics.widthPixels
        // A wrapped shift can move a row left by up to its own width, so the row needs the screen
        // width plus one extra pass. With a 1080 px screen and a 400 px row, ceil(2.7) + 1 gives 4
        // copies, or 1600 px; never fewer than 2.
        return maxOf(2, ceil(screenWidth.toDouble() / rowWidth.toDouble()).toInt() + 1)
    }

    private fun addItemToRow(index: Int, text: String, rowLayout: LinearLayout): Int {
        val textView = createItemView(index, text)
        val width = measureItemWidth(text)
        // Registers the view under the item's list index so setSelectedIndex can toggle every
        // copy.
        rowItems[index].add(textView)
        rowLayout.addView(textView)
        return width
    }

    private fun measureItemWidth(text: String): Int {
        // A detached view with the same styling is measured unconstrained, so the width includes
        // the 108 dp minimum, the padding and the 8 dp end margin.
        val textView = createItemView(0, text)
        textView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        val params = textView.layoutParams as MarginLayoutParams
        return textView.measuredWidth + params.marginStart + params.marginEnd
    }

    private fun createItemView(index: Int, text: String): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                32.dp,
            ).apply {
                marginEnd = 8.dp
            }
            minWidth = 108.dp
            gravity = Gravity.CENTER
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(14.dp, 0, 14.dp, 0)
            background = AppContext.getDrawable(R.drawable.bg_meet_bottle_recommend_item)
            setTextColor(ContextCompat.getColorStateList(context, R.color.meet_bottle_recommend_text_color))
            textSize = 14f
            this.text = text
            isSelected = false
            // Every copy selects by its item index, then reports the text to the listener.
            setOnClickListener {
                setSelectedIndex(index)
                listener?.onItemSelected(text)
            }
        }
    }

    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
        rowItems.forEachIndexed { rowIndex, rowTextViews ->
            rowTextViews.forEach { textView ->
                textView.isSelected = rowIndex == index
            }
        }
    }

    private fun updateViewportVisibility() {
        // The bottom viewport is hidden when there are five or fewer items.
        binding.topRowViewport.visibility = if (binding.topRowLayout.childCount > 0) VISIBLE else GONE
        binding.bottomRowViewport.visibility = if (binding.bottomRowLayout.childCount > 0) VISIBLE else GONE
    }

}
