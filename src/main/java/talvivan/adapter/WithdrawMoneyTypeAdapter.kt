/*
 * Lists withdrawal amount options in data-bound rows, marks the row whose payValue matches
 * selectedOption, and passes the first-withdrawal flag to every row. A tap only reports the option
 * to the callback, so the highlighted row changes only after selectedOption is assigned and the
 * rows are bound again.
 */
package talvivan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemWithdrawMoneyTypeBinding

import vip.model.PayOption

class WithdrawMoneyTypeAdapter(
        val data: MutableList<PayOption>,
        private val onItemClickListener: ((payOption: PayOption) -> Unit)
) : RecyclerView.Adapter<WithdrawMoneyTypeAdapter.ViewHolder>() {

    class ViewHolder(
            itemView: View,
            val binding: ItemWithdrawMoneyTypeBinding
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * 是否首次提现
     */
    var isFirstWithdraw = false

    /**
     * 已选项
     */
    var selectedOption: PayOption

    init {
        // An empty list gets a placeholder option here; otherwise the first option starts out
        // selected.
        selectedOption = if (data.isNullOrEmpty()) {
            PayOption(0, 0.0, 0.0, "NT$")
        } else {
            data.first() as PayOption
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemWithdrawMoneyTypeBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_withdraw_money_type,
                parent, false
        )
        return ViewHolder(binding.root, binding)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position] as PayOption

        val binding = holder.binding
        binding.payOption = item
        // Read at bind time, so a change to isFirstWithdraw shows only in rows that are bound
        // again afterwards.
        binding.isFirstWithDraw = isFirstWithdraw
        // Only payValue is compared, so every option with the same payValue as the selection shows
        // as selected.
        binding.isSelected = selectedOption.payValue == item.payValue
        binding.executePendingBindings()

        holder.itemView.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }
}
