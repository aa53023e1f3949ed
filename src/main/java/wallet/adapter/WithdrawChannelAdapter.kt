/*
 * Lists withdrawal accounts, one row per entry, and lets the user pick one of the entries that
 * already has a bound account. Tapping a bound row makes it the only selected entry, tells the
 * listener and redraws all rows. Rows without a bound account instead open WithdrawSettingUI to
 * set one up, and the change button on bound rows opens it too. Selection lives in each item's
 * isSelect field, so the objects passed to replaceItems are changed in place.
 */
package wallet.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemWithdrawAccountChannelBinding
import wallet.model.WithdrawAccountUIInfo
import wallet.ui.WithdrawSettingUI
import java.util.Locale

class WithdrawChannelAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<WithdrawChannelAdapter.ViewHolder>() {

    /**
     * Holds references to the caller's items. The click handler in onBindViewHolder rewrites their
     * isSelect flags.
     */
    private val items: ArrayList<WithdrawAccountUIInfo> = ArrayList()
    private var listener: AccountSelectListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemWithdrawAccountChannelBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The check icon mirrors isSelect, so a redraw after a tap moves the mark to the newly
        // selected row.
        if (item.isSelect.not()) {
            holder.binding.ivChannelCheck.setImageResource(R.drawable.bg_withdraw_channel_unselect)
        } else {
            holder.binding.ivChannelCheck.setImageResource(R.drawable.bg_withdraw_channel_select)
        }
        // Type 0 always shows "Internet Banking" and type 5 shows "ATMCard", whatever their
        // channelName. Any other type, for example 3, shows item.channelName.
        holder.binding.tvZfb.text =
            if (item.accountType == 0) "Internet Banking" else if (item.accountType == 5) {
                "ATMCard"
            } else {
                item.channelName
            }
        val bindAccount = item.bindAccount
        // Only rows with a bound account can be selected. The else branch hides the check icon and
        // shows the setup layout instead.
        if (bindAccount != null) {
            holder.binding.llZfbParent.visibility = View.VISIBLE
            holder.binding.tvZfbAccount.visibility = View.VISIBLE
            // Fills the localized binding template with the bound account string, using the
            // device's default locale.
            holder.binding.tvZfbAccount.text = String
                .format(
                    Locale.getDefault(),
                    activity.getString(R.string.vst_string_currency_binding),
                    bindAccount.account
                )
            holder.binding.layoutAli.visibility = View.GONE
            holder.binding.ivChannelCheck.visibility = View.VISIBLE
            holder.binding.btnChangeBindAccount.visibility = View.VISIBLE
            holder.binding.root.setOnSingleClickListener {
                // Clears every other flag while setting the tapped one, so at most one item stays
                // selected. The comparison uses ==, so selection follows the item's equals.
                items.forEach {
                    if (it == item) {
                        it.isSelect = true
                    } else {
                        it.isSelect = false
                    }
                }
                listener?.onAccountSelected(item)
                // Redraws all rows because the flags of the previously selected row changed too,
                // not only the tapped one.
                notifyDataSetChanged()
            }
            holder.binding.btnChangeBindAccount.setOnSingleClickListener {
                // For type 0 the channel id is replaced by -1. For example, type 0 with channel 7
                // passes -1, while type 5 with channel 7 passes 7.
                WithdrawSettingUI.startActivity(
                    activity,
                    item.accountType,
                    if (item.accountType == 0) -1 else item.channelId
                )
            }
        } else {
            holder.binding.llZfbParent.visibility = View.GONE
            // Holders are recycled, so the row click set by the bound branch must be removed.
            // Otherwise an unbound row could still select itself.
            holder.binding.root.setOnClickListener(null)
            holder.binding.tvZfbAccount.visibility = View.GONE
            holder.binding.layoutAli.visibility = View.VISIBLE
            holder.binding.ivChannelCheck.visibility = View.GONE
            holder.binding.btnChangeBindAccount.visibility = View.GONE
            holder.binding.layoutAli.setOnClickListener {
                WithdrawSettingUI.startActivity(
                    activity,
                    item.accountType,
                    if (item.accountType == 0) -1 else item.channelId
                )
            }
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }


    class ViewHolder(val binding: ItemWithdrawAccountChannelBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setListener(listener: AccountSelectListener?) {
        this.listener = listener
    }

    /**
     * Replaces the whole list and redraws everything; the items' existing isSelect values are
     * shown as they are.
     */
    fun replaceItems(data: List<WithdrawAccountUIInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    interface AccountSelectListener {
        fun onAccountSelected(info: WithdrawAccountUIInfo)
    }
}
