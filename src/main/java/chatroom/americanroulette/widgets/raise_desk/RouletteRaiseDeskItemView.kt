/*
 * Shows one betting cell of the roulette table. setRaiseDeskItem inflates the item's layout into
 * this frame, rounds one corner of the flash background and keeps the item so that clicks can
 * report its raiseType to the listener. The owning layout then drives the cell through the
 * RouletteRaiseView calls: setRaiseCount and setWinCoin write the coin label and show its group
 * only for positive values, setRaiseMember fills up to two avatar slots, resetRaise flashes the
 * background, and playRaiseAnimation blanks everything. All view fields are lateinit and are
 * assigned only in bindDeskItem, so setRaiseDeskItem must run before any of those calls.
 */
package chatroom.americanroulette.widgets.raise_desk

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.roulette.OnRouletteRaiseListener
import app.roulette.RouletteDeskLayout
import app.roulette.RouletteRaiseDeskItem
import app.roulette.RouletteRaiseView
import avatar.OrnamentAvatarHelper
import chatroom.americanroulette.model.RouletteMember
import cn.velmeria.common.colorX
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.pengpeng.R
import com.ruffian.library.widget.RView
import image.view.WebImageProxyView
import logging.Logger2

internal class RouletteRaiseDeskItemView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), RouletteRaiseView {

    /**
     * Set by setRaiseDeskItem. While it is null, clicks are ignored and logEvent prints null for
     * the type and the number.
     */
    private var deskItem: RouletteRaiseDeskItem? = null

    private var listener: OnRouletteRaiseListener? = null

    //<editor-fold desc="Ui">

    /**
     * 周围闪烁的背景View
     */
    private lateinit var mFlashView: RView

    /**
     * 金币和计数组成的Group
     */
    private lateinit var mGoldCoinGroup: Group

    /**
     * 金币View
     */
    private lateinit var mGoldCoinIv: AppCompatImageView

    /**
     * 金币数量
     */
    private lateinit var mGoldCoinTv: AppCompatTextView

    /**
     * 第一个加注玩家
     */
    private lateinit var mFirstAvatarIv: WebImageProxyView

    /**
     * 第二个加注玩家
     */
    private lateinit var mSecondAvatarIv: WebImageProxyView

    //</editor-fold>

    private var raiseCount: Int? = null

    private var raiseMembers: List<RouletteMember>? = null

    init {
        // Registered once at construction. onClickRaise checks deskItem itself, so a click before
        // binding does nothing.
        setOnSingleClickListener({ onClickRaise() }, 300)
    }

    //<editor-fold desc="View">

    private fun showAvatar(member: RouletteMember, view: WebImageProxyView) {
        // Made visible before the image loads, so getAvatarViews and getNoShowAvatarView count
        // this slot as taken at once.
        view.visibility = View.VISIBLE
        OrnamentAvatarHelper.showAvatarImage(member.userID, view)
    }

    private fun bindDeskItem(item: RouletteRaiseDeskItem) {
        // Clears any earlier layout, so calling setRaiseDeskItem again replaces the cell instead
        // of stacking a second one. The lateinit fields below are then reassigned to the new
        // views.
        removeAllViews()
        // Inflated without a parent, so the root's own layout params are dropped, and addView
        // below sizes it MATCH_PARENT both ways.
        val view = context.layoutInflater.inflate(item.layoutRes, null)
        mFlashView = view.findViewById<RView>(R.id.flashView)
        mGoldCoinGroup = view.findViewById<Group>(R.id.goldCoinGroup)
        mGoldCoinIv = view.findViewById<AppCompatImageView>(R.id.goldCoinIv)
        mGoldCoinTv = view.findViewById<AppCompatTextView>(R.id.goldCoinTv)
        mFirstAvatarIv = view.findViewById<WebImageProxyView>(R.id.firstAvatar)
        mSecondAvatarIv = view.findViewById<WebImageProxyView>(R.id.secondAvatar)
        val colorRes: Int = R.color.game_dice_coin_yellow

        // Both avatars get the same round crop with border width 2f in the coin colour.
        mFirstAvatarIv.setRoundParams(RoundParams(true).apply {
            borderWidth = 2f
            borderColor = colorX(colorRes)
        })
        mSecondAvatarIv.setRoundParams(RoundParams(true).apply {
            borderWidth = 2f
            borderColor = colorX(colorRes)
        })

        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each radius type makes one helper call with the row height. Zero and any unmatched
        // value make none.
        val radiusType = item.radiusType
        when {
            radiusType == RouletteDeskLayout.getOne() -> {
                mFlashView.helper.setCornerRadiusTopLeft(RouletteDeskLayout.getRowHeight())
            }

            radiusType == RouletteDeskLayout.getTwo() -> {
                mFlashView.helper.setCornerRadiusTopRight(RouletteDeskLayout.getRowHeight())
            }

            radiusType == RouletteDeskLayout.getThree() -> {
                mFlashView.helper.setCornerRadiusBottomLeft(RouletteDeskLayout.getRowHeight())
            }

            radiusType == RouletteDeskLayout.getFour() -> {
                mFlashView.helper.setCornerRadiusBottomRight(RouletteDeskLayout.getRowHeight())
            }

            radiusType == RouletteDeskLayout.getZero() -> {
            }

        }
    }

