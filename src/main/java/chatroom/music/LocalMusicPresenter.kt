/*
 * Presents local music for picking and uploading to an MCS server chosen by the user. Songs come
 * from a device query or from an explorer screen whose returned list is merged on a worker thread,
 * then posted back to the handler to update selection and the list. Committing needs a stored
 * server in "ip:port" form and sends one share request per selected song. A server dialog callback
 * rewrites the server label, so initAdapterData must have set up that label first.
 */
package chatroom.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.context.AppContext
import app.prefs.AppCache
import app.request.ChatRoomRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.DataUtils
import cn.velmeria.pengpeng.R
import common.music.MusicExplorerUI
import common.music.model.Music
import music.scan.MusicFileUtils

import toast.ToastUtils

class LocalMusicPresenter(presenterContainer: MusicModifyListUI) : MusicModifyListBase(presenterContainer) {
    init {
        maxSelectCount = 100
    }

    /**
     * Assigned in initAdapterData and later written by ServerSelectListener, so a server callback
     * before initAdapterData would hit an uninitialized property.
     */
    private lateinit var tvSelectServer: TextView


    /**
     * Dedupes by path against the current list, e.g. current paths {a, b} merged with new {b, c}
     * gives a sorted list a, b, c.
     */
    private fun mergeMusicList(newList: ArrayList<Music>?) {
        val nameSet = HashSet<String>()
        // Merges into a copy so musicList is only replaced later on the handler's thread, not
        // from the worker thread this runs on.
        @Suppress("UNCHECKED_CAST")
        val oldList = ArrayList(musicList as List<Music>)
        for (music in oldList) {
            nameSet.add(music.path)
        }
        if (newList != null) {
            for (music in newList) {
                if (!nameSet.contains(music.path)) {
                    oldList.add(music)
                }
            }
        }
        oldList.sort()
        // Posted so the selection, list swap and adapter refresh happen on the handler's thread,
        // after sorting on the worker thread.
        handler.post {
            if (newList != null) {
                for (music in newList) {
                    // Once the selection reaches maxSelectCount (100), each remaining new song
                    // shows the limit toast and is skipped for selection, though it still appears
                    // in the merged list.
                    if (selectedMusic.size >= maxSelectCount) {
                        (container as MusicModifyListUI)
                                .showToast((container as MusicModifyListUI).getString(R.string.vst_string_chat_room_playlist_add_music_owner_defeated_tip, maxSelectCount))
                        continue
                    }
                    addMusic(music)
                }
            }
            updateMusicList(oldList)
        }
    }

    private fun onSelectServerClick(v: View) {
        MusicSelectUploadServerDialog.show(container as Activity, ServerSelectListener(this))
    }

    override fun refreshButtons() {
        commitButton.isEnabled = !selectedMusic.isEmpty()
        deleteButton.visibility = View.GONE
    }

    override fun commitCollect() {
        val mcsServer= AppCache.getMcsServerIpPort()
        if (TextUtils.isEmpty(mcsServer)){
            ToastUtils.showTextDefault("Please select MCS server!")
            return
        }

        // stored as "ip:port"
        val parts = mcsServer!!.split(":")
        val serverIp = parts[0]
        val serverPort = parts[1].toInt()
        if (!selectedMusic.isEmpty()) {
            ToastUtils.showCenteredText("正在上传...")
            // One share request per selected song; a null song sends empty path and name strings.
            for (music in DataUtils.mapToValueList(selectedMusic) as ArrayList<Music?>) {
                ChatRoomRequest.startShareMcsMusic(serverIp, serverPort,
                        MasterManager.getMasterId(),
                        music?.path ?: "",
                        music?.name ?: "",
                        "")
            }
        } else {
            ToastUtils.showCenteredText("请选择要上传的音乐!")
        }
    }

    override fun getMusicList(): List<Music> {
        @Suppress("UNCHECKED_CAST")
        return MusicFileUtils.queryMusic(container as Context) as List<Music>
    }

    override fun handManualAdd() {
        MusicExplorerUI.startActivityForPlayList(container as Activity)
    }

    override fun updateFooter() {
        setEmptyOverlay(R.string.vst_string_room_music_add_local_no_data_tip_an, 0)
    }

    /**
     * The list is read on the caller's thread, but merging runs on the common thread because it
     * copies and sorts the whole list.
     */
    override fun handleIncomingIntent(intent: Intent?) {
        val bundle = intent?.extras
        val list: ArrayList<Music>? = bundle?.getParcelableArrayList<Music>("extra_music_list")
        Dispatcher.runOnCommonThread {
            mergeMusicList(list)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 303 means the intent carries a music list to merge; any other result reloads
        // the local music instead.
        if (resultCode == 303) {
            handleIncomingIntent(data)
        } else {
            reloadLocalMusic()
        }
    }

    override fun initAdapterData() {
        tvSelectServer = findViewById<View>(R.id.tv_select_server) as TextView
        tvSelectServer.visibility = View.VISIBLE
        // The label shows the stored server if there is one, otherwise a prompt to choose one.
        var server=AppCache.getMcsServerIpPort()
        if (!TextUtils.isEmpty(server)){
            tvSelectServer.text = "mcs: $server"
        }else{
            tvSelectServer.text = "Select Server"
        }
        // Tapping the label opens the server dialog with a listener bound to this presenter.
        tvSelectServer.setOnClickListener {
            v -> onSelectServerClick(v)
        }
        commitButton.text = AppContext.getString2(R.string.vst_string_video_feed_upload)
        deleteButton.visibility = View.GONE
        (container as MusicModifyListUI)
                .getHeader().titleText.setText(R.string.vst_string_chat_room_music_local_store)
        setEmptyOverlay(R.string.vst_string_room_music_add_local_no_data_tip_an, 0)
    }

    class ServerSelectListener(private val presenter: LocalMusicPresenter) : MusicSelectUploadServerDialog.UploadServerListener {
        /**
         * Only the label text changes here, to "mcs: ip:port"; commitCollect still reads the
         * server from AppCache.
         */
        override fun onServerSelected(ip: String?, port: Int) {
            presenter.tvSelectServer.text = "mcs: $ip:$port"
        }
    }
}
