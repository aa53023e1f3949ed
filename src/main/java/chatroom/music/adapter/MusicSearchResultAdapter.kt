/*
 * Shows music search results as RecyclerView rows, each built from a MusicShare. setMusicList
 * replaces the whole backing list and redraws every row. onBindViewHolder passes the item to
 * ViewHolder.bind, then attaches fresh click listeners. A row click goes to the
 * MusicSearchResultClickListener given to the constructor, and the show-all button opens the
 * sharing room's music list. The cover animation and play button depend on two things read at bind
 * time: whether the current user is room owner or manager, and PlaylistManager's playing state.
 */
package chatroom.music.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserCardManager
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.context.SpanBuilder
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.playlist.PlaylistManager
import chatroom.music.OtherRoomMusicListUI
import chatroom.music.model.MusicShare
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMusicSearchResultBinding
import friend.FriendHomeUI

/**
 * 音乐搜索结果数据适配器
 */
class MusicSearchResultAdapter(private val itemClickListener: MusicSearchResultClickListener) : RecyclerView.Adapter<MusicSearchResultAdapter.ViewHolder>() {
    /**
     * Private and changed only through setMusicList, so getItemCount and onBindViewHolder always
     * read the same list.
     */
    private var musicList: MutableList<MusicShare> = ArrayList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val music = musicList[position]
        holder.bind(music)

        // Listeners are set again on every bind, so a recycled holder drops the listener of the
        // item it showed before and reports the current item instead.
        holder.itemView.setOnClickListener {
            dispatchItemClick(music, it)
        }
        holder.binding.btnShowAllMusic.setOnClickListener(MusicSearchShowAllListener(music))
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMusicSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Copies the items rather than keeping the caller's list, so later changes to that list do not
     * reach the adapter until this is called again; an empty list clears every row.
     */
    fun setMusicList(list: List<MusicShare>) {
        musicList.clear()
        musicList.addAll(list)
        notifyDataSetChanged()
    }

    private fun dispatchItemClick(music: MusicShare, view: View) {
        itemClickListener.onMusicClick(music)
    }

    interface MusicSearchResultClickListener {
        fun onMusicClick(musicShare: MusicShare)
    }

    class ViewHolder(val binding: ItemMusicSearchResultBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Rounding is set once when the holder is created, with a 2 dp radius converted to pixels,
         * so bind does not repeat it for recycled rows.
         */
        init {
            binding.imgCover.setRoundParams(
                RoundParams(
                    false,
                    RoundMethod.BITMAP_ONLY,
                    ViewHelper.dp2pxf(AppContext.getApplication(), 2f)
                )
            )
        }

        private fun openMasterHome(context: Context, music: MusicShare) {
            FriendHomeUI.startActivity(context, music.roomId, 0, 4)
        }

        fun bind(music: MusicShare) {
            // Service ids get a fixed drawable instead of an avatar loaded for the roomId.
            if (UserCardManager.isServiceId(music.roomId)) {
                WebImageManager.presenter.displayResource(R.drawable.music_fack_user_avatar_small, binding.imgCover)
            } else {
                ImageLoader2.avatarImageLoader.displayAvatarForUser(music.roomId, binding.imgCover)
            }

            binding.tvTitle.text = music.musicName

            val context = binding.root.context
            val commeFromRoomText = AppContext.getFormattedString(R.string.vst_chat_room_music_come_from_share_room_an,music.masterName)
            // The click handler on the master name opens the home page for the bound item's
            // roomId, using the context captured from the row's root view.
            SpanBuilder.applyClickableSpan(binding.tvMasterName, AppContext.getColorOfTop(R.color.common_text_yellow),commeFromRoomText, music.masterName) {
                openMasterHome(context, music)
            }

            //播放状态，是否在播放列表中
            val tvState = binding.tvState

            if (music.isPlaying) {
                binding.btnPlay.visibility = View.VISIBLE
                tvState.setText(R.string.music_is_playing)
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_music_playing, 0, 0, 0)
            } else {
                binding.btnPlay.visibility = View.GONE
                tvState.setText(R.string.vst_string_share_music_state_waiting)
                tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_search_music_in_list, 0, 0, 0)
            }

            // The cast requires animCover to hold an AnimationDrawable; any other drawable throws
            // here on every bind.
            val frameAnimation = binding.animCover.drawable as AnimationDrawable
            //主持人可以播放音乐
            if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                binding.animCover.visibility = View.VISIBLE

                // The animation runs only when PlaylistManager reports this share as playing and
                // hasPendingUpdate is true; if either is false, the animation is stopped and the
                // cover hidden.
                if (PlaylistManager.isSharedMusicPlaying(music) && PlaylistManager.hasPendingUpdate()) {
                    binding.animCover.visibility = View.VISIBLE
                    frameAnimation.start()
                    binding.btnPlay.visibility = View.INVISIBLE
                } else {
                    binding.animCover.visibility = View.INVISIBLE
                    frameAnimation.stop()
                    binding.btnPlay.visibility = View.VISIBLE
                }
            } else {
                binding.btnPlay.visibility = View.INVISIBLE
                if (PlaylistManager.isSharedMusicPlaying(music) && PlaylistManager.hasPendingUpdate()) {
                    binding.animCover.visibility = View.VISIBLE
                    frameAnimation.start()
                } else {
                    binding.animCover.visibility = View.INVISIBLE
                    frameAnimation.stop()
                }
            }
        }
    }

    class MusicSearchShowAllListener(private val share: MusicShare) : OnSingleClickListener(1000) {
        override fun onSingleClick(v: View) {
            OtherRoomMusicListUI.startActivity(AppContext.getTopActivity(), share.roomId)
        }
    }
}
