/*
 * Holds the betting state of a dice board as a fixed list of DiceItem slots, and renders each slot
 * into the child of a RollDiceKeyboardView at the same index. Callers change items through
 * setItemCoin, setDicePlayers2, setAllDisabled or resetItems, and each of these rebinds the views.
 * Nothing is drawn until setKeyboardView supplies the keyboard. An item's state picks its binding:
 * 0 shows the plain slot, 1 adds the bet amount and 2 adds the win highlight, each layer built on
 * the previous one. collectCoinMoves reports and animates the payout of winning slots, and clicks
 * are throttled before they reach the listener.
 */
package chatroom.rolldice.ui

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppContext
import chatroom.rolldice.model.CoinMoveData
import chatroom.rolldice.model.DiceItem
import chatroom.rolldice.model.RaiseUser
import chatroom.rolldice.model.RaiseUsers
import chatroom.rolldice.widget.RollDiceKeyboardView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R.dimen
import image.view.WebImageProxyView
import app.gift.ImageLoader2

class RollDiceBoard(private val items: List<DiceItem>) {
    /**
     * Minimum gap in milliseconds between accepted clicks, compared against lastClickTime in
     * onItemClick.
     */
    private val clickIntervalMs = 100
    private var lastClickTime = 0L

    private var keyboardView: RollDiceKeyboardView? = null

    private var clickListener: OnItemClickListener2? = null

    fun interface OnItemClickListener2 {
        fun onItemClick(view: View, item: DiceItem, position: Int)
    }

    /**
     * Marks the slot as holding a bet (state 1) and rebinds only that child. position indexes both
     * items and the keyboard's children, so it must lie within items.
     */
    fun setItemCoin(position: Int, coin: Int) {
        val view = keyboardView?.getChildAt(position)
        val item = items[position].apply {
            state = 1
            this.coin = coin
        }
        bindCoinItem(view, item)
    }

    fun setAllDisabled(disabled: Boolean?) {
        for (item in items)
            item.isDisable = disabled!!
        refreshAllItems()
    }

    fun getItems(): List<DiceItem> {
        return items
    }

    /**
     * Only winning slots (state 2) with a non-zero bet contribute, and the payout is coin times
     * (ratio + 1): a bet of 50 on a 1:5 slot yields 300. The start point is the bet label's window
     * position, which stays (0, 0) when the keyboard or child is absent; in that case no animation
     * runs.
     */
    fun collectCoinMoves(toViewX: Int, toViewY: Int): List<CoinMoveData> {
        val result = ArrayList<CoinMoveData>()
        items.forEachIndexed { index, item ->
            if (item.state != 2 || item.coin == 0) {
                return@forEachIndexed
            }
            val itemView = keyboardView?.getChildAt(index)
            val location = IntArray(2)
            itemView?.findViewById<View>(R.id.ll_item_roll_dice_note)?.getLocationInWindow(location)
            val data = CoinMoveData(item.coin, item.coin * (item.ratio + 1), location[0], toViewX, location[1], toViewY)
            result.add(data)
            itemView?.let { animateCoinMove(it.findViewById(R.id.ll_item_roll_dice_note), data) }
        }
        return result
    }

    fun setKeyboardView(view: RollDiceKeyboardView) {
        keyboardView = view
        refreshAllItems()
    }

    /**
     * All player lists are cleared first, so a slot missing from raiseUsers ends with none. Each
     * entry's num is mapped to a slot by toSlotIndex, and a later entry for the same slot replaces
     * an earlier one.
     */
    fun setDicePlayers2(raiseUsers: List<RaiseUsers>?) {
        items.forEach {
            it.dicePlayers = arrayListOf()
        }
        if (raiseUsers != null) {
            for (user in raiseUsers) {
                val index = toSlotIndex(user.num)
                items[index].dicePlayers = user.userList
            }
        }
        refreshAllItems()
    }

    fun refreshAllItems() {
        val keyboard = keyboardView
        if (keyboard != null) {
            // getChildAt returns null for an index the keyboard lacks, and every bind method then
            // leaves that slot untouched.
            for (i in 0 until items.size) {
                bindItem(keyboard.getChildAt(i), items[i])
            }
        }
    }

    fun resetItems() {
        items.forEach {
            it.isDisable = false
            it.state = 0
            it.coin = 0
            it.note = 0
            it.dicePlayers = arrayListOf()
        }
        refreshAllItems()
    }

    fun setClickListener(listener: OnItemClickListener2?) {
        clickListener = listener
    }

    private fun onItemClick(
        v: View,
        data: DiceItem,
        pos: Int
    ): Boolean {
        val now = System.currentTimeMillis()
        // A click within 100 ms of the last accepted one is dropped and returns false. The
        // timestamp is updated only for accepted clicks, so a burst of taps is measured from the
        // last one that got through.
        if (now - lastClickTime < clickIntervalMs) return false
        AnimatorInflater.loadAnimator(v.context, R.animator.anim_doll_card_click).apply {
            setTarget(v)
            start()
        }
        lastClickTime = System.currentTimeMillis()
        clickListener?.onItemClick(v, data, 0)
        return true
    }