    private fun logEvent(func: String, extra: String) {
        // Example: for a raiseType with numType 1 and num 7, a click logs "onClickRaise (1,7), ".
        val type = deskItem?.raiseType?.numType
        val num = deskItem?.raiseType?.num
        Logger2.info("RouletteGame desk item", "$func ($type,$num), $extra")
    }

    //</editor-fold>

    //<editor-fold desc="Function">

    private fun onClickRaise() {
        val item = deskItem ?: return
        logEvent("onClickRaise", "")
        // The listener may be null, in which case only the log line above is written.
        listener?.onRouletteRaise(item.raiseType)
    }

    //</editor-fold>

    //<editor-fold desc="RouletteRaiseView">

    override fun resetRaise() {
        clearFlash()
        // Alpha keyframes 0,1,0,1,0 over 3000 ms give two flashes and leave the view transparent.
        // clearFlash has already set alpha to 0.
        ObjectAnimator.ofFloat(mFlashView, "alpha", 0f, 1f, 0f, 1f, 0f).apply {
            duration = 3000L
        }.start()
    }

    override fun playRaiseAnimation() {
        // Returns the cell to its blank state: flash hidden, count cleared, both avatars hidden
        // and the view enabled.
        clearFlash()
        setRaiseCount(null)
        setRaiseMember(emptyList<RouletteMember>())
        setInteractive(true)
    }

    override fun setRaiseCount(count: Int?) {
        count?.also {
            // Logging happens before the equality check, so a repeated value is logged even though
            // it is then ignored.
            logEvent("setRaiseCount", "count $it, cache_count $raiseCount")
        }
        // Example: cached 5 with count 5 returns here. Cached null with count null also returns,
        // so the first null after construction leaves the label as inflated.
        if (count == raiseCount) {
            return
        }
        this.raiseCount = count
        // Null is shown as 0. For example, null after 5 sets the text to "0" and hides the group,
        // while any positive count shows it.
        val shownCount = count ?: 0
        mGoldCoinTv.text = shownCount.toString()
        mGoldCoinGroup.visibility = if (shownCount > 0) View.VISIBLE else View.INVISIBLE
    }

    override fun setRaiseMember(raiseMember: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val members = raiseMember as List<RouletteMember>
        if (members.isNotEmpty()) {
            logEvent("setRaiseMember", "members size ${members.size}")
        }
        this.raiseMembers = members
        // Only the first two members are shown, and further entries are ignored.
        when (members.size) {
            0 -> {
                mFirstAvatarIv.visibility = View.INVISIBLE
                mSecondAvatarIv.visibility = View.INVISIBLE
            }

            1 -> {
                showAvatar(members[0], mFirstAvatarIv)
                mSecondAvatarIv.visibility = View.INVISIBLE
            }

            else -> {
                // more than 1
                showAvatar(members[0], mFirstAvatarIv)
                showAvatar(members[1], mSecondAvatarIv)
            }
        }
    }

    override fun setWinCoin(coin: Int) {
        logEvent("setWinCoin", "count $coin")
        // raiseCount is left untouched, so a later setRaiseCount with the cached value returns
        // early and this win amount stays on the label.
        mGoldCoinTv.text = coin.toString()
        mGoldCoinGroup.visibility = if (coin > 0) View.VISIBLE else View.INVISIBLE
    }

    fun setInteractive(interactive: Boolean) {
        this.isEnabled = interactive
    }

    override fun setOnRouletteRaiseListener(listener: OnRouletteRaiseListener?) {
        this.listener = listener
    }

    override fun getGoldCoinView(): View {
        return mGoldCoinIv
    }

    override fun getRaiseCount(): Int? {
        return this.raiseCount
    }

    override fun getAvatarViews(): List<Pair<WebImageProxyView, Boolean>> {
        // Visibility is sampled at call time, in slot order: first, then second.
        return listOf(
            Pair(mFirstAvatarIv, mFirstAvatarIv.isVisible),
            Pair(mSecondAvatarIv, mSecondAvatarIv.isVisible)
        )
    }

    fun clearFlash() {
        mFlashView.clearAnimation()
        mFlashView.alpha = 0f
    }

    //</editor-fold>

    fun getNoShowAvatarView(): View? {
        // 优先返回第一个没出现的
        if (!mFirstAvatarIv.isVisible) {
            return mFirstAvatarIv
        }
        if (!mSecondAvatarIv.isVisible) {
            return mSecondAvatarIv
        }
        // Null when both slots already show a member.
        return null
    }

    fun setRaiseDeskItem(data: RouletteRaiseDeskItem) {
        this.deskItem = data
        // The item is stored before binding, so logEvent inside the bind path already sees its
        // raiseType.
        bindDeskItem(data)
    }

}
