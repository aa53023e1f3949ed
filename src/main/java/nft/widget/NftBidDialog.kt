/*
 * Shows a full-screen dialog listing the NFTs of the user given by MasterManager.getMasterId() in
 * a two-column grid, so one can be chosen for auction. Callers must use show(), which stores the
 * NFTTradingBankViewModel in the companion before the dialog exists. Picking an item hands that
 * model and the item to NftBidMyNftDialog and dismisses this dialog. On view creation the list is
 * fetched through the activity-scoped MyNftViewModel. The reply is shown only if the dialog and
 * activity are still live, and only items with status 0 and isBiding 0 are kept.
 */
package nft.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftBidDialogBinding
import common.widget.dialog.YWDialogFragment
import nft.adapter.BidsMyNftAdapter
import nft.adapter.ItemClickListener
import nft.model.GetUserNFTsResult
import nft.model.NftInfo
import nft.viewModel.MyNftViewModel
import nft.viewModel.NFTTradingBankViewModel

class NftBidDialog : YWDialogFragment()  {

    private var _binding: NftBidDialogBinding? = null

    /**
     * Throws IllegalArgumentException if read before onCreateView sets _binding.
     */
    private val binding get() = requireNotNull(_binding) { "Failed requirement." }

    companion object {
        /**
         * Held statically because the dialog is created with no arguments; one model serves all
         * instances, namely the last one passed to show().
         */
        private var mModel: NFTTradingBankViewModel? = null

        fun show(context: FragmentActivity, viewModel: NFTTradingBankViewModel) {
            this.mModel = viewModel
            val dialog = NftBidDialog()
            dialog.show(context, "NftBidDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NftBidDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                // 设置背景透明
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 设置dialog 大小
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        binding.statusView.setStatus(StatusView.None)
        // initRv must run before loadData, since a reply reaching setData uses the lateinit
        // adapter.
        initRv()
        initListener()
        loadData()
    }

    private val mViewModel: MyNftViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MyNftViewModel::class.java)
    }
    private val emptyStatus: NftEmptyStatus by lazy {
        NftEmptyStatus(requireActivity())
    }
    private lateinit var adapter: BidsMyNftAdapter

    private fun initListener() {
        binding.dialogRoot.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.vNftExtractDialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initRv() {
        binding.rvNftExtractDialog.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        adapter = BidsMyNftAdapter(requireActivity(), object : ItemClickListener {
            override fun onItemClick(data: NftInfo) {
                // The next dialog is opened before this one is dismissed; if mModel is null,
                // nothing opens but this dialog still closes.
                showBidMyNftDialog(data)
                dismiss()
            }
        })
        binding.rvNftExtractDialog.adapter = adapter
    }

    private fun loadData() {
        mViewModel.fetchUserNfts(MasterManager.getMasterId(), 0) {
            // Any non-null reply that is not a GetUserNFTsResult throws ClassCastException.
            loadDataResult(it as GetUserNFTsResult?)
        }
    }

    private fun loadDataResult(result: GetUserNFTsResult?) {
        // The reply can arrive after the dialog was dismissed or the activity stopped; in those
        // cases it is dropped.
        if (dialog == null) {
            return
        }
        if (dialog != null && !getDialog()!!.isShowing) {
            return
        }
        if (activity == null || !ActivityHelper.isActivityRunning(activity)) {
            return
        }
        // A null result, an empty list and a list with no items left after filtering all show the
        // same empty view.
        if (result != null && !result.list.isNullOrEmpty()) {
            val resultList = filterData(result.list)
            if (resultList.isEmpty()) {
                showEmptyView()
            } else {
                setData(resultList)
            }
        } else {
            showEmptyView()
        }
    }

    private fun setData(list: MutableList<NftInfo>) {
        binding.statusView.setStatus(StatusView.None)
        adapter.submitList(list)
    }

    private fun showBidMyNftDialog(nftInfo: NftInfo) {
        mModel?.let {
            NftBidMyNftDialog.show(requireActivity(), it, nftInfo)
        }
    }

    /**
     * 过滤未上架/未正在拍卖中的nft
     */
    private fun filterData(list: List<NftInfo>?): MutableList<NftInfo> {
        val resultList = mutableListOf<NftInfo>()
        list?.let {
            for (item in it) {
                // Example: items with (status, isBiding) of (0,0), (1,0) and (0,1) leave only the
                // first.
                if (item.status == 0 && item.isBiding == 0) {
                    resultList.add(item)
                }
            }
        }
        return resultList
    }

    private fun showEmptyView() {
        // The colors are set on the shared lazy instance before each use.
        emptyStatus.backgroundColorInt = Color.parseColor("#ff22222b")
        emptyStatus.textColorInt = Color.parseColor("#80FFFFFF")
        binding.statusView.setStatus(emptyStatus)
    }

    override fun onStart() {
        // Any exception from super.onStart or the window setup is ignored, so the dialog opens
        // without the animation style instead of crashing.
        try {
            super.onStart()
            val window = dialog?.window
            window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (ex: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model is shared, so this also clears it for any other open instance. It is kept
        // across a configuration change so the recreated dialog can still use it.
        if (activity?.isChangingConfigurations != true) {
            mModel = null
        }
    }
}
