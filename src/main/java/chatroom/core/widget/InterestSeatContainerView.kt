/*
 * A ConstraintLayout that places one seat view per SeatBean at scaled absolute margins and passes
 * room-state updates on to each seat. setSeatPositions stores the layout list, and bindSeatClass
 * later builds from it through initSeatViews. initSeatViews reuses a child whose tag equals the
 * seat number or creates a SeatInterestView, and registers each one in allViews (keyed by seat
 * number) and in seatViews. Seats are bound to the room manager's member for that seat, or to its
 * default member when there is none. Most update methods loop over allViews; the ones that take a
 * user id stop at the first matching seat.
 */
package chatroom.core.widget

import app.gift.ImageLoader2
import app.screen.ScreenUtils
import app.chatroom.room.RoomManagerHub
import logging.Logger2

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import chatroom.core.model.SeatBean
import chatroom.seatview.widget.SeatBaseView
import chatroom.seatview.widget.SeatCommonBaseView
import chatroom.seatview.widget.SeatInterestView
import chatroom.seatview.widget.SeatView
import chatroom.skin.model.SkinConfig

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R

import com.gyf.immersionbar.ImmersionBar
import com.torvedor.smallest_width.R.dimen

class InterestSeatContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SeatView {

    /**
     * Passed to every bindSeat call; replacing it through setDisplayOptions affects only binds
     * made afterwards.
     */
    private var displayOptions = ImageLoader2.getInstance().getDefaultDisplayOptions()
    /**
     * Held here until bindSeatClass calls initSeatViews with it.
     */
    private var seatPositions: List<SeatBean>? = null
    /**
     * Keyed by seat number, so valueAt(i) loops visit seats in ascending seat-number order;
     * cleared and refilled at the start of each initSeatViews.
     */
    private var allViews: SparseArray<SeatCommonBaseView>? = SparseArray()
    private var skinConfig: SkinConfig? = null
    /**
     * Only setSeatPositions clears this list, and initSeatViews checks contains before adding a
     * reused view; refreshSeats iterates it rather than allViews.
     */
    private var seatViews: MutableList<SeatCommonBaseView?>? = mutableListOf()
    /**
     * Screen width over 1125, so SeatBean pixel coordinates are scaled from a 1125-wide space; a
     * 1080-wide screen gives 0.96.
     */
    val scaleFactor = ScreenUtils.getScreenWidth(context) / 1125f
    /**
     * Width and height read the same dimension, so every created seat is square.
     */
    private var seatWidth = dimensPo(dimen.dimenResLowerJ)
    private var seatHeight = dimensPo(dimen.dimenResLowerJ)
    /**
     * Subtracted from the scaled x coordinate; topOffset is subtracted from the scaled y
     * coordinate.
     */
    private var leftOffset = dimensPo(dimen.dimenResUpperN)
    private var topOffset = dimensPo(dimen.dimenResLowerU)
    val screenWidth = ScreenUtils.getScreenWidth(context)
    val screenHeight = ScreenUtils.getScreenHeight(context)


    /**
     * Compares seatIndex with each child's tag; children whose tag is not an Int are skipped, and
     * it returns false when no child matches.
     */
    private fun hasSeat(seatIndex: Int): Boolean {
        children.forEach {
            val tag = it.tag as? Int ?: return@forEach
            if (seatIndex == tag) {
                return true
            }
        }
        return false
    }

