/*
 * Shows a dialog where the user places a coin bid on an NFT described by NFTBidViewInfo and sends
 * it through the bidOtherNft call of a statically held view model. create stores the model, puts
 * the data in the arguments and shows the dialog. onCreate registers a message handler and counts
 * live instances, and onDestroy reverses both. On confirm, the gold balance is checked against the
 * required amount, the typed price is checked against the minimum and current bid, and the balance
 * is checked again against that price. Any shortfall opens NftGoInvestDialog and closes this
 * dialog.
 */
package nft.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import app.screen.ScreenUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogNftBidNftBinding
import common.widget.dialog.YWDialogFragment
import toast.ToastUtils
import app.wallet.CoinUtils
import nft.model.NFTBidViewInfo
import nft.viewModel.NFTTradingBankViewModel

/**
 * description ：NFT竞价弹窗
 */
class NftBidNftDialog : YWDialogFragment() {
    private var _binding: DialogNftBidNftBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding) { "Failed requirement." }

    private var mData: NFTBidViewInfo? = null

    // Closes the dialog when message 40860103 arrives while it is showing
    private val handler = Handler(Looper.getMainLooper()) {
        // isActivityRunning keeps the dialog from being dismissed for an activity that is no
        // longer running. Returning false lets the Handler's own handleMessage run as well.
        if (it.what == 40860103 && ActivityHelper.isActivityRunning(activity)) {
            if (dialog?.isShowing == true) {
                hideKeyboard()
                dismissAllowingStateLoss()
            }
        }
        false
    }

    /**
     * Arguments win over saved state. Without an NFTBidViewInfo in either, the dialog closes
     * itself at once.
     */
    private fun initData(savedInstanceState: Bundle?) {
        if (arguments != null) {
            mData = arguments?.getSerializable(KEY_DATA) as NFTBidViewInfo?
        } else if (savedInstanceState != null) {
            mData = savedInstanceState.getSerializable(KEY_DATA) as NFTBidViewInfo?
        }
        if (mData == null) {
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        binding.nftBidCancel.setOnSingleClickListener {
            if (dialog?.isShowing == true) {
                hideKeyboard()
                dismissAllowingStateLoss()
            }
        }
        binding.nftBidConfirm.setOnSingleClickListener {
            if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
                return@setOnSingleClickListener
            }
            val myGold = MasterManager.getMaster().getGoldCoinCount()
            // Missing values count as 0, and the larger of the two is required. For example, with
            // a minimum of 100 and a current bid of 150, a balance of 140 already opens the top-up
            // dialog.
            val needGold = Math.max(mData?.minBidCoin ?: 0, mData?.currentBidCoin ?: 0)
            if (myGold < needGold) {
                showCommonInvestDialog()
                return@setOnSingleClickListener
            }
            // A rejected price is -1, which is below any non-negative balance, so it falls through
            // to the bidPrice > 0 check and nothing is sent.
            val bidPrice = checkInputText()
            // Second check against the price actually typed. For example, a balance of 200 with a
            // price of 250 opens the top-up dialog.
            if (MasterManager.getMaster().getGoldCoinCount() < bidPrice) {
                showCommonInvestDialog()
                return@setOnSingleClickListener
            }
            if (bidPrice > 0) {
                startBid(bidPrice)
            }
        }
    }

    private fun showCommonInvestDialog() {
        // The cast requires a FragmentActivity host. This dialog closes once the top-up dialog is
        // shown.
        NftGoInvestDialog.show(context as FragmentActivity)
        dismissAllowingStateLoss()
    }

    private fun startBid(bidCoin: Int) {
        // The dialog is not closed here. It stays open until cancel, a shortfall or the handler
        // message closes it.
        mData?.let { mModel?.bidOtherNft(bidCoin, it.token) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        // Registered here and unregistered in onDestroy, so the handler receives messages for the
        // fragment's whole lifetime, even while no view exists.
        MessageProxy.register(40860103, handler)
        sLiveCount++
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogNftBidNftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        try {
            super.onStart()
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        dialog?.window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = w.attributes
            // Full screen width, height matching the parent, centred.
            params.width = ScreenUtils.getScreenWidth(context)
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            w.attributes = params
        }
        initListener()
    }

    private fun hideKeyboard() {
        try {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etNftBidDialogPrice.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the model shared by all instances once none remains and no recreation follows.
        sLiveCount--
        if (sLiveCount <= 0 && activity?.isChangingConfigurations != true) {
            mModel = null
        }
        // Pairs with the register call in onCreate.
        MessageProxy.unregister(40860103, handler)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the data back so initData's saved-state branch can find it when arguments are
        // missing.
        mData?.let { outState.putSerializable(KEY_DATA, it) }
    }

    private fun checkInputText(): Int {
        // Without data there is nothing to compare against, so -1 is returned with no toast.
        if (mData == null) return -1
        val priceText = binding.etNftBidDialogPrice.text.toString()
        if (TextUtils.isEmpty(priceText)) {
            ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
            return -1
        }
        if (!CoinUtils.isPositiveInteger(priceText)) {
            ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
            return -1
        }
        return try {
            val disCoin = Integer.parseInt(priceText)
            if (disCoin <= 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
                return -1
            }

            // Missing values count as 0. For example, with a minimum of 100 and no current bid,
            // 100 passes and 99 fails. With a current bid of 120, 120 fails and 121 passes.
            val minCoin = mData?.minBidCoin ?: 0
            val currentCoin = mData?.currentBidCoin ?: 0
            if (currentCoin == 0) {
                // 可以和最低价格相等
                if (disCoin < minCoin) {
                    ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_input_price_min_than_current_an)
                    return -1
                }
            } else {
                // 当前价格不为空
                if (disCoin <= currentCoin) {
                    ToastUtils.showResourceDefault(R.string.vst_string_nft_trading_input_price_min_than_current_an)
                    return -1
                }
            }

            disCoin
        } catch (e: Exception) {
            ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
            -1
        }
    }

    companion object {
        fun create(context: FragmentActivity, data: NFTBidViewInfo, model: NFTTradingBankViewModel): NftBidNftDialog {
            val dialog = NftBidNftDialog()
            // Each call replaces the model for all instances, and sLiveCount keeps it until the
            // last instance is destroyed.
            mModel = model
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, data)
            dialog.arguments = bundle
            // The class name is used as the fragment tag.
            dialog.show(context, NftBidNftDialog::class.java.name)
            return dialog
        }

        private const val KEY_DATA = "nft_bid_data"
        private var mModel: NFTTradingBankViewModel? = null
        /**
         * Raised in onCreate and lowered in onDestroy, so the shared model is cleared only when no
         * instance remains.
         */
        private var sLiveCount = 0
    }
}
