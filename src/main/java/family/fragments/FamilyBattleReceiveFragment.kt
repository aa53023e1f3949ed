/*
 * Lists battle applications received by one family, whose id comes from the fragment arguments.
 * Data loads when the view is created and on pull-to-refresh, and FamilyBattleReceiveViewModel
 * returns it through onRefreshData. While the list is non-empty, a SecondTimer ticks and asks the
 * adapter on the UI thread to refresh its auto-refuse display. Agree, after a confirmation dialog,
 * and refuse both send dealFamilyBattleApply with action 1 or 2. Every response reloads the list,
 * so rows reflect the server result whatever the outcome.
 */
package family.fragments

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.utils.OnLoadDataCallback
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentFamilyBattleReceiveBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseFragment
import common.widget.dialog.YWAlertDialog
import config.ConfigManager2
import family.FamilyRequests
import family.adapter.FamilyBattleReceiveAdapter
import family.model.BattleApply
import family.viewmodel.FamilyBattleReceiveViewModel
import family.widgets.FamilyEmptyStatus
import mask.helper.SecondTimer
import toast.ToastUtils
import logging.Logger2

class FamilyBattleReceiveFragment : BaseFragment(), OnLoadDataCallback<MutableList<BattleApply>>,
    FamilyBattleReceiveAdapter.Listener {

    private var _binding: FragmentFamilyBattleReceiveBinding? = null
    private val binding get() = _binding!!

    private val emptyStatus by lazy {
        FamilyEmptyStatus(requireContext())
    }
    private val battleViewModel by lazy {
        ViewModelProvider(this)[FamilyBattleReceiveViewModel::class.java]
    }
    private val adapter by lazy {
        FamilyBattleReceiveAdapter().also {
            it.setListener(this)
        }
    }

    /**
     * One timer instance for the fragment's life; startCountDown and stopCountDown reuse it across
     * refreshes.
     */
    private val countDownTimer by lazy { SecondTimer() }

    /**
     * 0 stands for no id; loadData refuses any value of 0 or below.
     */
    private var familyID = 0

    companion object {
        private const val TAG = "FamilyBattleReceiveFragment"

        fun newInstance(familyId: Int): FamilyBattleReceiveFragment {
            val fragment = FamilyBattleReceiveFragment()
            val args = Bundle()
            // Arguments are kept by the framework when the fragment is recreated, so the id
            // survives where a constructor parameter would not.
            args.putInt("key_id", familyId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key both yield 0, which later makes loadData report
        // failure instead of querying.
        familyID = arguments?.getInt("key_id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFamilyBattleReceiveBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is stopped together with the view so it does not keep ticking with no list on
        // screen.
        stopCountDown()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observes()

        // Runs after observes, so the first result already has a callback to land on.
        loadData()
    }

    private fun initViews() {
        binding.records.layoutManager = LinearLayoutManager(requireContext())
        binding.records.adapter = adapter

        binding.statusView.setStatus(emptyStatus)
        // Load-more is turned off; the listener below would only reload the whole list anyway.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun observes() {
        battleViewModel.callback = this
    }

    override fun handleMessage(msg: Message) = false

    private fun loadData() {
        if (familyID <= 0) {
            Logger2.log(TAG, "loadData familyID is null")
            onCompleted(false, true)
            return
        }
        battleViewModel.queryReceivedBattleApply(familyID)
    }

    private fun onCompleted(success: Boolean, isRefresh: Boolean) {
        // Only the refresh indicator needs finishing because load-more never starts here.
        binding.refreshLayout.finishRefresh(0, success, isRefresh)
        if (adapter.itemCount > 0) {
            binding.statusView.setStatus(StatusView.None)
            binding.records.visibility = View.VISIBLE
        } else {
            binding.statusView.setStatus(emptyStatus)
            binding.records.visibility = View.GONE
        }
    }

    override fun onLoadFailed() {
        onCompleted(false, false)
    }

    override fun onRefreshData(data: MutableList<BattleApply>, hasMore: Boolean) {
        // onCompleted runs in the commit callback, after the adapter has taken the new list, so
        // its itemCount check sees the new items rather than the old ones.
        adapter.submitList(data) {
            onCompleted(true, hasMore)
        }

        // The countdown runs only while there are applications to update.
        if (data.isEmpty()) stopCountDown() else startCountDown()
    }

    override fun onLoadMoreData(data: MutableList<BattleApply>, hasMore: Boolean) {
        // ignore
    }

    private fun startCountDown() {
        // Every refresh with data calls this again, so it first stops any run already going before
        // adding a fresh callback.
        stopCountDown()

        countDownTimer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // The adapter must be touched on the main thread, so the tick is posted there
                // instead of running on the timer's thread.
                Dispatcher.runOnUiThread {
                    adapter.refreshAutoRefuse()
                }
            }
        })
        countDownTimer.start()
    }

    private fun stopCountDown() {
        countDownTimer.destroy()
    }

    override fun onClickAgree(data: BattleApply) {
        val ctx = context
        // The dialog needs a FragmentActivity to show in; when the fragment is detached, context
        // is null and the tap does nothing.
        if (ctx !is FragmentActivity)
            return

        val familyName = data.familyName
        // Falls back to 2 when the config has no value; the number goes into the message together
        // with the applying family's name.
        val dt = ConfigManager2.getInt(ConfigManager2.FAMILY_BATTLE_READY_DT, 2)
        val message = AppContext.getFormattedString(R.string.vst_string_family_battle_agree_msg, dt.toString(), familyName)
        YWAlertDialog.Builder()
            .setMessageText(message)
            .setPaddingHorizontal(dimensPo(dimen.m))
            .setMessageTextColor(colorX(R.color.v5_font_level_1_color))
            .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                dealFamilyBattleApply(data, 1)
            }.setNegativeButton(R.string.common_cancel) { _, _ ->
                // Ignore
            }.create(true)
            .show(ctx, "onClickAgree")
    }

    override fun onClickRefuse(data: BattleApply) {
        dealFamilyBattleApply(data, 2)
    }

    private fun dealFamilyBattleApply(apply: BattleApply, action: Int) {
        // familyID is this family and apply.familyID is the applicant; action 1 agrees and 2
        // refuses, as the call sites pass.
        FamilyRequests.dealFamilyBattleApply(familyID, apply.familyID, action) {
            when (it.code) {
                0 -> {
                    // Success reloads silently; every other branch also reloads but adds a toast.
                    loadData()
                }
                // 同意时自家家族有匹配正在进行
                1020063 -> {
                    loadData()
                    ToastUtils.showResourceDefault(R.string.vst_string_family_battle_agree_toast_self_ing)
                }
                1051003 -> {
                    loadData()
                    ToastUtils.showResourceDefault(R.string.vst_string_permission_denied)
                }
                // Shares the permission-denied toast with the previous code.
                1020054 -> {
                    loadData()
                    ToastUtils.showResourceDefault(R.string.vst_string_permission_denied)
                }
                // 同意时家族有匹配正在进行 // 家族已经有家族战等待或对战中
                1020055 -> {
                    loadData()
                    ToastUtils.showResourceDefault(R.string.vst_string_family_battle_agree_toast_opposite_ing)
                }
                // 家族战询查不存在
                1020056 -> {
                    loadData()
                    ToastUtils.showResourceDefault(R.string.vst_string_family_battle_apply_not_exist)
                }
                else -> {
                    // Any code not listed above gets the generic failure toast.
                    loadData()
                    ToastUtils.showResourceDefault(R.string.common_operate_fail)
                }
            }
        }
    }
}
