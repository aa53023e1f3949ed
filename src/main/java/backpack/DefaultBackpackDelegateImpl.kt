/*
 * Drives a grid of gift lockers inside a host fragment. createView must run first to set the
 * binding; onViewCreated then builds the grid and subscribes to the activity-scoped view model's
 * locker list and countdown, plus the sellable config when bit 4 of flags is set. Locker lists
 * reach the adapter through ListCollector, which pads them with padToGrid. Taps come back through
 * the adapter callback to show a description popup and to notify the fragment if it implements
 * Action.
 */
package backpack

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backpack.model.SellableConfig
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.LayoutFarmRyBinding
import gift.manager.GiftLockerViewModel
import gift.model.GiftLocker
import gift.model.GiftProduct
import app.context.AppContext
import farm2.FarmManager
import kotlinx.coroutines.flow.collectLatest
import vip.GridSpacingItemDecoration

internal class DefaultBackpackDelegateImpl(
        private val fragment: Fragment, flags: Int,
        private val spanCount: Int = 3, private val rowCount: Int = 3
) : BackpackDelegate(flags), LifecycleObserver {

    /**
     * Built on first access. The callback shows the description even for a null locker, but
     * forwards only non-null lockers, and only to fragments that implement Action.
     */
    internal val adapter: BackpackGiftAdapter by lazy {
        BackpackGiftAdapter(flags) { view: View, locker: GiftLocker? ->
            showProductDesc(view, locker?.product)
            if (locker != null && fragment is Action) {
                (fragment as Action).onChooseItem(view, locker)
            }
        }
    }

    /**
     * Scoped to the activity, so fragments in one activity share the same instance and its flows.
     */
    private val viewModel: GiftLockerViewModel by lazy {
        val activity = fragment.requireActivity()
        ViewModelProvider(activity).get(GiftLockerViewModel::class.java)
    }

    private lateinit var binding: LayoutFarmRyBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutFarmRyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        setupRecyclerView(context)

        if (flags and 4 != 0) {
            viewModel.response.observe(fragment.viewLifecycleOwner, ObserverWrapper { sellableConfig: SellableConfig? ->
                adapter.setSellableProducts(sellableConfig?.productIdList)
            })
        }

        // Both collectors run only while the view lifecycle is resumed and are cancelled with the
        // view; collectLatest drops an unfinished countdown update when a newer value arrives.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.lockers.collect(ListCollector(this@DefaultBackpackDelegateImpl))
        }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.countdown.collectLatest { duration -> adapter.updateLeftDuration(duration) }
        }

    }

    override fun clearSelection() {
        adapter.clearSelection()
    }

    override fun setEditMode(status: Boolean) {
        adapter.notifyDataSetChanged()
    }

    fun showProductDesc(view: View, product: GiftProduct?) {
        // Bits are tested in the order 1, 2, 4, so bit 1 wins when several are set; bit 4 returns
        // with no popup, and no matching bit gives null, so nothing is shown.
        val desc: String? = if (flags and 1 != 0) {
            product?.productDesc
        } else if (flags and 2 != 0) {
            // A null product looks up id -1; a missing config or a blank desc falls back to the
            // generic string resource.
            val backpackConfig = FarmManager.rankManager.getBackpackConfig(product?.productId ?: -1)
            if (backpackConfig != null && !backpackConfig.desc.isNullOrBlank()) {
                backpackConfig.desc
            } else {
                AppContext.getString2(cn.velmeria.pengpeng.R.string.vst_string_farm_backpack_gift_desc)
            }
        } else if (flags and 4 != 0) {
            return
        } else {
            null
        }
        if (!desc.isNullOrBlank()) {
            binding.description.setContent(desc).showAt(view)
        }
    }

    /**
     * With spanCount 3 and rowCount 3, four lockers get five placeholders to make nine cells. Ten
     * lockers get none from the first step because its count is negative, then two more to reach
     * twelve. An empty list becomes nine placeholders.
     */
    internal fun padToGrid(value: List<GiftLocker>): MutableList<GiftLocker> {
        val finalValue: MutableList<GiftLocker> = mutableListOf()
        finalValue.addAll(0, value)
        padWithEmptyLockers(finalValue, spanCount * rowCount - finalValue.size)// 补满显示区域

        if (finalValue.size % spanCount > 0) {// 表格列数不够也需要补齐
            val cols = finalValue.size % spanCount
            val colCount = spanCount - cols
            padWithEmptyLockers(finalValue, colCount)
        }
        return finalValue
    }

    private fun padWithEmptyLockers(value: MutableList<GiftLocker>, count: Int) {
        var remaining = count
        while (remaining-- > 0) {
            value.add(GiftLocker(-1, 0, 0, 0))
        }
    }

    private fun setupRecyclerView(context: Context) {
        val ry = binding.ry
        ry.layoutManager = GridLayoutManager(context, spanCount)
        ry.adapter = adapter
        // Spacing is added only when no decoration is present, so the grid never gets a second
        // one.
        if (ry.itemDecorationCount <= 0) {
            val spacingDecoration = GridSpacingItemDecoration.builder().setIncludeEdge(true)
                    .setHorizontalSpacing(ViewHelper.dp2px(10f))
                    .setVerticalSpacing(ViewHelper.dp2px(10f))
                    .build()
            ry.addItemDecoration(spacingDecoration)
        }
        // Any scroll state change hides the description popup, so it does not stay over items that
        // are moving.
        ry.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                binding.description.dismiss()
            }
        })
    }

}
