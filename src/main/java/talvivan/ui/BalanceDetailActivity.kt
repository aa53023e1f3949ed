/*
 * Shows a paged list of balance detail records with pull-to-refresh and load-more. onInitView
 * binds the layout to BalanceDetailViewModel. onInitData then wires the list, the refresh layout
 * and the observers, and starts an automatic refresh. Refresh and load-more requests go to
 * BalanceDetailViewModel, and its list and load results come back through observers. Money unit
 * changes from BalanceViewModel re-render the rows, and every list change passes through
 * updateRecyclerView.
 */
package talvivan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityBalanceDetailBinding
import common.ui.BaseActivity
import app.vita.LifecycleOwnerScope
import app.vita.vita
import common.ui.HeaderViewMode
import talvivan.adapter.BalanceDetailAdapter
import talvivan.viewmodel.BalanceDetailViewModel
import talvivan.viewmodel.BalanceViewModel

class BalanceDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBalanceDetailBinding
    /**
     * Tells which gesture a load result answers. The refresh listener sets it to true and the next
     * result clears it; false means the result belongs to a load-more.
     */
    private var isRefresh: Boolean = false
    private val balanceDetailViewModel: BalanceDetailViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<BalanceDetailViewModel>()
    }
    private val balanceViewModel: BalanceViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<BalanceViewModel>()
    }
    /**
     * The adapter starts with a copy of whatever list the view model already holds, or an empty
     * list. Later updates replace the contents of adapter.data in place.
     */
    private val balanceDetailAdapter by lazy {
        BalanceDetailAdapter(
            balanceDetailViewModel.balanceDetails.value?.toMutableList() ?: mutableListOf()
        ) {
            // Item callback does nothing here
        }
    }

    /**
     * The old side is the adapter's current data and the new side is the view model's latest list.
     * The diff must be calculated before adapter.data is overwritten, or both sides would be
     * identical and no update would be dispatched.
     */
    private val diffCallback by lazy {
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = balanceDetailAdapter.data.size
            override fun getNewListSize(): Int = balanceDetailViewModel.balanceDetails.value?.size ?: 0

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return balanceDetailAdapter.data[oldItemPosition] == balanceDetailViewModel.balanceDetails.value?.get(
                    newItemPosition
                )
            }

            /**
             * Contents count as the same only when the adapter's unit already equals the view
             * model's unit. When the unit changes, the diff is computed before the new unit is
             * assigned, so every matched row is reported as changed and rebinds.
             */
            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean =
                balanceDetailAdapter.moneyUnit == balanceViewModel.moneyUnit.value
        }
    }


    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    private fun initDataObserve() {
        balanceDetailViewModel.balanceDetails.observe(this) {
            updateRecyclerView {
                balanceDetailAdapter.data.run {
                    clear()
                    addAll(it)
                }
            }
            // The footer is collapsed for an empty list and shown at 50 otherwise, so an empty
            // page has no load-more footer.
            if (it.isEmpty()) {
                binding.smartRefreshLayout.setFooterHeight(0f)
            } else {
                binding.smartRefreshLayout.setFooterHeight(50f)
            }
        }
        balanceDetailViewModel.loadResult().observe(this) {
            // When take() yields a value, it becomes the no-more-data flag for finishing the
            // refresh or the load-more. A null result leaves the layout untouched.
            it.take()?.let { noMoreData ->
                if (isRefresh) {
                    isRefresh = false
                    binding.smartRefreshLayout.finishRefresh(
                        0,
                        true,
                        noMoreData
                    ) //刷新成功
                    // After a refresh the list jumps back to its first item.
                    binding.balanceDetailRecyclerView.scrollToPosition(0)
                } else {
                    binding.smartRefreshLayout.finishLoadMore(
                        0,
                        true,
                        noMoreData
                    ) //加载成功
                }
            }
        }
        balanceViewModel.moneyUnit.observe(this) {
            updateRecyclerView {
                balanceDetailAdapter.moneyUnit = it
            }
        }
    }

    private fun initRecyclerView() {
        binding.balanceDetailRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.balanceDetailRecyclerView.adapter = balanceDetailAdapter
        // A zero change duration rebinds rows without the change animation, for example after a
        // unit switch.
        binding.balanceDetailRecyclerView.itemAnimator?.changeDuration = 0
    }

    private fun initSmartRefreshLayout() = binding.smartRefreshLayout.run {
        // The footer stays hidden until the first non-empty list arrives.
        setFooterHeight(0f)
        setEnableLoadMore(true)
        setOnRefreshListener {
            isRefresh = true
            balanceDetailViewModel.refresh()
        }
        setOnLoadMoreListener {
            balanceDetailViewModel.loadMore()
        }
    }

    private fun updateRecyclerView(block: () -> Unit) {
        // The diff is taken first, then the block mutates the adapter, and then the updates are
        // dispatched.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        block.invoke()
        diffResult.dispatchUpdatesTo(balanceDetailAdapter)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BalanceDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_balance_detail)
    }

    /**
     * The adapter, the listeners and the observers are set up before autoRefresh. This way the
     * first refresh result finds isRefresh set and the adapter attached.
     */
    override fun onInitData() {
        super.onInitData()
        initRecyclerView()
        initSmartRefreshLayout()
        initDataObserve()
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        // Binds to the view tree that onCreate has already inflated. If the binding returns null,
        // the layout is set again through DataBindingUtil.
        binding =
            DataBindingUtil.bind<ActivityBalanceDetailBinding>(findViewById(R.id.balanceDetailRoot))
                ?: DataBindingUtil.setContentView(this, R.layout.activity_balance_detail)
        binding.viewModel = balanceDetailViewModel
        binding.textTitle = getString(R.string.vst_string_invite_newcomer_balance_detail)
        binding.lifecycleOwner = this
    }
}
