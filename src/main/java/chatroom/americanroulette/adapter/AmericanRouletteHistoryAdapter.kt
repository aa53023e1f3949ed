/*
 * Lists past game results, newest first. setItems replaces the adapter's own list, sorts it by
 * endDT descending and redraws every row. Each row shows the end time as HH:mm and the result
 * number, with 37 shown as "00".
 */
package chatroom.americanroulette.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.TimeFormatter
import chatroom.americanroulette.model.AmericanRouletteGameResult
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRouletteHistoryBinding
import java.text.SimpleDateFormat
import java.util.Comparator

/**
 * 游戏历史数据
 */
class AmericanRouletteHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<AmericanRouletteGameResult>()
    /**
     * This one formatter is shared by every holder through onBindViewHolder rather than created
     * per row.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")

    fun setItems(list: List<AmericanRouletteGameResult>) {
        this.items.clear()
        this.items.addAll(list)
        // Lists of zero or one item are already ordered, so sorting is skipped for them.
        if (this.items.size > 1) {
            this.items.sortWith(DescendingTimeComparator())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if(holder is ItemViewHolder) {
            holder.bind(item, timeFormat)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_roulette_history, parent, false)
        return ItemViewHolder(view)
    }

    private class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding: ItemRouletteHistoryBinding = ItemRouletteHistoryBinding.bind(itemView)

        fun bind(item: AmericanRouletteGameResult, format: SimpleDateFormat) {
            // endDT is treated as seconds and converted to epoch milliseconds. The widening to
            // Long comes before the multiply, so 1,700,000,000 becomes 1,700,000,000,000 without
            // Int overflow.
            val timeMills = item.endDT.toLong() * 1000
            binding.tvItemRouletteGameTime.text = TimeFormatter.formatWith(timeMills, format)
            // Result 37 is displayed as "00"; every other result shows its number as is.
            if (item.result == 37) {
                binding.tvItemRouletteGamePointNum.text = "00"
            } else {
                binding.tvItemRouletteGamePointNum.text = item.result.toString()
            }
        }
    }

    private class DescendingTimeComparator: Comparator<AmericanRouletteGameResult> {
        override fun compare(o1: AmericanRouletteGameResult, o2: AmericanRouletteGameResult): Int {
            // Negating both keys reverses the natural order: for endDT 100 and 200, comparing -100
            // with -200 is positive, so 200 sorts first.
            return compareValues(-o1.endDT, -o2.endDT)
        }
    }
}
