/*
 * Lists PayOption entries held in the base adapter's items and marks the one equal to the stored
 * selection. A tap only reports the option through onItemClick; it does not change the selection.
 * The caller must call setSelectedOption and rebind for the highlight to move. Each cell's binding
 * is taken from the inflated view, together with the device's current locale.
 */
package ornament.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPayOptionBinding
import ornament.model.beans.PayOption
import ui.recyclerview.adapter.YwRecyclerViewAdapter

class PayOptionAdapter(
    private val onItemClick: (PayOption) -> Unit
) : YwRecyclerViewAdapter<PayOption>() {

    /**
     * Compared with ==, so PayOption's equals decides the match; null leaves every cell
     * unselected.
     */
    private var selectedOption: PayOption? = null

    fun getSelectedOption(): PayOption? {
        return selectedOption
    }

    /**
     * Stores only; cells already on screen are not redrawn.
     */
    fun setSelectedOption(option: PayOption?) {
        selectedOption = option
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // items comes from YwRecyclerViewAdapter.
        val option = items[position] as PayOption

        // 使用DataBindingUtil.getBinding获取绑定实例
        val binding = DataBindingUtil.getBinding<ItemPayOptionBinding>(holder.itemView)

        // 设置支付选项数据
        binding?.payOption = option

        // 设置是否被选中
        binding?.isSelected = option == selectedOption

        // 设置区域设置
        binding?.locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the first, highest-priority locale is used; older versions read the
            // single deprecated locale field.
            holder.itemView.context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            holder.itemView.context.resources.configuration.locale
        }

        // getBinding returns null for a view without a binding, in which case the binding updates
        // above are skipped.
        if (binding != null) {
            binding.executePendingBindings()
        }

        // 设置点击事件 - 只需要执行传入的方法
        holder.itemView.setOnClickListener {
            onItemClick(option)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPayOptionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_pay_option,
            parent,
            false
        )
        // Only the root view is kept; onBindViewHolder gets the binding back from it with
        // DataBindingUtil.getBinding.
        return ViewHolder(binding.root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
