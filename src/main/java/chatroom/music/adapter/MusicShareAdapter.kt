/*
 * Lists shared music and system playlists as ranked RecyclerView rows, at most 100 of them. The
 * list is filled either by setMusicList or by loadMusicList. loadMusicList reads
 * MusicShareManager's share model for the adapter's listType and then appends one row per system
 * playlist. bind draws a row differently when the item carries a sysPlayList: no share count or
 * master name, roomId taken from the playlist, and playing state checked per playlist instead of
 * per room. Row clicks go to the MusicShareClickListener passed in, and listType 1 also hides the
 * share count and rank after each bind.
 */
package chatroom.music.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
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
import app.playlist.MusicShareManager
import app.playlist.PlaylistManager
import chatroom.music.OtherRoomMusicListUI
import chatroom.music.model.MusicShare
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMusicShareBinding
import friend.FriendHomeUI

/**
 * 音乐列表
 */
class MusicShareAdapter(private val listType: Int, private val onItemClickListener: MusicShareClickListener) : RecyclerView.Adapter<MusicShareAdapter.ViewHolder>() {

    /**
     * Filled only by setMusicList and loadMusicList, and both clear it first, so neither call
     * appends to earlier content.
     */
    private var musicList: MutableList<MusicShare> = ArrayList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position check skips binding for any index outside musicList, leaving the recycled
        // row as it was.
        if (position != RecyclerView.NO_POSITION && position < musicList.size) {
            val music = musicList[position]
            holder.bind(music, position)
            holder.itemView.setOnClickListener { view ->
                dispatchItemClick(
                    music,
                    view
                )
            }
            holder.binding.btnShowAllMusic.setOnClickListener(MusicShareShowAllListener(music))
            // This runs after bind, which makes tvShareCnt visible for plain shares, so the hide
            // for listType 1 wins; for other list types both views stay as bind left them.
            if (listType == 1) {
                holder.binding.tvShareCnt.visibility = View.GONE
                holder.binding.tvRank.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // Caps the visible rows: with 150 items only positions 0 to 99 are bound, and the other 50
        // stay in musicList without being shown.
        if (musicList.size > 100) {
            return 100
        }
        return musicList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMusicShareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setMusicList(list: List<MusicShare>) {
        musicList.clear()
        musicList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 按列表类型加载分享音乐，并追加系统歌单
     */
    fun loadMusicList() {
        if (musicList == null) {
            return
        }
        // Clears before reading, so each call rebuilds the list from MusicShareManager's current
        // models. For example, 3 shares plus 2 system playlists give 5 rows, with the playlists at
        // positions 3 and 4 after the shares.
        musicList.clear()

        // listType 1 reads secondaryListModel, and any other value reads primaryListModel; both
        // branches then append the same system playlist rows.
        if (listType == 1) {
            val secondaryListModel = MusicShareManager.secondaryListModel
            if (!secondaryListModel.musicList.isEmpty()) {
                secondaryListModel.musicList.forEach {
                    musicList.add(it)
                }
            }

            val sysListModel = MusicShareManager.sysListModel
            if (sysListModel != null && sysListModel.sysMusicList != null) {
                sysListModel.sysMusicList?.forEach {
                    // Each system playlist is wrapped in a new MusicShare. Its roomId comes from
                    // mcsID, and its sysPlayList field switches bind and the show-all listener to
                    // their playlist handling.
                    val share = MusicShare()
                    share.roomId = it.mcsID.toInt()
                    share.sysPlayList = it
                    musicList.add(share)
                }
            }
        } else { // 热度
            val primaryListModel = MusicShareManager.primaryListModel
            if (!primaryListModel.musicList.isEmpty()) {
                primaryListModel.musicList.forEach {
                    musicList.add(it)
                }
            }

            val sysListModel = MusicShareManager.sysListModel
            if (sysListModel != null && sysListModel.sysMusicList != null) {
                sysListModel.sysMusicList?.forEach {
                    val share = MusicShare()
                    share.roomId = it.mcsID.toInt()
                    share.sysPlayList = it
                    musicList.add(share)
                }
            }
        }
        // A single full refresh covers both the shares and the playlists added above.
        notifyDataSetChanged()
    }

    private fun dispatchItemClick(music: MusicShare, view: View) {
        onItemClickListener.onMusicClick(music)
    }

    interface MusicShareClickListener {
        fun onMusicClick(musicShare: MusicShare)
    }

    class ViewHolder(val binding: ItemMusicShareBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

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

        fun bind(music: MusicShare, position: Int) {
            // For playlist rows the title falls back to an empty string when playlistName is null.
            // roomId is also overwritten from mcsID on the item itself, so the avatar and click
            // handlers below use the playlist's id.
            if (music.sysPlayList != null){
                binding.tvTitle.text = music.sysPlayList?.playlistName ?: ""
                music.roomId = music.sysPlayList!!.mcsID.toInt()
            } else {
                binding.tvTitle.text = music.musicName
            }
            if (UserCardManager.isServiceId(music.roomId)) {
                WebImageManager.presenter.displayResource(R.drawable.music_fack_user_avatar_small, binding.imgCover)
            } else {
                ImageLoader2.avatarImageLoader.displayAvatarForUser(music.roomId, binding.imgCover)
            }

            val context = binding.tvTitle.context
            // INVISIBLE keeps the master name's space in the layout for playlist rows, unlike
            // tvShareCnt below, which uses GONE and gives up its space.
            if (music.sysPlayList != null) {
                binding.tvMasterName.visibility = View.INVISIBLE
            } else {
                binding.tvMasterName.visibility = View.VISIBLE
            }
            // The clickable span is applied to every row, including playlist rows where
            // tvMasterName is hidden.
            val commeFromRoomText = AppContext.getFormattedString(R.string.vst_chat_room_music_come_from_share_room_an,music.masterName)
            SpanBuilder.applyClickableSpan(binding.tvMasterName, AppContext.getColorOfTop(R.color.common_text_yellow), commeFromRoomText, music.masterName) { openMasterHome(context, music) }

            if (music.sysPlayList != null) {
                binding.tvShareCnt.visibility = View.GONE
            } else {
                binding.tvShareCnt.visibility = View.VISIBLE
                binding.tvShareCnt.text = context.getString(R.string.music_share_cnt, music.shareMusicCnt)
            }
            // Rank is one-based: position 0 shows 1 and position 99 shows 100.
            binding.tvRank.text = "${position + 1}"

            // The cast requires animCover to hold an AnimationDrawable, or bind throws.
            val frameAnimation = binding.animCover.drawable as AnimationDrawable
            //主持人可以播放音乐
            if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                binding.animCover.visibility = View.VISIBLE

                // Playlist rows check their playlist id within the room, while other rows check
                // only whether the room is playing, so several share rows with the same roomId all
                // report the same state.
                var isPlaying = false
                if (music.sysPlayList != null) {
                    isPlaying = PlaylistManager.isPlayingPlaylist(music.roomId, music.sysPlayList!!.playlistID)
                } else {
                    isPlaying = PlaylistManager.isPlayingInRoom(music.roomId)
                }
                // Only shares, not playlists, get their title replaced while playing. The room's
                // current song name is tried first, then the local one, and musicName stays if
                // both are empty.
                if (isPlaying && PlaylistManager.hasPendingUpdate()) {
                    //非系统歌单时显示房间或本地正在播放的歌曲名
                    if (music.sysPlayList == null) {
                        val name = PlaylistManager.getRoomPlayingMusic().name
                        if (!TextUtils.isEmpty(name)) {
                            binding.tvTitle.text = name
                        } else {
                            val localName = PlaylistManager.getLocalPlayingMusic().name
                            if (!TextUtils.isEmpty(localName)) {
                                binding.tvTitle.text = localName
                            }
                        }
                    }
                    binding.animCover.visibility = View.VISIBLE
                    frameAnimation.start()
                    binding.btnPlay.visibility = View.INVISIBLE
                } else {
                    binding.animCover.visibility = View.INVISIBLE
                    frameAnimation.stop()
                    binding.btnPlay.visibility = View.VISIBLE
                }
            } else {
                // Users who are not owner or manager never see btnPlay; they get only the
                // animation, driven by the same per-playlist or per-room check.
                if (music.sysPlayList != null) {
                    binding.btnPlay.visibility = View.INVISIBLE
                    if (PlaylistManager.isPlayingPlaylist(music.roomId, music.sysPlayList!!.playlistID)&& PlaylistManager.hasPendingUpdate()){
                        binding.animCover.visibility = View.VISIBLE
                        frameAnimation.start()
                    } else {
                        binding.animCover.visibility = View.INVISIBLE
                        frameAnimation.stop()
                    }
                } else {
                    binding.btnPlay.visibility = View.INVISIBLE
                    if (PlaylistManager.isPlayingInRoom(music.roomId) && PlaylistManager.hasPendingUpdate()) {
                        binding.animCover.visibility = View.VISIBLE
                        frameAnimation.start()
                    } else {
                        binding.animCover.visibility = View.INVISIBLE
                        frameAnimation.stop()
                    }
                }
            }
        }
    }

    /**
     * Playlist rows open the list by mcsID and playlistID, and other rows open it by roomId alone.
     */
    class MusicShareShowAllListener(private val share: MusicShare) : OnSingleClickListener(1000) {
        override fun onSingleClick(v: View) {
            if (share.sysPlayList != null){
                OtherRoomMusicListUI.startActivity(AppContext.getTopActivity(), share.sysPlayList!!.mcsID.toInt(), share.sysPlayList!!.playlistID)
            } else {
                OtherRoomMusicListUI.startActivity(AppContext.getTopActivity(), share.roomId)
            }
        }
    }
}
