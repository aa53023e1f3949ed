/*
 * Shows music search results in a list and lets a room owner or manager play or pause a tapped
 * track. Results reach the list only through the view model's LiveData observer, which also
 * switches between the empty view and the refresh layout. Pull-to-refresh repeats the search for
 * the current keyword with false, and paging calls it with true. Messages registered in
 * onViewCreated redraw the whole list.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatroom.music.adapter.MusicSearchResultAdapter
import chatroom.music.manager.MusicSearchViewModel
import chatroom.music.model.MusicShare
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentMusicSearchBinding
import common.ui.BaseFragment
import app.playlist.PlaylistManager
import app.request.ChatRoomRequest
import app.chatroom.room.ChatRoomManager
import toast.ToastUtils

class MusicSearchFragment : BaseFragment() {
    /**
     * Time of the last accepted click, used to drop clicks that come within 700 ms of it.
     */
    private var lastItemClick: Long = 0

    private lateinit var viewBinding: FragmentMusicSearchBinding
    private val viewModel: MusicSearchViewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MusicSearchViewModel>()
    }
    private val adapter by lazy {
        MusicSearchResultAdapter(object : MusicSearchResultAdapter.MusicSearchResultClickListener {
            override fun onMusicClick(music: MusicShare) {
                // This check runs before the debounce, so a rejected tap shows a toast but leaves
                // lastItemClick unchanged.
                if (music.playerId == MasterManager.getMasterId() || music.roomId == MasterManager.getMasterId()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_share_music_in_list)
                    return
                }

                val current = System.currentTimeMillis()
                // Example: with a click accepted at 1000 ms, a tap at 1500 ms (500 < 700) is
                // ignored and one at 1800 ms passes.
                if (current - lastItemClick < 700) return

                lastItemClick = current
                // A user who is neither owner nor manager still resets the debounce timer, but
                // nothing else happens.
                val isPlayBySelf = ChatRoomManager.isRoomOwnerOrManager(MasterManager.getMasterId())
                if (isPlayBySelf) {
                    // If the tapped track is already playing and an update is pending, the tap
                    // pauses playback instead of starting the track again.
                    if (PlaylistManager.isPlayingMusic(music.roomId, music.musicId) && PlaylistManager.hasPendingUpdate()) {
                        ChatRoomRequest.pauseMusic()
                    } else {
                        // The reported event code depends on whether the view model's hint is
                        // visible; playback is the same in both cases.
                        if (viewModel.isHintVisible()) {
                            StatisticsReporter.report(10, music.musicName)
                        } else {
                            StatisticsReporter.report(6, music.musicName)
                        }
                        viewModel.playMusic(music)
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentMusicSearchBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerMessages(40121042, 40121040, 40121002)
        viewBinding.musicRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.musicRecyclerView.adapter = adapter
        viewModel.getResultsData().observe(viewLifecycleOwner) {
            // The spinner is stopped on every emission, including null, so a refresh never stays
            // stuck.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            it?.let { result ->
                adapter.setMusicList(result)
                // Pull-to-refresh stays off until a non-empty result arrives, matching the initial
                // disable below.
                viewBinding.swipeRefreshLayout.isEnabled = result.isNotEmpty()
                if (result.isEmpty()) {
                    viewBinding.empty.visibility = View.VISIBLE
                    viewBinding.swipeRefreshLayout.visibility = View.GONE
                } else {
                    viewBinding.empty.visibility = View.GONE
                    viewBinding.swipeRefreshLayout.visibility = View.VISIBLE
                }
            }
        }

        viewBinding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100)
        viewBinding.swipeRefreshLayout.setColorSchemeResources(R.color.lemo_theme_color)
        viewBinding.swipeRefreshLayout.isEnabled = false
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.search(viewModel.getKeyword(), false)
        }
        viewBinding.musicRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging is checked only when scrolling settles, and only while the view model
                // reports more results.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.hasMoreResults()) {
                    loadMoreIfNeed()
                }
            }

        })
    }

    /**
     * 当滚动底部开始加载更多
     */
    private fun loadMoreIfNeed() {
        val layoutManager = viewBinding.musicRecyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Example: with 20 items and last visible position 19, 20 - 19 = 1 triggers a load; at
        // position 18 the gap is 2 and nothing loads.
        if (adapter.itemCount - lastVisibleItemPosition <= 1) { //到底了
            viewModel.search(viewModel.getKeyword(), true)
        }
    }

    override fun handleMessage(message: Message?): Boolean {
        when (message?.what) {
            40121042, 40121040, 40121002 -> {
                // These messages carry no item position, so every row is rebound.
                adapter.notifyDataSetChanged()
            }
        }
        return false
    }
}
