/*
 * Shows room labels in a wrapping flexbox list, and tapping a label opens search results for its
 * name. The view binding exists only between onCreateView and onDestroyView. After that,
 * onActivityCreated builds the list first and then observes RoomTopicManager labels on the view
 * lifecycle, keeping labelType 0 entries. handleMessage reports every message as unhandled.
 */
package search

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatroom.roomtopic.RoomTopicManager
import chatroom.roomtopic.ui.RoomLabelAdapter
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.databinding.FragmentSearchRoomBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import common.ui.BaseFragment
import search.model.SearchInfo

/**
 * 搜索房间
 */
class SearchRoomFragment : BaseFragment() {

    private var _binding: FragmentSearchRoomBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView, when _binding is null, throws
     * IllegalArgumentException from require.
     */
    private val binding: FragmentSearchRoomBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }

    /**
     * Assigned in initRecyclerView, which must run before observeDataSource, or the first label
     * delivery would hit an uninitialized adapter.
     */
    private lateinit var adapter: RoomLabelAdapter

    override fun handleMessage(message: Message?): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchRoomBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
        observeDataSource()
    }

    private fun initRecyclerView() {
        // The guard stops spacing from stacking if initRecyclerView runs again on a RecyclerView
        // that already has a decoration.
        if (binding.recyclerView.itemDecorationCount <= 0) {
            binding.recyclerView.addItemDecoration(labelItemDecoration())
        }
        adapter = RoomLabelAdapter(RoomLabelAdapter.UpdateData(emptyList())) { data ->
            SearchResultListUI.startActivity(context, SearchInfo(5, data.labelName, 0))
        }
        binding.recyclerView.apply {
            // 配置 Flexbox 布局参数
            layoutManager = FlexboxLayoutManager(this@SearchRoomFragment.context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.FLEX_START
                justifyContent = JustifyContent.FLEX_START
            }
            // The qualifier is needed because a bare adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@SearchRoomFragment.adapter
        }
    }

    private fun labelItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val horizontalSpacing = ViewHelper.dp2px(10f)
                // Spacing goes on the trailing side, right in left-to-right layouts and left in
                // RTL, plus a 15 dp bottom gap between wrapped rows.
                if (RtlUtils.isRTL()) {
                    outRect.left = horizontalSpacing
                } else {
                    outRect.right = horizontalSpacing
                }
                outRect.bottom = ViewHelper.dp2px(15f)
            }
        }
    }

    private fun observeDataSource() {
        RoomTopicManager.run {
            // Tying the observer to viewLifecycleOwner stops callbacks with the view, before
            // onDestroyView clears the binding.
            labelsLiveData.observe(viewLifecycleOwner) { labels ->
                val filteredLabel = labels.filter {
                    // 只保留 labelType 为 0 的房间标签
                    it.labelType == 0
                }.toMutableList()
                // The adapter gets only the filtered copy, e.g. labels typed 0, 1, 0 leave two
                // entries.
                adapter.submitUpdateData(RoomLabelAdapter.UpdateData(filteredLabel))
            }
            clearCustomTagCache()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }
}
