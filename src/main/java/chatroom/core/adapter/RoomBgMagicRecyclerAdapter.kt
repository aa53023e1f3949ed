/*
 * Shows room background magic images from a list held by an AsyncListDiffer, so callers submit new
 * lists through differ.submitList and the diff runs off the main thread. Items are matched by
 * magicId. Because areContentsTheSame always returns false, every matched item is rebound on each
 * submission. Each row displays the image whose path ChatRoomExpressionApi builds from the magic
 * id with the "image" kind.
 */
package chatroom.core.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import api.web.chatroom.ChatRoomExpressionApi
import app.gift.WebImageManager
import chatroom.core.model.MagicInfo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRoomBgMagicBinding

class RoomBgMagicRecyclerAdapter : RecyclerView.Adapter<RoomBgMagicRecyclerAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemRoomBgMagicBinding = ItemRoomBgMagicBinding.bind(itemView)
    }

    private val diffCallback = object : DiffUtil.ItemCallback<MagicInfo>() {
        override fun areItemsTheSame(oldItem: MagicInfo, newItem: MagicInfo): Boolean {
            return oldItem.magicId == newItem.magicId
        }

        override fun areContentsTheSame(oldItem: MagicInfo, newItem: MagicInfo): Boolean {
            // Returning false forces a rebind of each kept item, so changes inside a MagicInfo
            // with the same id are always shown.
            return false
        }
    }

    val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room_bg_magic, parent, false)

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Reads the differ's list, which changes only after a submitted diff has been applied.
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]

        val magicAnimationUrl =
            ChatRoomExpressionApi.buildMagicFilePath(item.magicId, "image")

        val uri = Uri.parse(magicAnimationUrl)

        WebImageManager.presenter.display(uri, holder.binding.magicImage)


    }
}
