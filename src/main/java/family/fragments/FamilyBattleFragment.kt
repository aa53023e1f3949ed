/*
 * Shows a paged list of family battle records for the family held by the activity-scoped
 * FamilyViewModel. The fragment-scoped FamilyBattleViewModel does the loading and reports back
 * through the OnLoadDataCallback methods this fragment implements, once observes has registered it
 * as the callback. Pull-to-refresh and load-more both go through loadData with a refresh flag.
 * Every outcome, including a missing family id, ends in onCompleted, which stops the refresh
 * indicators and switches between the list and the empty status.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter
import cn.velmeria.lmkit.utils.OnLoadDataCallback
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.databinding.FragmentFamilyBattleBinding
import common.ui.BaseFragment
import common.ui.BrowserUI
import family.model.BattleRecord
import family.ui.FamilyBoxHelper
import family.viewmodel.FamilyBattleViewModel
import family.viewmodel.FamilyViewModel
import family.widgets.CardFamilyBattleRecordView
import family.widgets.FamilyEmptyStatus
import logging.Logger2

class FamilyBattleFragment : BaseFragment(), OnLoadDataCallback<MutableList<BattleRecord>> {

    private var _binding: FragmentFamilyBattleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private val emptyStatus by lazy {
        FamilyEmptyStatus(requireContext())
    }
    private val viewModel by lazy {
        // Scoped to the activity, so this fragment reads the same family state as others in that
        // activity, while battleViewModel lives and dies with this fragment.
        ViewModelProvider(requireActivity())[FamilyViewModel::class.java]
    }
    private val battleViewModel by lazy {
        ViewModelProvider(this)[FamilyBattleViewModel::class.java]
    }
    private val adapter by lazy {
        SimpleRVAdapter<BattleRecord>(
            requireContext(),
            RVViewType("家族战记录", 1, CardFamilyBattleRecordView::class.java),
        )
    }

    companion object {
        private const val TAG = "FamilyBattleFragment"

        fun newInstance(): FamilyBattleFragment {
            return FamilyBattleFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFamilyBattleBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access through binding throws, including a load result that arrives
        // late.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observes()
    }

    private fun initViews() {
        binding.battleHelpIv.setOnSingleClickListener(::onClickFamilyHelp)

        binding.inviteBtn.bindViewModel(this, viewModel)

        binding.records.layoutManager = LinearLayoutManager(requireContext())
        binding.records.adapter = adapter

        binding.statusView.setStatus(emptyStatus)
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    private fun observes() {
        // Must be assigned before the first loadData, or results would have no receiver.
        battleViewModel.callback = this

        // LiveData redelivers its latest value to each new observer, so a recreated view reloads
        // from the first page; null values are ignored and leave the list untouched.
        viewModel.familyLiveData.observe(viewLifecycleOwner) { family ->
            if (family != null) {
                binding.statusView.setStatus(emptyStatus)
                loadData(true)
            }
        }
    }

    override fun handleMessage(msg: Message) = false

    private fun loadData(isRefresh: Boolean) {
        val familyId = viewModel.getFamily()?.familyID
        if (familyId == null) {
            Logger2.log(TAG, "loadData familyID is null")
            // Reporting failure here still stops a spinning refresh or load-more indicator and
            // shows the empty state when nothing is loaded.
            onCompleted(false, false)
            return
        }
        battleViewModel.loadRecords(familyId, isRefresh)
    }

    private fun onCompleted(success: Boolean, hasMore: Boolean) {
        // Both finish calls run on every completion, so one method serves refresh and load-more
        // without tracking which one started; the 0 means no delay.
        binding.refreshLayout.finishLoadMore(0, success, hasMore)
        binding.refreshLayout.finishRefresh(0, success, hasMore)

        // The empty check uses the adapter after it has been updated, so a failed load-more over
        // existing records keeps the list visible.
        if (adapter.itemCount > 0) {
            binding.statusView.setStatus(StatusView.None)
            binding.records.visibility = View.VISIBLE
        } else {
            binding.statusView.setStatus(emptyStatus)
            binding.records.visibility = View.GONE
        }
    }

    private fun onClickFamilyHelp(view: View?) {
        BrowserUI.startActivity(
            requireContext(),
            FamilyBoxHelper.getBattleUrl(),
            false,
            true,
            VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId())
        )
    }

    override fun onLoadFailed() {
        onCompleted(false, false)
    }

    override fun onRefreshData(data: MutableList<BattleRecord>, hasMore: Boolean) {
        // A refresh replaces all records, while load-more in onLoadMoreData appends to them.
        adapter.setItems(data)
        onCompleted(true, hasMore)
    }

    override fun onLoadMoreData(data: MutableList<BattleRecord>, hasMore: Boolean) {
        adapter.addItems(data)
        onCompleted(true, hasMore)
    }
}
