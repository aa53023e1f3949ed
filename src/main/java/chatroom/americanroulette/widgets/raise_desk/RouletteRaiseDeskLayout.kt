/*
 * Hosts the whole roulette betting table. Construction forces left-to-right layout, builds a
 * container at the size from RouletteDeskLayout.getTableRect, and places one
 * RouletteRaiseDeskItemView per bet area at that area's rect, recording each cell in itemViews by
 * its raiseType. After the first layout pass that yields a positive size, the container is scaled
 * once to fit. Coin counts and member lists are matched to cells with same() and forwarded to
 * them, and the list forms also clear cells that have no match.
 */
package chatroom.americanroulette.widgets.raise_desk

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.roulette.OnRouletteRaiseListener
import app.roulette.RouletteDeskLayout
import app.roulette.RouletteRaiseView
import chatroom.americanroulette.model.RouletteRaise
import chatroom.americanroulette.model.RouletteRaiseCoin
import chatroom.americanroulette.model.RouletteRaiseMember
import cn.velmeria.lmkit.extend.setSize
import cn.velmeria.pengpeng.R
import logging.Logger2
import kotlin.math.max

/**
 * roulette 加注布局容器
 */
internal class RouletteRaiseDeskLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    /**
     * Insertion-ordered, so getDeskItems and every loop visit cells in createBetAreas order. A
     * repeated raiseType would overwrite the map entry while both views stay in the container.
     */
    private val itemViews = linkedMapOf<RouletteRaise, RouletteRaiseView>()

    private lateinit var mContainer: FrameLayout

    private var listener: OnRouletteRaiseListener? = null

    private fun setUp() {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        gravity = Gravity.CENTER
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var w = this@RouletteRaiseDeskLayout.width
                var h = this@RouletteRaiseDeskLayout.height

                /**
                 * [View.width], [View.height] 可能为0，此时使用测量尺寸
                 */
                if (w <= 0) {
                    w = this@RouletteRaiseDeskLayout.measuredWidth
                }
                if (h <= 0) {
                    h = this@RouletteRaiseDeskLayout.measuredHeight
                }
                if (w > 0 && h > 0) {
                    // The listener is removed after the first pass with positive width and height,
                    // so the scale is computed once and later size changes do not rescale.
                    this@RouletteRaiseDeskLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyScale(w, h)
                }
            }
        })
        setSize(-1, -1)
        buildDeskItems()
    }

    /**
     * 计算满足 [maxWidth] x [maxHeight] 可以展示 [mContainer] 尺寸的缩放比例
     */
    private fun computeScale(maxWidth: Int, maxHeight: Int): Float {
        /**
         * 最小缩放比例为0.5，避免某些情况很小
         */
        val minScale = 0.5f
        val baseWidth = RouletteDeskLayout.getTableRect().width().toFloat()
        val baseHeight = RouletteDeskLayout.getTableRect().height().toFloat()
        // Example: with a 1000x500 table and a 800x300 limit, rW is 0.8, and 500*0.8=400 exceeds
        // 300, so the height ratio 0.6 is used. Minus the 0.05 margin this gives 0.55, above the
        // 0.5 floor.
        val rW = maxWidth / baseWidth
        return max(
            minScale,
            (if (baseHeight * rW > maxHeight) {
                maxHeight / baseHeight
            } else {
                rW
            }) - 0.05f
        )
    }

    /**
     * 创建下注区域
     */
    private fun buildDeskItems() {
        // The container keeps the table's unscaled layout size. scaleX and scaleY change only how
        // it is drawn, so each cell's rect margins stay in table units.
        val container = FrameLayout(context)
        container.setBackgroundResource(R.drawable.bg_roulette_raise_desk)
        this.mContainer = container
        this.addView(
            container,
            RouletteDeskLayout.getTableRect().width(),
            RouletteDeskLayout.getTableRect().height()
        )
        RouletteDeskLayout.createBetAreas().forEach { item ->
            val itemView = RouletteRaiseDeskItemView(context)
            itemView.setRaiseDeskItem(item)
            // During construction the listener is still null. setOnRouletteRaiseListener later
            // pushes the real one to every cell.
            itemView.setOnRouletteRaiseListener(listener)
            val width = item.rect.width()
            val height = item.rect.height()
            val params = FrameLayout.LayoutParams(width, height).apply {
                setMargins(item.rect.left, item.rect.top, 0, 0)
            }
            mContainer.addView(itemView, params)
            itemViews[item.raiseType] = itemView
        }
    }

    private fun applyScale(w: Int, h: Int) {
        val scale = computeScale(w, h)
        this.mContainer.apply {
            // Scaling uses the view's default pivot, its centre. Together with gravity CENTER,
            // this keeps the shrunken table centred.
            scaleX = scale
            scaleY = scale
        }
        Logger2.debug(
            "RouletteGame desk",
            "startScale maxWidth:$w , maxHeight:$h , scaleRatio:$scale"
        )
    }

    fun findDeskItem(raise: RouletteRaise): RouletteRaiseView? {
        // This is a linear scan using same() rather than a map lookup. It returns the first match
        // in insertion order, or null when none matches.
        itemViews.entries.forEach { entry ->
            if (raise.same(entry.key)) {
                return entry.value
            }
        }
        return null
    }

    /**
     * 重置所有加注 item
     */
    fun resetAllItems() {
        itemViews.values.forEach { raiseView ->
            raiseView.playRaiseAnimation()
        }
    }

    /**
     * 获得所有加注item
     */
    fun getDeskItems(): List<RouletteRaiseView> {
        return itemViews.values.toList()
    }

    /**
     * 设置加注回调
     */
    fun setOnRouletteRaiseListener(listener: OnRouletteRaiseListener?) {
        this.listener = listener
        itemViews.values.forEach { itemView ->
            itemView.setOnRouletteRaiseListener(listener)
        }
    }

    /**
     * 设置加注数量
     */
    fun setRaiseCount(data: RouletteRaiseCoin) {
        // With no matching cell, the update is dropped.
        findDeskItem(data)?.setRaiseCount(data.cnt)
    }

    /**
     * 设置加注玩家列表
     */
    fun setRaiseMember(member: RouletteRaiseMember) {
        findDeskItem(member)?.setRaiseMember(member.userList)
    }

    /**
     * 设置加注数字
     */
    fun setRaiseCount(list: List<RouletteRaiseCoin>) {
        Logger2.info("RouletteGame desk", "setRaiseCount list size ${list.size}")
        itemViews.entries.forEach { entry ->
            val raiseCoin = list.find { it.same(entry.key) }
            if (null != raiseCoin) {
                entry.value.setRaiseCount(raiseCoin.cnt)
            } else {
                entry.value.setRaiseCount(null)
            }
        }
    }

    /**
     * 设置加注玩家列表
     */
    fun setRaiseMember(members: List<RouletteRaiseMember>) {
        Logger2.info("RouletteGame desk", "setRaiseMember members size ${members.size}")
        itemViews.entries.forEach { entry ->
            val member = members.find { it.same(entry.key) }
            if (null != member) {
                entry.value.setRaiseMember(member.userList)
            } else {
                // Cells with no entry get an empty list, which hides both avatars.
                entry.value.setRaiseMember(emptyList<Any>())
            }
        }
    }

}
