/*
 * Lays out the seat views of a music room at absolute positions taken from a list of SeatBean, and
 * forwards SeatView refresh calls to them. Callers store positions with setSeatPositions and then
 * trigger creation through bindSeatClass. Each seat is a SeatInterestMusicView tagged with its
 * seat number and placed by constraint margins scaled to the screen width. Seats are tracked
 * twice: seatViews maps seat number to view for lookups and most broadcast updates, while
 * seatViewList keeps creation order for refreshSeats. Member data for every bind comes from
 * RoomManagerHub, with a default member used when a seat is empty.
 */
package chatroom.funroom.widget

import app.gift.ImageLoader2
import app.screen.ScreenUtils
import app.chatroom.room.RoomManagerHub
import logging.Logger2

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.forEach
import androidx.core.view.children

import chatroom.core.model.MemberInfo
import chatroom.core.model.SeatBean
import chatroom.seatview.widget.SeatBaseView
import chatroom.seatview.widget.SeatCommonBaseView
import chatroom.seatview.widget.SeatInterestMusicView
import chatroom.seatview.widget.SeatView
import chatroom.skin.model.SkinConfig

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import com.gyf.immersionbar.ImmersionBar
import com.torvedor.smallest_width.R.dimen

class InterestMusicSeatContainerView : ConstraintLayout, SeatView{
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Ratio of the device width to 1125; seat coordinates from SeatBean are multiplied by it, e.g.
     * a 1080-pixel-wide screen gives 0.96.
     */
    val scaleFactor = ScreenUtils.getScreenWidth(context) / 1125f
    /**
     * Width and height read the same dimension, so every seat view is square.
     */
    private val seatWidth = dimensPo(dimen.seat_size)
    private val seatHeight = dimensPo(dimen.seat_size)
    /**
     * Both offsets are subtracted from the scaled coordinates in initViews, shifting each seat
     * left and up.
     */
    private val xOffset = dimensPo(dimen.seat_offset_x)
    private val yOffset = dimensPo(dimen.seat_offset_y)
    val screenWidth = ScreenUtils.getScreenWidth(context)
    val screenHeight = ScreenUtils.getScreenHeight(context)
    /**
     * Keyed by seat number and cleared at the start of every initViews, so it holds only seats
     * from the latest position list. SparseArray iterates in ascending key order.
     */
    private var seatViews: SparseArray<SeatCommonBaseView>? = SparseArray()
    /**
     * Stored by setSeatPositions and read only when bindSeatClass builds the views.
     */
    private var seatPositions: List<SeatBean>? = null

    /**
     * Last skin given to applySkin, kept so seats created later in initViews receive the same
     * skin.
     */
    private var skinConfig: SkinConfig? = null
    /**
     * Holds the same views as seatViews in creation order. It is cleared by setSeatPositions when
     * given a non-null list, not by initViews, and is read by refreshSeats.
     */
    private var seatViewList: MutableList<SeatCommonBaseView?>? = ArrayList()
    private var maxSeat: Boolean = false

    /**
     * Passed to every bindSeat call; replacing it through setDisplayOptions affects only later
     * binds.
     */
    private var displayOptions: DisplayOptions = ImageLoader2.getConfig().getDefaultDisplayOptions()

    /**
     * 判断指定座位号是否已存在
     */
    private fun hasSeatNumber(number: Int): Boolean {
        // Views whose tag is not an Int never match, so only seat views tagged in initViews count.
        return children.any { view ->
            view.tag != null && (view.tag as? Int) == number
        }
    }

