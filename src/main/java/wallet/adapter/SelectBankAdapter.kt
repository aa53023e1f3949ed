/*
 * Shows withdrawal channels as a list, one row per entry with its channel name, and hands the
 * tapped row's entry to the registered listener. Callers fill it with replaceItems and attach a
 * listener with setListener; while no listener is set, taps are ignored.
 */
package wallet.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.ItemWithdrawSelectBanklBinding
import wallet.model.WithdrawChannelInfo

class SelectBankAdapter(private val activity: Activity) :
    RecyclerView.Adapter<SelectBankAdapter.ViewHolder>() {

    private val items = ArrayList<WithdrawChannelInfo>()
    private var listener: BankSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWithdrawSelectBanklBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvBankName.text = items[position].channelName
        holder.binding.root.setOnSingleClickListener {
            listener?.onBankSelected(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListener(listener: BankSelectListener?) {
        this.listener = listener
    }

    /**
     * Clears the list before copying data in, so each call replaces rather than appends. It then
     * redraws every row; an empty list leaves no rows.
     */
    fun replaceItems(data: List<WithdrawChannelInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemWithdrawSelectBanklBinding) : RecyclerView.ViewHolder(binding.root)

    interface BankSelectListener {
        fun onBankSelected(info: WithdrawChannelInfo)
    }
}
