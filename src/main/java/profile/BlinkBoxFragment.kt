/*
 * Shows a user's blink box items in a four-column grid, with data supplied by BlinkBoxViewModel.
 * onViewCreated sets up the grid and the empty-status view, subscribes to the view model's
 * LiveData, and then asks it to query the items for the user id in the arguments. Each update
 * replaces the adapter's items and switches between the grid and the empty status. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package profile

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.databinding.LayoutProfileBlinkBoxBinding
import com.torvedor.smallest_width.R
import common.ui.BaseFragment
import family.widgets.FamilyEmptyStatus
import profile.adapter.ProfileBlinkBoxAdapter
import profile.model.BlinkBoxViewModel

class BlinkBoxFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: Int): BlinkBoxFragment {
            return BlinkBoxFragment().apply {
                arguments = Bundle().apply {
                    putInt("userId", userId)
                }
            }
        }
    }


    /**
     * The binding is nulled in onDestroyView, so the non-null getter below throws if it is used
     * outside the view's lifetime.
     */
    private var _binding: LayoutProfileBlinkBoxBinding? = null
    private val binding
        get() = _binding!!

    private var mUserId: Int = 0
    private val emptyStatus: FamilyEmptyStatus by lazy {
        FamilyEmptyStatus(requireContext())
    }

    /**
     * The view model is scoped to the fragment itself, not to its view.
     */
    private val viewModel: BlinkBoxViewModel by lazy {
        ViewModelProvider(this)[BlinkBoxViewModel::class.java]
    }
    private val adapter: ProfileBlinkBoxAdapter by lazy {
        ProfileBlinkBoxAdapter()
    }

    private fun initViews() {
        // Each item gets a top gap of the R.dimen.b size and no side or bottom offset.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = 0
                outRect.top = dimensPo(R.dimen.b)
                outRect.right = 0
                outRect.bottom = 0
            }
        })
        val loyoutManager = GridLayoutManager(context, 4)
        loyoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items of view type 0, 1 and 17 span all four columns. Every other type takes one
            // column, so four of them fit in a row.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0,
                    1,
                    17,
                    -> {
                        4
                    }

                    else -> 1
                }
            }
        }
        binding.recyclerView.layoutManager = loyoutManager
        binding.recyclerView.adapter = adapter
        binding.statusView.setStatus(emptyStatus)
        val params = binding.recyclerView.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = if (MasterManager.getMasterId() == mUserId) 0 else ViewHelper.dp2px(context, 49f)
    }

    private fun observes() {
        // Observing with viewLifecycleOwner stops updates at onDestroyView, which is when the
        // binding becomes null.
        viewModel.blinkBoxLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            // An empty list shows emptyStatus and hides the grid. A non-empty list clears the
            // status view and shows the grid.
            if (it.isNotEmpty()) {
                binding.statusView.setStatus(StatusView.None)
                binding.recyclerView.isVisible = true
            } else {
                binding.statusView.setStatus(emptyStatus)
                binding.recyclerView.isGone = true
            }
        }
    }

    private fun onInitData() {
        // With no arguments, mUserId stays 0 and no query is made. If the arguments lack the key,
        // getInt returns 0 and the query still runs with that value.
        arguments?.apply {
            mUserId = getInt("userId")
            viewModel.queryBlinkBox(mUserId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutProfileBlinkBoxBinding.inflate(inflater)
        return binding.root
    }

    override fun handleMessage(message: Message?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views and adapter are set up before the observer and the query, so the first update
        // finds the adapter already attached.
        initViews()
        observes()
        onInitData()
    }
}
