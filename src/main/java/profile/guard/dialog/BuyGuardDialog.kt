/*
 * Shows a bottom sheet where the user picks a guard type from a horizontal list and confirms
 * opening or renewing a guard on another user. onCreate reads the current UserGuard and the
 * UserGuardResponse from the arguments, and onViewCreated fills the remaining time, gift and
 * button text before loading the guard configs asynchronously and preselecting one. The buy button
 * checks the coin total, closes this sheet and opens a confirm alert. The alert's OK button looks
 * up the target user's card, sends the request in a keyed transaction on a background coroutine
 * and maps the result code to a toast or a wealth-limit dialog.
 */
package profile.guard.dialog

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.gift.ImageLoader2
import app.profile.GiftWallCache
import app.request.GiftRequests
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.feature.OnItemClickListener
import cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter
import cn.velmeria.lmkit.widget.itemdecoration.CommonItemDecoration
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogBuyGuardBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import common.widget.dialog.YWDialogFragment
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftResultHandler
import bravotia.GuardConfigCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import numberformat.CoinShop
import profile.guard.GuardUtils
import profile.guard.UserGuardViewModel
import profile.guard.model.GuardConfig
import profile.guard.model.UserGuard
import profile.guard.model.UserGuardResponse
import profile.guard.widget.CardGuardTypeView
import toast.ToastUtils

class BuyGuardDialog : YWDialogFragment(), OnItemClickListener<GuardConfig> {

    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_DATA = "key_data"

        /**
         * Both values go into the arguments bundle so they are restored if the fragment is
         * recreated; guard may be null, which makes isOpened false and the dialog offer opening
         * instead of renewal.
         */
        fun newInstance(guard: UserGuard?, guardInfo: UserGuardResponse) =
            BuyGuardDialog().also {
                it.arguments = bundleOf(KEY_ID to guard, KEY_DATA to guardInfo)
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; isAlive checks it so late callbacks
     * skip view work.
     */
    private var _binding: DialogBuyGuardBinding? = null

    /**
     * Holds the price, product ID, target user ID and guard position for the purchase; onStart
     * dismisses the dialog when this is null.
     */
    var guardInfo: UserGuardResponse? = null
    /**
     * Throws when read outside the view lifetime, so only use it from view-lifecycle code or after
     * an isAlive check.
     */
    private val binding: DialogBuyGuardBinding get() = _binding!!
    private var userGuard: UserGuard? = null

    /**
     * Created lazily because requireContext fails before the fragment is attached; item clicks
     * come back to this dialog's onClickItem.
     */
    private val adapter by lazy {
        RVViewType("守护类型头像", 1, CardGuardTypeView::class.java).let { viewType ->
            SimpleRVAdapter<GuardConfig>(requireContext(), viewType).also {
                it.onItemClickListener = this
            }
        }
    }

    private fun initViews() {
        binding.items.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.items.addItemDecoration(
            CommonItemDecoration(
                dimensPo(dimen.dimenResLowerK),
                adapter
            )
        )
        binding.items.adapter = adapter

        binding.buyButton.setOnSingleClickListener(listener = { onBuyGuard() })
        binding.closeIv.setOnSingleClickListener(listener = { dismissAllowingStateLoss() })
    }

    private fun initWindow() {
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0))
            attributes?.windowAnimations = R.style.SendGiftDialogStyle
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun isAlive() = _binding != null && !isDetached && !isRemoving

    private fun isOpened() = userGuard?.isOpened() == true

    /**
     * The callback may arrive after the dialog is gone, so configs are applied only while isAlive
     * holds.
     */
    private fun loadData() {
        GuardConfigCache.INSTANCE.load(false) {
            if (isAlive()) {
                onConfigsLoaded()
            }
        }
    }

