/*
 * Shows the avatars of users already selected, each with a close button that reports that user's
 * id to onRemove. Items are user ids, and assigning the list refreshes every row.
 */
package group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFriendSearchSelectHeaderBinding
import app.gift.ImageLoader2

class GroupSelectedFriendAdapter(private val onRemove: Function1<Int, Unit>) :
    RecyclerView.Adapter<GroupSelectedFriendAdapter.ViewHolder>() {
    var items: List<Int> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list, even when only one id was added or removed,
            // so callers pass the full new list each time.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindAvatar(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_friend_search_select_header, parent, false)
        return ViewHolder(view, onRemove)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View, private val onRemove: Function1<Int, Unit>) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ItemFriendSearchSelectHeaderBinding.bind(itemView)

        fun bindAvatar(id: Int) {
            // Only an avatar is loaded for the id; the row shows no name.
            ImageLoader2.getAvatarLoader().displayAvatar(id, binding.avatar, "xxs")
            binding.ivClose.setOnClickListener {
                dispatchRemoveClick(id, it)
            }
        }

        private fun dispatchRemoveClick(id: Int, it: View) {
            // The id is the one captured when the row was bound, so each close button removes the
            // user that its row last displayed.
            onRemove.invoke(id)
        }
    }
}
