/*
 * Lists coin exchange options in data-bound rows and marks each one exchangeable only when the
 * user's balance covers its money cost. The money unit, a shared two-decimal formatter and the
 * current userBalance are passed to every row on bind, and only the exchange button reports the
 * chosen option to the callback.
 */
package talvivan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemExchangeCoinBinding

import talvivan.model.ExchangeCoinPayOption

import java.text.DecimalFormat

class ExchangeCoinTypeAdapter(
        val data: MutableList<ExchangeCoinPayOption>,
        private val onExchangeClickListener: ((payOption: ExchangeCoinPayOption) -> Unit)
) : RecyclerView.Adapter<ExchangeCoinTypeAdapter.ViewHolder>() {

    /**
     * 货币单位
     */
    var moneyUnit: String = "NT$"

    class ViewHolder(
            itemView: View,
            val binding: ItemExchangeCoinBinding
    ) : RecyclerView.ViewHolder(itemView)

    /**
     * 小数格式化
     */
    private val decimalFormat = DecimalFormat("#.##")

    /**
     * 用户余额
     */
    var userBalance = -1.0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemExchangeCoinBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_exchange_coin,
                parent, false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position] as ExchangeCoinPayOption
        val binding = holder.binding
        binding.payOption = item
        binding.moneyUnit = moneyUnit
        // The "#.##" pattern prints at most two decimals and drops trailing zeros, so 12.5 shows
        // as 12.5 and 3.0 shows as 3.
        binding.decimalFormat = decimalFormat
        // userBalance starts at -1.0, so no option with a non-negative cost counts as exchangeable
        // until a balance is set; with a balance of 50.0, a cost of 50.0 gives true and 50.01
        // gives false.
        binding.isExchangeable = userBalance >= item.moneyCost
        // The listener sits on the exchange button only; no row-wide click listener is set here.
        binding.exchangeBtn.setOnClickListener {
            onExchangeClickListener.invoke(item)
        }
        binding.executePendingBindings()
    }
}
