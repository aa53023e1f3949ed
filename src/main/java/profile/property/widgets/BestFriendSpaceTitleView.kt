/*
 * Shows a bond card title: the theme name, two avatars with role labels, a rounded background and
 * the days held. setUserIds only stores the three IDs. setBondCardId fetches the card config,
 * either directly or by request with the result posted to the UI thread, and bindConfig then draws
 * the background, label colours, avatars, roles and theme name together. Because avatars and roles
 * are drawn only in bindConfig, setUserIds must be called before setBondCardId. Clicks on either
 * side map back to the same user that updateUserCards placed there.
 */
package profile.property.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.context.AppContext
import app.gift.ImageLoader2
import app.profile.config.BestFriendBondCardManager
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewBestFriendSpaceTitleBinding
import profile.model.BestFriendBondCardConfig

/**
 * “最佳损友”羁绊卡标题视图。
 * 负责展示主题名称、双方头像、角色标签、卡片背景以及获得天数。
 */
class BestFriendSpaceTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBestFriendSpaceTitleBinding =
        ViewBestFriendSpaceTitleBinding.inflate(LayoutInflater.from(context), this, true)

    private var leftUserId: Int = 0
    private var rightUserId: Int = 0
    private var selfUserId: Int = 0
    private var cardId: Int = 0

    private var userClickListener: ((Int) -> Unit)? = null

    init {
        // Mirrors updateUserCards: the left side shows leftUserId only when it equals selfUserId,
        // otherwise rightUserId, so a click reports the ID whose avatar is drawn there. Example:
        // IDs 3 and 8 with self 8 put 8 on the left and 3 on the right.
        binding.ivUserCardLeft.setOnClickListener { notifyUserClick(if (leftUserId == selfUserId) leftUserId else rightUserId) }
        binding.tvUserCardLeft.setOnClickListener { notifyUserClick(if (leftUserId == selfUserId) leftUserId else rightUserId) }
        binding.ivUserCardRight.setOnClickListener { notifyUserClick(if (leftUserId == selfUserId) rightUserId else leftUserId) }
        binding.tvUserCardRight.setOnClickListener { notifyUserClick(if (leftUserId == selfUserId) rightUserId else leftUserId) }
        // Sets this container's own background to transparent.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 设置羁绊卡对应的ID
     */
    fun setBondCardId(cardId: Int) {
        // Non-positive IDs are ignored, keeping the previous card.
        if (cardId <= 0) {
            return
        }

        this.cardId = cardId
        val cached = BestFriendBondCardManager.getConfigByCfgId(cardId)
        if (cached != null) {
            bindConfig(cached)
            return
        }

        // A null payload or a failed result is dropped; a success is bound on the UI thread, where
        // bindConfig rechecks cardId.
        BestFriendBondCardManager.requestConfigByCfgId(cardId) { result ->
            val config = result.`object` as BestFriendBondCardConfig?
            if (config != null && result.isSuccess) {
                Dispatcher.runOnUiThread {
                    bindConfig(config)
                }
            }
        }
    }

    /**
     * 设置左右用户ID及自己的用户ID
     */
    fun setUserIds(leftUserId: Int, rightUserId: Int, selfUserId: Int = 0) {
        // Nothing is redrawn here; the IDs take effect on the next bindConfig.
        this.leftUserId = leftUserId
        this.rightUserId = rightUserId
        this.selfUserId = selfUserId
    }

    /**
     * 设置羁绊卡天数展示（向上取整，最小1天）
     */
    fun setCardDuration(durationSeconds: Int) {
        val oneDaySeconds = 24 * 60 * 60L
        // Adding a Long makes the sum Long, avoiding Int overflow. 90000 s gives 2 days; zero or
        // negative input yields 0 or less and is raised to 1, so the text always shows at least
        // one day.
        val safeDays = ((durationSeconds + oneDaySeconds - 1) / oneDaySeconds).coerceAtLeast(1)
        binding.tvCardDuration.text = AppContext.getFormattedString(
            R.string.vst_string_best_friend_bond_card_acquired_days,
            safeDays
        )
    }

    fun setOnUserClickListener(listener: (Int) -> Unit) {
        userClickListener = listener
    }

    private fun bindConfig(config: BestFriendBondCardConfig) {
        // Skips configs for any card other than the most recently requested one, so late responses
        // cannot overwrite it.
        if (config.cfgId != cardId) {
            return
        }
        
        binding.ivCard.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
        
        val bgUrl = config.horizontalCardFilename
        // An empty filename leaves the current background in place.
        if (bgUrl.isNotEmpty()) {
            ImageLoader2.imageDisplayHelper.displayUrlWithOptions(
                BestFriendWebApi.getBondCardUrl(bgUrl),
                binding.ivCard
            )
        }

        // Unparseable colour strings make parseColor throw; runCatching turns that into null and
        // the labels keep their colours. Only the background colour is set here, not the text
        // colour.
        val bgColor = runCatching { Color.parseColor(config.bgColor) }.getOrNull()
        if (bgColor != null) {
            binding.tvUserCardLeft.helper.setBackgroundColorNormal(bgColor)
            binding.tvUserCardRight.helper.setBackgroundColorNormal(bgColor)
        }

        updateUserCards(config)

        binding.tvUserCardTitle.text = config.themeName
    }

    private fun updateUserCards(config: BestFriendBondCardConfig) {
        // Primary is leftUserId only when it equals selfUserId; otherwise rightUserId is drawn on
        // the left, even when it is not self either.
        val primaryUserId = if (leftUserId == selfUserId) leftUserId else rightUserId
        val secondaryUserId = if (leftUserId == selfUserId) rightUserId else leftUserId
        // The left role is roleA when the primary user is self, else roleB. With IDs 3 and 8 and
        // self 0, the primary is 8, which is not self, so the left shows roleB and the right
        // roleA.
        val leftRole = if (primaryUserId == selfUserId) config.roleA else config.roleB
        val rightRole = if (leftRole == config.roleA) config.roleB else config.roleA

        binding.tvUserCardLeft.text = leftRole
        binding.tvUserCardRight.text = rightRole

        ImageLoader2.avatarLoader.displayAvatarDefault(primaryUserId, binding.ivUserCardLeft)
        ImageLoader2.avatarLoader.displayAvatarDefault(secondaryUserId, binding.ivUserCardRight)
    }

    private fun notifyUserClick(userId: Int) {
        // Non-positive IDs are never passed to the listener.
        if (userId > 0) {
            userClickListener?.invoke(userId)
        }
    }
}
