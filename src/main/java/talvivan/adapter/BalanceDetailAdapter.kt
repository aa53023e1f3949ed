/*
 * Shows a list of balance entries through a data-bound row layout, passes the shared moneyUnit
 * text to every row, and hands the tapped entry to the callback given at construction.
 */
package talvivan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemBalanceDetailBinding

import talvivan.model.MoneyDetail

/**
 * Although data is typed as MutableList<Any>, every element must be a MoneyDetail, because
 * onBindViewHolder casts each one and a different type throws ClassCastException at bind time.
 */
class BalanceDetailAdapter(
        val data: MutableList<Any>,
        private val itemClickListener: ((moneyDetail: MoneyDetail) -> Unit)
) : RecyclerView.Adapter<BalanceDetailAdapter.ViewHolder>() {

    /**
     * 货币单位
     */
    var moneyUnit: String = "NT$"

    class ViewHolder(itemView: View, val binding: ItemBalanceDetailBinding) :
            RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemBalanceDetailBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_balance_detail,
                parent, false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position] as MoneyDetail
        val binding = holder.binding
        binding.moneyDetail = item
        // moneyUnit is read on each bind, so assigning a new unit only changes rows that are bound
        // again afterwards.
        binding.moneyUnit = moneyUnit
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous entry's values.
        binding.executePendingBindings()

        holder.itemView.setOnClickListener {
            itemClickListener.invoke(item)
        }
    }
}
