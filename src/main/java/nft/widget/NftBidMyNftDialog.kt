/*
 * Shows a full-screen dialog where the user enters a coin price for an NFT from NftInfo and sends
 * it as a bid through a view model held in a static field. The companion show stores the model,
 * puts the NftInfo in the fragment arguments and shows the dialog. onViewCreated then reads the
 * data, sizes the window, fills the icon and name, and wires the listeners, in that order.
 * Submitting runs a network check, then checkInputText, then a second confirmation dialog whose
 * callback calls startBidMyNft on the model and closes this dialog.
 */
package nft.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.BidMyNftDialogBinding
import common.widget.dialog.YWDialogFragment
import app.gift.ImageLoader2
import toast.ToastUtils
import app.wallet.CoinUtils
import nft.model.NftInfo
import nft.viewModel.NFTTradingBankViewModel

/**
 * 我的NFT竞价弹窗
 */
class NftBidMyNftDialog : YWDialogFragment() {
    private var _binding: BidMyNftDialogBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding) { "Failed requirement." }

    private var mData: NftInfo? = null

    /**
     * Arguments win over saved state. If neither holds a NftInfo under KEY_DATA, the dialog closes
     * itself at once, and initViews then fills nothing because mData is null.
     */
    private fun initData(savedInstanceState: Bundle?) {
        if (arguments != null) {
            mData = arguments?.getSerializable(KEY_DATA) as NftInfo?
        } else if (savedInstanceState != null) {
            mData = savedInstanceState.getSerializable(KEY_DATA) as NftInfo?
        }
        if (mData == null) {
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        binding.dialogRoot.setOnSingleClickListener {
            hideKeyboard()
            dismissAllowingStateLoss()
        }
        // The 300 ms delay gives the soft keyboard time to appear before scrolling to the bottom,
        // which keeps the price field in view. Returning false lets the EditText still handle the
        // touch and take focus.
        binding.etNftBidDialogPrice.setOnTouchListener { _, _ ->
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.nftBidScrollRoot.smoothScrollTo(
                        0,
                        binding.nftBidScrollRoot.height
                    )
                }, 300
            )
            false
        }
        // Any touch on the scroll area hides the keyboard. Returning false keeps normal scrolling.
        binding.nftBidScrollRoot.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        binding.vNftExtractDialogClose.setOnClickListener {
            hideKeyboard()
            dismissAllowingStateLoss()
        }
        binding.btnTradingBidMyNft.setOnSingleClickListener {
            // When this reports no network (true), nothing is validated or sent.
            if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
                return@setOnSingleClickListener
            }
            val price = checkInputText()
            // checkInputText has already shown a toast for every rejected input and returns -1, so
            // only a positive parsed price reaches the confirmation step.
            if (price > 0) {
                showSecondConfirmDialog(price)
            }
        }
    }

    private fun initViews() {
        // Loads the image by fileName, resized to the two dimension resources, and shows the name.
        mData?.let { data ->
            ImageLoader2.fileLoader().displayResized(
                data.fileName,
                binding.ivItemMyNftIcon,
                binding.ivItemMyNftIcon.dimensPo(com.torvedor.smallest_width.R.dimen.dimenResLowerH),
                binding.ivItemMyNftIcon.dimensPo(com.torvedor.smallest_width.R.dimen.dimenResLowerL),
            )
            binding.tvItemMyNftName.text = data.name
        }
    }

    /**
     * The confirmation text is built from the price and the NFT name, with an empty name as
     * fallback. The bid is sent only from the callback passed to NftSecondDialog.
     */
    private fun showSecondConfirmDialog(price: Int) {
        val dialog = NftSecondDialog(
            getString(R.string.vst_string_nft_trading_sure_onshelf),
            AppContext.getFormatString(
                R.string.vst_string_nft_confirm_bid_tip_content, price.toString(), mData?.name ?: ""
            )
        ) { startBidMyNFT(price) }
        // Requires the dialog to be attached to a FragmentActivity, because the cast throws
        // otherwise.
        dialog.show(context as FragmentActivity, "NftSecondDialog")
    }

    /**
     * If the static model was already cleared, no bid is sent, but the keyboard is still hidden
     * and the dialog still closes.
     */
    private fun startBidMyNFT(bidCoin: Int) {
        mData?.let { data ->
            mModel?.startBidMyNft(bidCoin, data.tokenId)
        }
        hideKeyboard()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BidMyNftDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        // Exceptions from super.onStart or the window lookup are swallowed, so a failure leaves
        // the dialog without its animation instead of crashing.
        try {
            super.onStart()
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        // With a transparent, full-screen window, the layout's own root acts as the backdrop, and
        // a tap on dialogRoot closes the dialog.
        dialog?.window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        initViews()
        initListener()
    }

    private fun hideKeyboard() {
        try {
            // A detached activity (requireActivity throws) or a missing binding is swallowed, so
            // this can be called at any lifecycle point, including onDismiss.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etNftBidDialogPrice.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mModel is shared by every instance; it is kept across a configuration change so the
        // recreated dialog can still use it.
        if (activity?.isChangingConfigurations != true) {
            mModel = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
    }

    /**
     * Checks run in order: empty text, then isPositiveInteger, then parsing. Text that passes
     * isPositiveInteger but exceeds the Int range, such as 99999999999, makes parseInt throw, and
     * the catch returns -1.
     */
    private fun checkInputText(): Int {
        val priceText = binding.etNftBidDialogPrice.text.toString()
        if (TextUtils.isEmpty(priceText)) {
            ToastUtils.showResource(R.string.vst_string_bid_dialog_need_input_price)
            return -1
        }
        if (!CoinUtils.isPositiveInteger(priceText)) {
            ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
            return -1
        }
        return try {
            val disCoin = Integer.parseInt(priceText)
            // Catches values that parse to zero or below despite the earlier check.
            if (disCoin <= 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
                return -1
            }
            disCoin
        } catch (e: Exception) {
            ToastUtils.showResourceDefault(R.string.vst_string_bid_dialog_need_input_price)
            -1
        }
    }

    companion object {
        fun show(
            context: FragmentActivity,
            model: NFTTradingBankViewModel,
            data: NftInfo,
        ) {
            // Stored statically before show so this instance, and any instance recreated after a
            // configuration change, can reach the model. Each call replaces it for all instances.
            mModel = model
            val dialog = NftBidMyNftDialog()
            val bundle = Bundle()
            // Passed through arguments so the fragment framework restores it on recreation and
            // initData finds it there.
            bundle.putSerializable(KEY_DATA, data)
            dialog.arguments = bundle
            dialog.show(context, "NftBidMyNftDialog")
        }

        private const val KEY_DATA = "nft_bid_data"
        private var mModel: NFTTradingBankViewModel? = null
    }
}
