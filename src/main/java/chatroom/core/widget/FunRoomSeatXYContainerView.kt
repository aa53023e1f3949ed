/*
 * Places FunRoomSeatDeliveryView children at scaled design coordinates, using the same scheme as
 * the notice seat container. It also tracks which seats' members are selected, at most two of them
 * through taps. setSeatPositions clears seatViewList and finds the smallest y. The rebuild then
 * puts existing seat views back into the list and creates, binds and wires click handling for the
 * missing ones. setData replaces the models, rebuilds the selection from their isSelected flags,
 * and reports the selection to onSelectedSizeChange, which every tap also notifies.
 */
package chatroom.core.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import chatroom.core.adapter.DeliveryAdapter
import chatroom.core.model.DeliveryModel
import chatroom.core.model.MemberInfo
import chatroom.core.model.SeatBean
import chatroom.seatview.widget.FunRoomSeatDeliveryView
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.ui.ViewHelper
import app.gift.ImageManagerHolder
import app.screen.ScreenUtils

/**
 * 能实现单独布置麦位的麦位容器
 */
class FunRoomSeatXYContainerView : ConstraintLayout {

    /**
     * Recreated on each rebuild with only the newly created views, and this is what getAllView
     * returns.
     */
    private var seatViews: SparseArray<FunRoomSeatDeliveryView>? = null

    /**
     * Receives the selectedMembers array itself after every tap and every setData call.
     */
    var onSelectedSizeChange: DeliveryAdapter.SelectionListener? = null

    private var minYPixel = 0

    // Seat coordinates are given for a 1125 px wide design
    private val scale = ScreenUtils.getScreenWidth(context) / 1125f

    private val seatViewWidth = ViewHelper.dp2px(context, 100f)

    private val seatViewHeight = ViewHelper.dp2px(context, 110f)

    val screenWidth = ScreenUtils.getScreenWidth(context)

    val screenHeight = ScreenUtils.getScreenHeight(context) - ViewHelper.dp2px(context, 44f)

    private var seatViewList: MutableList<FunRoomSeatDeliveryView> = ArrayList()

    private var seatPositions: List<SeatBean>? = null

    private var displayOptions: DisplayOptions = ImageManagerHolder.optionsFactory().defaultOptions()

    private val deliveryModels: MutableList<DeliveryModel> = ArrayList()

    /**
     * 记录选中用户列表以及座位id，实时记录以便监听麦位选中的数量
     */
    private val selectedMembers: SparseArray<MemberInfo> = SparseArray()

    private var zoomFactor = 1f

    fun getAllView() = seatViews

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
                (children.firstOrNull { it.tag == bean.seatNumber } as? FunRoomSeatDeliveryView)
                    ?.let { seatViewList.add(it) }
                return@forEach
            }

            val seatView = FunRoomSeatDeliveryView(context).apply {
                tag = bean.seatNumber
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    marginStart = (bean.xPixel * scale).toInt()
                    topToTop = ConstraintSet.PARENT_ID
                    topMargin = ((bean.yPixel - minYPixel) * scale).toInt()
                }
            }

            addView(seatView)
            seatViews?.put(bean.seatNumber, seatView)
            seatViewList.add(seatView)
            bindDeliveryToSeat(seatView,bean)
            setClickListener(seatView)
        }
    }

    /**
     * Returns the backing list itself, not a copy, so its contents change on the next setData
     * call.
     */
    fun getData(): List<DeliveryModel> {
        return deliveryModels
    }

    private fun setClickListener(seatView: FunRoomSeatDeliveryView) {
        seatView.setItemOnClickListener { model->
            if (model.isSelected) {
                // Tapping a selected seat always deselects it and removes its member.
                model.isSelected = !model.isSelected
                selectedMembers.remove(model.memberInfo.userId)
                seatView.setModel(model)
            } else {
                // Selection is capped at two. A third tap leaves the model unchanged, but the
                // listener below is still notified.
                if (selectedMembers.size() < 2) {
                    model.isSelected = !model.isSelected
                    selectedMembers.put(model.memberInfo.userId, model.memberInfo)
                    seatView.setModel(model)
                }
            }
            onSelectedSizeChange?.onSelectionChanged(selectedMembers)
        }
    }

    private fun bindDeliveryToSeat(seatView: FunRoomSeatDeliveryView, bean: SeatBean) {
        bindModelToSeat(seatView, bean.seatNumber)
    }

    fun bindModelToSeat(seatView: FunRoomSeatDeliveryView, seatNumber: Int) {
        deliveryModels.forEach { model ->
            if (model.seatId == seatNumber) {
                seatView.setModel(model)
                // The two-member cap does not apply here, so every preselected model is recorded
                // even if that makes more than two.
                if (model.isSelected){
                    // Preselected models are recorded under memberInfo.userId, the same key that
                    // taps add and remove entries under.
                    selectedMembers.put(model.memberInfo.userId, model.memberInfo)
                }
                return
            }
        }
        // Seats without a matching model get an unselected placeholder with seatId 0 and an empty
        // MemberInfo.
        seatView.setModel(DeliveryModel(0, false, MemberInfo()))
    }

    fun refreshSeats() {
        createSeatViews(seatPositions)
    }

    fun setData(deliveryModels: List<DeliveryModel>) {
        this.deliveryModels.clear()
        this.deliveryModels.addAll(deliveryModels)
        // The selection is cleared before rebinding, so afterwards it holds only members whose new
        // models are marked selected.
        selectedMembers.clear()
        seatViewList.forEach { seatView ->
            bindModelToSeat(seatView, seatView.tag as Int)
        }
        onSelectedSizeChange?.onSelectionChanged(selectedMembers)
    }

    fun setDisplayOptions(displayOptions: DisplayOptions) {
        this.displayOptions = displayOptions
    }

    fun setSeatPositions(seatPositions: List<SeatBean>?) {
        this.seatPositions = seatPositions
        seatPositions?.also {
            seatViewList.clear()
            // An empty list leaves this at Int.MAX_VALUE, which is harmless since nothing gets
            // positioned.
            minYPixel = Int.MAX_VALUE

            it.forEach { seatBean ->
                if (seatBean.yPixel < minYPixel) {
                    minYPixel = seatBean.yPixel
                }
            }
        }
        refreshSeats()
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(context, attrs, defStyle)
}
