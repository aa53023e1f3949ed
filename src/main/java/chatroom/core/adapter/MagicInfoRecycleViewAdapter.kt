/*
 * Shows the magic items of a chat room, each drawn with the avatar of the current userId, a
 * description, a cost or free label, an animated preview and a lock badge. The user's wealth is
 * read once from UserHonorCache when the adapter is created, and each MagicInfo uses it to decide
 * whether it is locked, unlockable or unlocked. Previews load asynchronously through
 * MagicAnimLoader, and the animation view is tagged with the magic id so that a callback arriving
 * after the row was recycled is dropped. setItems replaces the items wholesale, and clicks reach
 * the listener with the clicked MagicInfo stored in the view's tag.
 */
package chatroom.core.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserHonorCache
import app.chatroom.room.RoomMagicManager.AnimationCallback
import app.context.AppContext
import app.gift.ImageLoader2
import logging.Logger2
import magic.MagicAdapter.LockState
import chatroom.core.model.MagicInfo
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemChatRoomMagicNewBinding
import magic.MagicAnimLoader

class MagicInfoRecycleViewAdapter(userId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var userId = userId
    /**
     * Set only in init, so later wealth changes do not alter lock states until a new adapter is
     * built.
     */
    private var wealth = 0L
    private var items: List<MagicInfo>? = null
    /**
     * Shared by every lock badge: images are stretched to fit the view, and animated images play
     * automatically.
     */
    private val displayOptions: DisplayOptions
    private var onItemClickListener: View.OnClickListener? = null

    private class MagicInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemChatRoomMagicNewBinding


        init {
            binding = ItemChatRoomMagicNewBinding.bind(view)
        }
    }

    init {
        displayOptions = DisplayOptions()
        displayOptions.scaleType = DisplayScaleType.FIT_XY
        displayOptions.autoPlayAnimation = true
        wealth = UserHonorCache.getCurrentHonor().wealth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chat_room_magic_new, parent, false)
        return MagicInfoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MagicInfoViewHolder
        // getItemCount reports 0 while items is null, so binding only runs once a list has been
        // set.
        val magicInfo = items?.get(position) ?: return
        bindMagicInfo(magicInfo, viewHolder)

        // The MagicInfo is put into the clicked view's tag just before the listener runs, so the
        // listener reads which item was clicked from v.tag.
        holder.binding.root.setOnClickListener { v ->
            v.tag = magicInfo
            onItemClickListener?.onClick(v)
        }
    }


    private fun bindMagicInfo(magicInfo: MagicInfo, holder: MagicInfoViewHolder) {

        // Every row shows the same avatar, that of userId; setUserId does not notify the adapter,
        // so a new id appears only on rows bound afterwards.
        ImageLoader2.provider.avatarLoader().displayAvatarForUser(userId, holder.binding.userAvatar)
        holder.binding.magicName.text = magicInfo.magicDescription
        holder.binding.magicCoin.visibility = View.VISIBLE
        holder.binding.magicAnimation.tag = magicInfo.magicId
        // A cost of 0 shows the free-of-charge string instead of a number.
        if (magicInfo.magicCost == 0) {
            holder.binding.magicCoin.text =
                AppContext.getString(R.string.vst_string_be_free_of_charge)
        } else {
            holder.binding.magicCoin.text = magicInfo.magicCost.toString()
        }
        // Cleared first so a recycled row does not show the previous item's animation while the
        // new one loads.
        holder.binding.magicAnimation.setImageDrawable(null)
        MagicAnimLoader.downloadAndLoad(magicInfo,
            object : AnimationCallback {
                override fun onDrawableReady(drawable: AnimationDrawable?) {
                    // The callback may arrive after the holder was rebound to another magic; the
                    // tag set above then differs and the drawable is discarded.
                    if (holder.binding.magicAnimation.tag != magicInfo.magicId) {
                        Logger2.log("setImageDrawable complete but tag is not match")
                        return
                    }
                    // The drawable is applied on the UI thread; a null drawable leaves the view
                    // empty, and a non-null one is started at once.
                    Dispatcher.runOnUiThread {
                        holder.binding.magicAnimation.setImageDrawable(drawable)
                        if (drawable != null) {
                            drawable.start()
                        }
                    }
                }
            }
        )
        // UNLOCKED hides the lock overlay, and LOCKED and UNLOCK_ABLE show it with different
        // background images; any other state leaves the overlay's visibility as the recycled row
        // had it.
        when (magicInfo.getLockState(wealth)) {
            LockState.UNLOCKED -> {
                holder.binding.userAvatarLockRl.visibility = View.GONE
            }

            LockState.LOCKED -> {
                holder.binding.userAvatarLockRl.visibility = View.VISIBLE
                ImageLoader2.provider.resourceLoader().displayResourceDirect(
                    R.drawable.ic_lock_dynamic_room_bg,
                    holder.binding.userAvatarLockIv,
                    displayOptions
                )
            }

            LockState.UNLOCK_ABLE -> {
                holder.binding.userAvatarLockRl.visibility = View.VISIBLE
                ImageLoader2.provider.resourceLoader().displayResourceDirect(
                    R.drawable.ic_lock_dynamic_room_bg_able,
                    holder.binding.userAvatarLockIv,
                    displayOptions
                )
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    fun setItems(items: List<MagicInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: View.OnClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }
}
