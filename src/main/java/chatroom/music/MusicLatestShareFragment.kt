/*
 * Shows one of two music share lists, picked by an int argument: type 0 reads the primary list
 * model and any other value reads the secondary one. Once the view exists, it registers four
 * message codes, attaches the adapter and refresh button, observes the view model state, and then
 * requests the list. Each state switches between the list and the empty tip before passing the
 * songs to the adapter. Item clicks go through a nested listener that reads the fragment's list
 * type and updates its click timestamp.
 */
package chatroom.music

import app.vita.LifecycleOwnerScope
import app.vita.vita
import analytics2.StatisticsReporter
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import chatroom.music.adapter.MusicShareAdapter
import chatroom.music.manager.MusicShareViewModel
import chatroom.music.model.MusicShare
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MusicLatestShareFragmentBinding
import common.ui.BaseFragment
import app.playlist.MusicShareManager
import app.playlist.PlaylistManager
import app.request.ChatRoomRequest
import app.chatroom.room.ChatRoomManager
import toast.ToastUtils

/**
 * 音乐分享列表
 */
class MusicLatestShareFragment : BaseFragment() {

    companion object {
        private const val ARG_LIST_TYPE = "arg_list_type"
        /**
         * The list type is stored in the arguments bundle and read back in onViewCreated.
         */
        fun newInstance(listType: Int): MusicLatestShareFragment {
            val fragment = MusicLatestShareFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_LIST_TYPE, listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 按作用域类型创建对应的 Provider 获取 ViewModel
    private val viewModel: MusicShareViewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MusicShareViewModel>()
    }

    private lateinit var viewBinding: MusicLatestShareFragmentBinding

    private var listType = 0//分享列表类型

    /**
     * The lazy adapter captures listType on first access. That happens at the adapter assignment,
     * after listType is set, so touching the adapter earlier would fix it at 0.
     */
    private val adapter: MusicShareAdapter by lazy {
        MusicShareAdapter(listType, ItemClickListener(this))
    }

    /**
     * Time of the last accepted item click in milliseconds, used for the 700 ms throttle.
     */
    private var lastItemClick = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = MusicLatestShareFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerMessages(
            40121042,
            40121040,
            40121002,
            40122035
        )

        // A missing bundle or key both give type 0, the primary list.
        listType = arguments?.getInt(ARG_LIST_TYPE) ?: 0
        val model = when (listType) {
            0 -> MusicShareManager.primaryListModel
            else -> MusicShareManager.secondaryListModel
        }
        viewBinding.musicList.layoutManager = LinearLayoutManager(context)
        viewBinding.musicList.adapter = adapter
        viewBinding.btnRefresh.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(v: View) {
                // Refresh repeats the initial request with the same model and flag.
                viewModel.shareMusicList(model, false)
            }
        })
        // The observer is tied to the view lifecycle, and a null state is ignored.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            it?.let {
                if (it.musicList.isEmpty()) {
                    viewBinding.musicList.isVisible = false
                    viewBinding.tvEmptyTips.isVisible = true
                } else {
                    viewBinding.musicList.isVisible = true
                    viewBinding.tvEmptyTips.isVisible = false
                }
                adapter.setMusicList(it.musicList)
            }
        }
        viewModel.shareMusicList(model, false)
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40121042, 40121040, 40121002 -> {
                adapter.notifyDataSetChanged()
            }
            40122035 -> updateSysListUI()
        }
        // Returns false for every code, including handled ones.
        return false
    }

    private fun updateSysListUI() {
        // Does nothing until a system list model exists. List type 0 also does nothing.
        MusicShareManager.sysListModel ?: return
        when (listType) {
            0 -> {
            }
            1 -> {
                viewBinding.musicList.isVisible = true
                viewBinding.tvEmptyTips.isVisible = false
                adapter.loadMusicList()
            }
        }
    }


    private class ItemClickListener(private val fragment: MusicLatestShareFragment) : MusicShareAdapter.MusicShareClickListener {
        override fun onMusicClick(music: MusicShare) {
            // A song counts as the user's own if the master id matches either its player id or its
            // room id.
            if (music.playerId == MasterManager.getMasterId() || music.roomId == MasterManager.getMasterId()) {
                //属于自己的音乐，无法点播
                ToastUtils.showResourceDefault(R.string.vst_string_share_music_in_list)
            } else {
                val curr = System.currentTimeMillis()
                // Clicks at 1000 and 1500 ms give a gap of 500, so the second is dropped without
                // updating the timestamp. A click at 1800 is 800 ms after the first and is
                // accepted.
                if (curr - fragment.lastItemClick < 700) {
                    //点击限制
                    return
                }
                fragment.lastItemClick = curr
                // Only room owners or managers go on to play or pause. Other users get no
                // feedback.
                val isOwnRoom = ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())
                if (isOwnRoom) {
                    // If the song's room is already playing with a pending update, the click
                    // pauses instead of playing.
                    if (PlaylistManager.isPlayingInRoom(music.roomId) && PlaylistManager.hasPendingUpdate()) {
                        ChatRoomRequest.pauseMusic()
                    } else {
                        when (fragment.listType) {
                            // Reports event 7 or 8 with the song name, depending on list type.
                            // Other types report nothing.
                            0 -> StatisticsReporter.report(7, music.musicName)
                            1 -> StatisticsReporter.report(8, music.musicName)
                        }
                        val sysMusic = music.sysPlayList
                        if (sysMusic != null) {//是系统歌曲
                            // System songs are requested by mcsID converted to Int, a 0 argument
                            // and the playlist id. Other songs are requested by room and music id.
                            ChatRoomRequest.playShareMusic(sysMusic.mcsID.toInt(), 0, sysMusic.playlistID)
                        } else {//其他非系统歌曲，直接点播
                            ChatRoomRequest.playShareMusicOnly(music.roomId, music.musicId)
                        }
                    }
                }
            }
        }
    }
}
