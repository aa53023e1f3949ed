/*
 * Shows a centered dialog that lists the members of a map cluster in a vertical RecyclerView.
 * Tapping a row passes its room and user ids to a weakly held callback and then closes the dialog.
 * Each time the view model's clusters change, diffCallback compares the adapter's current list
 * with the new one, and the adapter's list is replaced. A scroll listener stores the first and
 * last fully visible positions from the previous scroll event, and calls hideFeelings or
 * showFeelings on rows as they leave or enter full view. The binding exists only between
 * onCreateView and onDestroyView.
 */
package lbs.map_find_person

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vita.LifecycleOwnerScope
import app.vita.VitaCore
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogMapClusterBinding
import common.widget.dialog.YWDialogFragment
import java.lang.ref.WeakReference
import lbs.map_find_person.adapter.MapClusterAdapter
import lbs.map_find_person.viewmodel.MapClusterViewModel

class MapClusterDialog : YWDialogFragment() {

    private var _binding: DialogMapClusterBinding? = null
    /**
     * require throws IllegalArgumentException when this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: DialogMapClusterBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }

    /**
     * Created on first access and scoped to this fragment through its lifecycle owner.
     */
    val viewModel: MapClusterViewModel by lazy {
        VitaCore.requireVita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MapClusterViewModel>()
    }

    /**
     * First fully visible position seen by the previous onScrolled call; starts at 0.
     */
    var preFirstVisiblePosition = 0

    /**
     * Last fully visible position seen by the previous onScrolled call. The value 0 is treated as
     * no earlier scroll.
     */
    var preLastVisiblePosition = 0

    /**
     * Defaults to a no-op. Because only a weak reference is kept, a lambda with no other strong
     * reference may be collected, and a click then invokes nothing.
     */
    var onItemClick: WeakReference<(Pair<Int, Int>) -> Unit> = WeakReference {}

    /**
     * Starts with a copy of the current clusters, or an empty list when there is no value. The
     * click handler sends Pair(roomId, userId) and dismisses with state loss allowed, so no
     * exception is thrown after the state has been saved.
     */
    internal val mapClusterAdapter: MapClusterAdapter by lazy {
        MapClusterAdapter(viewModel.clusters.value?.toMutableList() ?: arrayListOf()) { userWithLbs ->
            // 关闭对话框
            val roomId = userWithLbs.roomId
            val userId = userWithLbs.userId
            onItemClick.get()?.invoke(Pair(roomId, userId))
            dismissAllowingStateLoss()
        }
    }

