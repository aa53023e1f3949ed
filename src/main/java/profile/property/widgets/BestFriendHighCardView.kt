/*
 * Shows a bond card for two users: their avatars, role labels, a background image, the days held
 * and an optional refresh button. setUserIds orders the two IDs and loads the avatars at once.
 * setBondCardId either uses the config the manager returns directly or requests it and posts the
 * result to the UI thread, and bindConfig then draws the background and role labels. Role labels
 * read leftUserId and selfUserId when bindConfig runs, so setUserIds should be called before
 * setBondCardId. Clicks on avatars and role labels go through notifyUserClick to the single stored
 * listener.
 */
package profile.property.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import bestfriend.web.BestFriendWebApi
import app.gift.ImageLoader2
import app.profile.config.BestFriendBondCardManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutBestFriendHighCardViewBinding
import profile.model.BestFriendBondCardConfig

/**
 * "最佳损友"羁绊卡控件。
 * 
 * 功能：
 * - 显示双方头像（可点击，回调用户ID）
 * - 显示卡片背景
 * - 显示获得天数
 * - 角色标签可点击，回调用户ID
 * - 支持刷新按钮
 */
class BestFriendHighCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: LayoutBestFriendHighCardViewBinding =
        LayoutBestFriendHighCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by setUserIds, which orders the pair so the left side holds selfUid whenever it is
     * one of the two IDs.
     */
    private var leftUserId: Int = 0
    private var rightUserId: Int = 0
    private var selfUserId: Int = 0
    /**
     * ID from the most recent valid setBondCardId call; bindConfig compares against it to ignore
     * configs for an older card.
     */
    private var cardId: Int = 0
    private var userClickListener: ((Int) -> Unit)? = null

    /**
     * The avatar and the role label on each side report the same user, read from the fields at
     * click time so later setUserIds calls are picked up.
     */
    init {
        // 设置点击事件
        binding.leftImageViewHigh.setOnClickListener {
            notifyUserClick(leftUserId)
        }
        binding.leftRoleLabelHigh.setOnClickListener {
            notifyUserClick(leftUserId)
        }
        binding.rightAvatarHigh.setOnClickListener {
            notifyUserClick(rightUserId)
        }
        binding.rightRoleLabelHigh.setOnClickListener {
            notifyUserClick(rightUserId)
        }
    }

    /**
     * 设置用户ID（左右区分，selfUid在左侧）
     * @param uid1 第一个用户ID
     * @param uid2 第二个用户ID
     * @param selfUid 自己的用户ID（用于确定左右位置，selfUid在左侧）
     */
    fun setUserIds(uid1: Int, uid2: Int, selfUid: Int = 0) {
        // 设置自己的用户ID
        selfUserId = selfUid
        
        // 确定左右位置：selfUid有效且uid1不是selfUid时左右交换，否则按uid1、uid2顺序排列
        leftUserId = if (selfUid > 0 && uid1 != selfUid) {
            // Example: uid1=5, uid2=9, selfUid=9 gives left 9 and right 5; with selfUid=0 the
            // order stays 5 then 9. When selfUid is positive but matches neither ID, the pair is
            // still swapped to 9 and 5.
            uid2  // 如果uid1不是selfUid，uid2放到左侧
        } else {
            uid1  // 否则uid1在左侧
        }
        
        // This is the exact negation of the left condition, so right always holds whichever ID
        // left did not take.
        rightUserId = if (selfUid <= 0 || uid1 == selfUid) {
            uid2  // 未交换时uid2在右侧
        } else {
            uid1  // 交换时uid1放到右侧
        }
        
        // 加载头像
        ImageLoader2.avatarLoader.displayAvatarDefault(leftUserId, binding.leftImageViewHigh)
        // Avatars load here immediately, while role labels wait for bindConfig.
        ImageLoader2.avatarLoader.displayAvatarDefault(rightUserId, binding.rightAvatarHigh)
    }

    /**
     * 设置羁绊卡ID
     * @param cardId 羁绊卡配置ID
     */
    fun setBondCardId(cardId: Int) {
        // Non-positive IDs are ignored and leave the previous cardId and the drawn card in place.
        if (cardId <= 0) return

        this.cardId = cardId

        // When the manager already returns a config, it is bound synchronously and no request is
        // made.
        val cached = BestFriendBondCardManager.getConfigByCfgId(cardId)
        if (cached != null) {
            bindConfig(cached)
            return
        }

        // Failed results and null payloads are dropped silently, leaving the card as it was.
        BestFriendBondCardManager.requestConfigByCfgId(cardId) { result ->
            if (!result.isSuccess) return@requestConfigByCfgId
            val config = result.`object` as BestFriendBondCardConfig? ?: return@requestConfigByCfgId
            
            // View updates are posted through Dispatcher.runOnUiThread; bindConfig then rechecks
            // cardId in case another card was requested meanwhile.
            Dispatcher.runOnUiThread {
                bindConfig(config)
            }
        }
    }

    /**
     * 设置卡片天数显示
     * @param durationSec 时长（秒），不大于0时清空显示
     */
    fun setCardDuration(durationSec: Int) {
        // Zero or negative durations clear the text instead of showing a day count.
        if (durationSec <= 0) {
            binding.cardDurationHigh.text = ""
            return
        }

        // 动态时间显示：向上取整，最小显示1天
        val oneDaySec = 24 * 60 * 60L
        val durationLong = durationSec.toLong()
        // Ceiling division: 90000 s gives (90000 + 86399) / 86400 = 2 days, 1 s gives 1, and
        // exactly 86400 s gives 1. Working in Long keeps the addition from overflowing Int near
        // Int.MAX_VALUE.
        val days = kotlin.math.max(
            (durationLong + oneDaySec - 1) / oneDaySec,  // 向上取整
            1L  // 最小1天
        )
        binding.cardDurationHigh.text = context.getString(
            R.string.vst_string_best_friend_bond_card_acquired_days,
            days
        )
    }

    /**
     * 设置刷新点击监听
     * @param listener 刷新点击回调
     */
    fun setOnRefreshClickListener(listener: (View) -> Unit) {
        binding.cardRefreshHigh.setOnSingleClickListener({ v ->
            listener(v!!)
        }, 500)
    }

    /**
     * 设置用户点击监听
     * @param listener 用户点击回调，参数为用户ID
     */
    fun setOnUserClickListener(listener: (Int) -> Unit) {
        // Only one listener is kept; a later call replaces it.
        userClickListener = listener
    }

    /**
     * 设置刷新按钮可见性
     * @param visible 是否可见
     */
    fun setRefreshVisible(visible: Boolean) {
        binding.cardRefreshHigh.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 绑定配置数据到UI
     * @param config 羁绊卡配置
     */
    private fun bindConfig(config: BestFriendBondCardConfig) {
        // Drops configs whose cfgId differs from the latest requested card, so a slow response for
        // an old ID cannot overwrite a newer card.
        if (config.cfgId != cardId) return

        // 设置卡片背景
        binding.cardBackgroundHigh.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))

        // An empty filename leaves whatever background the view already shows.
        val bgUrl = config.horizontalCardFilename
        if (bgUrl.isNotEmpty()) {
            ImageLoader2.imageDisplayHelper.displayUrlWithOptions(
                BestFriendWebApi.getBondCardUrl(bgUrl),
                binding.cardBackgroundHigh,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP
                )
            )
        }

        // 设置角色标签（根据用户ID确定显示哪个角色名）
        updateRoleLabels(config)
    }

    private fun updateRoleLabels(config: BestFriendBondCardConfig) {
        // selfUserId有效且左侧不是自己时，左侧显示roleB，否则显示roleA
        val isCurrentUserA: Boolean = if (selfUserId > 0 && leftUserId != selfUserId) {
            false
        } else {
            true
        }
        val leftRole = if (isCurrentUserA) config.roleA else config.roleB
        // The right label takes whichever role the left did not, so left roleA gives right roleB.
        val rightRole = if (leftRole == config.roleA) config.roleB else config.roleA
        
        binding.leftRoleLabelHigh.text = leftRole
        binding.rightRoleLabelHigh.text = rightRole
        
        // 使用bgColor设置角色标签背景颜色
        val color = runCatching { Color.parseColor(config.bgColor) }.getOrNull()
        if (color != null) {
            val cardBgColor = color
            binding.leftRoleLabelHigh.helper.setBackgroundColorNormal(cardBgColor)
            binding.rightRoleLabelHigh.helper.setBackgroundColorNormal(cardBgColor)
            // 文字设为白色
            binding.leftRoleLabelHigh.helper.setTextColorNormal(Color.WHITE)
            binding.rightRoleLabelHigh.helper.setTextColorNormal(Color.WHITE)
        }
    }

    /**
     * 通知用户点击
     * @param userId 用户ID
     */
    private fun notifyUserClick(userId: Int) {
        // Zero or negative IDs, such as those present before setUserIds, never reach the listener.
        if (userId > 0) {
            userClickListener?.invoke(userId)
        }
    }
}
