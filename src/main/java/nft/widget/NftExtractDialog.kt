/*
 * Lists the user's NFTs that can be extracted, lets the user select some, enter a wallet address
 * and transfer them for a coin fee. The fee is the number of selected token ids times the view
 * model's transFee, and it is recomputed whenever the adapter reports a selection change through
 * onCheck. A commit runs the address format check, network check, coin check and a confirmation
 * dialog, in that order, and only then calls transferNfts. The view model is taken from the
 * hosting activity, so the list and postRefresh are shared with other screens of that activity.
 * initRv must run before initListener because the observer writes into the adapter.
 */
package nft.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftExtractDialogBinding
import common.widget.dialog.YWDialogFragment
import java.util.regex.Pattern
import nft.adapter.MyNftAdapter
import nft.model.NftInfo
import nft.viewModel.MyNftViewModel
import shop.BuyCoinActUI
import toast.ToastUtils

class NftExtractDialog : YWDialogFragment(), MyNftAdapter.OnCheckListener {

    private var _binding: NftExtractDialogBinding? = null
    private val binding: NftExtractDialogBinding
        get() {
            val current = _binding
            require(current != null)
            return current
        }

    private lateinit var adapter: MyNftAdapter

    private val mViewModel by lazy {
        // The context is cast to FragmentActivity, so the dialog must be hosted by one.
        ViewModelProvider(context as FragmentActivity)[MyNftViewModel::class.java]
    }

    var rechargeDialog: Dialog? = null
    /**
     * Returns true when the user cannot pay and the commit must stop; for example 100 coins
     * against needCoin 150 returns true and shows the recharge dialog. The recharge dialog is
     * built once and then reshown on later shortfalls.
     */
    private fun checkCoin(context: Context?, needCoin: Int): Boolean {
        if (MasterManager.getMaster().goldCoinCount < needCoin) {
            if (rechargeDialog == null) {
                context?.run {
                    rechargeDialog = Dialog(this, R.style.NoDimDialogStyle1).apply {
                        setContentView(R.layout.dialog_roulette_lack_of_coin)
                        findViewById<View>(R.id.btn_exit).setOnClickListener {
                            dismiss()
                        }
                        findViewById<View>(R.id.notJoinStartGameText)
                            .setVisibility(View.INVISIBLE)
                        findViewById<View>(R.id.goToBuyCoinText).setOnClickListener {
                            // Opens the coin purchase screen from the fragment's activity, then
                            // closes the recharge prompt.
                            BuyCoinActUI.startActivity(activity)
                            dismiss()
                        }
                        setCancelable(false)
                        show()
                    }
                }
            } else {
                if (!(rechargeDialog!!.isShowing)) {
                    rechargeDialog?.show()
                }
            }
            return true
        }
        return false
    }

    private fun extractClick() {
        val inputUrl =
            binding.etNftExtractDialog.text.toString().trim()
        // With matches() the whole input must be 0x followed by hex digits; combined with the
        // length check that means 40 hex digits, so "0x12ab" fails on length alone.
        val p = Pattern.compile("^0[xX][a-fA-F0-9]+")
        var result = false
        if (inputUrl.length == 42) {
            if (inputUrl.startsWith("0x") || inputUrl.startsWith("0X")) {
                val m = p.matcher(inputUrl)
                result = m.matches()
            }
        }
        //以0x开头,42位hex
        if (!result) {
            ToastUtils.showTextDefault(
                AppContext.getString(
                    R.string.vst_string_nft_trading_draw_address_error
                )
            )
            return
        }
        if (NetworkHelper.showNetworkUnavailableIfNeed(context))
            return
        // The fee is taken from the current selection at click time.
        if (checkCoin(context, payCoin))
            return

        val checkYourAddress = AppContext.getString(
            R.string.vst_string_nft_check_your_address
        )
        val nftSecondDialog =
            NftSecondDialog(checkYourAddress, inputUrl) {
                // Selected ids are read when the user confirms, not when this dialog was opened.
                val tokenIds = adapter.getSelectedTokenIds()
                mViewModel.transferNfts(inputUrl, tokenIds) {
                    // A false or null result leaves this dialog open; only success refreshes the
                    // shared list and dismisses.
                    if (it == true) {
                        mViewModel.postRefresh()
                        dismissAllowingStateLoss()
                    }
                }
            }
        nftSecondDialog.show(context as FragmentActivity, "NftSecondDialog")
    }