    /**
     * Builds one view per seat number or reuses an existing child with that tag. Reused views are
     * kept as they are: they are not rebound, repositioned or reskinned. Children whose number is
     * missing from the new list stay in the layout but drop out of seatViews. A null list only
     * clears seatViews.
     */
    private fun initViews(currentList: List<SeatBean>?) {
        // status bar height, subtracted from the seat's top margin
        val height = ImmersionBar.getStatusBarHeight(context)
        Logger2.log("initViewWithCustomPositions height${height}")
        seatViews?.clear()
        currentList?.forEach { seatBean ->
            if (hasSeatNumber(seatBean.seatNumber)) {
                val existing = children.firstOrNull { (it.tag as? Int) == seatBean.seatNumber } as? SeatCommonBaseView
                // The null check keeps a seat number that repeats in the list from adding the same
                // view to seatViewList twice, so duplicates yield one view.
                if (existing != null && seatViews?.get(seatBean.seatNumber) == null) {
                    seatViews?.put(seatBean.seatNumber, existing)
                    seatViewList?.add(existing)
                }
                return@forEach
            }
            val seatView = SeatInterestMusicView(context).apply {
                tag = seatBean.seatNumber
                layoutParams = ConstraintLayout.LayoutParams(seatWidth, seatHeight).apply {
                    startToStart = R.id.clSeatContainerView
                    // Example: xPixel 500 at scale 0.96 gives 480, minus xOffset.
                    marginStart = ((seatBean.xPixel) * (scaleFactor) - (xOffset)).toInt()
                    topToTop = R.id.clSeatContainerView
                    // Example: yPixel 300 at scale 0.96 gives 288, minus the status bar height,
                    // minus yOffset.
                    topMargin = ((seatBean.yPixel) * (scaleFactor) - height - (yOffset)).toInt()
                }
            }
            addView(seatView)
            // The view is registered in both collections before binding, so later lookups find it
            // by seat number.
            seatViews?.put(seatBean.seatNumber, seatView)
            seatViewList?.add(seatView)
            bindSeat(seatView, seatBean)
            // A skin is applied only if applySkin was called earlier; otherwise the view waits for
            // the next applySkin.
            skinConfig?.let { seatView.applySkin(it) }
        }
    }

    private fun applySkinToViews(skinConfig: SkinConfig) {
        // Only views currently in seatViews receive the skin; seats built afterwards get it from
        // the stored skinConfig.
        getAllView()?.forEach { _, view -> view.applySkin(skinConfig) }
    }

