/*
 * Shows moment thumbnails from a list of ProfileAlbumInfo in a RecyclerView. Assigning items
 * replaces the whole list and redraws every row, and one shared click listener is put on each row
 * view. Each holder picks a small type badge from the moment type, sets up rounded corners with a
 * white overlay, and loads the attachment through the attach image loader.
 */
package home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.context.AppContext
import app.gift.ImageLoader2
import app.image.display.AttachImageLoader
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMeetMomentBinding

import profile.model.ProfileAlbumInfo

class MeetCardMomentAdapter : RecyclerView.Adapter<MeetCardMomentAdapter.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged on every assignment, even when the same list is set
     * again.
     */
    var items = listOf<ProfileAlbumInfo>()
        set(value) { field = value; notifyDataSetChanged() }
    var itemClickListener: View.OnClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindInfo(items[position])
        // Every row gets the same listener object, called with the tapped row view. Changing
        // itemClickListener later only reaches rows bound after the change, and null clears any
        // earlier listener.
        holder.itemView.setOnClickListener(itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_meet_moment, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemMeetMomentBinding = ItemMeetMomentBinding.bind(itemView)
        fun bindInfo(info: ProfileAlbumInfo) {
            // Types 2 and 3 get the record badge, and 6 and 10 get the video badge. Any other
            // type, for example 1, gets resource 0, which clears the badge so a recycled row does
            // not keep an old one.
            when (info.getMomentType()) {
                2, 3 -> {
                    binding.ivPublishIcon.setImageResource(R.drawable.icon_moment_hot_type_record)
                }
                10, 6 -> {
                    binding.ivPublishIcon.setImageResource(R.drawable.icon_moment_hot_type_video)
                }
                else -> {
                    binding.ivPublishIcon.setImageResource(0)
                }
            }
            // The corner radius is 8dp converted to pixels with the application context. Rounding
            // uses RoundMethod.OVERLAY_COLOR, with white set as the overlay color on the next
            // line.
            val albumRoundParams = RoundParams(
                false, RoundMethod.OVERLAY_COLOR, ViewHelper.dp2pxf(
                    AppContext.getApplication(), 8f
                )
            )
            albumRoundParams.overlayColor = Color.WHITE
            binding.publishAlbum.setRoundParams(albumRoundParams)
            ImageLoader2.attachLoader().displayAttach(
                info.getAttachInfo(),
                binding.publishAlbum,
                ImageLoader2.attachLoader().defaultOptions()
            )
        }
    }
}
