/*
 * Shows withdrawal amounts as a three-column grid and enables the withdraw button only when the
 * balance covers the selected amount. LiveData from WithdrawMoneyViewModel (first-withdraw flag,
 * option list, selection) reaches the adapter through updateRecyclerView, which computes a
 * DiffUtil diff before changing adapter state. onInitView must run before onInitData, because the
 * observers set up there write to the binding's button. Clicking an option writes it back into
 * resultData, which flows through the same path.
 */
package talvivan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import invitation.money.BankListRepository
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityWithdrawMoneyBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import talvivan.adapter.WithdrawMoneyTypeAdapter
import talvivan.viewmodel.BalanceViewModel
import talvivan.viewmodel.WithdrawMoneyViewModel
import vip.GridSpacingItemDecoration
import vip.model.PayOption
import app.vita.LifecycleOwnerScope
import app.vita.vita

/**
 * 提现页面
 */
class WithdrawMoneyActivity : BaseActivity() {
    private lateinit var binding: ActivityWithdrawMoneyBinding

    // 按 Vita 所有者类型创建 ViewModel
    private val balanceViewModel: BalanceViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<BalanceViewModel>()
    }

    // 按 Vita 所有者类型创建 ViewModel
    val withdrawMoneyViewModel: WithdrawMoneyViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<WithdrawMoneyViewModel>()
    }

    private fun initDataObserve() {
        // balanceData carries the first-withdraw flag, not a balance. Skipping equal values avoids
        // a diff pass that would find no change.
        withdrawMoneyViewModel.balanceData.observe(this) { isFirst ->
            if (withdrawTypeAdapter.isFirstWithdraw != isFirst) {
                updateRecyclerView {
                    withdrawTypeAdapter.isFirstWithdraw = isFirst
                }
            }
        }
        withdrawMoneyViewModel.cardListData.observe(this) { cardList ->
            updateRecyclerView {
                withdrawTypeAdapter.data.clear()
                withdrawTypeAdapter.data.addAll(cardList)
            }
        }
        // Re-evaluates the button with the stored balance, so a new selection alone can enable or
        // disable it.
        withdrawMoneyViewModel.resultData.observe(this) {
            updateRecyclerView {
                withdrawTypeAdapter.selectedOption = it
            }
            binding.withdrawBtn.isEnabled =
                isWithdrawBtnEnabled(balanceViewModel.balance.value, it.payValue)
        }
        // Mirrors the selection observer so a balance change also re-evaluates the button.
        balanceViewModel.balance.observe(this) {
            binding.withdrawBtn.isEnabled =
                isWithdrawBtnEnabled(it, withdrawMoneyViewModel.resultData.value?.payValue)
        }
    }

    private val withdrawTypeAdapter: WithdrawMoneyTypeAdapter by lazy {
        val cardList: MutableList<PayOption> =
            withdrawMoneyViewModel.cardListData.value?.toMutableList() ?: mutableListOf()
        // Selections with a payValue of zero or less, or equal to the current one, are ignored, so
        // resultData and its observer fire only on a real change.
        WithdrawMoneyTypeAdapter(cardList) { item ->
            if (item.payValue > 0 && withdrawTypeAdapter.selectedOption.payValue != item.payValue) {
                withdrawMoneyViewModel.resultData.value = item
            }
        }
    }

    /**
     * Treats the adapter's fields as the old list and the view model's LiveData values as the new
     * list. The diff is meaningful only while the two still differ.
     */
    private val diffCallback by lazy {
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = withdrawTypeAdapter.data.size

            override fun getNewListSize(): Int =
                withdrawMoneyViewModel.cardListData.value?.size ?: 0

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = withdrawTypeAdapter.data[oldItemPosition]
                val newItem = withdrawMoneyViewModel.cardListData.value?.get(newItemPosition)
                return oldItem.payValue == newItem?.payValue
            }

            /**
             * Compares screen-wide state rather than per-item fields. A change to the flag or the
             * selection therefore marks every kept item as changed and rebinds it.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldFirstWithdraw = withdrawTypeAdapter.isFirstWithdraw
                val newFirstWithdraw = withdrawMoneyViewModel.balanceData.value
                val isFirstWithdrawSame = oldFirstWithdraw == newFirstWithdraw

                val oldResult = withdrawTypeAdapter.selectedOption
                val newResult = withdrawMoneyViewModel.resultData.value
                val isResultSame = oldResult.payValue == newResult?.payValue
                return isFirstWithdrawSame && isResultSame
            }
        }
    }

    /**
     * Order matters: the diff must be computed while the adapter still holds old state and the
     * view model holds new state. If before ran first, both sides would match and no updates would
     * be dispatched.
     */
    private fun updateRecyclerView(before: () -> Unit) {
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        before.invoke()
        diffResult.dispatchUpdatesTo(withdrawTypeAdapter)
    }

    private fun initRecyclerView() {
        binding.withdrawMoneyRecyclerView.layoutManager =
            GridLayoutManager(this, 3) // 网格布局，3列

        // 禁用item动画
        val itemAnimator = binding.withdrawMoneyRecyclerView.itemAnimator
        // A change duration of 0 removes the cross-fade when selection changes rebind items.
        itemAnimator?.changeDuration = 0

        binding.withdrawMoneyRecyclerView.adapter = withdrawTypeAdapter

        // 添加间距
        if (binding.withdrawMoneyRecyclerView.itemDecorationCount <= 0) {
            binding.withdrawMoneyRecyclerView.addItemDecoration(
                // 十字交叉间距：10dp横向，8dp纵向
                GridSpacingItemDecoration.ofDp(10f, 8f)
            )
        }
    }

    /**
     * Null on either side gives false. For example, a balance of 50.0 with an amount of 30.0 gives
     * true, while 20.0 with 30.0 gives false.
     */
    private fun isWithdrawBtnEnabled(balance: Double?, money: Double?): Boolean =
        balance != null && money != null && balance >= money

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_money)
    }

    override fun handleMessage(msg: Message?) = false

    override fun onInitView() {
        super.onInitView()
        initHeader(
            HeaderViewMode.ICON,
            HeaderViewMode.TEXT,
            HeaderViewMode.TEXT
        )
        header.getRightTextButton().text =
            getString(R.string.vst_string_invite_newcomer_balance_detail)

        // Binds the view already inflated in onCreate. The layout is inflated again only if that
        // bind returns null.
        binding = DataBindingUtil.bind<ActivityWithdrawMoneyBinding>(findViewById<View>(R.id.withdrawRoot))
            ?: DataBindingUtil.setContentView<ActivityWithdrawMoneyBinding>(this, R.layout.activity_withdraw_money)

        binding.balanceViewModel = balanceViewModel
        binding.textTitle = getString(R.string.vst_string_invite_newcomer_get_money)
        binding.lifecycleOwner = this

        binding.withdrawBtn.setOnClickListener {
            // toInt truncates, so a payValue of 10.5 is passed on as 10.
            val money = withdrawMoneyViewModel.resultData.value?.payValue?.toInt()
            // While the repository's loading flag is set, a tip is shown instead of opening the
            // bank screen.
            if (BankListRepository.getLoadingFlag().get()) {
                showToast(R.string.vst_string_invite_newcomer_wd_max_count_tips)
                return@setOnClickListener
            }
            // With no selection, the amount is null and the click does nothing.
            money?.let { amount ->
                BankInfoUI.launch(context, amount, null)
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        initRecyclerView()
        initDataObserve()
        // Runs after the observers are registered, so the loaded results reach the grid through
        // updateRecyclerView.
        withdrawMoneyViewModel.refresh()
    }

    override fun onHeaderRightButtonClick(v: View?) {
        BalanceDetailActivity.startActivity(this)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, WithdrawMoneyActivity::class.java))
        }

        /**
         * Exposes a static entry point for Java callers and delegates to launch.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            launch(context)
        }
    }
}
