/*
 * Shows each selected user id as an avatar with a close button, inflated with the context given to
 * the constructor. Tapping close sends the view model a copy of items with that id removed,
 * leaving items itself unchanged until the caller replaces it.
 */
package group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFriendSearchSelectHeaderBinding
import group.friendselect.viewmodel.FriendSearchSelectViewModel
import app.gift.ImageLoader2

class FriendSearchSelectHeaderAdapter(mContext: Context, mViewModel: FriendSearchSelectViewModel) :
    RecyclerView.Adapter<FriendSearchSelectHeaderAdapter.ViewHolder>() {

    private val context = mContext
    val viewModel = mViewModel
    var items = ArrayList<Int>()
    private var bestFriendIds: Set<Int>? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_friend_search_select_header, parent, false)
        return ViewHolder(view)
    }

    fun updateBestFriendIds(bestFriendIds: Set<Int>) {
        this.bestFriendIds = bestFriendIds
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemFriendSearchSelectHeaderBinding.bind(itemView)

        fun bind(adapter: FriendSearchSelectHeaderAdapter, position: Int) {
            val item = adapter.items[position]
            // The "xxs" argument is passed to the avatar loader with the user id and the image
            // view.
            ImageLoader2.getAvatarLoader().displayAvatar(item, binding.avatar, "xxs")
            binding.ivClose.setOnClickListener {
                // Only the first occurrence of the id is removed from the copy; if it is already
                // absent, the unchanged copy is still sent.
                val list = ArrayList<Int>(adapter.items)
                if (list.contains(item)) {
                    list.remove(item)
                }
                adapter.viewModel.setSelectedFriends(list)
            }
        }
    }
}
