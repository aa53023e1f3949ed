/*
 * Shows one of two shared-music lists in a chat room, chosen by a list type passed in the fragment
 * arguments. On view creation it reads that type, picks the matching list model, wires paging and
 * pull-to-refresh to the view model, and observes the view model's data to fill the adapter. Item
 * clicks go through the adapter's listener, which checks the user and the room's playback state
 * before sending a play request. Registered messages refresh the adapter or reload the system
 * list.
 */
package chatroom.music

import app.vita.LifecycleOwnerScope
import app.vita.vita
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.StatisticsReporter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.room.ChatRoomManager
import app.playlist.MusicShareManager
import app.playlist.PlaylistManager
import app.request.ChatRoomRequest
import chatroom.music.adapter.MusicShareAdapter
import chatroom.music.manager.MusicShareViewModel
import chatroom.music.model.MusicListModel
import chatroom.music.model.MusicShare
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MusicHotShareFragmentBinding
import common.ui.BaseFragment
import toast.ToastUtils

class MusicHotShareFragment : BaseFragment() {
    /**
     * Read from arguments in onViewCreated; 0 selects the primary list, and any other value
     * selects the secondary list.
     */
    private var listType = 0
    /**
     * Starts at 0, so the first click always passes the 700 ms check.
     */
    private var lastItemClick: Long = 0

    private lateinit var viewBinding: MusicHotShareFragmentBinding
    private val viewModel by lazy { vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MusicShareViewModel>() }
    /**
     * The lazy adapter captures listType when it is first accessed. That first access is at the
     * adapter assignment in onViewCreated, which runs after listType is read, so moving any
     * adapter use earlier would lock it to type 0.
     */
    private val adapter by lazy {
        MusicShareAdapter(listType, object : MusicShareAdapter.MusicShareClickListener {
            override fun onMusicClick(music: MusicShare) {
                // A track whose player or room id is the current user's id only shows a toast. The
                // click timestamp is not updated in that case.
                if (music.playerId == MasterManager.getMasterId() || music.roomId == MasterManager.getMasterId()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_music_in_list)
                    return
                }
                // ignore repeated clicks within 700 ms
                val cur = System.currentTimeMillis()
                if (cur - lastItemClick < 700) return else lastItemClick = cur
                // Only room owners or managers reach the play requests. Other users' clicks still
                // reset the click timestamp above.
                if (ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())) {
                    // When the room is already playing and an update is pending, this click sends
                    // a pause request and does not play the chosen track.
                    if (PlaylistManager.isPlayingInRoom(music.roomId) && PlaylistManager.hasPendingUpdate()) {
                        ChatRoomRequest.pauseMusic()
                        return
                    }
                    if (listType == 0) {
                        StatisticsReporter.report(
                            7,
                            music.musicName
                        )
                    } else if (listType == 1) {
                        StatisticsReporter.report(
                            8,
                            music.musicName
                        )
                    }
                    // A track with a system playlist is played by its mcsID, converted to Int, and
                    // its playlist id. Any other track is played by room id and music id.
                    if (music.sysPlayList != null) {
                        val id = music.sysPlayList!!.mcsID.toInt()
                        ChatRoomRequest.playShareMusic(id, 0, music.sysPlayList!!.playlistID)
                    } else {
                        ChatRoomRequest.playShareMusicOnly(music.roomId, music.musicId)
                    }
                }
            }
        })
    }

    companion object {
        private const val ARG_LIST_TYPE = "arg_list_type"
        fun newInstance(listType: Int): MusicHotShareFragment {
            val fragment = MusicHotShareFragment()
            val args = Bundle()
            args.putInt(ARG_LIST_TYPE, listType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = MusicHotShareFragmentBinding.inflate(inflater, container, false)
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
        // Missing arguments fall back to type 0.
        listType = arguments?.getInt(ARG_LIST_TYPE) ?: 0
        val listModel =
            if (listType == 0) MusicShareManager.primaryListModel else MusicShareManager.secondaryListModel
        viewBinding.musicList.layoutManager = LinearLayoutManager(context)
        viewBinding.musicList.adapter = adapter
        viewBinding.musicList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging is checked only when scrolling stops and the model has not reached its
                // end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !listModel.isEnd) {
                    loadMoreIfNeed(listModel)
                }
            }
        })
        viewBinding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        viewBinding.swipeRefreshLayout.setColorSchemeResources(R.color.lemo_theme_color)
        // Refresh stays disabled until an observer receives a non-empty list.
        viewBinding.swipeRefreshLayout.setEnabled(false)
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.shareMusicList(listModel, false)
        }
        if (listType == 0) {
            // Only type 0 switches between the list and the empty tip. Type 1 just fills the
            // adapter, and types other than 0 or 1 get no observer at all.
            viewModel.listLiveData.observe(viewLifecycleOwner) { listModel ->
                viewBinding.swipeRefreshLayout.setRefreshing(false)
                if (listModel != null) {
                    if (listModel.musicList.isEmpty()) {
                        viewBinding.swipeRefreshLayout.setVisibility(View.GONE)
                        viewBinding.tvEmptyTips.setVisibility(View.VISIBLE)
                    } else {
                        viewBinding.swipeRefreshLayout.setVisibility(View.VISIBLE)
                        viewBinding.tvEmptyTips.setVisibility(View.GONE)
                    }
                    adapter.setMusicList(listModel.musicList)
                    viewBinding.swipeRefreshLayout.setEnabled(listModel.musicList.isNotEmpty())
                }
            }
        } else if (listType == 1) {
            viewModel.stateLiveData.observe(viewLifecycleOwner) { listModel ->
                viewBinding.swipeRefreshLayout.setRefreshing(false)
                if (listModel != null) {
                    adapter.setMusicList(listModel.musicList)
                    viewBinding.swipeRefreshLayout.setEnabled(listModel.musicList.isNotEmpty())
                }
            }
        }
        // The initial load passes false. Paging passes true.
        viewModel.shareMusicList(listModel, false)
    }

    private fun loadMoreIfNeed(listModel: MusicListModel) {
        val layoutManager = viewBinding.musicList.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // Loads more only while fewer than 100 items are shown and the last visible item is at
        // most one from the end. For example, with 20 items and item 19 visible, 20 - 19 = 1, so
        // it loads.
        if (adapter.itemCount < 100 && adapter.itemCount - lastPosition <= 1) {
            viewModel.shareMusicList(listModel, true)
        }
    }

    /**
     * Always returns false after handling a message.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40121042,
            40121040,
            40121002 -> {
                adapter.notifyDataSetChanged()
            }
            40122035 ->
                updateSysListUI()
        }
        return false
    }

    private fun updateSysListUI() {
        // Nothing is done until the manager holds a system list model. Only type 0 reacts, and it
        // re-enables refresh even if the list is empty.
        if (MusicShareManager.sysListModel == null) {
            return
        }
        if (listType == 0) {
            viewBinding.swipeRefreshLayout.setRefreshing(false)
            viewBinding.swipeRefreshLayout.setVisibility(View.VISIBLE)
            viewBinding.tvEmptyTips.setVisibility(View.GONE)
            adapter.loadMusicList()
            viewBinding.swipeRefreshLayout.setEnabled(true)
        }
    }
}