    private fun initSeatViews(positions: List<SeatBean>?) {
        // Subtracted from every scaled y so the top margin is measured inside this container.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(context)
        Logger2.log("initViewWithCustomPositions height$statusBarHeight")
        // After this, only seats listed in positions are reachable through allViews; children for
        // unlisted seats stay attached but are no longer registered.
        allViews?.clear()

        positions?.forEachIndexed { _, position ->
            val existing = children.firstOrNull { it.tag == position.seatNumber } as? SeatCommonBaseView
            if (existing != null) {
                allViews?.put(position.seatNumber, existing)
                if (seatViews?.contains(existing) == false) seatViews?.add(existing)
            }
            // 检查是否已经存在该座位
            if (!hasSeat(position.seatNumber)) {
                val seatView = SeatInterestView(context).apply {
                    tag = position.seatNumber
                }.also {
                    val mParams = LayoutParams(seatWidth, seatHeight)
                    mParams.startToStart = R.id.clSeatContainerView
                    // Example: xPixel 600 at scaleFactor 0.96 gives 576, minus a leftOffset of 30
                    // gives a 546 start margin; toInt truncates any fraction.
                    mParams.marginStart = (position.xPixel * scaleFactor - leftOffset).toInt()
                    mParams.topToTop = R.id.clSeatContainerView
                    // Example: yPixel 400 at 0.96 gives 384, minus a 60 status bar and a topOffset
                    // of 20 gives a 304 top margin.
                    mParams.topMargin =
                        (position.yPixel * scaleFactor - statusBarHeight - topOffset).toInt()
                    it.layoutParams = mParams
                    addView(it)

                    // Registered before binding, so the new seat appears in both collections even
                    // when its member is the default one.
                    allViews?.put(position.seatNumber, it)
                    seatViews?.add(it)
                    bindSeatInfo(it, position)
                }
            }
        }
    }


    /**
     * Reaches only views registered in allViews when it is called.
     */
    private fun applySkinToViews(skinConfig: SkinConfig) {
        val allView = getAllView()
        // 应用皮肤到每个座位视图
        if (allView != null) {
            for (i in 0 until allView.size()) {
                allView.valueAt(i).applySkin(skinConfig)
            }
        }
    }

    /**
     * 绑定座位信息
     */
    private fun bindSeatInfo(seatView: SeatCommonBaseView, position: SeatBean) {
        // Both branches set the image from position.seatFile; only the bound member differs, with
        // the default member used when the seat is empty.
        val ktvMember =
            RoomManagerHub.getZenlaRioManager().getSeatMember(position.seatNumber)
        if (ktvMember != null) {
            seatView.bindSeat(ktvMember, displayOptions)
            seatView.setSeatImage(position.seatFile)
        } else {
            seatView.bindSeat(
                RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(position.seatNumber),
                displayOptions
            )
            seatView.setSeatImage(position.seatFile)
        }
    }

    /**
     * The config is stored on this container and then pushed to the seats registered now.
     */
    override fun applySkin(skinConfig: SkinConfig) {
        this.skinConfig = skinConfig
        // 对每个子View应用皮肤
        applySkinToViews(skinConfig)
    }

    override fun removeSeatView(seat: Int) {
        // Seats 0 and 1 are left untouched; the view is not removed but rebound to the current or
        // default member.
        if (seat > 1) {
            val seatView = allViews!![seat]
            if (seatView != null) {
                val ktvMember = RoomManagerHub.getZenlaRioManager().getSeatMember(seat)
                if (ktvMember != null) {
                    seatView.bindSeat(ktvMember, displayOptions)
                } else {
                    seatView.bindSeat(
                        RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(seat),
                        displayOptions
                    )
                }
            }
        }
    }