    private fun onConfigsLoaded() {
        @Suppress("UNCHECKED_CAST")
        val configs = GuardConfigCache.INSTANCE.getVisibleConfigs() as List<GuardConfig>
        if (configs.isNotEmpty()) {
            // Preselects the config with the current guard's type so a renewal defaults to it; for
            // example, current type 2 among configs of types 1, 2 and 3 selects the second. With
            // no current guard or no match, the first config is chosen.
            val config = userGuard?.let {
                configs.firstOrNull { guard -> guard.guardType == it.guardType }
            } ?: configs.first()

            adapter.setSelectItem(config, false)
        }

        // An empty config list still goes to the adapter but leaves nothing selected, so pressing
        // buy then shows the select-type toast.
        adapter.setItems(configs, true)
    }

    private fun onBuyGuard() {
        // Without guardInfo the button does nothing; without a selected type only a toast is
        // shown.
        val guard = guardInfo ?: return
        val config = adapter.selectItem ?: run {
            ToastUtils.showResourceDefault(R.string.vst_string_guard_select_guard_type)
            return
        }

        val context = requireContext()
        // The coin dialog and the confirm alert both need a FragmentActivity, so with any other
        // context the button does nothing further.
        if (context is FragmentActivity) {
            // The coins checked are guardInfo.price, not a value taken from the selected config.
            if (!CoinShop.hasEnoughTotalCoins(guard.price)) {
                CoinShop.showBuyCoinDialog(context)
                return
            }

            // This sheet closes before the alert opens, so the purchase code below runs after its
            // view is gone and never touches binding.
            dismissAllowingStateLoss()
            val msg = if (isOpened()) R.string.vst_string_renewal_guard_dialog_title else R.string.vst_string_open_guard_sure_tip
            YWAlertDialog.Builder()
                .setMessageRes(msg)
                .setPaddingHorizontal(dimensPo(dimen.dimenResLowerM))
                .setMessageTextColor(colorX(R.color.vst_title))
                .setPositiveButton(R.string.vst_string_common_ok) { _, _ -> onBuyGuard(guard, config) }
                .setNegativeButton(R.string.common_cancel) { _, _ -> }
                .create(true)
                .show(context, "onConfirmDialog")
        }
    }

    private fun setBuyButton() {
        val textRes = if (isOpened()) R.string.vst_string_confirm_renewal else R.string.vst_string_sure_open_guard
        binding.buyButton.setText(textRes)
    }

    private fun setGiftProduct(product: GiftProduct) {
        binding.giftDescTv.text = string(R.string.vst_string_open_guard_gift, product.productPrice)
    }

    private fun setGuardInfo() {
        val guard = guardInfo ?: return
        // The product image loads on every call, even when the price text must wait for a product
        // load.
        ImageLoader2.manager().load(guard.productID, "m", binding.giftProductIv)

        // A cached product fills the text immediately and skips the load below.
        GiftCache.getProduct(guard.productID)?.let {
            setGiftProduct(it)
            return
        }

        GiftCache.loadProduct(guard.productID) { success, product ->
            if (isAlive().not()) return@loadProduct
            if (success && product is GiftProduct) {
                // The text is posted through Dispatcher.runOnUiThread because the load callback's
                // thread is not fixed here.
                Dispatcher.runOnUiThread { setGiftProduct(product) }
            }
        }
    }

    private fun setLeftDuration() {
        if (userGuard?.isOpened() == true) {
            binding.leftDurationTv.isVisible = true
            // A missing duration falls back to 0 before formatting.
            val duration = userGuard?.duration ?: 0L
            binding.leftDurationTv.text = GuardUtils.formatGuardLeftTime(requireContext(), duration)
        } else {
            binding.leftDurationTv.isVisible = false
        }
    }

