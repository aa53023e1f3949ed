/*
 * Shows a list of gift shard change records in a RecyclerView, with two row kinds chosen by each
 * record's viewType: 0 gets a detail row and any other value gets an empty placeholder row.
 * submitRecords replaces the whole list and redraws every row. The detail holder builds a remark
 * from the record's reason, a time string from insertDt, and a signed change value from newValue
 * minus oldValue. For reason 2 the product name may arrive later from GiftCache, so the holder
 * remembers the record it last bound and drops a late result once the row shows another record.
 */
package chatroom.luckdraw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.TimeFormatter
import app.context.AppContext
import chatroom.luckdraw.model.GiftShardRecord
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGiftShardRecordBinding
import cn.velmeria.pengpeng.databinding.ItemGiftShardRecordEmptyBinding
import gift2.GiftCache
import java.text.SimpleDateFormat
import java.util.Locale

class GiftShardRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own backing list. submitRecords copies the given elements into it, so the
     * caller's list object is not kept.
     */
    private val records: MutableList<GiftShardRecord> = mutableListOf()

    override fun getItemCount(): Int {
        return records.size
    }

    override fun getItemViewType(position: Int): Int {
        // The record's viewType picks the row kind. onCreateViewHolder and onBindViewHolder both
        // test it against 0, so the cast in onBindViewHolder matches the holder that was created
        // for that type.
        return records.get(position).viewType
    }

    fun submitRecords(records: List<GiftShardRecord>) {
        // Clearing before addAll means old records never mix with new ones, and
        // notifyDataSetChanged then rebinds every visible row.
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val giftShardRecord = records.get(position)
        if (giftShardRecord.viewType == 0) {
            (holder as ViewHolderOne).bind(giftShardRecord, position)
        } else {
            (holder as ViewHolderEmpty).bind(giftShardRecord, position)
        }
        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemGiftShardRecordBinding.inflate(LayoutInflater.from(parent.context))
            ViewHolderOne(binding)
        } else {
            val binding = ItemGiftShardRecordEmptyBinding.inflate(LayoutInflater.from(parent.context))
            ViewHolderEmpty(binding)
        }
    }

    class ViewHolderOne(private val binding: ItemGiftShardRecordBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created on first bind and reused on every later bind of this holder, so the RTL check
         * runs only once per holder.
         */
        private var dateFormat: SimpleDateFormat? = null

        /**
         * The record of the latest bind. The load callback compares it by identity to tell whether
         * this row still shows the record that started the load.
         */
        private var boundRecord: GiftShardRecord? = null

        fun bind(giftShardRecord: GiftShardRecord, position: Int) {
            boundRecord = giftShardRecord
            // The change in shard count, for example oldValue 10 and newValue 7 give -3. It drives
            // both the fallback remark and the change label.
            val remarkTemp = giftShardRecord.newValue - giftShardRecord.oldValue
            // The remark text depends on why the shard count changed
            if (giftShardRecord.reason == 1) {
                binding.remarkTv.text = AppContext.getApplication().getString(
                    R.string.vst_string_luck_draw_get_shard,
                    giftShardRecord.remark.toString()
                )
            } else if (giftShardRecord.reason == 2) {
                // For reason 2, remark is used as a product id. If it is not cached, it is loaded
                // and the text is set on the UI thread if this holder still shows the same record.
                // A failed load leaves the text empty.
                val product = GiftCache.getProduct(giftShardRecord.remark)
                if (product != null) {
                    binding.remarkTv.text = AppContext.getApplication().getString(
                        R.string.vst_string_luck_draw_exchange_use_shard_an,
                        product.productName
                    )
                } else {
                    // The text is cleared first so a reused row does not keep the previous
                    // record's remark while the product loads.
                    binding.remarkTv.text = ""
                    GiftCache.loadProduct(giftShardRecord.remark) { aBoolean, product ->
                        if (aBoolean && product != null) {
                            Dispatcher.runOnUiThread {
                                // If the holder was rebound to another record meanwhile, the late
                                // product name is discarded.
                                if (boundRecord !== giftShardRecord) return@runOnUiThread
                                binding.remarkTv.text = AppContext.getApplication().getString(
                                    R.string.vst_string_luck_draw_exchange_use_shard_an,
                                    product.productName
                                )
                            }
                        }
                    }
                }
            } else if (giftShardRecord.reason == 4) {
                binding.remarkTv.text = AppContext.getApplication().getString(
                    R.string.gift_shard_detail_monster_remark
                )
            } else {
                // For any other reason the remark depends on the sign of the change: a positive
                // change uses the get prompt, while zero or a negative change uses the consume
                // prompt.
                binding.remarkTv.text = AppContext.getApplication().getString(
                    R.string.gift_shard_reason_unknown_prompt,
                    if (remarkTemp > 0) AppContext.getString2(R.string.gift_shard_reason_get_prompt) else AppContext.getString2(
                        R.string.gift_shard_reason_consume_prompt
                    )
                )
            }
            if (dateFormat == null) {
                // In RTL layouts a fixed day-first pattern with the default locale is used.
                // Otherwise the pattern comes from a string resource and is formatted in English.
                dateFormat = if (RtlUtils.isRTL()) {
                    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                } else {
                    SimpleDateFormat(
                        AppContext.getString2(R.string.vst_string_notice_time_format_y_s),
                        Locale.ENGLISH
                    )
                }
            }
            // insertDt is taken as seconds and scaled to milliseconds, so 5 becomes 5000.
            binding.dateTv.text = TimeFormatter.formatWith(giftShardRecord.insertDt * 1000L, dateFormat!!)
            // Only positive values get an explicit plus sign. Negatives already carry their minus,
            // and zero shows as 0, so +3, -3 and 0 are the possible shapes.
            if (remarkTemp > 0) {
                binding.changeValueTv.text = "+${remarkTemp}"
            } else {
                binding.changeValueTv.text = "${remarkTemp}"
            }
        }
    }

    /**
     * Binds nothing, so the row shows its layout exactly as inflated.
     */
    class ViewHolderEmpty(private val binding: ItemGiftShardRecordEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(giftShardRecord: GiftShardRecord, position: Int) {
        }

    }

}
