/*
 * Shows the VIP types for one pay option in a three-column grid and keeps that grid in step with a
 * VipViewModel obtained through vita's ActivityOwnerScope. A click in the adapter writes a
 * one-item selection into priceLabel. Observers of vipList and priceLabel then run a DiffUtil pass
 * that compares the adapter's current items and selection with the view model's, apply the new
 * state and dispatch the changes. The pay option is read from the arguments in onViewCreated,
 * before initData passes it to the adapter from onActivityCreated.
 */
package vip


import app.vita.vita
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.vita.LifecycleOwnerScope
import cn.velmeria.pengpeng.databinding.VipPayOptionFragmentBinding
import common.ui.BaseFragment
import vip.adapter.VipTypeAdapter
import vip.model.Vip
import vip.viewmodel.VipViewModel

class VipPayOptionFragment : BaseFragment() {

    companion object {
        private const val KEY_PAY_OPTION = "pay_option"

        /**
         * The option travels in the arguments bundle, so it is restored when the system recreates
         * the fragment.
         */
        fun newInstance(option: Int): VipPayOptionFragment {
            val fragment = VipPayOptionFragment()
            val bundle = Bundle().apply { putInt(KEY_PAY_OPTION, option) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: VipPayOptionFragmentBinding? = null

    private val binding: VipPayOptionFragmentBinding
        get() {
            val binding = _binding
            // Throws IllegalArgumentException if used before onCreateView or after onDestroyView.
            require(binding != null)
            return binding
        }

    /**
     * Null while nothing is selected.
     */
    val selectVipType: Vip?
        get() = vipTypeAdapter.selectedItems.firstOrNull()

    /**
     * Stays 0 until onViewCreated reads the arguments.
     */
    private var payOption = 0

    // Resolves the view model through vita, scoped to this fragment
    private val vipViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<VipViewModel>()
    }

    private val vipTypeAdapter: VipTypeAdapter by lazy {
        VipTypeAdapter {
            // Works on a copy, so the adapter's own set is never modified here.
            val selected = HashSet(vipTypeAdapter.selectedItems)

            if (selected.isEmpty()) {
                selected.clear()
                selected.add(it)
                vipViewModel.priceLabel.value = selected
            } else {
                // Keep the current selection if the clicked item is already in it
                val changed = selected.none { selectedItem -> selectedItem.areItemTheSame(it) }

                // Example: the selection holds item A and B is clicked, so the selection becomes
                // just B. If A is clicked again, the selection stays as it is.
                if (changed) {
                    selected.clear()
                    selected.add(it)
                    vipViewModel.priceLabel.value = selected
                } else {
                    // The unchanged copy is still written back, so the selection observer runs in
                    // every case.
                    vipViewModel.priceLabel.value = selected
                }
            }
        }
    }

    // Compares the adapter's current state with the state held by the view model
    private val diffCallback by lazy {
        object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val adapterSelected = vipTypeAdapter.selectedItems
                val viewModelSelected = vipViewModel.priceLabel.value
                val oldVip = vipTypeAdapter.items[oldItemPosition] as Vip
                val newVip = vipViewModel.vipList.value?.get(newItemPosition)

                // True when the adapter currently shows the old item as selected.
                val adapterSelectedChange =
                    adapterSelected.isNotEmpty() && adapterSelected.any { oldVip.areItemTheSame(it) }
                // A null priceLabel gives null here, and null never equals the Boolean above, so
                // every item counts as changed until a selection exists.
                val viewModelSelectedChange =
                    viewModelSelected?.any { newVip != null && newVip.areItemTheSame(it) }

                // Contents match only if the items are equal and the item's selected state is the
                // same in the adapter and in the view model.
                return oldVip == newVip && adapterSelectedChange == viewModelSelectedChange
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items are matched by duration alone.
                return (vipTypeAdapter.items[oldItemPosition] as Vip).duration ==
                        vipViewModel.vipList.value?.get(newItemPosition)?.duration
            }

            override fun getNewListSize(): Int {
                return vipViewModel.vipList.value?.size ?: 0
            }

            override fun getOldListSize(): Int {
                return vipTypeAdapter.itemCount
            }
        }
    }

    /**
     * No message is consumed.
     */
    override fun handleMessage(message: Message) = false

    private fun initData() {
        // Relies on onViewCreated having already read payOption.
        vipTypeAdapter.payOptionIndex = payOption
        vipViewModel.vipList.observe(viewLifecycleOwner) { vipList ->
            updateVipTypeRecyclerView {
                vipTypeAdapter.setItems2(vipList)
            }
        }
        vipViewModel.priceLabel.observe(viewLifecycleOwner) { priceLabel ->
            updateVipTypeRecyclerView {
                vipTypeAdapter.selectedItems = priceLabel
            }
        }
    }

    private fun updateVipTypeRecyclerView(update: () -> Unit = {}) {
        // The diff must be computed before update runs, because the callback reads the old state
        // from the adapter. If the adapter were updated first, both sides would match and no
        // changes would be dispatched.
        val result = DiffUtil.calculateDiff(diffCallback)
        update()
        result.dispatchUpdatesTo(vipTypeAdapter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VipPayOptionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vipTypeRecyclerView.apply {
            layoutManager = GridLayoutManager(this@VipPayOptionFragment.context, 3)
            adapter = vipTypeAdapter
            addItemDecoration(GridSpacingItemDecoration.ofDp(10f, 0f))
            // A zero change duration removes the cross-fade when an item's selection changes.
            itemAnimator?.changeDuration = 0
        }
        payOption = arguments?.getInt(KEY_PAY_OPTION) ?: 0
    }
}
