/*
 * A container view that inflates a RecyclerView layout and fronts a TxBeautyItemAdapter, passing
 * it data, parent item, source and listener. setParentType chooses the layout: a 5-column grid
 * with GridSpaceItemDecoration for the TIE_ZHI type, otherwise a horizontal list with side
 * spacing, replacing the first decoration each time. setData and setDataBean scroll back to the
 * first row when there is something to show.
 */
package beauty.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beauty.model.TxBeautyAllBean
import beauty.model.TxBeautyType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.TxbeautyRecycleViewBinding
import vip.GridSpaceItemDecoration

/**
 * 虚拟美颜RecycleView
 * @property binding TxbeautyRecycleViewBinding 视图绑定
 * @property adapter TxBeautyItemAdapter 美颜项适配器
 * @property parentType Int 父级美颜类型
 */
class TxBeautyRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: TxbeautyRecycleViewBinding
    private val adapter: TxBeautyItemAdapter
    private var parentType = 0

    init {
        View.inflate(context, R.layout.txbeauty_recycle_view, this)
        binding = TxbeautyRecycleViewBinding.bind(this)
        // The initial click handler stays until setListener replaces the adapter's listener.
        adapter = TxBeautyItemAdapter { view, position -> ignoreItemClick(view, position) }

        binding.recyclerView.adapter = adapter
        // setParentType rebuilds the layout manager, so this choice holds only until it is called.
        binding.recyclerView.layoutManager = if (parentType == TxBeautyType.TIE_ZHI.field) {
            // 贴纸类型使用网格布局
            GridLayoutManager(context, 5)
        } else {
            // 其他类型使用水平线性布局
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    // 获取指定位置的美颜项数据
    fun getItem(position: Int): TxBeautyAllBean? {
        return adapter?.getItem(position)
    }

    /**
     * 刷新列表视图
     */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置美颜数据列表
     * @param dataList List<TxBeautyAllBean> 美颜数据列表
     */
    fun setData(dataList: List<TxBeautyAllBean>) {
        // setItems also clears the selection and rebinds all rows.
        adapter?.setItems(dataList)
        if (dataList.isNotEmpty()) {
            // 滚动到顶部
            binding.recyclerView.scrollToPosition(0)
        }

    }

    /**
     * 设置父级美颜数据
     * @param bean TxBeautyAllBean 父级美颜数据
     */
    fun setDataBean(bean: TxBeautyAllBean) {
        // Shows the parent's property list plus any extra properties the adapter splices in.
        adapter?.setParentBean(bean)
        if (bean.propertyList.isNotEmpty()) {
            // 滚动到顶部
            binding.recyclerView.scrollToPosition(0)
        }
    }


    /**
     * 设置进入美颜的来源
     */
    fun setFrom(from:String){
        adapter?.from = from
    }

    /**
     * 设置美颜选择监听器
     * @param listener (View, Int) -> Unit 美颜选择监听器
     */
    fun setListener(listener: (View, Int) -> Unit) {
        adapter?.listener = listener
    }

    /**
     * 设置父级美颜类型
     * @param type Int 父级美颜类型
     */
    fun setParentType(type: Int) {
        parentType = type
        adapter?.beautyType = parentType

        // 移除已有的 ItemDecoration
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }


        // 根据父级美颜类型设置布局管理器
        if (parentType == TxBeautyType.TIE_ZHI.field) {
            // 贴纸类型使用网格布局
            binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
            binding.recyclerView.addItemDecoration(GridSpaceItemDecoration())

        } else {
            // 其他类型使用水平线性布局
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // 水平布局间距处理
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    // 设置左右边距
                    outRect.left = ViewHelper.dp2px(5f)
                    // Each item gets 5 dp on both sides, so neighbours end up 10 dp apart and the
                    // first and last items sit 5 dp from the edges.
                    outRect.right = ViewHelper.dp2px(5f)
                }
            })
        }

    }

    companion object {
        /**
         * 美颜项点击事件
         * @param view View 视图
         */
        private fun ignoreItemClick(view: View,position:Int) {

        }
    }
}
