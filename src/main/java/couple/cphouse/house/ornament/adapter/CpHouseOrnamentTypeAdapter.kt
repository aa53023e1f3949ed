/*
 * Shows the furniture type tabs from an OrnamentTypeData whose list holds
 * CpHouseOrnamentTypeWrapper elements. It marks the selected type and shows a dot on any type
 * whose canUnlockOrnamentIds string is not blank. setTypeData swaps in new data and redraws all
 * rows. Each row's click looks up its current element and passes it, uncast, to itemClickCallback.
 */
package couple.cphouse.house.ornament.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.databinding.LayoutCpHouseOrnamentTypeItemBinding
import couple.model.CpHouseOrnamentTypeWrapper
import ornament.OrnamentTypeData

/**
 * 亲密家具 - 家具类型适配器
 */
class CpHouseOrnamentTypeAdapter(
    private val itemClickCallback: ((View, Any) -> Unit)? = null
) :
    RecyclerView.Adapter<CpHouseOrnamentTypeAdapter.OrnamentTypeViewHolder>() {

    class OrnamentTypeViewHolder(val binding: LayoutCpHouseOrnamentTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Null until setTypeData is called; while it is null, getItemCount reports 0 and taps are
     * ignored.
     */
    private var typeData: OrnamentTypeData? = null

    /**
     * 数据条目数量
     */
    override fun getItemCount(): Int {
        return typeData?.data?.size ?: 0
    }

    override fun onBindViewHolder(holder: OrnamentTypeViewHolder, position: Int) {
        // Binding casts each element to CpHouseOrnamentTypeWrapper, so another element type throws
        // here, while the click handler passes elements through as Any.
        typeData?.let { data ->
            val curData =
                data.data[position] as CpHouseOrnamentTypeWrapper
            bindName(curData, holder)// 绑定 家具类型名称
            bindIndicator(curData, data, holder) // 绑定 选中标志
            bindRedDot(curData, holder) // 绑定 小红点
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrnamentTypeViewHolder {
        val binding = LayoutCpHouseOrnamentTypeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = OrnamentTypeViewHolder(binding)

        binding.root.setOnClickListener {
            typeData?.let { data ->
                val adapterPos = holder.bindingAdapterPosition
                if (adapterPos >= 0 && adapterPos < data.data.size) {
                    val supplementDetailWrapper = data.data[adapterPos]
                    itemClickCallback?.invoke(it, supplementDetailWrapper)
                }
            }
        }

        return holder
    }

    /**
     * 设置新数据
     */
    fun setTypeData(newData: OrnamentTypeData) {
        typeData = newData
        // A full rebind is needed because every row's indicator depends on data.selectedWrapper(),
        // not on the row alone.
        notifyDataSetChanged()
    }

    /**
     * 绑定 小红点
     */
    private fun bindRedDot(
        curData: CpHouseOrnamentTypeWrapper,
        holder: OrnamentTypeViewHolder
    ) {
        // INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift when the
        // dot toggles.
        if (!curData.canUnlockOrnamentIds.isBlank()) {
            holder.binding.redDotView.visibility = View.VISIBLE
        } else {
            holder.binding.redDotView.visibility = View.INVISIBLE
        }
    }

    /**
     *  绑定 选中标志
     */
    private fun bindIndicator(
        curData: CpHouseOrnamentTypeWrapper,
        data: OrnamentTypeData,
        holder: OrnamentTypeViewHolder
    ) {
        // Selection is matched by ornamentType value. Any row whose type equals the selected
        // wrapper's type shows the indicator, even if it is a different wrapper object.
        val preData = data.selectedWrapper()
        val isSelected = curData.ornamentTypeData.ornamentType == preData.ornamentTypeData.ornamentType
        holder.binding.indicatorView.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    /**
     * 绑定 家具类型名称
     */
    private fun bindName(
        curData: CpHouseOrnamentTypeWrapper,
        holder: OrnamentTypeViewHolder
    ) {
        holder.binding.tvOrnamentTypeName.text = curData.ornamentTypeData.ornamentTypeName
    }
}
