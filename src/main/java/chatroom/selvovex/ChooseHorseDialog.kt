/*
 * Shows a dialog with five horse views and a horizontal list of bet amounts. On creation it fills
 * the views from the values currently held by SelvoVexStateHolder and SelvoVexDataStore. It then
 * observes SelvoVexStateViewModel for config and per-horse coin updates, and HorseViewModel for a
 * true result that closes the dialog. Per-horse coins are cleared whenever the state step is 1 or
 * 4, or when the coin list is empty. The view binding exists only between onCreateView and
 * onDestroyView, so every helper returns early while it is null.
 */
package chatroom.selvovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.selvovex.adapter.ChooseHorseMoneyAdapter
import chatroom.selvovex.model.HorseConfigData
import chatroom.selvovex.model.HorseMember
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.MemberHorseChgData
import chatroom.selvovex.model.MemberSelvoVexState
import chatroom.selvovex.viewmodel.SelvoVexStateViewModel
import chatroom.selvovex.viewmodel.HorseViewModel
import chatroom.selvovex.widget.SingleHorseView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.DialogChooseHorseBinding
import app.ui.BetAmountManager
import app.ui.SelvoVexDataStore
import app.ui.SelvoVexStateHolder

class ChooseHorseDialog : HorseBaseDialog() {

    private var binding: DialogChooseHorseBinding? = null

    /**
     * Scoped to this dialog by ViewModelProvider(this) and created lazily on first access, which
     * happens in onViewCreated.
     */
    private val mViewModel: HorseViewModel by lazy {
        ViewModelProvider(this)[HorseViewModel::class.java]
    }

    private val stateViewModel: SelvoVexStateViewModel by lazy {
        ViewModelProvider(this)[SelvoVexStateViewModel::class.java]
    }

    companion object {
        /**
         * 在当前顶部 Activity 中显示选择赛马弹窗
         */
        @JvmStatic
        fun showDialog() {
            // Returns silently when there is no top Activity, so no dialog is shown.
            val activity = AppContext.getTopActivity() ?: return
            val dialog = ChooseHorseDialog()
            dialog.show(activity, "ChooseHorseDialog")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChooseHorseBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog does not hold on to the destroyed view hierarchy. Any helper that
        // runs later sees null and stops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding == null) return
        val context = context ?: return
        binding?.clRoot?.setOnClickListener { dismissAllowingStateLoss() }
        // Without this listener, a tap inside the content would reach clRoot and close the dialog.
        binding?.rllContent?.setOnClickListener { /* 拦截点击事件，防止穿透 */ }

        // Read synchronously so the dialog shows current data before the observers below deliver
        // anything.
        val current = SelvoVexStateHolder.stateFlow.value
        val memberChg = SelvoVexDataStore.memberChgFlow.value
        val coinList = memberChg?.horseList

        // For steps 1 and 4, coins are wiped after the config is applied. handleCoinData below
        // runs afterwards and may fill them in again from the stored coin list.
        if (!current.configData.isNullOrEmpty()) {
            updateUI(current.configData)
            if (current.step == 1 || current.step == 4) {
                resetCoin()
            }
        }
        handleCoinData(coinList)
        stateViewModel.getGameState().observe(
            viewLifecycleOwner,
            FunctionObserver<MemberHorseChg?> { memberHorseChg: MemberHorseChg? ->
                handleCoinData(memberHorseChg?.horseList)
            }
        )
        stateViewModel.getRoomState().observe(
            viewLifecycleOwner,
            FunctionObserver<MemberSelvoVexState?> { memberSelvoVexState: MemberSelvoVexState? ->
                if (memberSelvoVexState == null) {
                    return@FunctionObserver
                }
                updateUI(memberSelvoVexState.configData)

                if (memberSelvoVexState.step == 1 || memberSelvoVexState.step == 4) {
                    resetCoin()
                }
            }
        )
        // 结果为 true 时重置状态并关闭弹窗
        mViewModel.getRecordsData().observe(
            viewLifecycleOwner,
            FunctionObserver<Boolean?> { result: Boolean? ->
                if (result == true) {
                    SelvoVexDataStore.readyFlow.value = false
                    dismiss()
                }
            }
        )

        val moneyRv = binding!!.selectMoneyRv
        val moneyAdapter = ChooseHorseMoneyAdapter(context)
        moneyAdapter.setMoneyList(BetAmountManager.getBetAmountOptions())
        moneyAdapter.setSelectedMoney(BetAmountManager.getBetAmount())
        initRecyclerView(moneyRv, moneyAdapter)
        // 滚动到选中的投注金额
        val selectedIndex = BetAmountManager.getBetAmountOptions().indexOf(BetAmountManager.getBetAmount())
        if (selectedIndex >= 0) {
            moneyRv.post(Runnable {
                if (isAdded()) {
                    moneyRv.scrollToPosition(selectedIndex)
                }
            })
        }

        binding!!.ivClose.setOnClickListener(View.OnClickListener { v: View? -> this.dismissAllowingStateLoss() })
    }

    private fun handleCoinData(mMemberHorseChgDataList: List<MemberHorseChgData?>?) {
        // A null or empty list clears every horse. Otherwise only horses that have an entry for
        // the current user are updated.
        if (mMemberHorseChgDataList.isNullOrEmpty()) {
            resetCoin()
        } else {
            updateCoin(mMemberHorseChgDataList)
        }
    }

    private fun initRecyclerView(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        view.setAdapter(adapter)
        view.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Posted so the scroll happens after the layout manager is attached. isAdded skips it if
        // the dialog has been removed in the meantime.
        view.post(Runnable {
            // 确保Dialog还在显示
            if (isAdded()) {
                // 滚动到最左侧
                view.scrollToPosition(0)
            }
        })
    }

    private fun resetCoin() {
        if (binding == null) return
        val horseList = listOf(
            binding!!.horse1, binding!!.horse2, binding!!.horse3,
            binding!!.horse4, binding!!.horse5
        )

        for (singleHorseView in horseList) {
            singleHorseView.setSelectedCoin(0)
        }
    }

    private fun updateCoin(mMemberHorseChgDataList: List<MemberHorseChgData?>?) {
        if (binding == null) return
        val horseList = listOf(
            binding!!.horse1, binding!!.horse2, binding!!.horse3,
            binding!!.horse4, binding!!.horse5
        )
        // For each horse entry, the current user's member record is picked and its gold is written
        // to the view whose currentHorseId matches data.horseId. Example: an entry for horse 3
        // listing the user with gold 200 sets 200 on that view. Horses without such an entry keep
        // their previous value.
        for (data in mMemberHorseChgDataList!!) {
            if (data == null) continue
            val bean: HorseMember? = data.memberList.firstOrNull { bean ->
                bean?.userId == MasterManager.getMasterId()
            }

            if (bean == null) continue
            val horseView: SingleHorseView? =
                horseList.find { singleHorseView -> singleHorseView.currentHorseId == data.horseId }
            horseView?.setSelectedCoin(bean.gold)
        }
    }

    private fun updateUI(races: List<HorseConfigData>) {
        if (binding == null) return
        val horseList = listOf(
            binding!!.horse1, binding!!.horse2, binding!!.horse3,
            binding!!.horse4, binding!!.horse5
        )
        val size = races.size
        // Config entry i goes to horse view i. Entries past the fifth are ignored, and with fewer
        // than five entries the remaining views keep their old data.
        for (i in 0..<size) {
            if (i < horseList.size) horseList[i].setData(races[i])
        }
    }
}