    override fun clearSeats() {
        // Calls updateProvokeAvatar on every registered seat; it does nothing when none are
        // registered.
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateProvokeAvatar()
            }
        }
    }

    override fun getSeatView(seat: Int): View? {
        // Returns null for a seat number that was not registered by the last initSeatViews.
        return allViews!![seat]
    }

    override fun refreshSeats() {
        // The tag set in initSeatViews is the seat number, so it serves as the lookup key for
        // rebinding each view to the current or default member.
        if (seatViews!!.isNotEmpty()) {
            seatViews!!.forEach {
                if (it != null) {
                    val tag = it.tag as Int
                    val ktvMember =
                        RoomManagerHub.getZenlaRioManager().getSeatMember(tag)
                    if (ktvMember != null) {
                        it.bindSeat(ktvMember, displayOptions)
                    } else {
                        it.bindSeat(
                            RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(tag),
                            displayOptions
                        )
                    }
                }
            }
        }
    }

    fun getAllView(): SparseArray<SeatCommonBaseView>? {
        return allViews
    }

    override fun setSeatState(seat: Int) {
        // The cast is to a nullable type, so a missing seat does nothing instead of throwing.
        val seatView = getSeatView(seat = seat) as SeatCommonBaseView?
        if (seatView != null) {
            seatView.updateExpression()
        }
    }

    /**
     * The seatClass argument is ignored; seats are rebuilt from the stored positions, and null
     * positions only clear allViews.
     */
    override fun bindSeatClass(seatClass: Class<out SeatBaseView>) {
        initSeatViews(seatPositions)
    }

    /**
     * Only the first seat whose userID equals uid hides its provoke avatar; later matches are not
     * visited.
     */
    fun resetSeatByUserId(uid: Int) {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                val seatView = allViews!!.valueAt(i)
                if (seatView.userID == uid) {
                    seatView.hideProvokeAvatarIfShown()
                    return
                }
            }
        }
    }

    /**
     * The parameter is compared with each seat's userID, and only the first match hides its scene
     * vibes.
     */
    override fun setSeatIndex(childVipSceneType: Int) {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                val seatView = allViews!!.valueAt(i)
                if (seatView.userID == childVipSceneType) {
                    seatView.hideSceneVibesIfShown()
                    return
                }
            }
        }
    }

    /**
     * The parameter is compared with each seat's userID, and only the first match refreshes its
     * gift.
     */
    override fun setSeatStyle(seatStyle: Int) {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                val seatView = allViews!!.valueAt(i)
                if (seatView.userID == seatStyle) {
                    seatView.refreshSeatGift()
                    return
                }
            }
        }
    }

    /**
     * The same value goes to updateVoice on every registered seat.
     */
    override fun setSeatBadge(value: Int) {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateVoice(value)
            }
        }
    }

    override fun setDisplayOptions(displayOptions: DisplayOptions) {
        this.displayOptions = displayOptions
    }


    /**
     * Null positions leave seatViews as they are; non-null clears it but leaves children and
     * allViews in place until the next bindSeatClass.
     */
    override fun setSeatPositions(positions: List<SeatBean>?) {
        seatPositions = positions
        if (positions != null) {
            seatViews!!.clear()
        }
    }

    fun setBlurEnabled(enable: Boolean) {
    }

    /**
     * Passes the dice-game refresh to every registered seat.
     */
    override fun updateDiceGame() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateDiceGame()
            }
        }
    }

    fun updateExpressions() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateExpression()
            }
        }
    }

    /**
     * Each seat updates its forbid icon, solo-state icon and time limit, in that order.
     */
    override fun updateForbidIcon() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                val seatView = allViews!!.valueAt(i)
                seatView.updateForbidIcon()
                seatView.updateSoloStateIcon()
                seatView.updateTimeLimit()
            }
        }
    }

    override fun updateGift() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateGift()
            }
        }
    }

    override fun updateMagic() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateMagic()
            }
        }
    }

    override fun updateScrawlDotsView() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateScrawlDotsView()
            }
        }
    }

    override fun updateSeatBestFriend() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateSeatBestFriend()
            }
        }
    }

    override fun updateVote() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateVote()
            }
        }
    }

    /**
     * Each registered seat runs updateCoupleSeatMark.
     */
    fun clearSeatsState() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateCoupleSeatMark()
            }
        }
    }

    fun updateSoloStateIcons() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).updateSoloStateIcon()
            }
        }
    }

    /**
     * Only seats that are SeatInterestView instances update their manager icon; other seat types
     * are skipped.
     */
    override fun recycleSeats() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                if (allViews!!.valueAt(i) is SeatInterestView) {
                    (allViews!!.valueAt(i) as SeatInterestView).updateManagerIcon()
                }
            }
        }
    }

    /**
     * Each registered seat hides its provoke avatar.
     */
    override fun showSeats() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                allViews!!.valueAt(i).hideProvokeAvatarIfShown()
            }
        }
    }

    /**
     * Every seat updates scene vibes first and the vibes effect second.
     */
    fun refreshSeatLayout() {
        if (allViews != null && allViews!!.size() > 0) {
            for (i in 0 until allViews!!.size()) {
                val seatView = allViews!!.valueAt(i)
                seatView.updateSceneVibes()
                seatView.updateVibesEffect()
            }
        }
    }


    /**
     * index is a position in allViews, not a seat number: with seats 2, 5 and 7 registered, index
     * 1 is seat 5.
     */
    fun refreshInterestSeatAt(index: Int) {
        val view = allViews!!.valueAt(index)
        if (view is SeatInterestView) {
            view.hideOrnamentAvatar()
        }
    }

    fun setHighlightEnabled(enabled: Boolean) {

    }

    companion object

}
