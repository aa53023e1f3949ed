/*
 * Lists families that can be challenged, with search, pull-to-refresh and load-more, and sends a
 * battle application for a confirmed item. The family id comes from the arguments in onCreate;
 * onViewCreated wires the views, registers this fragment as the view model's callback, then loads
 * the first page. The view model answers through onRefreshData, onLoadMoreData or onLoadFailed,
 * each ending in onCompleted, which stops the refresh indicators and switches between the list and
 * the empty status. Tapping an item while no battle phase is active opens a confirmation dialog
 * whose OK sends the request; the result code then picks a toast or marks the row as applied.
 */
package family.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import app.family.FamilyDataRepository
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.recyclerview.RVViewType
import cn.velmeria.lmkit.recyclerview.feature.OnItemClickListener
import cn.velmeria.lmkit.recyclerview.simple.SimpleRVAdapter
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.utils.OnLoadDataCallback
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentFamilyBattleApplyBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseFragment
import common.widget.SearchEditLayout
import common.widget.dialog.YWAlertDialog
import config.ConfigManager2
import family.FamilyRequests
import family.model.BattleApply
import family.viewmodel.FamilyBattleApplyViewModel
import family.widgets.CardFamilyBattleApplyView
import family.widgets.FamilyEmptyStatus
import logging.Logger2
import toast.ToastUtils

class FamilyBattleApplyFragment : BaseFragment(), OnLoadDataCallback<List<BattleApply>>, OnItemClickListener<BattleApply> {
    private var _binding: FragmentFamilyBattleApplyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(familyId: Int): FamilyBattleApplyFragment = FamilyBattleApplyFragment().apply {
            arguments = Bundle().apply { putInt("key_id", familyId) }
        }

        private const val TAG = "FamilyBattleApplyFragment"
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is shared by every access
     * from this fragment instance.
     */
    private val battleViewModel: FamilyBattleApplyViewModel by lazy {
        ViewModelProvider(this)[FamilyBattleApplyViewModel::class.java]
    }

    private val emptyStatus: FamilyEmptyStatus by lazy {
        // 设置空数据状态
        FamilyEmptyStatus(requireContext())
    }

    /**
     * 家族ID
     */
    private var familyID = 0

    /**
     * Each row is a CardFamilyBattleApplyView; row clicks reach onClickItem because this fragment
     * is set as the listener.
     */
    private val adapter: SimpleRVAdapter<BattleApply> by lazy {
        SimpleRVAdapter<BattleApply>(
                requireContext(),
                RVViewType(
                        "家族战发起申请",
                        1,
                        CardFamilyBattleApplyView::class.java
                )
        ).apply {
            onItemClickListener = this@FamilyBattleApplyFragment
        }
    }

    private fun initViews() {
        binding.searchLayout.styleSearchIcon {
            it.setImageResource(R.drawable.ic_search_gray_auto_mirrored)
        }
        binding.searchLayout.styleInput {
            it.setHint(R.string.vst_string_search_family_name_hint)
            it.setHintTextColor(Color.parseColor("#c1c3e9"))
            it.setTextColor(Color.parseColor("#9C9EC9"))
        }
        // onClear passes no keyword, so loadData reads whatever text the input holds at that
        // moment; onSearch passes the submitted keywords directly.
        binding.searchLayout.setSearchListener(object : SearchEditLayout.SearchListener {
            override fun onClear() {
                ActivityHelper.hideSoftInput(binding.searchLayout.getInputEditText())
                // 加载数据
                loadData()
            }

            override fun onSearch(keywords: String) {
                ActivityHelper.hideSoftInput(binding.searchLayout.getInputEditText())
                // 加载数据
                loadData(keywords = keywords)
            }
        })
        // 初始化RecyclerView
        binding.records.layoutManager = LinearLayoutManager(requireContext())
        binding.records.adapter = adapter
        // The empty status is shown until the first load result arrives and onCompleted decides.
        binding.statusView.setStatus(emptyStatus)
        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener { loadData() }
        // 设置加载更多
        binding.refreshLayout.setOnLoadMoreListener { loadData(refresh = false) }
    }

    private fun loadData(refresh: Boolean = true, keywords: String? = null) {
        // A missing argument yields 0. In that case no request is made, but the indicators are
        // stopped and the empty status is shown through onCompleted.
        if (familyID <= 0) {
            Logger2.error(TAG, "loadData familyID is null")
            onCompleted(false, true)
            return
        }
        // When keywords is null, the current input text is used. This covers pull-to-refresh,
        // load-more and clear.
        val keyword = keywords ?: binding.searchLayout.getInputText()
        battleViewModel.loadFamilies(familyID, refresh, keyword)
    }

    private fun observes() {
        // Must be set before the first loadData, as onViewCreated does, or results would have
        // nowhere to go.
        battleViewModel.callback = this
    }

