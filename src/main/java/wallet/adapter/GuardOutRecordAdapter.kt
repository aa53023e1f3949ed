/*
 * Lists guard-out records in a RecyclerView. Records with viewType 0 show the date, the amount
 * with its currency symbol, the pay account and a colored state label, and other types show an
 * empty placeholder row. submitData replaces the list and redraws all rows.
 */
package wallet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGuardOutRecordBinding
import cn.velmeria.pengpeng.databinding.ItemRecordEmptyBinding
import home.manager.AbTestConfig
import app.format.CurrencyFormatter
import app.common.util.TimeFormatter
import wallet.model.GuardOutRecord

class GuardOutRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<GuardOutRecord>()

    fun submitData(list: List<GuardOutRecord>) {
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
        // Type 0 rows bind a record and any other type gets the placeholder; onBindViewHolder
        // casts by the same viewType test.
        if (viewType == 0) {
            return ViewHolderOne(
                ItemGuardOutRecordBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            )
        }
        return ViewHolderEmpty(ItemRecordEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.viewType == 0) {
            val model = item
            val viewHolder = holder as ViewHolderOne
            viewHolder.bind(model)
        } else {
            val viewHolder = holder as ViewHolderEmpty
        }
        // Every row, placeholder included, forwards taps to onRecordClick.
        holder.itemView.setOnClickListener {
            onRecordClick(item, it)
        }
    }

    // Clicking a record has no action.
    private fun onRecordClick(model: GuardOutRecord, it: View) {
    }

    class ViewHolderOne(private val binding: ItemGuardOutRecordBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: GuardOutRecord) {
            binding.dateTv.text = TimeFormatter.formatNoticeTime(model.insertDt)
            // The A/B setting decides whether the symbol follows or precedes the amount, e.g.
            // "<amount> <symbol>" versus "<symbol> <amount>"; unlike exchange records, no minus
            // sign is added.
            if (AbTestConfig.isCurrencyAfterAmount()) {
                binding.outAmountTv.text = CurrencyFormatter.formatLong(model.amount) + " " + model.currencySymbol
            } else {
                binding.outAmountTv.text = model.currencySymbol + " " + CurrencyFormatter.formatLong(model.amount)
            }
            // payAccount is shown through toString, so whatever value it holds appears in its
            // plain string form.
            binding.payAccountTv.text = model.payAccount.toString()
            // This color is provisional: every branch of the when below sets the text color again,
            // so the final color comes from the color resources.
            if (model.state == 3) {
                binding.stateTv.setTextColor(Color.parseColor("#F95051"))
            } else {
                binding.stateTv.setTextColor(Color.parseColor("#323232"))
            }
            // States map to labels: 0 and 1 both show guard_out_state_0, 2 shows state_1, 3 shows
            // state_2 in the warning color, and any other value shows state_3 in the title color.
            binding.stateTv.text = when (model.state) {
                0 -> {
                    binding.stateTv.setTextColor(AppContext.getColorOfTop(R.color.title))
                    AppContext.getString(R.string.guard_out_state_0)
                }
                1 -> {
                    binding.stateTv.setTextColor(AppContext.getColorOfTop(R.color.title))
                    AppContext.getString(R.string.guard_out_state_0)
                }
                2 -> {
                    binding.stateTv.setTextColor(AppContext.getColorOfTop(R.color.title))
                    AppContext.getString(R.string.guard_out_state_1)
                }
                3 -> {
                    binding.stateTv.setTextColor(AppContext.getColorOfTop(R.color.warning_color))
                    AppContext.getString(R.string.guard_out_state_2)
                }
                else -> {
                    binding.stateTv.setTextColor(AppContext.getColorOfTop(R.color.title))
                    AppContext.getString(R.string.guard_out_state_3)
                }
            }
        }
    }

    class ViewHolderEmpty(private val binding: ItemRecordEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