    private fun setViewsInfo() {
        setLeftDuration()
        setGuardInfo()
        setBuyButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        arguments?.let {
            userGuard = it.getParcelable(KEY_ID)
            guardInfo = it.getParcelable(KEY_DATA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBuyGuardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        initWindow()
        // Without purchase data nothing can be bought, so the dialog closes as soon as it starts.
        if (guardInfo == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and the adapter are set up before loadData, so configs that arrive go into an
        // attached list.
        initViews()
        setViewsInfo()
        loadData()
    }

    /**
     * A tap makes the tapped config the selection used by the buy button.
     */
    override fun onClickItem(view: View, data: GuardConfig, position: Int) {
        this.adapter.setSelectItem(data, true)
    }

    private fun onBuyGuard(dialogGuard: UserGuardResponse, config: GuardConfig) {
        // The target user's card is looked up first so the request can carry the target's name;
        // the honor result is ignored here.
        UserDisplayUtils.queryUserAndHonorByFlag(dialogGuard.beQueryID, { card, _ ->
            onBuyGuard(card, dialogGuard, config)
        }, false)
    }

    private fun onBuyGuard(card: UserCard?, dialogGuard: UserGuardResponse, config: GuardConfig) {
        val beQueryID = dialogGuard.beQueryID
        // The coroutine runs in GlobalScope on Dispatchers.Default, so closing the dialog does not
        // cancel it; it uses only captured arguments, toasts and guardInfo.
        GlobalScope.launchOrNull(Dispatchers.Default) {
            // The key combines target ID and guard position, so purchases for the same slot share
            // one transaction key.
            val key = UserGuardViewModel.buyUserGuardKey(beQueryID, dialogGuard.guardPos)
            val response = requestTransaction<HttpResult>(key) { sendBuyGuardRequest(dialogGuard, config, beQueryID, card) }
            // A null response is treated as HttpResult(false); its total is read as the result
            // code. Code 0 shows success, each listed code shows its own toast, and any other code
            // shows the generic failure.
            when ((response ?: HttpResult(false)).total) {
                0 -> ToastUtils.showResourceDefault(R.string.vst_string_buy_guard_success)
                1020017 -> ToastUtils.showResourceDefault(R.string.chat_room_distribute_coin_not_enough)
                1020034 -> ToastUtils.showResourceDefault(R.string.vst_string_gift_receive_across_area_limit)
                1020050 -> ToastUtils.showResourceDefault(R.string.vst_string_give_gift_area_limit_tips)
                1020058 -> {
                    val coin = guardInfo?.price ?: 0
                    // The level bound for the price comes back as a pair of wealth level and
                    // minimum level; when the first value is 0 the generic failure shows and no
                    // honor lookup follows.
                    val limit = GiftWallCache.findLevelBound(coin)
                    val wealthLevel = limit.first
                    val minWealthLevel = limit.second
                    if (wealthLevel == 0) {
                        ToastUtils.showResourceIfNotEmpty(R.string.operation_failure)
                        return@launchOrNull
                    }

                    // Fetches the current user's honor so its wealth can be compared with the
                    // bound.
                    UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId()) { _, honor ->
                        checkWealth(minWealthLevel, wealthLevel, card, honor)
                    }
                }
                else -> ToastUtils.showResourceDefault(R.string.operation_failure)
            }
        }
    }

    private fun sendBuyGuardRequest(dialogGuard: UserGuardResponse,
                                    config: GuardConfig,
                                    beQueryID: Int,
                                    card: UserCard?
    ) {
        // Sends the slot, chosen type, current user name, target ID and target name, with an empty
        // name when the card lookup returned none.
        GiftRequests.buyUserGuard(
            dialogGuard.guardPos,
            config.guardType,
            MasterManager.getMasterName(),
            beQueryID,
            card?.userName ?: ""
        )
    }

    /**
     * 检查财富等级是否满足送礼要求
     */
    private fun checkWealth(minLevel: Int, wealthLevel: Int, card: UserCard?, honor: UserHonor?) {
        // Nothing is shown without honor data. A wealth at or above minLevel shows the generic
        // failure, and a lower wealth shows the limit dialog with both levels.
        honor ?: return
        if (honor.wealth >= minLevel) {
            ToastUtils.showResourceIfNotEmpty(R.string.operation_failure)
        } else {
            GiftResultHandler.showWealthLimitDialog(wealthLevel, minLevel)
        }
    }
}
