/*
 * Shows a monthly hall-of-fame list in a three-column grid, where title rows span the full width
 * and user rows take one cell each. The ViewModel is shared at the host activity's scope, and two
 * coroutines collect its loading and list flows while the view is resumed. The list collector
 * stores each emission in items for the span lookup, switches the status view between the empty
 * state and none, and submits the list to the adapter. Both view creation and pull-to-refresh call
 * viewModel.observe(), and a loading emission of true closes the refresh. Tapping a row that
 * carries a user ID opens that user's home screen.
 */
package renlalia



import app.vita.vita
import app.vita.LifecycleOwnerScope
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.common.dimensF
import cn.velmeria.common.dimensPo
import cn.velmeria.lmkit.widget.StatusView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentHallOfFameMonthBinding
import cn.velmeria.rvadapter.adapter.OnItemClickListener
import cn.velmeria.rvadapter.adapter.RVAdapter
import com.torvedor.smallest_width.R.dimen
import common.ui.BaseFragment
import friend.FriendHomeUI
import theme.ThemeHelper
import renlalia.manager.HallOfFameMonthViewModel
import renlalia.model.HallOfFameMonthUI
import widget.HallOfFameMonthTitleView
import widget.HallOfFameMonthUserView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import torvedor.base.R.drawable

class HallOfFameMonthFragment : BaseFragment(), RVAdapter.Callback<HallOfFameMonthUI>,
    OnItemClickListener<HallOfFameMonthUI>, OnRefreshListener {
    private var _binding: FragmentHallOfFameMonthBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    // 按 ViewModel 所有者的类型（单一/多个）创建对应的 Provider 并获取 ViewModel
    private val viewModel: HallOfFameMonthViewModel by lazy {
        // Obtained through vita with the activity as owner scope, not this fragment, so the
        // instance follows the activity's lifecycle.
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<HallOfFameMonthViewModel>()
    }
    /**
     * Lazy because requireContext() needs the fragment to be attached; it is first built in
     * onViewCreated, and its colors are fixed from then on.
     */
    private val emptyStatus by lazy { ListEmptyStatus(requireContext()) }
    private lateinit var adapter: RVAdapter<HallOfFameMonthUI>
    /**
     * Copy of the last list emitted by the ViewModel; empty until the first emission, and read by
     * position in getSpanSize.
     */
    private var items: List<HallOfFameMonthUI> = emptyList()
    private lateinit var adapterManager: GridLayoutManager

    companion object {
        // 网格列数
        private const val GRID_SPAN = 3
        fun create(): HallOfFameMonthFragment {
            return HallOfFameMonthFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHallOfFameMonthBinding.inflate(inflater)
        return binding.root
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // When this returns true, the refresh is closed as failed and the ViewModel is not asked
        // to reload.
        if (showNetworkUnavailableIfNeed()) {
            // Passing false marks the refresh as unsuccessful, so the header stops spinning even
            // though no data was requested.
            binding.refreshLayout.finishRefresh(false)
        } else {
            viewModel.observe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化列表Adapter
        adapter = RVAdapter<HallOfFameMonthUI>(requireContext()).apply {
            registerView(HallOfFameMonthViewModel.ItemKeys.titleKey, HallOfFameMonthTitleView::class.java)
            registerView(HallOfFameMonthViewModel.ItemKeys.userKey, HallOfFameMonthUserView::class.java)
            setAdapterCallback(this@HallOfFameMonthFragment)
            setOnItemClickListener(this@HallOfFameMonthFragment)
        }

        // 创建网格布局管理器
        adapterManager = GridLayoutManager(requireContext(), GRID_SPAN)

        // 设置跨度查找器，决定每个项目占据多少列
        adapterManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: tags [title, user, user, user, user] give spans 3,1,1,1,1, so the title
                // fills row one, three users fill row two, and the fourth user starts row three.
                val item = items[position] // 从数据列表中获取对应位置的项目
                // A null tag arrives here as an empty string and falls to the full-width branch.
                val tag = getItemViewTag(item) // 获取项目的视图标签，用于区分不同类型的项目
                return when (tag) {
                    // 用户项目占据1列，其他项目占据全部3列
                    HallOfFameMonthViewModel.ItemKeys.userKey -> 1
                    else -> GRID_SPAN
                }
            }
        }

        // 配置RecyclerView的布局管理器和适配器
        binding.recyclerView.layoutManager = adapterManager
        binding.recyclerView.adapter = adapter

        // 观察ViewModel的数据变化
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // 观察加载状态变化
            viewModel.loading.collect {
                if (it) {
                    // Only true values close the refresh; false emissions are ignored, so a pull
                    // stays open until loading reports true.
                    binding.refreshLayout.finishRefresh(true)
                }
            }
        }
        // A separate coroutine so the list collection does not wait behind the loading flow's
        // collect, which suspends.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // 观察列表数据变化
            viewModel.list.collect { it ->
                items = it
                // 根据数据是否为空设置状态视图
                binding.statusView.setStatus(
                    if (it.isEmpty()) {
                        // An empty emission shows the no-data state over the grid.
                        emptyStatus
                    } else {
                        StatusView.None
                    }
                )
                // 提交数据到适配器
                adapter.submitList(it)
            }
        }

        // 设置刷新监听器
        binding.refreshLayout.setOnRefreshListener(this)
        // 初始化状态视图
        binding.statusView.setStatus(emptyStatus)
        // 开始观察数据
        viewModel.observe()
    }

    /**
     * 获取指定项目的视图标签
     * @param item 要获取标签的项目数据
     * @return 项目对应的视图标签
     */
    override fun getItemViewTag(item: HallOfFameMonthUI): String {
        // A null tag becomes an empty string, so the adapter always receives a non-null String.
        return item.tag ?: ""
    }

    /**
     * 处理列表项点击事件
     * 当用户点击列表中的任何项目时，此函数被调用
     * @param view 被点击的视图View
     * @param ui 与被点击项目关联的数据模型
     * @param position 被点击项目的位置
     */
    override fun onClickItem(view: View, ui: HallOfFameMonthUI?, position: Int) {
        // 检查传入的ui对象是否非空，并获取其userId
        ui?.userData?.userID?.let {
            // 如果userId存在，调用FriendHomeUI的startActivity方法
            FriendHomeUI.startActivity(requireContext(), it, 0, 18)
        }
    }

    /**
     * 处理消息
     * @param msg 消息对象
     * @return 是否处理了消息
     */
    override fun handleMessage(msg: Message): Boolean {
        // Returns false, so no message is treated as consumed here.
        return false
    }

    /**
     * 列表空状态提示视图
     * @param context 上下文对象
     */
    private class ListEmptyStatus(context: Context) : StatusView.Status() {
        override var drawableResId: Int = drawable.drawableFirstId
        override var textResId: Int = R.string.vst_string_rank_without_data
        override var drawableWidth: Int = context.dimensPo(dimen.dimenResLowerP)
        override var drawableHeight: Int = context.dimensPo(dimen.dimenResLowerQ)
        override var textMarginTopPx: Int = 0
        override var textColorResId: Int = R.color.content
        override var textSizePx: Float = context.dimensF(dimen.dimenResLowerQ0)
        /**
         * The dark-mode check runs once when this status is built.
         */
        override var backgroundColorInt: Int =
            Color.parseColor(if (ThemeHelper.checkDarkMode(context)) "#FF222222" else "#FFFFFFFF")
    }
}
