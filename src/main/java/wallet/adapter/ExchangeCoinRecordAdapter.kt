/*
 * Lists coin exchange records in a RecyclerView, with each record's viewType choosing between a
 * filled row and an empty placeholder row. submitData replaces the whole list and redraws
 * everything.
 */
package wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.utils.NumUtils
import cn.velmeria.pengpeng.databinding.ItemExchangeCoinRecordBinding
import cn.velmeria.pengpeng.databinding.ItemRecordEmptyBinding
import home.manager.AbTestConfig
import app.common.util.TimeFormatter
import wallet.model.GuardCoinRecord

class ExchangeCoinRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<GuardCoinRecord>()

    fun submitData(list: List<GuardCoinRecord>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gets a record row and every other type gets the empty placeholder, so binding
        // must use the same test for its cast to match.
        if (viewType == 0) {
            return ViewHolderOne(
                ItemExchangeCoinRecordBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            )
        }
        return ViewHolderEmpty(ItemRecordEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast matches the holder created for this viewType, since both methods read
        // item.viewType.
        if (item.viewType == 0) {
            val model = item
            val viewHolder = holder as ViewHolderOne
            viewHolder.bind(model)
        } else {
            val viewHolder = holder as ViewHolderEmpty
        }
        // Every row, placeholder included, gets a listener that forwards the record to
        // onRecordClick.
        holder.itemView.setOnClickListener {
            onRecordClick(item, it)
        }
    }

    // Clicking a record has no action.
    private fun onRecordClick(record: GuardCoinRecord, it: View) {
    }

    class ViewHolderOne(private val binding: ItemExchangeCoinRecordBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: GuardCoinRecord) {
            binding.dateTv.text = TimeFormatter.formatNoticeTime(model.insertDt)
            // The A/B setting picks the order, amount then symbol or symbol then amount, and a
            // minus sign always leads, e.g. "-<amount> <symbol>" versus "-<symbol> <amount>".
            if (AbTestConfig.isCurrencyAfterAmount()) {
                binding.amountTv.text = "-" + NumUtils.formatCoin(model.amount) + " " + model.currencySymbol
            } else {
                binding.amountTv.text = "-" + model.currencySymbol + " " + NumUtils.formatCoin(model.amount)
            }
            // The changed gold value is shown unformatted, unlike the amount.
            binding.changeValueTv.text = model.goldValue.toString()
        }
    }

    class ViewHolderEmpty(private val binding: ItemRecordEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
