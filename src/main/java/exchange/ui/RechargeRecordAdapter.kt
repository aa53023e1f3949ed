/*
 * Builds list rows for recharge records with the view-holder pattern. A row is inflated and tagged
 * with its holder the first time. Later calls reuse the passed view and its tag. Each bind writes
 * the formatted insert time, a state label with its colour, and a description built from the phone
 * number, amount and currency symbol.
 */
package exchange.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.TimeFormatter
import cn.velmeria.pengpeng.R
import common.ui.BaseListAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import wallet.model.RechargeRecordInfo

class RechargeRecordAdapter(context: Context, info: MutableList<RechargeRecordInfo>) :
    BaseListAdapter<RechargeRecordInfo>(context, info) {
    /**
     * 获取充值记录item view
     */
    override fun getView(item: RechargeRecordInfo, position: Int, view: View?, parent: ViewGroup?): View {
        // getView only delegates, so any change to row building belongs in getRecordView.
        return getRecordView(item, position, view, parent)
    }

    /**
     * 获取充值记录item view
     */
    fun getRecordView(item: RechargeRecordInfo, position: Int, view: View?, parent: ViewGroup?): View {
        val recordView: View
        val holder: RechargeRecordViewHolder
        if (view == null) {
            // Inflating with a null root means the parent does not resolve the layout params of
            // the item's root.
            recordView = layoutInflater.inflate(R.layout.item_recharge_record, null)
            holder = RechargeRecordViewHolder(recordView)
            recordView.tag = holder
        } else {
            recordView = view
            // A reused view must come from this adapter, because any other tag makes this cast
            // throw.
            holder = recordView.tag as RechargeRecordViewHolder
        }
        bindRecord(holder, item)
        return recordView
    }

    private fun bindRecord(holder: RechargeRecordViewHolder, info: RechargeRecordInfo){
        // insertDt is multiplied by 1000, so a value of 1 gives 1000 before formatting. A new
        // SimpleDateFormat in the default locale is made on every bind.
        holder.timeView.text =
            TimeFormatter.formatWith(info.insertDt * 1000, SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault()))
        // State 1 shows recharging in orange, 2 shows success in the content colour, and 3 shows
        // failure in red. Any other value shows the failure text in the content colour.
        when(info.state){
            1 -> {
                holder.stateView.text = context.getString(R.string.vst_string_recharging)
                holder.stateView.setTextColor(context.resources.getColor(R.color.color_FF7400))
            }
            2 -> {
                holder.stateView.text = context.getString(R.string.vst_string_recharge_success)
                holder.stateView.setTextColor(context.resources.getColor(R.color.vst_content))
            }

            3 -> {
                holder.stateView.text = context.getString(R.string.vst_string_recharge_fail)
                holder.stateView.setTextColor(context.resources.getColor(R.color.color_F95051))
            }
            else -> {
                holder.stateView.text = context.getString(R.string.vst_string_recharge_fail)
                holder.stateView.setTextColor(context.resources.getColor(R.color.vst_content))
            }
        }
        // The arguments fill the string resource's placeholders in this order: phone number,
        // amount as text, currency symbol.
        holder.descView.text =  context.resources.getString(
            R.string.vst_string_recharge_phone_desc,
            info.phoneNum,
            info.amount.toString(),
            info.currencySymbol
        )
    }

    private class RechargeRecordViewHolder(root: View) {
        val timeView = root.findViewById<AppCompatTextView>(R.id.tvTime)
        val stateView = root.findViewById<AppCompatTextView>(R.id.tvState)
        val descView = root.findViewById<AppCompatTextView>(R.id.tvDesc)
    }
}