    /**
     * Maps a dice number to its slot index on the board.
     */
    private fun toSlotIndex(num: Int): Int {
        // Numbers 3 to 18 fill slots 0 to 15, so 10 goes to slot 7. Numbers 1, 0 and 2 take slots
        // 16, 17 and 18, and any other number falls back to slot 0.
        return when (num) {
            in 3..18 -> num - 3   // slot 0..15
            1 -> 16
            0 -> 17
            2 -> 18
            else -> 0
        }
    }

    private fun bindItem(view: View?, item: DiceItem) {
        when (item.state) {
            0 -> bindNormalItem(view, item)
            1 -> bindCoinItem(view, item)
            2 -> bindWinItem(view, item)
        }
    }

    /**
     * A null view leaves the item unbound. The click listener is set again on every bind and
     * captures the item passed here.
     */
    private fun bindNormalItem(view: View?, item: DiceItem) {
        if (view == null) return
        //常態
        view.findViewById<View>(R.id.iv_dice_back).visibility = View.VISIBLE
        //勝利者
        view.findViewById<View>(R.id.iv_dice_back_win).visibility = View.GONE
        view.findViewById<View>(R.id.iv_dice_back_win_line).visibility = View.GONE
        //牌座下注
        view.findViewById<View>(R.id.ll_item_roll_dice_note).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_item_roll_dice_num).text = item.name

        view.findViewById<TextView>(R.id.tv_item_roll_dice_ratio).text = "1:${item.ratio}"

        view.setOnClickListener { onItemClick(it, item, 0) }

        //該牌牠下注的用戶
        val userContainer = view.findViewById<LinearLayout>(R.id.ll_item_roll_dice_avatar)
        // Old avatars are removed first so that repeated binds do not stack them.
        userContainer.removeAllViews()
        if (item.dicePlayers.isNotEmpty()) {
            // Slots numbered 3 to 18 show at most 3 avatars; the others show at most 4.
            val isColFour = item.num in 3..18
            fillAvatars(userContainer, item.dicePlayers, if (isColFour) 3 else 4, view.height)
        }
    }

    private fun bindCoinItem(view: View?, item: DiceItem) {
        // Reuses the normal layout, then shows the bet label only when coin is non-zero.
        bindNormalItem(view, item)
        // 牌座下注
        if (item.coin != 0 && view != null) {
            view.findViewById<View>(R.id.ll_item_roll_dice_note).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_item_roll_dice_note).text = item.coin.toString()
        }
    }

    private fun bindWinItem(view: View?, item: DiceItem) {
        // Adds the two highlight images on top of the bet layout.
        bindCoinItem(view, item)
        view?.apply {
            findViewById<View>(R.id.iv_dice_back_win).visibility = View.VISIBLE
            findViewById<View>(R.id.iv_dice_back_win_line).visibility = View.VISIBLE
        }
    }

    private fun animateCoinMove(view: View, move: CoinMoveData) {
        ValueAnimator.ofInt(move.fromCoin, move.toCoin).apply {
            // The label counts from the bet up to the payout over 800 ms, writing each
            // intermediate value.
            duration = 800
            addUpdateListener { updateCoinText(view, it) }
            start()
        }
    }

    private fun updateCoinText(view: View, animator: ValueAnimator) {
        view.findViewById<TextView>(R.id.tv_item_roll_dice_note).text = animator.animatedValue.toString()
    }

    private fun fillAvatars(
        container: LinearLayout,
        userIds: List<RaiseUser>,
        max: Int,
        itemHeight: Int
    ) {
        var defaultSize = container.context.dimensPo(dimen.dimenResLowerU)
        val itemPadding = container.context.dimensPo(dimen.dimenResLowerB)
        var size = itemHeight - itemPadding
        // The avatar size is capped at a third of the height left after padding. With an item
        // height of 120 px and padding of 30 px, size is 90 and avatars are at most 30 px. The
        // container's height is then set to that size.
        defaultSize = Math.min(defaultSize, size / 3)
        container.layoutParams = container.layoutParams.apply {
            height = defaultSize
        }

        for (user in userIds) {
            // The cap counts views already added, so the skipped current user does not use up a
            // place.
            if (container.childCount >= max) break
            val userId = user.userID
            if (userId == MasterManager.getMasterId()) continue
            val iv = WebImageProxyView(container.context)
            container.addView(iv, LinearLayout.LayoutParams(defaultSize, defaultSize))
            iv.setRoundParams(RoundParams(true).apply {
                borderColor = Color.parseColor("#FFFFD451")
                borderWidth = ViewHelper.dp2pxf(AppContext.getApplication(), 1f)
            })
            ImageLoader2.getAvatarLoader().displayAvatar(userId, iv)
        }
    }
}
