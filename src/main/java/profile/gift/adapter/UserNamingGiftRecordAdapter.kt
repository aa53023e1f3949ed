/*
 * Shows a user's naming-gift records, each as a count and a time, in a RecyclerView, replacing the
 * whole list on every update. Once more than pageSize records are held, a single footer row
 * follows them. The footer shows a loading or end-of-list text, based on
 * UserNamingGiftRecordViewModel.finished at bind time.
 */
package profile.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRecordEmptyBinding
import cn.velmeria.pengpeng.databinding.LayoutItemUserNamingGiftRecordBinding
import java.util.Date
import profile.gift.model.UserNamingGiftRecordData
import profile.gift.viewmodel.UserNamingGiftRecordViewModel

class UserNamingGiftRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val records = arrayListOf<UserNamingGiftRecordData>()
    /**
     * Threshold for the footer row, which appears only when the list holds more records than this.
     */
    private val pageSize = 12

    class UserNamingGiftRecordViewHolder(val binding: LayoutItemUserNamingGiftRecordBinding) : RecyclerView.ViewHolder(binding.root)

    class ViewHolderEmpty(val binding: ItemRecordEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces rather than appends, then refreshes every row.
     */
    fun updateRecords(list: List<UserNamingGiftRecordData>){
        records.clear()
        records.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserNamingGiftRecordViewHolder) {
            val record = records[position]
            holder.binding.tvCount.text = record.count.toString()
            // record.time is treated as seconds and multiplied by 1000 to get the milliseconds
            // Date expects.
            holder.binding.tvTime.text = DateUtil.formatDateStr(Date(record.time*1000),"yyyy-MM-dd HH:mm:ss")
        } else if (holder is ViewHolderEmpty){
            // Reads a shared flag at bind time, so a later change shows only after the footer is
            // bound again.
            val isLoading = !UserNamingGiftRecordViewModel.finished
            holder.binding.recordEmptyTv.text = if (isLoading) {
                //loading效果
                AppContext.getApplication().getString(R.string.common_data_loading)
            } else {
                //加载完毕
                AppContext.getApplication().getString(R.string.cp_list_end)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemRecordEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderEmpty(binding)
        } else {
            val binding = LayoutItemUserNamingGiftRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UserNamingGiftRecordViewHolder(binding)
        }
    }

    /**
     * 12 records give 12 rows and no footer; 13 records give 14 rows, with the footer at position
     * 13.
     */
    override fun getItemCount(): Int {
        return if (records.isEmpty()) {
            0
        } else if (records.size <= pageSize){
           records.size
        }
        else {
            records.size + 1
        }
    }

    /**
     * Type 0, the footer, occurs only at the position equal to records.size, which exists only
     * when records exceed pageSize.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records.size <= pageSize) {
            1
        } else {
            if (position == records.size) {
                0
            } else 1
        }
    }

}