    private fun applyFamilyBattle(targetFamilyId: Int) {
        // Codes 0 and 1020060 both mark the target as applied, and 1020061 and 1020062 both show
        // the minimum-level toast. The other listed codes map to their own toast, and any unlisted
        // code shows the generic failure toast.
        FamilyRequests.applyFamilyBattle(familyID, targetFamilyId) { result ->
           when(result.code) {
               0 -> {
                   onApplyFamilySuccess(targetFamilyId)
               }
               1020054 -> {
                   ToastUtils.showResourceDefault(R.string.vst_string_permission_denied)
               }
               1020055 -> {
                   ToastUtils.showResourceDefault(R.string.vst_string_family_battle_apply_toast_opposite_ing)
               }
               1020058 -> {
                   ToastUtils.showResourceDefault(R.string.vst_string_family_battle_apply_toast_self_ing)
               }
               1020060 -> {
                   onApplyFamilySuccess(targetFamilyId)
               }
               1020061 -> {
                   // 等级不够
                   showMinLevelToast()
               }
               1020062 -> {
                   showMinLevelToast()
               }
               1020063 -> {
                   ToastUtils.showResourceDefault(R.string.vst_string_family_battle_agree_toast_number)
               }
               else -> {
                   ToastUtils.showResourceDefault(R.string.common_operate_fail)

               }
           }
        }
    }

    private fun onApplyFamilySuccess(targetFamilyId: Int) {
        // 找到对应的对象
        try {
            // A linear scan finds the first row with the target id, sets apply to 1 and redraws
            // only that row. Any exception is printed and swallowed, leaving the list unchanged.
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                if (item != null && item.familyID == targetFamilyId) {
                    item.apply = 1
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCompleted(isSuccess: Boolean, hasMore: Boolean) {
        // Both finish calls are made, with no delay, so whichever indicator is running stops; the
        // other call applies to an idle state.
        binding.refreshLayout.finishRefresh(0, isSuccess, hasMore)
        binding.refreshLayout.finishLoadMore(0, isSuccess, hasMore)
        // The list is visible only when the adapter holds at least one item; otherwise the empty
        // status replaces it.
        if (adapter.itemCount > 0) {
            binding.statusView.setStatus(StatusView.None)
            binding.records.visibility = View.VISIBLE
        } else {
            binding.statusView.setStatus(emptyStatus)
            binding.records.visibility = View.GONE
        }
    }

    private fun showMinLevelToast() {
        // The minimum level comes from config, defaulting to 5, and is formatted into the toast
        // text.
        val minLevel = ConfigManager2.getInt(ConfigManager2.FAMILY_BATTLE_MIN_LEVEL, 5)
        ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_family_battle_apply_toast_level,minLevel.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化
        familyID = arguments?.getInt("key_id", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFamilyBattleApplyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden before _binding is cleared, while the binding is still readable.
        ActivityHelper.hideSoftInput(binding.searchLayout.getInputEditText())
        _binding = null
    }

    // ================= 数据回调 =================
    override fun onLoadFailed() {
        onCompleted(false, false)
    }

    override fun onLoadMoreData(data: List<BattleApply>, isEnd: Boolean) {
        // Items already in the adapter are skipped using contains, which relies on BattleApply
        // equality. For example, if page 2 repeats an item from page 1, that item is dropped and
        // only the rest are appended.
        val newData = mutableListOf<BattleApply>()
        val items = adapter.getItems()
        data.forEach { item ->
            if (!items.contains(item)) {
                newData.add(item)
            }
        }
        adapter.addItems(newData)
        onCompleted(true, isEnd)
    }

    override fun onRefreshData(data: List<BattleApply>, isEnd: Boolean) {
        // A refresh replaces the whole list rather than merging.
        adapter.setItems(data)
        onCompleted(true, isEnd)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the views and the callback must exist before loadData can deliver
        // results.
        initViews()
        observes()
        loadData()
    }

    override fun handleMessage(message: Message): Boolean {
        return false
    }

    // ================= item点击 =================
    override fun onClickItem(view: View, item: BattleApply?, position: Int) {
        if (item == null) return
        val targetFamilyId = item.familyID
        // While any battle phase is active, the click is refused with the same toast used for an
        // ongoing self application.
        if (!FamilyDataRepository.battlePhase.isPhaseNone) {
            ToastUtils.showResourceDefault(R.string.vst_string_family_battle_apply_toast_self_ing)
            return
        }
        // ================= 发起家族战申请 =================
        val activity = context
        // The dialog needs a FragmentActivity to show in; with any other context the click does
        // nothing.
        if (activity is FragmentActivity) {
            // The ready-days value comes from config, defaulting to 2, and is formatted with the
            // fixed values "10" and "3" into the confirmation message.
            val areaDay = ConfigManager2.getInt(ConfigManager2.FAMILY_BATTLE_READY_DT, 2)
            val msg = AppContext.getFormattedString(R.string.vst_string_family_battle_apply_msg,"$areaDay", "10", "3")
            // OK sends the application for the captured target id; Cancel only closes the dialog.
            YWAlertDialog.Builder()
                    .setMessageText(msg)
                    .setPaddingHorizontal(dimensPo(dimen.dimenResLowerM))
                    .setMessageTextColor(colorX(R.color.vst_title))
                    .setPositiveButton(R.string.vst_string_common_ok) { dialog, which -> applyFamilyBattle(targetFamilyId) }
                    .setNegativeButton(R.string.common_cancel) { dialog, which -> }
                    .create(true).show(activity, "onClickApply")

        }
    }
}
