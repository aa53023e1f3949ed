/*
 * Shows a row of user avatars for one intention card, and tapping an avatar opens that user's home
 * page. The adapter keeps its own list of users, which submitData replaces wholesale before a full
 * redraw. Each row binds by loading the avatar for the user's id, with a null user only logged.
 */
package expect.adapter

import app.gift.ImageLoader2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemExposeUserBinding
import friend.FriendHomeUI
import meet.model.MeetUser
import logging.Logger2

class ExposedUserAdapter : RecyclerView.Adapter<ExposedUserAdapter.ViewHolder>() {
    /**
     * Owned by this adapter; callers' lists are copied in, so later changes to them do not reach
     * it.
     */
    private val users = ArrayList<MeetUser>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemExposeUserBinding = ItemExposeUserBinding.bind(itemView)

        fun loadAvatar(userId: Int) {
            val avatarDisplayer =
                ImageLoader2.Companion.avatarLoader()
            // The user's id and the fixed size key "xxs" pick the avatar image to show.
            avatarDisplayer.displayAvatarWithSize(
                userId, binding.userAvatar,
                "xxs"
            )
        }

        // A null user leaves the avatar view as last bound and is only logged.
        fun bindUser(item: MeetUser?) {
            item?.let {
                loadAvatar(it.userId)
            }
            if (item == null) {
                Logger2.log("ExposedUserAdapter", "item == null")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_expose_user, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = users[position]
        holder.bindUser(item)
        // A new listener is set on every bind, holding this position's user, so recycled rows open
        // the right profile.
        holder.binding.userAvatar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                FriendHomeUI.startActivity(view?.context,
                    item.userId, 0, 15)
            }
        })
    }

    override fun getItemCount(): Int = users.size

    /**
     * The old contents are cleared before the copy is made, so calling this with an empty list
     * empties the row.
     */
    fun submitData(newData: List<MeetUser>) {
        users.clear()
        users.addAll(newData)
        notifyDataSetChanged()
    }
}
