/*
 * Shows a list of coin exchange options alongside the user's balance, and runs an exchange once
 * the user confirms it in a dialog. Pay options and balance arrive from two Vita view models
 * through LiveData. Each change goes through updateRecyclerView, which computes a DiffUtil diff
 * against the view model values before the adapter is changed. Setup must run in order: onInitView
 * binds the layout, and onInitData then attaches the list, registers the observers and only after
 * that asks for the options to load.
 */
package talvivan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityExchangeCoinBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.dialog.CustomDialog
import common.widget.dialog.CustomDialogController
import talvivan.adapter.ExchangeCoinTypeAdapter
import talvivan.model.ExchangeCoinPayOption
import talvivan.viewmodel.BalanceViewModel
import talvivan.viewmodel.ExchangeCoinViewModel
import app.vita.LifecycleOwnerScope
import app.vita.vita

class ExchangeCoinActivity : BaseActivity() {
    private lateinit var binding: ActivityExchangeCoinBinding

    // The activity's own view models, through Vita.
    private val balanceViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<BalanceViewModel>()
    }

    private val exchangeCoinViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<ExchangeCoinViewModel>()
    }


    /**
     * Seeds the adapter with a copy of whatever options are already loaded, or an empty list.
     * Tapping an item opens the confirmation dialog for it.
     */
    private val exchangeCoinTypeAdapter by lazy {
        ExchangeCoinTypeAdapter(
            exchangeCoinViewModel.getPayOptions().value?.toMutableList()
                ?: mutableListOf()
        ) {
            showExchangeDialog(it)

        }
    }

    /**
     * The dialog cannot be cancelled or closed by touching outside it. Confirm dismisses it and
     * then sends the exchange, while cancel only dismisses it.
     */
    private fun showExchangeDialog(item: ExchangeCoinPayOption) {
        val builder = CustomDialog.Builder(context)
        builder
            .setExitBtnVisible2(true)
            .setHideSoftInputOnDismiss(true)
            .setCancelable6(false)
            .addTextView(
                getString(
                    R.string.vst_string_invite_newcomer_exchange_title,
                    item.coinAmount.toString()
                ), true,
                CustomDialogController.TextViewElement(context)
                    .setMargins(0, ViewHelper.dp2px(AppContext.getContext(), 16f), 0, 0)
                    .also {
                        it.view.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.common_text_black))
                        it.view.textSize = 16f
                    }
            )
            .setPositiveButton(R.string.vst_string_new_common_confirmation) {
                it.dismiss()
                exchangeCoin(item)
            }.setNeutralButton(R.string.common_cancel) {
                it.dismiss()
            }.setCanceledOnTouchOutside6(false)
        builder.show(this, "")
    }

    private fun exchangeCoin(item: ExchangeCoinPayOption) {
        exchangeCoinViewModel.exchange(item.moneyCost)
    }

    /**
     * The old side is read from the adapter and the new side from the view models, so this
     * callback only gives a correct diff while the adapter has not yet been updated.
     */
    private val diffCallback = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return exchangeCoinTypeAdapter.data.size
        }

        override fun getNewListSize(): Int {
            return exchangeCoinViewModel.getPayOptions().value?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return exchangeCoinTypeAdapter.data[oldItemPosition] ==
                    exchangeCoinViewModel.getPayOptions().value?.get(newItemPosition)
        }

        // Every row shows the balance and unit, so rows count as changed whenever the adapter's
        // copy differs from the view model. For example, if the balance moves from 10 to 12 while
        // 3 options stay equal, all 3 items match but none has the same contents, so 3 change
        // updates are sent.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return exchangeCoinTypeAdapter.userBalance == balanceViewModel.balance.value &&
                    exchangeCoinTypeAdapter.moneyUnit == balanceViewModel.moneyUnit.value
        }

    }

    // The diff is taken before the change is applied to the adapter, then dispatched.
    private fun updateRecyclerView(collect: () -> Unit) {
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        collect()
        diffResult.dispatchUpdatesTo(exchangeCoinTypeAdapter)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_coin)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        header.getRightTextButton().text = getString(R.string.vst_string_invite_newcomer_balance_detail)
        // Reuses the view set in onCreate if it can be bound. Otherwise it inflates the layout
        // again through DataBinding.
        binding = DataBindingUtil.bind<ActivityExchangeCoinBinding>(findViewById(R.id.exchangeCoinRoot))
            ?: DataBindingUtil.setContentView(
                this,
                R.layout.activity_exchange_coin
            )
        binding.balanceViewModel = balanceViewModel
        binding.textTitle = getString(R.string.vst_string_invite_newcomer_exchange_coins)
        // Needed so LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
    }

    override fun onInitData() {
        super.onInitData()
        initRecyclerView()
        initDataObserve()
        initEventObserve()
        // Runs after the observers exist, so the first loaded list is diffed into the adapter.
        exchangeCoinViewModel.loadPayOptions()


    }

    /**
     * it.take() is applied to each event, and each known code shows its own toast. Any other value
     * shows nothing.
     */
    private fun initEventObserve() {
        exchangeCoinViewModel.getExchangeEvent().observe(this) {
            // Result codes of the exchange request.
            when (it.take()) {
                40400018 -> {
                    showToast(R.string.vst_string_invite_newcomer_exchange_success)
                }
                40400019 -> {
                    showToast(R.string.vst_string_invite_newcomer_exchange_fail)
                }
                40400020 -> {
                    showToast(R.string.vst_string_invite_newcomer_withdraw_fission_not_enough)

                }
            }
        }
    }


    private fun initDataObserve() {
        initBalanceObserve()
        initExchangeCoinObserve()
    }

    private fun initExchangeCoinObserve() {
        exchangeCoinViewModel.getPayOptions().observe(this) {
            updateRecyclerView {
                exchangeCoinTypeAdapter.data.clear()
                // Replaces the list in place, so the adapter keeps the same list object that it
                // and the diff callback read.
                exchangeCoinTypeAdapter.data.addAll(it!!)
            }
        }
    }

    private fun initBalanceObserve() {
        balanceViewModel.balance.observe(this) { userBalance ->
            updateRecyclerView { exchangeCoinTypeAdapter.userBalance = userBalance }
        }
        balanceViewModel.moneyUnit.observe(this) {
            updateRecyclerView { exchangeCoinTypeAdapter.moneyUnit = it }
        }
    }


    private fun initRecyclerView() {
        binding.exchangeCoinRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.exchangeCoinRecyclerView.adapter = exchangeCoinTypeAdapter
        // A zero change duration stops rows from fading each time the balance or unit changes.
        binding.exchangeCoinRecyclerView.itemAnimator?.changeDuration = 0L
    }

    /**
     * Returning false means this activity handles no messages here.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    /**
     * The header's right text button, labelled in onInitView, opens the balance detail screen.
     */
    override fun onHeaderRightButtonClick(v: View) {
        BalanceDetailActivity.startActivity(this)
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            // Starts this screen with no extras.
            context.startActivity(Intent(context, ExchangeCoinActivity::class.java))
        }
    }
}