    private fun initListener() {
        // Observing with the fragment as owner ties the subscription to this dialog's lifecycle.
        mViewModel.nftListLive.observe(this) {
            val nfts = it as List<NftInfo>?
            if (!nfts.isNullOrEmpty()) {
                val list = ArrayList<NftInfo>()
                //可以兑换的 没有上架。没有拍卖
                for (nft in nfts) {
                    if (nft.isBiding == 0 && nft.status == 0) {
                        list.add(nft)
                    }
                }
                setData(list)
            }
            onCompleted()
            // Recomputes the fee and commit state after each list update, since the selection may
            // have changed with the data.
            onCheck()
        }
    }

    private fun initRv() {
        binding.rvNftExtractDialog.layoutManager =
            GridLayoutManager(
                context,
                2,
                RecyclerView.VERTICAL,
                false
            )
        // Passing this as the check listener routes every selection change into onCheck.
        adapter = MyNftAdapter(MyNftAdapter.UserCase.NFT_EXTRACT, this)
        binding.rvNftExtractDialog.adapter = adapter

    }

    /**
     * Built lazily from the application context the first time the list is empty, then reused.
     */
    private val emptyStatus by lazy { NftEmptyStatus(AppContext.getContext()) }

    private fun onCompleted() {
        if (adapter.itemCount > 0) {
            binding.statusView.setStatus(StatusView.None)
            binding.rvNftExtractDialog.visibility = View.VISIBLE
        } else {
            // An ARGB value of zero gives the empty state a fully transparent background.
            emptyStatus.backgroundColorInt = 0x0
            binding.statusView.setStatus(emptyStatus)
            binding.rvNftExtractDialog.visibility = View.GONE
        }

    }

    private fun setData(nfts: List<NftInfo>) {
        adapter.submitData(nfts)
    }

    override fun dismissAllowingStateLoss() {
        // Hides the keyboard opened for the address field before the dialog goes away; it reads
        // the binding, so the view must still exist.
        ActivityHelper.hideSoftInput(activity, binding.etNftExtractDialog)
        super.dismissAllowingStateLoss()
    }


    //兑换需支付的金币
    private val payCoin get() = adapter.getSelectedTokenIds().size * mViewModel.transFee

    override fun onCheck() {
        val needCoin = payCoin
        // Commit is disabled whenever the fee is zero, which includes having nothing selected.
        binding.tvNftExtractDialogCommit.isEnabled = needCoin != 0
        binding.tvNftExtractDialogTransFee.text =
            AppContext.getFormattedString(R.string.vst_string_nft_need_coin, needCoin.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NftExtractDialogBinding.inflate(inflater, container, false)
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

        binding.vNftExtractDialogDismiss.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The fee shown here is read once, when the view is created.
        binding.etNftExtractDialogInfo2.text =
            AppContext.getFormattedString(
                R.string.vst_string_nft_extract_info_2,
                mViewModel.transFee.toString()
            )

        binding.vNftExtractDialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvNftExtractDialogCommit.setOnClickListener {
            extractClick()
        }
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }


        // The adapter must exist before the observer can deliver data to it.
        initRv()
        initListener()
    }

    companion object NftExtractDialogLauncher {
        /**
         * No arguments are passed; all content comes from the activity-scoped view model.
         */
        fun show(
            context: FragmentActivity
        ) {
            val dialog = NftExtractDialog()
            dialog.show(context, "NftExtractDialog");
        }
    }


}
