/*
 * A full-screen, bottom-anchored dialog fragment lets the user fill two avatar slots for a bond
 * card, previews that card's config, and submits the binding. showDialog puts bondCardId into the
 * arguments, and onViewCreated reads it back, wires the clicks and observers, then loads the
 * config from cache or network. Confirm starts queryBestFriendBondCard, and its result picks a
 * repeat-bind or plain confirmation alert whose positive button calls bindUserBondCard. The
 * bondCardListResult observer dismisses the dialog and reports through onCallBack. Slot state
 * lives in leftUserId and rightUserId, where 0 means empty; updateSelectedUser keeps them
 * consistent and updateSelectData redraws both layouts.
 */
package profile.property.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.AppContext
import bestfriend.web.BestFriendWebApi
import app.profile.config.BestFriendBondCardManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogBestFriendCardBindBinding
import common.ui.BrowserUI
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialogFragment
import friend.FriendSelectorUI
import group.model.SelectFriendCallBack
import app.gift.ImageLoader2
import app.gift.WebImageManager
import profile.model.BestFriendBondCardConfig
import profile.property.bondcard.viewmodel.BestFriendBondCardViewmodel
import toast.ToastUtils

class BestFriendCardBindDialog : YWDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * span, which is why bindBondCardConfig checks _binding before touching views from an async
     * callback.
     */
    private var _binding: DialogBestFriendCardBindBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this), so LiveData results are observed
     * with viewLifecycleOwner in initObserver.
     */
    private val viewModel: BestFriendBondCardViewmodel by lazy {
        ViewModelProvider(this)[BestFriendBondCardViewmodel::class.java]
    }

    /**
     * Read from arguments in onViewCreated; 0 means no card, and loadBondCardConfig then does
     * nothing.
     */
    private var bondCardId: Int = 0
    private var bondCardConfig: BestFriendBondCardConfig? = null
    /**
     * True when the bound config has cardType 2; it selects the cardPreviewHigh layout and the
     * advanced texts in both confirmation alerts.
     */
    private var isHighBondCard = false
    /**
     * A slot value of 0 means empty. bindUserBondCard treats whichever side holds the master id as
     * the current user and the other side as the friend.
     */
    private var leftUserId: Int = 0
    private var rightUserId: Int = 0
    /**
     * True from a confirm click until the userBondCardResult observer fires. While true, confirm
     * and friend selection are ignored; while false, the observer drops any value, such as one
     * LiveData re-delivers to a new observer.
     */
    private var isCheckingBondCard = false
    /**
     * Receives 0 after a successful bind, or the failed result's code otherwise.
     */
    private var onCallBack: ((Int) -> Unit)? = null

    companion object {
        private const val TAG = "BestFriendCardBindDialog"

        @JvmStatic
        fun showDialog(
            activity: FragmentActivity?,
            bondCardId: Int,
            onCallBack: ((Int) -> Unit)?
        ): BestFriendCardBindDialog? {
            // With no activity, no dialog is created and null is returned.
            activity ?: return null
            return BestFriendCardBindDialog().apply {
                this.onCallBack = onCallBack
                // The card id goes through arguments so onViewCreated can read it even when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putInt("bondCardId", bondCardId)
                }
                show(activity, TAG)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature has to be requested before content is set, which is why this runs here
        // and not in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogBestFriendCardBindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent, undimmed background, so the root view
        // covers everything; tapping it dismisses, while cardBindPanel swallows its own taps.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.BOTTOM
                it.dimAmount = 0f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields 0, which skips config loading.
        bondCardId = arguments?.getInt("bondCardId") ?: 0
        initView()
        initObserver()
        // Runs last so the views and observers exist before a cached config is bound
        // synchronously.
        loadBondCardConfig()
    }

    private fun initView() {
        // bindBondCardConfig later sets a 12dp radius on this view when a normal card config
        // arrives.
        val radius = RoundParams(false, radius = 24f)
        binding.cardBackground.setRoundParams(radius)
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 阻止点击事件穿透到根布局而关闭Dialog
        binding.cardBindPanel.setOnClickListener { /* 消费点击事件，阻止穿透 */ }

        binding.helpView.setOnClickListener {
            BrowserUI.startActivity(it.context, BestFriendWebApi.getBondCardExplainUrl(), BrowserUI.BrowserLaunchOptions())
        }
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // Needs both slots filled and no pending query, so repeated taps start only one check.
            if (leftUserId == 0 || rightUserId == 0 || isCheckingBondCard) {
                return@setOnClickListener
            }
            isCheckingBondCard = true
            // Re-enabled by updateConfirmButtonState once the query result arrives.
            binding.confirmButton.isEnabled = false

            val userId = MasterManager.getMasterId()
            // The friend is whichever side is not the master; if neither side is the master, the
            // left user is used. Example: left 300, right 100 (master) gives friendId 300.
            val friendId = if (leftUserId == userId) rightUserId else leftUserId
            viewModel.queryBestFriendBondCard(userId, friendId)
        }
        // The avatar and the reset view on each side both reopen the selector for that side; the
        // normal and high layouts are wired the same way because only one is visible.
        binding.leftImageView.setOnSingleClickListener({ selectFriend(true) }, 500)
        binding.leftReset.setOnSingleClickListener({ selectFriend(true) }, 500)
        binding.rightAvatar.setOnSingleClickListener({ selectFriend(false) }, 500)
        binding.rightReset.setOnSingleClickListener({ selectFriend(false) }, 500)

        binding.leftImageViewHigh.setOnSingleClickListener({ selectFriend(true) }, 500)
        binding.leftResetHigh.setOnSingleClickListener({ selectFriend(true) }, 500)
        binding.rightAvatarHigh.setOnSingleClickListener({ selectFriend(false) }, 500)
        binding.rightResetHigh.setOnSingleClickListener({ selectFriend(false) }, 500)
        // Both slots start at 0, so confirm starts disabled.
        updateConfirmButtonState()
    }

    private fun initObserver() {
        viewModel.userBondCardResult.observe(viewLifecycleOwner) { bondCardList ->
            if (!isCheckingBondCard) {
                return@observe
            }
            isCheckingBondCard = false
            updateConfirmButtonState()
            // If the user already holds a card with this id, the repeat-bind warning is shown
            // instead of the plain confirmation.
            val hasSameBondCard = bondCardList.any { it.bondCardID == bondCardId }
            if (hasSameBondCard) {
                showRepeatBindConfirmation()
            } else {
                showBindCardDialog()
            }
        }
        viewModel.bondCardListResult.observe(viewLifecycleOwner) {
            // The dialog closes on both success and failure, before the toast and callback run.
            dismissAllowingStateLoss()
            if (it.isSuccess()) {
                ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_your_success_bind_bond_card))
                onCallBack?.invoke(0)
            } else {
                onCallBack?.invoke(it.code)
                ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_bind_failed_tip))
            }
        }
    }

    private fun loadBondCardConfig() {
        if (bondCardId <= 0) return
        // A cached config is bound at once; otherwise it is fetched, and a failed or mistyped
        // result leaves the default previews in place.
        val cacheConfig = BestFriendBondCardManager.getConfigByCfgId(bondCardId)
        if (cacheConfig != null) {
            bindBondCardConfig(cacheConfig)
            return
        }
        BestFriendBondCardManager.requestConfigByCfgId(bondCardId) { httpResult ->
            val config = httpResult.getObject() as? BestFriendBondCardConfig
            if (config != null && httpResult.isSuccess()) {
                bindBondCardConfig(config)
            }
        }
    }

    private fun bindBondCardConfig(bondCardConfig: BestFriendBondCardConfig) {
        // Drops configs that arrive after the view is destroyed or that belong to a different card
        // id.
        if (_binding == null || bondCardConfig.cfgId != bondCardId) {
            return
        }
        this.bondCardConfig = bondCardConfig
        isHighBondCard = bondCardConfig.cardType == 2
        binding.cardPreview.visibility = if (isHighBondCard) View.GONE else View.VISIBLE
        binding.cardPreviewHigh.visibility = if (isHighBondCard) View.VISIBLE else View.GONE

        // Only the background of the visible layout gets the rounded corners and the card image.
        val background = if (isHighBondCard) binding.cardBackgroundHigh else binding.cardBackground
        val radius = RoundParams(radius = ViewHelper.dp2pxf(12f))
        background.setRoundParams(radius)
        val horizontalCard = bondCardConfig.horizontalCardFilename
        // An empty filename skips the image load and keeps the view's current content.
        if (horizontalCard.isNotEmpty()) {
            ImageLoader2.getDisplayHelper().displayUrlWithOptions(
                BestFriendWebApi.getBondCardUrl(horizontalCard),
                background,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    disableMemoryCache = false
                )
            )
        }
        binding.leftRoleLabelHigh.text = bondCardConfig.roleA
        binding.rightRoleLabelHigh.text = bondCardConfig.roleB
        // parseColor throws on a malformed string; runCatching turns that into null, so the label
        // backgrounds stay unchanged.
        val color = runCatching { Color.parseColor(bondCardConfig.bgColor) }.getOrNull()
        color?.let {
            binding.leftRoleLabel.helper.setBackgroundColorNormal(it)
            binding.rightRoleLabel.helper.setBackgroundColorNormal(it)
            binding.leftRoleLabelHigh.helper.setBackgroundColorNormal(it)
            binding.rightRoleLabelHigh.helper.setBackgroundColorNormal(it)
        }
        binding.relationName.text = bondCardConfig.themeName
        bindRoleLabels()
    }

    private fun bindRoleLabels() {
        // Null until a config is bound. updateSelectData also calls this, so it must tolerate that
        // case.
        val config = bondCardConfig ?: return
        binding.leftRoleLabel.text = config.roleA
        binding.rightRoleLabel.text = config.roleB
        binding.leftRoleLabelHigh.text = config.roleA
        binding.rightRoleLabelHigh.text = config.roleB
    }

    /**
     * 绑定操作
     */
    private fun bindUserBondCard() {
        // When the helper reports the network as unavailable, nothing is sent.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        val friendId = if (leftUserId == MasterManager.getMasterId()) rightUserId else leftUserId
        // Relation is 1 when the master is on the left and 2 otherwise. Example: left master 100
        // and right 200 give friendId 200 and relation 1.
        val relation = if (leftUserId == MasterManager.getMasterId()) 1 else 2
        // Guards against an empty friend slot, for example when the master is on the left and the
        // right side is 0.
        if (friendId > 0) {
            viewModel.bindUserBondCard(friendId, bondCardId, relation)
        }
    }

    private fun selectFriend(left: Boolean) {
        // Selection is blocked while a query is pending so the pair cannot change under the check.
        if (isCheckingBondCard) {
            return
        }
        val selectedUserId = if (left) leftUserId else rightUserId
        val selectorOptions = FriendSelectorUI.SelectorOptions().apply {
            topTitle = AppContext.getString(R.string.vst_string_search_title_best_friend)
            buttonTitle = AppContext.getString(R.string.vst_string_limit_confirmation)
            online = false
            count = 1
            showMaster = false
            showSearch = true
            bondCardBinder = true
            // Pre-selects the slot's current user in the selector; an empty slot opens with
            // nothing selected.
            if (selectedUserId > 0) {
                selectedFriends = arrayListOf(selectedUserId)
            }
        }
        FriendSelectorUI.startActivityForCallback(activity, selectorOptions, object : SelectFriendCallBack {
            override fun select(friendUserIds: IntArray) {
                if (friendUserIds.isEmpty()) {
                    return
                }
                // The selector is limited to one pick (count = 1), so only the first id is used.
                updateSelectedUser(left, friendUserIds[0])
                updateSelectData()
            }
        })
    }

    private fun updateSelectData() {
        // Each side either loads the avatar into both layouts and shows its reset views, or clears
        // the images and hides the reset views.
        if (leftUserId > 0) {
            ImageLoader2.getAvatarImageLoader().displayAvatarForUser(leftUserId, binding.leftImageView)
            ImageLoader2.getAvatarImageLoader().displayAvatarForUser(leftUserId, binding.leftImageViewHigh)
            binding.leftReset.visibility = View.VISIBLE
            binding.leftResetHigh.visibility = View.VISIBLE
        } else {
            WebImageManager.presenter.reset(binding.leftImageView)
            WebImageManager.presenter.reset(binding.leftImageViewHigh)
            binding.leftReset.visibility = View.GONE
            binding.leftResetHigh.visibility = View.GONE
        }

        if (rightUserId > 0) {
            ImageLoader2.getAvatarImageLoader().displayAvatarForUser(rightUserId, binding.rightAvatar)
            ImageLoader2.getAvatarImageLoader().displayAvatarForUser(rightUserId, binding.rightAvatarHigh)
            binding.rightReset.visibility = View.VISIBLE
            binding.rightResetHigh.visibility = View.VISIBLE
        } else {
            WebImageManager.presenter.reset(binding.rightAvatar)
            WebImageManager.presenter.reset(binding.rightAvatarHigh)
            binding.rightReset.visibility = View.GONE
            binding.rightResetHigh.visibility = View.GONE
        }

        bindRoleLabels()
        // Keeps confirm enabled only while both slots are filled after the swap or clear rules
        // have run.
        updateConfirmButtonState()
    }

    private fun showBindCardDialog() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_best_friend_bond_card_confirm_message)
        // Advanced cards add an explanatory message under the title.
        if (isHighBondCard) {
            builder.setMessageText(AppContext.getString(R.string.vst_string_best_friend_bond_gift_advanced_bind_tip))
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setPositiveButton(R.string.vst_string_limit_confirmation) { _, _ -> bindUserBondCard() }
        val dialog = builder.create(true)
        // Shown on the app's top activity rather than through this fragment's own activity.
        dialog.show(AppContext.getTopActivity(), "showBindCardDialog")
    }

    private fun showRepeatBindConfirmation() {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_best_friend_bond_gift_repeat_title)
        builder.setMessageRes(
            if (isHighBondCard) {
                R.string.vst_string_best_friend_bond_gift_repeat_advanced
            } else {
                R.string.vst_string_best_friend_bond_gift_repeat_normal
            }
        )
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ -> bindUserBondCard() }
        builder.setExitBtnShow2(false)
        // requireActivity throws if the fragment is already detached when the query result
        // arrives.
        builder.create(false).show(requireActivity(), "confirm_repeat_bind_gift_card")
    }

    /**
     * 更新左右两侧选中的用户
     */
    private fun updateSelectedUser(isLeft: Boolean, friendId: Int) {
        // Non-positive ids are ignored, so a slot is never set to 0 this way.
        if (friendId <= 0) {
            return
        }
        // The old values are captured first because the swap branch needs the pre-change value of
        // the side being overwritten.
        val currentLeftUserId = leftUserId
        val currentRightUserId = rightUserId

        if (isLeft) {
            leftUserId = friendId
            // Choosing the user already on the other side swaps the two slots. Example: left 100
            // and right 200; picking 200 for the left gives left 200 and right 100.
            if (friendId == currentRightUserId) {
                rightUserId = currentLeftUserId
                return
            }
            // Example with master 100: left 100 and right 200; picking 300 for the left leaves
            // both sides non-master, so right becomes 0 and must be chosen again.
            if (shouldClearPeerSelection(friendId, currentRightUserId)) {
                rightUserId = 0
            }
        } else {
            rightUserId = friendId
            if (friendId == currentLeftUserId) {
                leftUserId = currentRightUserId
                return
            }
            if (shouldClearPeerSelection(friendId, currentLeftUserId)) {
                leftUserId = 0
            }
        }
    }

    /**
     * 两侧同为当前用户或都不是当前用户时，需要清空对侧重选。
     */
    private fun shouldClearPeerSelection(selectedUserId: Int, peerUserId: Int): Boolean {
        // An empty peer is never cleared, so the first pick on either side always keeps the other
        // side as it is.
        if (peerUserId <= 0) {
            return false
        }
        val masterId = MasterManager.getMasterId()
        // Returns true when both ids are the master or neither is, so one filled pair always has
        // exactly one master side.
        return selectedUserId == masterId && peerUserId == masterId
            || selectedUserId != masterId && peerUserId != masterId
    }

    private fun updateConfirmButtonState() {
        // Enabled only when both slots hold positive ids; the confirm handler still checks the
        // pending-query flag separately.
        binding.confirmButton.isEnabled = leftUserId > 0 && rightUserId > 0
    }

}
