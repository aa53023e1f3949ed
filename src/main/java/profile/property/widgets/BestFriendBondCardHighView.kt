/*
 * Renders a level-2 bond card: two avatars, a rounded background image, and two role labels tinted
 * with the config color. setData stores the item and binds the avatars at once. It then applies
 * the card config, either from BestFriendBondCardManager's cache or after an async request whose
 * result is applied back on the UI thread. applyConfig drops any config whose cfgId no longer
 * matches currentItem, so a late response cannot overwrite a newer binding. A click on the
 * background reports the item's userId. The left controls report partnerUserId and the right
 * controls report selfUserId.
 */
package profile.property.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.gift.ImageLoader2
import app.profile.config.BestFriendBondCardManager
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.LayoutBestFriendBondCardHighViewBinding
import profile.model.BestFriendBondCardConfig
import profile.property.model.BestFriendBondCardItem

/**
 * lv2 等级闺蜜卡视图
 *
 * 展示闺蜜卡背景图、双方头像和角色标签，点击时回调对应用户 ID。
 */
class BestFriendBondCardHighView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBestFriendBondCardHighViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var currentItem: BestFriendBondCardItem? = null
    /**
     * selfUserId and partnerUserId are written only by bindAvatars and read by the click
     * listeners, so clicks always follow the most recent binding.
     */
    private var selfUserId = 0
    private var partnerUserId = 0

    /** 用户点击回调，参数为 userId */
    private var userClickListener: ((Int) -> Unit)? = null

    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.cardBackgroundHigh.setOnClickListener {
            // With no item bound this passes 0, which notifyUserClick ignores.
            notifyUserClick(currentItem?.userId ?: 0)
        }
        binding.leftImageViewHigh.setOnClickListener {
            notifyUserClick(partnerUserId)
        }
        binding.leftRoleLabelHigh.setOnClickListener {
            notifyUserClick(partnerUserId)
        }
        binding.rightAvatarHigh.setOnClickListener {
            notifyUserClick(selfUserId)
        }
        binding.rightRoleLabelHigh.setOnClickListener {
            notifyUserClick(selfUserId)
        }
    }

    /**
     * 设置闺蜜卡数据
     *
     * 优先使用已有的配置数据，若没有则请求接口。
     *
     * @param item 闺蜜卡列表项数据
     */
    fun setData(item: BestFriendBondCardItem) {
        currentItem = item
        bindAvatars(item)

        val config = BestFriendBondCardManager.getConfigByCfgId(item.cfgId)
        if (config != null) {
            applyConfig(item.cfgId, config)
        } else {
            // The config is applied only when the request succeeds and obj is a
            // BestFriendBondCardConfig. Otherwise the background and labels keep whatever they
            // showed before.
            BestFriendBondCardManager.requestConfigByCfgId(item.cfgId) { rsp ->
                val config = rsp.obj as? BestFriendBondCardConfig
                if (config != null && rsp.isSuccess) {
                    Dispatcher.runOnUiThread {
                        applyConfig(item.cfgId, config)
                    }
                }
            }
        }
    }

    fun setOnUserClickListener(listener: (Int) -> Unit) {
        userClickListener = listener
    }

    /** 设置左右头像 */
    private fun bindAvatars(item: BestFriendBondCardItem) {
        // When roleA matches either side, that user goes to the left (partner) slot. Example:
        // left=10, right=20, roleA=20 gives partner 20 and self 10, while roleA=10 gives partner
        // 10 and self 20. If roleA is 0 or less, left is the partner and right is self.
        partnerUserId = if (item.roleA > 0) {
            if (item.leftUserId != item.roleA) item.rightUserId else item.leftUserId
        } else {
            item.leftUserId
        }
        selfUserId = if (item.roleA > 0) {
            if (item.leftUserId != item.roleA) item.leftUserId else item.rightUserId
        } else {
            item.rightUserId
        }

        ImageLoader2.instance.avatarLoader().displayAvatarDefault(partnerUserId, binding.leftImageViewHigh)
        ImageLoader2.instance.avatarLoader().displayAvatarDefault(selfUserId, binding.rightAvatarHigh)
    }

    /** 应用配置：背景图、角色标签、背景色 */
    private fun applyConfig(cfgId: Int, config: BestFriendBondCardConfig) {
        val item = currentItem ?: return
        // Guards against a callback for an earlier item reaching a view that has since been bound
        // to a different cfgId.
        if (item.cfgId != cfgId) return

        binding.cardBackgroundHigh.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))

        val bgFilename = config.collectionHorizontalFilename
        if (bgFilename.isNotEmpty()) {
            val url = BestFriendWebApi.getBondCardUrl(bgFilename)
            // The URL stored in the tag skips reloading when the same background is applied again.
            if (binding.cardBackgroundHigh.tag != url) {
                binding.cardBackgroundHigh.tag = url
                ImageLoader2.instance.imageLoader().displayUrlWithOptions(
                    url, binding.cardBackgroundHigh,
                    DisplayOptions(DisplayScaleType.CENTER_CROP, false, 0, 0, null, 0, true)
                )
            }
        }

        bindRoleLabels(item, config)
    }

    /** 设置左右角色名称和颜色 */
    private fun bindRoleLabels(item: BestFriendBondCardItem, config: BestFriendBondCardConfig) {
        // Recomputes partnerUserId from item before the next line reads it, and reloads both
        // avatars.
        bindAvatars(item)
        // The left label gets roleB only when roleA is positive but differs from the partner.
        // Example: left=10, right=20, roleA=30 gives partner 20, so left shows roleB and right
        // shows roleA. In the usual case the left label shows roleA.
        val leftName = if (item.roleA > 0 && partnerUserId != item.roleA) config.roleB else config.roleA
        val rightName = if (leftName == config.roleA) config.roleB else config.roleA

        binding.leftRoleLabelHigh.text = leftName
        binding.rightRoleLabelHigh.text = rightName

        // parseColor throws on an unparsable string, and runCatching turns that into null. The
        // labels' background and text colors are then left as they were.
        val colorInt = runCatching { Color.parseColor(config.bgColor) }.getOrNull()
        if (colorInt != null) {
            binding.leftRoleLabelHigh.helper.setBackgroundColorNormal(colorInt)
            binding.rightRoleLabelHigh.helper.setBackgroundColorNormal(colorInt)
            binding.leftRoleLabelHigh.helper.setTextColorNormal(Color.WHITE)
            binding.rightRoleLabelHigh.helper.setTextColorNormal(Color.WHITE)
        }
    }

    /**
     * Only positive ids reach the listener, so 0 or unset ids never trigger it.
     */
    private fun notifyUserClick(userId: Int) {
        if (userId > 0) {
            userClickListener?.invoke(userId)
        }
    }
}
