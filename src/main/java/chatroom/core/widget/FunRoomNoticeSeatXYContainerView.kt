/*
 * Lays out NoticeSeatView children at absolute positions taken from SeatBean design coordinates.
 * Coordinates are scaled by screen width over 1125 and shifted up so that the topmost seat sits at
 * the container's top. setSeatPositions records the beans, rebuilds seatViewList from the seat
 * views already present, finds the smallest y, then creates views only for seat numbers that have
 * none yet. setData replaces the member list and rebinds every listed view. A newly created view
 * is bound against whatever member data is current at that moment.
 */
package chatroom.core.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import chatroom.core.model.IRoomSeat
import chatroom.core.model.MemberInfo
import chatroom.core.model.SeatBean
import cn.velmeria.lmkit.ui.ViewHelper
import app.screen.ScreenUtils

class FunRoomNoticeSeatXYContainerView : ConstraintLayout {

    /**
     * Replaced by a fresh array on each rebuild, so it only ever holds the views created in the
     * latest pass.
     */
    private var seatViews: SparseArray<NoticeSeatView>? = null

    private var minYPixel = 0

    private var scale = 1f

    // Seat coordinates are given for a 1125 px wide design
    private val xScale: Float = ScreenUtils.getScreenWidth(context) / 1125f

    private val seatViewWidth = ViewHelper.dp2px(context, 100f)

    private val seatViewHeight = ViewHelper.dp2px(context, 110f)

    val screenWidth = ScreenUtils.getScreenWidth(context)

    val screenHeight = ScreenUtils.getScreenHeight(context) - ViewHelper.dp2px(context, 44f)

    private var seatViewList: MutableList<NoticeSeatView> = ArrayList()

    private var seatPositions: List<SeatBean>? = null

    val data: MutableList<MemberInfo> = ArrayList()

    /**
     * Seat views are recognized by their Int tag, which is the seat number.
     */
    private fun containsSeat(seatNumber: Int): Boolean {
        children.forEach {
            if (it.tag is Int
                && seatNumber == it.tag
            ) {
                return true
            }
        }
        return false
    }

    private fun createSeatViews(seatBeans: List<SeatBean>?) {
        seatViews = SparseArray()
        seatBeans?.forEach { bean ->
            if (containsSeat(bean.seatNumber)) {
                // An existing seat view is kept as it is, including its old margins. Calling
                // setSeatPositions again never duplicates a seat.
                return@forEach
            }

            val seatView = NoticeSeatView(context).apply {
                tag = bean.seatNumber
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    // Example: xPixel 562 on a 1080 px screen gives 562 × 0.96 = 539.52, which
                    // truncates to a 539 px margin.
                    marginStart = (bean.xPixel * xScale).toInt()
                    topToTop = ConstraintSet.PARENT_ID
                    // Example: yPixel 300 with minYPixel 200 on the same screen gives (300 − 200)
                    // × 0.96 = 96 px.
                    topMargin = ((bean.yPixel - minYPixel) * xScale).toInt()
                }
            }

            addView(seatView)
            seatViews?.put(bean.seatNumber, seatView)
            seatViewList.add(seatView)
            bindSeatView(seatView, bean)
        }
    }

    private fun bindSeatView(seatView: NoticeSeatView, bean: SeatBean) {
        bindMemberToSeat(seatView, bean.seatNumber)
    }

    /**
     * The first member whose userSeat matches wins, and any later duplicates are ignored. If no
     * member matches, the seat shows an EmptySeat.
     */
    fun bindMemberToSeat(seatView: NoticeSeatView, seatNumber: Int) {
        data.forEach { memberInfo ->
            if (memberInfo.userSeat == seatNumber) {
                seatView.setData(memberInfo)
                return
            }
        }
        seatView.setData(IRoomSeat.EmptySeat())
    }

    fun refreshSeats() {
        createSeatViews(seatPositions)
    }

    fun setData(data: List<MemberInfo>) {
        this.data.clear()
        this.data.addAll(data)

        // The cast holds because every view in seatViewList was filtered or created with an Int
        // tag.
        seatViewList.forEach { seatView ->
            bindMemberToSeat(seatView, seatView.tag as Int)
        }
    }

    fun setSeatPositions(seatPositions: List<SeatBean>?) {
        this.seatPositions = seatPositions
        seatPositions?.also {
            seatViewList.clear()
            // The list is refilled with the views that already exist, so the ones that
            // createSeatViews skips are still rebound by setData.
            children.filterIsInstance<NoticeSeatView>().filterTo(seatViewList) { it.tag is Int }
            // For an empty list this stays at Int.MAX_VALUE, which is harmless because there are
            // no beans to position.
            minYPixel = Int.MAX_VALUE

            it.forEach { seatBean ->
                if (seatBean.yPixel < minYPixel) {
                    minYPixel = seatBean.yPixel
                }
            }
        }
        // Runs even for null positions. In that case it only resets seatViews to an empty array.
        refreshSeats()
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(context, attrs, defStyle)
}