    private fun bindSeat(seatView: SeatCommonBaseView, seatBean: SeatBean) {
        // Both branches set the same seat image; they differ only in where the member comes from.
        val memberInfo: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatBean.seatNumber)
        if (memberInfo != null) {
            seatView.bindSeat(memberInfo, displayOptions)
            seatView.setSeatImage(seatBean.seatFile)
        } else {
            seatView.bindSeat(RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(seatBean.seatNumber), displayOptions)
            seatView.setSeatImage(seatBean.seatFile)
        }
    }

    override fun applySkin(skinConfig: SkinConfig) {
        this.skinConfig = skinConfig
        applySkinToViews(skinConfig)
    }

    /**
     * Returns null when no seat with that number exists in the current layout.
     */
    override fun getSeatView(i: Int): View? {
        return seatViews!![i]
    }

    fun getAllView(): SparseArray<SeatCommonBaseView>? {
        return seatViews
    }

    /**
     * No view is removed; seat i is rebound to the manager's current member, so a vacated seat
     * shows its default member. Seat numbers 1 and below are left untouched.
     */
    override fun removeSeatView(i: Int) {
        if (i > 1) {
            val view = seatViews!![i]
            if (view != null) {
                val memberInfo: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(i)
                if (memberInfo != null) {
                    view.bindSeat(memberInfo, displayOptions)
                } else {
                    view.bindSeat(RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(i), displayOptions)
                }
            }
        }
    }

    override fun refreshSeats() {
        // Rebinds every seat in creation order. Unlike initViews, it does not set the seat image
        // again. Every view in the list carries the Int tag set or matched in initViews.
        if (seatViewList!!.isNotEmpty()) {
            for (view in seatViewList!!) {
                if (view != null) {
                    val number = view.tag as Int
                    val memberInfo: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(number)
                    if (memberInfo != null) {
                        view.bindSeat(memberInfo, displayOptions)
                    } else {
                        view.bindSeat(RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(number), displayOptions)
                    }
                }
            }
        }
    }


    override fun setDisplayOptions(options: DisplayOptions) {
        displayOptions = options
    }

    fun setMaxSeat(maxSeat: Boolean) {
        this.maxSeat = maxSeat
    }

    /**
     * A null list leaves seatViewList unchanged. Nothing is built until bindSeatClass runs.
     */
    override fun setSeatPositions(currentList: List<SeatBean>?) {
        seatPositions = currentList
        if (currentList != null){
            seatViewList!!.clear()
        }
    }

    /**
     * The class argument is not used. Seats are always built as SeatInterestMusicView from the
     * positions stored earlier, so setSeatPositions must come first.
     */
    override fun bindSeatClass(seatClass: Class<out SeatBaseView>) {
        initViews(seatPositions)
    }

    /**
     * Matches by userID, not by seat number, and stops at the first matching seat.
     */
    override fun setSeatIndex(i: Int) {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val value = seatViews!!.valueAt(index)
                if (value.userID == i) {
                    value.hideSceneVibesIfShown()
                    return
                }
            }
        }
    }

    /**
     * Uses the same userID lookup and refreshes the gift of the first match only.
     */
    override fun setSeatStyle(i: Int) {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val value = seatViews!!.valueAt(index)
                if (value.userID == i) {
                    value.refreshSeatGift()
                    return
                }
            }
        }
    }

    /**
     * Here i is a seat-number key, unlike the userID match in setSeatIndex; a missing seat does
     * nothing.
     */
    override fun setSeatState(i: Int) {
        (getSeatView(i) as SeatCommonBaseView?)?.updateExpression()
    }

    /**
     * Updates scene vibes and the vibes effect on every mapped seat.
     */
    fun refreshSeatStates() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateSceneVibes()
                view.updateVibesEffect()
            }
        }
    }

    /**
     * Passes the same value to every seat; each view handles it itself.
     */
    override fun setSeatBadge(i: Int) {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateVoice(i)
            }
        }
    }

    override fun recycleSeats() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                // Only SeatInterestMusicView entries get the manager icon update; other view types
                // are skipped.
                if (seatViews!!.valueAt(index) is SeatInterestMusicView) {
                    (seatViews!!.valueAt(index) as SeatInterestMusicView).updateManagerIcon()
                }
            }
        }
    }

    override fun showSeats() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.hideProvokeAvatarIfShown()
            }
        }
    }

    /**
     * Matches by userID and hides the provoke avatar of the first matching seat only.
     */
    fun stopSeatByUserId(userId: Int) {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                if (view.userID == userId) {
                    view.hideProvokeAvatarIfShown()
                    return
                }
            }
        }
    }

    override fun updateDiceGame() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateDiceGame()
            }
        }
    }

    /**
     * Refreshes three state indicators of each seat in one pass.
     */
    override fun updateForbidIcon() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateForbidIcon()
                view.updateSoloStateIcon()
                view.updateTimeLimit()
            }
        }
    }

    override fun updateGift() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateGift()
            }
        }
    }

    override fun updateMagic() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateMagic()
            }
        }
    }

    override fun updateScrawlDotsView() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateScrawlDotsView()
            }
        }
    }

    override fun updateSeatBestFriend() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateSeatBestFriend()
            }
        }
    }

    override fun updateVote() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateVote()
            }
        }
    }

    /**
     * Calls updateProvokeAvatar on every mapped seat; the views themselves stay in place.
     */
    override fun clearSeats() {
        if (seatViews != null && seatViews!!.size() > 0) {
            for (index in 0 until seatViews!!.size()) {
                val view: SeatCommonBaseView = seatViews!!.valueAt(index)
                view.updateProvokeAvatar()
            }
        }
    }

    companion object
}