    /**
     * Old items come from the adapter's data and new items from viewModel.clusters. The diff must
     * therefore run before the adapter's data is replaced. Rows are the same item when userId
     * matches, and have the same contents when they are equal. A null new value counts as an empty
     * list.
     */
    private val diffCallback = object : DiffUtil.Callback() {
        private fun getOldItem(oldItemPosition: Int) = mapClusterAdapter.data[oldItemPosition]
        private fun getNewItem(newItemPosition: Int) = viewModel.clusters.value?.get(newItemPosition)

        override fun getOldListSize(): Int = mapClusterAdapter.data.size
        override fun getNewListSize(): Int = viewModel.clusters.value?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = getOldItem(oldItemPosition)
            val newItem = getNewItem(newItemPosition)
            return newItem != null && oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return getOldItem(oldItemPosition) == getNewItem(newItemPosition)
        }

    }

    private fun initData() {
        // The fragment is the lifecycle owner. Each emission replaces the adapter's data inside
        // updateRecyclerView, so the diff sees the old list first.
        viewModel.clusters.observe(this) {
            updateRecyclerView {
                mapClusterAdapter.data.clear()
                mapClusterAdapter.data.addAll(it)
            }
        }
    }

    /**
     * This runs on every onStart. Clearing the listeners and checking the decoration count stop a
     * listener or spacing from being added twice.
     */
    private fun initRecyclerView() {
        val binding = this.binding
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.mapClusterRecyclerView.layoutManager = layoutManager
        binding.mapClusterRecyclerView.adapter = mapClusterAdapter
        // 滑动时根据完全可见的位置显示或隐藏条目的感受
        val hideDistance = ViewHelper.dp2px(-25f)
        binding.mapClusterRecyclerView.clearOnScrollListeners()
        binding.mapClusterRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                when {
                    dy > 0 -> {
                        // 手指向上滑动
                        if (firstCompletelyVisibleItemPosition >= preFirstVisiblePosition) {
                            // When scrolling toward later rows, walk from the row above the first
                            // fully visible one down to 0. Only that nearest row checks the
                            // distance; every earlier row hides at once. For example, with
                            // first=3, row 2 is checked and rows 1 and 0 hide. Rows that are not
                            // laid out return null and are skipped.
                            val newIndex = firstCompletelyVisibleItemPosition - 1
                            for (i in newIndex downTo 0) {
                                val viewHolder =
                                    binding.mapClusterRecyclerView.findViewHolderForAdapterPosition(
                                        i
                                    ) as MapClusterAdapter.ViewHolder?
                                if (newIndex == i) {
                                    var itemViewRect = Rect()
                                    viewHolder?.itemView?.getHitRect(itemViewRect)
                                    if (itemViewRect.top <= hideDistance) {
                                        viewHolder?.hideFeelings()
                                    }
                                } else {
                                    viewHolder?.hideFeelings()
                                }
                            }
                        }
                        // 显示底部新完全可见的条目
                        if (preLastVisiblePosition > 0
                            && lastCompletelyVisibleItemPosition > preLastVisiblePosition
                        ) {
                            // Shows rows from the previous last position through the new one, both
                            // included. For example, pre=4 and last=6 shows rows 4, 5 and 6.
                            for (i in preLastVisiblePosition until lastCompletelyVisibleItemPosition + 1) {
                                val viewHolder =
                                    binding.mapClusterRecyclerView.findViewHolderForAdapterPosition(
                                        i
                                    ) as MapClusterAdapter.ViewHolder?
                                viewHolder?.showFeelings()
                            }
                        }
                    }
                    // Scrolling toward earlier rows.
                    dy < 0 -> {
                        // 手指向下滑动
                        if (firstCompletelyVisibleItemPosition < preFirstVisiblePosition) {

                            // Shows every row from the previous first fully visible position down
                            // to the new one. For example, pre=5 and first=3 shows rows 5, 4 and
                            // 3.
                            for (i in preFirstVisiblePosition downTo firstCompletelyVisibleItemPosition + 0) {
                                val viewHolder =
                                    binding.mapClusterRecyclerView.findViewHolderForAdapterPosition(
                                        i
                                    ) as MapClusterAdapter.ViewHolder?
                                viewHolder?.showFeelings()
                            }
                        }
                        // 隐藏最后完全可见条目之后的条目
                        if (lastCompletelyVisibleItemPosition < preLastVisiblePosition) {
                            // Hides every row after the new last fully visible one up to the end.
                            // For example, last=6 with 10 items covers rows 7 to 9; rows that are
                            // not attached give null.
                            var itemCount = mapClusterAdapter.itemCount
                            for (i in lastCompletelyVisibleItemPosition + 1 until itemCount) {
                                val viewHolder =
                                    binding.mapClusterRecyclerView.findViewHolderForAdapterPosition(
                                        i
                                    ) as MapClusterAdapter.ViewHolder?
                                viewHolder?.hideFeelings()
                            }
                        }
                    }
                    else -> {
                    }
                }
                // 更新数据
                preFirstVisiblePosition = firstCompletelyVisibleItemPosition
                // Both values are stored for every scroll event, dy == 0 included, so the next
                // event compares against this one.
                preLastVisiblePosition = lastCompletelyVisibleItemPosition
            }
        })
        // 添加间距
        if (binding.mapClusterRecyclerView.itemDecorationCount <= 0) {
            // Only the last adapter position gets a 12dp bottom offset; every other row gets a
            // zero offset.
            binding.mapClusterRecyclerView.addItemDecoration(object :
                RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val bottomDistance = ViewHelper.dp2px(12f)
                    val viewType = parent.getChildAdapterPosition(view)
                    outRect.set(
                        0,
                        0,
                        0,
                        if (viewType == (parent.adapter?.itemCount ?: 0) - 1) bottomDistance else 0
                    )
                }
            })
        }
    }

    /**
     * The transparent background lets the layout's own background show. Size, position and
     * animation are set on the same window.
     */
    private fun initWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(this)
            initWindowAnimation(this)
        }
    }

    private fun initWindowAnimation(window: Window) {
        window.apply {
            setWindowAnimations(R.style.MapClusterDialogAnim)
        }
    }

    /**
     * The attributes are assigned back to the window so that the wrap-content size and centered
     * gravity take effect.
     */
    private fun initWindowLayoutParam(window: Window) {
        window.attributes.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window.attributes = this
        }
    }

    /**
     * The order matters. If updateData ran before calculateDiff, both sides would hold the new
     * list, no changes would be sent, and the rows would not refresh. With more than 4 items the
     * list height is fixed at 260dp, so it scrolls instead of growing.
     */
    private fun updateRecyclerView(updateData: () -> Unit) {
        val result = DiffUtil.calculateDiff(diffCallback)
        updateData()
        result.dispatchUpdatesTo(mapClusterAdapter)
        // 调整RecyclerView高度
        if (mapClusterAdapter.itemCount > 4) {
            binding.mapClusterRecyclerView.layoutParams.apply {
                height = ViewHelper.dp2px(260f)
                binding.mapClusterRecyclerView.layoutParams = this
            }
        }
    }

    /**
     * The no-title feature is requested before the content is inflated, because window features
     * must be set before the content is added.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 设置无标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogMapClusterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the binding so the destroyed view is not retained; the binding getter fails after
     * this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The window is configured first, then the adapter is attached, and the clusters are observed
     * last, so that the first emission goes to an attached adapter.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        initWindow()
        initRecyclerView()
        initData()
    }


}
