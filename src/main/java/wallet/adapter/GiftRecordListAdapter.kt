/*
 * Shows received gift records, where each row displays time, gift count, gold value, gift image
 * and the sending peer's avatar and name. Tapping the avatar or name opens that peer's home page.
 * The peer's name comes through a callback from a user card lookup rather than from the record.
 */
package wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.OnSingleClickListener
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemListGiftRecordBinding
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import app.gift.ImageManagerHolder
import java.text.SimpleDateFormat
import java.util.Locale
import app.common.util.TimeFormatter
import wallet.model.GiftRecord

class GiftRecordListAdapter : RecyclerView.Adapter<GiftRecordListAdapter.ViewHolder>() {

    private val items = mutableListOf<GiftRecord>()

    fun submitData(newData: List<GiftRecord>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * insertDt is treated as seconds and scaled to milliseconds, e.g. 5 becomes 5000.
     * Right-to-left layouts use a fixed day-first pattern in the default locale, and others use a
     * pattern from resources in English.
     */
    fun formatTime(time: Long): String {
        return TimeFormatter.formatWith(
            time * 1000.toLong(),
            if (RtlUtils.isRTL()) SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss",
                Locale.getDefault()
            ) else SimpleDateFormat(
                AppContext.getString(R.string.vst_string_notice_time_format_y_s),
                Locale.ENGLISH
            )
        )
    }

    /**
     * Only the card's user name is used; a null card leaves the name blank.
     */
    private fun bindUserName(binding: ItemListGiftRecordBinding, card: UserCard?, honor: UserHonor?) {
        binding.tvName.text = card?.userName
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_gift_record, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.getBinding()
        binding.tvTime.text = formatTime(item.insertDt)
        binding.tvTitle.text = "x${item.changeValue}"
        // The name view is filled from the callback, not here, so it may stay empty until the
        // lookup answers.
        UserDisplayUtils.queryUserCardByType(item.peerId, { card, honor ->
            bindUserName(binding, card, honor)
        }, 2)
        binding.tvCount.text = item.goldValue.toString()
        ImageManagerHolder.getAvatarLoader().displayAvatarDefault(item.peerId, binding.ivCircle)
        ImageManagerHolder.getGiftImageLoader().displayGiftImage(item.productId, "m", binding.ivImage)
        // The divider is hidden on the last row only.
        binding.viewLine.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        // A new listener per bind carries the current record, so a recycled row opens the right
        // peer.
        val clickListener = PeerClickListener(binding, item)
        binding.ivCircle.setOnClickListener(clickListener)
        binding.tvName.setOnClickListener(clickListener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemListGiftRecordBinding.bind(itemView)
        fun getBinding(): ItemListGiftRecordBinding {
            return binding
        }
    }

    /**
     * Single-click listener that opens the friend home page for the record's peerId, passing its
     * class name as the source.
     */
    class PeerClickListener(private val binding: ItemListGiftRecordBinding, private val record: GiftRecord) : OnSingleClickListener() {

        override fun onSingleClick(v: View) {
            FriendHomeUI.startActivity(binding.root.context, record.peerId, 0, 2, PeerClickListener::class.java.simpleName)
        }
    }
}
