/*
 * Lists phone-fee channels in a RecyclerView, and each row shows the operator icon, the channel
 * name and a border marking selection. Selection lives in the isSelect flag of each
 * PhoneFeeChannelUIInfo and is never set here; the caller sets it, and clearSelection resets it
 * for all rows. A tap travels from the holder back through the adapter's getOnClick to the
 * listener given at construction, which decides what selection means.
 */
package wallet.adapter

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import api.web.PhoneRechargeApi

import app.gift.WebImageManager
import app.context.AppContext

import android.view.LayoutInflater
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPhoneFeeChannelBinding

import wallet.model.PhoneFeeChannelUIInfo

class PhoneFeeChannelAdapter(
    private val onClickListener: OnChannelClickListener
) : RecyclerView.Adapter<PhoneFeeChannelAdapter.PhoneChannelHolder>() {

    /**
     * Holds its own list, so later changes to the caller's list are not shown. The info objects
     * themselves are shared, so isSelect flags reset here are visible to the caller.
     */
    private val channels = ArrayList<PhoneFeeChannelUIInfo>()

    interface OnChannelClickListener {
        fun onChannelSelected(channelInfo: PhoneFeeChannelUIInfo)
    }

    override fun onBindViewHolder(holder: PhoneChannelHolder, position: Int) {
        holder.bindData(channels[position], this)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneChannelHolder {
        val binding = ItemPhoneFeeChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhoneChannelHolder(binding)
    }

    fun getOnClick(): OnChannelClickListener {
        return onClickListener
    }

    /**
     * Clears every flag and redraws all rows; with an empty list the range count is 0 and nothing
     * is redrawn.
     */
    fun clearSelection() {
        channels.forEach { info ->
            info.isSelect = false
        }
        notifyItemRangeChanged(0, channels.size)
    }

    /**
     * Replaces the whole list and redraws everything; an empty list empties the view.
     */
    fun setChannels(list: List<PhoneFeeChannelUIInfo>) {
        channels.clear()
        channels.addAll(list)
        notifyDataSetChanged()
    }

    class PhoneChannelHolder(
        private val binding: ItemPhoneFeeChannelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Remembers the adapter from the latest bind so the click handler can reach the listener
         * through getOnClick.
         */
        private var adapter: PhoneFeeChannelAdapter? = null

        fun bindData(data: PhoneFeeChannelUIInfo, adapter: PhoneFeeChannelAdapter) {
            // A null channel passes an empty file name to getOperatorFileUrl and leaves the name
            // text null.
            this.adapter = adapter

            // 加载图标
            WebImageManager.getPresenter().display(
                Uri.parse(PhoneRechargeApi.getOperatorFileUrl(data.channel?.fileName ?: "")),
                binding.ivChannelIcon
            )

            // 设置渠道名称
            binding.tvPhoneChannel.text = data.channel?.channelName

            // 设置选中状态
            if (data.isSelect) {
                binding.ivSelectIcon.visibility = View.VISIBLE
                // Selected rows get the fixed #FCC21C colour, the rest the theme divider colour,
                // both through setBorderColorNormal.
                binding.phoneFeelChannelRoot.helper.setBorderColorNormal(Color.parseColor("#FCC21C"))
            } else {
                binding.ivSelectIcon.visibility = View.GONE
                binding.phoneFeelChannelRoot.helper.setBorderColorNormal(AppContext.getColorOfTop(R.color.vst_divide_line))
            }

            // 点击事件
            binding.root.setOnClickListener {
                // The handler is re-registered on every bind, so a recycled row reports the item
                // it currently shows.
                this.adapter?.getOnClick()?.onChannelSelected(data)
            }
        }
    }
}
