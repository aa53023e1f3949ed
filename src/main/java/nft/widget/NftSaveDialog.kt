/*
 * A full-screen, transparent dialog that shows the user's wallet address and lets them copy it.
 * MyNftViewModel supplies the address. onViewCreated observes walletAddressLive into the address
 * text, then asks the view model to load the address only if the network check passes. Copying
 * reads the view model's current address and shows a success toast. Three views, two that dismiss
 * the dialog and one that copies, are wired in onViewCreated.
 */
package nft.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.ClipboardUtils
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftSaveDialogBinding
import common.widget.dialog.YWDialogFragment
import nft.viewModel.MyNftViewModel
import toast.ToastUtils

class NftSaveDialog : YWDialogFragment() {

    companion object {
        /**
         * The fragment tag that show passes to the fragment manager.
         */
        private const val TAG = "NftExtractDialog"
        fun show(context: FragmentActivity) {
            NftSaveDialog().show(context, TAG)
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this dialog. It is created on first access,
     * which is the observe or copy call.
     */
    private val mViewModel: MyNftViewModel by lazy {
        ViewModelProvider(this).get(MyNftViewModel::class.java)
    }
    private var _binding: NftSaveDialogBinding? = null
    private val binding: NftSaveDialogBinding
        get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NftSaveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vNftSaveDialogDismiss.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.vNftSaveDialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvNftSaveDialogCopy.setOnClickListener {
            // While the address is empty, tapping copy does nothing and shows no toast.
            if (mViewModel.getWalletAddress().isEmpty()) {
                return@setOnClickListener
            }
            ClipboardUtils.copyText(mViewModel.getWalletAddress())
            ToastUtils.showResourceDefault(R.string.vst_string_success_nft_copy)
        }
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Stretches the window to the full screen in both directions.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // The observer is registered before the load request, so the loaded address reaches the
        // text view.
        mViewModel.walletAddressLive.observe(this) {
            binding.tvNftSaveDialogAddress.text = it
        }
        // When the helper returns true, loadWalletAddress is skipped. The address text keeps
        // whatever it already shows.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        mViewModel.loadWalletAddress()
    }
}
