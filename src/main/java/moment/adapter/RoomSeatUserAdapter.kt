/*
 * Shows the users seated in a room as a list of avatars and nicknames, capped at 10 rows.
 * replaceUserIds swaps in a new list of ids. Each bind shows the owner tag on the first row, loads
 * the avatar and asks UserDisplayUtils for the user card. The nickname view's tag holds the bound
 * id, so a card that arrives late fills only the row that still shows that user.
 */
package moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.gift.ImageLoader2

import avatar.OrnamentAvatarHelper

import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.pengpeng.databinding.ItemRoomSeatUserBinding

import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils

class RoomSeatUserAdapter : RecyclerView.Adapter<RoomSeatUserAdapter.ViewHolder>() {

    /**
     * Holds the ids in the order given. Position 0 is treated as the owner.
     */
    private val userIds = mutableListOf<Int>()
    
    /**
     * The list holds all the ids it is given, but only the first 10 are shown.
     */
    private val maxCount = 10

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val userId = userIds[position]

        // Show owner tag for first user
        if (position == 0) {
            holder.binding.tagOwnerIv.visibility = View.VISIBLE
        } else {
            holder.binding.tagOwnerIv.visibility = View.GONE
        }

        // Load avatar
        OrnamentAvatarHelper.showAvatarImage(
            userId,
            holder.binding.avatarIconIv,
            ImageLoader2.ImageManagerHolder.getImageManager().getDisplayOptions()
        )

        // Load user card and show nickname
        holder.binding.nicknameTv.tag = userId
        // The nickname arrives later through SeatUserCardHolder. The value 2 is passed as the
        // query type.
        UserDisplayUtils.queryUserCardByType(userId, UserInfoHolderRef(SeatUserCardHolder(userId, holder)), 2)
    }

    private class SeatUserCardHolder(
        private val userId: Int,
        private val holder: ViewHolder
    ) : UserCardHolder {
        override fun getUserID(): Int = userId

        override fun onGetUserCard(userCard: UserCard?) {
            // Writes the name only if the card belongs to this user and the view's tag still holds
            // that id. For example, if the row was rebound from user 5 to user 9, a late card for
            // user 5 is ignored. A null name becomes empty text.
            if (userCard != null && userId == userCard.userId && holder.binding.nicknameTv.tag == userId) {
                holder.binding.nicknameTv.text = userCard.userName ?: ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRoomSeatUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // With 14 ids the list shows 10 rows. With 3 ids it shows 3.
        return if (userIds.size > maxCount) maxCount else userIds.size
    }

    fun replaceUserIds(userIds: List<Int>) {
        // The given ids are copied into the adapter's own list, then every row is redrawn. An
        // empty list clears the view.
        this.userIds.clear()
        this.userIds.addAll(userIds)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemRoomSeatUserBinding) : RecyclerView.ViewHolder(binding.root)
}
