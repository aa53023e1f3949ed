/*
 * Full-screen dialog for sending a bond card gift that shows the giver and receiver avatars in two
 * role slots, which the user can swap. The card config for the product comes from
 * BestFriendBondCardManager's cache or from an async request. Once the config is bound, the dialog
 * picks the normal or the high card layout and enables the confirm button. Confirm opens a second
 * alert whose OK button reports 1 to ConfirmCallback if the giver is still on the left and 2
 * otherwise, then closes this dialog. showDialog puts the data into the arguments and sets the
 * callback.
 */
package gift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.gift.ImageLoader2
import app.profile.config.BestFriendBondCardManager
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogBestFriendCardBindBinding
import common.ui.BrowserUI
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialogFragment
import gift.model.GiftCardRoleBindData
import profile.model.BestFriendBondCardConfig

/**
 * 送出礼物卡角色绑定
 */
class GiftCardRoleBindDialog : YWDialogFragment() {

    /**
     * Read from the arguments on first access; requireNotNull throws if the arguments lack the
     * data.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getParcelable<GiftCardRoleBindData>(ARG_DATA))
    }
    /**
     * These hold the user ids shown in the left and right slots. onViewCreated sets them to the
     * giver and the receiver, and switchRole swaps them.
     */
    private var leftUserId = 0
    private var rightUserId = 0
    private var isHighCard = false
    /**
     * Set only by showDialog and kept only in this field, not in the arguments bundle.
     */
    private var confirmCallback: ConfirmCallback? = null

    private var _binding: DialogBestFriendCardBindBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogBestFriendCardBindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            // The window fills the screen with no dimming, so the layout's own root covers the
            // screen, and a tap on it dismisses the dialog.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            lp.dimAmount = 0f
            it.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        leftUserId = data.giverId
        rightUserId = data.receiverId
        // initView must run before loadCardConfig. It disables the confirm button, and a cache hit
        // in loadCardConfig enables the button at once, so the opposite order would leave the
        // button disabled.
        initView()
        updateAvatars()
        loadCardConfig()
    }

    private fun initView() = with(binding) {
        titleView.setText(R.string.vst_string_best_friend_bond_role_binding_title)
        sectionLine.visibility = View.GONE
        sectionTitle.visibility = View.GONE

        // 交换角色视图
        switchRole.visibility = View.VISIBLE
        // 不在这里展示，只用于预览
        leftReset.visibility = View.GONE
        rightReset.visibility = View.GONE
        leftResetHigh.visibility = View.GONE
        rightResetHigh.visibility = View.GONE

        // 默认禁用确认按钮，需要卡片配置加载完成后才可使用
        confirmButton.isEnabled = false

        root.setOnClickListener { dismissAllowingStateLoss() }
        // Consumes taps on the panel so they do not reach the root listener, which dismisses the
        // dialog.
        cardBindPanel.setOnClickListener { }
        helpView.setOnClickListener {
            BrowserUI.startActivity(it.context, BestFriendWebApi.getBondCardExplainUrl(), BrowserUI.BrowserLaunchOptions())
        }
        switchRole.setOnClickListener {
            val tmp = leftUserId
            leftUserId = rightUserId
            rightUserId = tmp
            updateAvatars()
        }
        cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        confirmButton.setOnClickListener {
            showSendConfirmation()
        }
    }

    /**
     * 加载卡片配置
     */
    private fun loadCardConfig() {
        // 查询卡片配置
        val cardConfig = BestFriendBondCardManager.getConfigByProductId(data.productId)
        // 如果有则直接绑定
        if (cardConfig != null) {
            bindCardConfig(cardConfig)
            return
        }
        // 否则请求接口获取
        BestFriendBondCardManager.requestConfigByProductId(data.productId) { result ->
            if (result.isSuccess) {
                (result.`object` as BestFriendBondCardConfig?)?.let {
                    // Binds only when the request succeeds with a non-null config. Otherwise the
                    // confirm button stays disabled.
                    bindCardConfig(it)
                }
            }
        }
    }

    /**
     * 绑定卡片配置
     */
    private fun bindCardConfig(config: BestFriendBondCardConfig) {
        // The response can arrive after the view is destroyed. A config for a different product is
        // ignored.
        if (_binding == null || config.productId != data.productId) {
            return
        }
        // Only cardType 2 selects the high card; any other value uses the normal layout.
        isHighCard = config.cardType == 2
        // 切换普通卡（绑定/预览）和高级卡
        binding.cardPreview.visibility = if (!isHighCard) View.VISIBLE else View.GONE
        binding.cardPreviewHigh.visibility = if (isHighCard) View.VISIBLE else View.GONE
        val cardBackground = if (isHighCard) binding.cardBackgroundHigh else binding.cardBackground
        cardBackground.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
        // An empty filename skips loading, so the background stays as it was.
        config.horizontalCardFilename.takeIf {
            it.isNotEmpty()
        }?.let {
            val url = BestFriendWebApi.getBondCardUrl(it)
            ImageLoader2.imageDisplayer().displayUrlWithOptions(
                url,
                cardBackground,
                DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true)
            )
        }
        // 角色名称
        binding.leftRoleLabel.text = config.roleA
        binding.rightRoleLabel.text = config.roleB
        binding.leftRoleLabelHigh.text = config.roleA
        binding.rightRoleLabelHigh.text = config.roleB
        // 角色背景色
        runCatching { Color.parseColor(config.bgColor) }.getOrNull()?.let {
            // Reached only when the config color parses. If parseColor throws, the labels keep
            // their layout backgrounds.
            binding.leftRoleLabel.helper.setBackgroundColorNormal(it)
            binding.rightRoleLabel.helper.setBackgroundColorNormal(it)
            binding.leftRoleLabelHigh.helper.setBackgroundColorNormal(it)
            binding.rightRoleLabelHigh.helper.setBackgroundColorNormal(it)
        }
        // 关系名称
        binding.relationName.text = config.themeName

        binding.confirmButton.isEnabled = true
    }

    private fun showSendConfirmation() {
        val builder = YWAlertDialog.Builder()
            .setTitleRes(R.string.vst_string_best_friend_bond_gift_confirm_title)
            .setMessageText(
                getString(
                    if (isHighCard) {
                        R.string.vst_string_best_friend_bond_gift_confirm_advanced
                    } else {
                        R.string.vst_string_best_friend_bond_gift_confirm_normal
                    }
                )
            )
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                val role = if (leftUserId == data.giverId) 1 else 2
                // Example: with giver 10 and receiver 20 the role is 1. After one swap the left id
                // is 20 and the role is 2. After a second swap it is 1 again.
                confirmCallback?.onConfirm(role)
                dismissAllowingStateLoss()
            }
            .setExitBtnShow2(false)
        builder.create(false).show(requireActivity(), "confirm_send_gift_card")
    }

    private fun updateAvatars() = with(binding) {
        // Both the normal and the high views are filled whichever one is visible, so a swap made
        // before the config arrives still shows in the layout that appears.
        ImageLoader2.avatarLoader().displayAvatarForUser(leftUserId, leftImageView)
        ImageLoader2.avatarLoader().displayAvatarForUser(rightUserId, rightAvatar)
        ImageLoader2.avatarLoader().displayAvatarForUser(leftUserId, leftImageViewHigh)
        ImageLoader2.avatarLoader().displayAvatarForUser(rightUserId, rightAvatarHigh)
    }

    fun interface ConfirmCallback {
        fun onConfirm(role: Int)
    }

    companion object {

        private const val TAG = "GiftCardRoleBindDialog"
        private const val ARG_DATA = "data"

        @JvmStatic
        fun showDialog(activity: FragmentActivity?, data: GiftCardRoleBindData, onConfirmListener: ConfirmCallback): GiftCardRoleBindDialog? {
            // Returns null without showing anything when the activity is null, finishing or
            // destroyed, or when any id is zero or negative.
            if (activity == null || activity.isFinishing || activity.isDestroyed
                || data.productId <= 0 || data.giverId <= 0 || data.receiverId <= 0
            ) {
                return null
            }
            val dialog = GiftCardRoleBindDialog()
            dialog.arguments = bundleOf(ARG_DATA to data)
            dialog.confirmCallback = onConfirmListener
            dialog.show(activity, TAG)
            return dialog
        }
    }
}
