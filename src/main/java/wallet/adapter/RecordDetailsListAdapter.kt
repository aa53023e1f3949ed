/*
 * Shows a list of GuardRecord entries. Each row has a timestamp, a title chosen from the record's
 * reason code, the amount and the remaining balance. submitData replaces the list wholesale and
 * redraws every row. onBindViewHolder builds all text at bind time from the record, string
 * resources, the current locale and CoinShop's withdraw config. As a result, changes to that
 * config or locale only appear when a row is bound again.
 */
package wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.common.util.TimeFormatter
import app.context.AppContext
import app.format.CurrencyFormatter

import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemListRecordDetailsBinding

import numberformat.CoinShop

import java.text.SimpleDateFormat
import java.util.Locale

import wallet.model.GuardRecord

class RecordDetailsListAdapter : RecyclerView.Adapter<RecordDetailsListAdapter.ViewHolder>() {

    /**
     * The binding is created once per holder and reused on every rebind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemListRecordDetailsBinding.bind(itemView)
    }

    private val records = mutableListOf<GuardRecord>()

    /**
     * insertDt is in seconds and becomes milliseconds, so 1700000000 becomes 1700000000000. RTL
     * layouts use a fixed day-first pattern with the default locale; other layouts take the
     * pattern from a string resource and format in English. A new formatter is built on every
     * call.
     */
    fun formatTime(insertDt: Long): String {
        val millisecond = insertDt * 1000L
        val timeFormat = if (RtlUtils.isRTL()) {
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        } else {
            SimpleDateFormat(AppContext.getString(R.string.vst_string_notice_time_format_y_s), Locale.ENGLISH)
        }

        return TimeFormatter.formatWith(millisecond, timeFormat)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = records[position]
        with(holder.binding) {
            tvTime.text = formatTime(item.insertDt)
            // Maps reason codes 0 and 2 through 16 to titles; 1 and any unknown code fall to the
            // else string. Reason 0 repeats the formatted time inside its hint.
            val title = when (item.reason) {
                0 -> {
                    AppContext.getFormattedString(R.string.vst_string_take_amount_mouth_list_hint, formatTime(item.insertDt))
                }
                2 -> {
                    // Reason 2 takes its title straight from the withdraw config, so a missing
                    // config leaves the title null.
                    CoinShop.getGuardWithdrawConfig()?.guardPullUseFcj
                }
                3 -> {
                    AppContext.getString(R.string.vst_string_exchange_amount_list_hint)
                }
                4 -> {
                    AppContext.getString(R.string.vst_string_take_amount_take_over)
                }
                5 -> {
                    // Reason 5 inserts guardPullTitle into the return string, or an empty string
                    // when the config is absent.
                    String.format(AppContext.getString(R.string.vst_string_take_amount_return), CoinShop.getGuardWithdrawConfig()?.guardPullTitle ?: "")
                }
                6 -> {
                    AppContext.getString(R.string.vst_string_take_amount_deduct)
                }
                7 -> {
                    AppContext.getString(R.string.vst_string_take_amount_activity)
                }
                8 -> {
                    AppContext.getString(R.string.vst_string_farm_new_entrance)
                }
                9 -> {
                    AppContext.getString(R.string.vst_string_invitation_get)
                }
                10 -> {
                    AppContext.getString(R.string.vst_string_farm_steal_vegetables)
                }
                11 -> {
                    AppContext.getString(R.string.vst_string_new_user_task)
                }
                12 -> {
                    AppContext.getString(R.string.vst_string_wallet_pdd_invite_lottery)
                }
                13 -> {
                    AppContext.getString(R.string.vst_string_recharge_record_title)
                }
                14 -> {
                    AppContext.getString(R.string.vst_string_vnd_mobile_rechange_back)
                }
                15 -> {
                    AppContext.getString(R.string.vst_string_exchange_amount_list_clear)
                }
                16 -> {
                    AppContext.getString(R.string.vst_string_recharge_exchange_text)
                }
                else -> AppContext.getString(R.string.common_update_new_version)
            }
            tvTitle.text = title

            // 本地化：逗号替换为点号
            var displayAmount = item.amount
            // The remaining balance comes from getTotalAmount, not from a separate field.
            var displayRemainAmount = item.getTotalAmount()
            // Only in the Indonesian locale are commas replaced, in both values, so "1,500" is
            // shown as "1.500"; other locales show the strings unchanged.
            if (CurrencyFormatter.isIndonesianLocale()) {
                if (displayAmount.contains(",")) {
                    displayAmount = displayAmount.replace(",", ".")
                }
                if (displayRemainAmount.contains(",")) {
                    displayRemainAmount = displayRemainAmount.replace(",", ".")
                }
            }

            tvAmount.text = displayAmount
            tvRemainAmount.text = AppContext.getFormattedString(R.string.vst_string_creator_plan_remain, displayRemainAmount)

            // Only the last row hides its separator. Because submitData redraws the whole set, the
            // previous last row regains its line when the list changes.
            viewLine.visibility = if (position == records.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_record_details, parent, false)
        return ViewHolder(view)
    }

    /**
     * Copies the new records and redraws everything; passing an empty list clears the view.
     */
    fun submitData(newData: List<GuardRecord>) {
        records.clear()
        records.addAll(newData)
        notifyDataSetChanged()
    }
}
