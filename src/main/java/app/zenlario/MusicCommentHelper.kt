/*
 * Routes music-comment events in a chat room to queues, server calls and playback. Match results
 * for the current room wait in a shared, lock-guarded queue until polled, with the master's own
 * entries first. A click on a comment moment searches for the shared track, then either plays it
 * in the room the user is in or enters a room first. In that case the share is kept in
 * currentMusicShare until resumeSharedMusic plays it. Comment notifications are turned into
 * interaction notifies once the commenter's card is loaded.
 */
package app.zenlario

import analytics2.EventReporter
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import api.web.HttpResult
import api.web.MusicMatchApi
import api.web.MusicShareSearchApi
import api.web.TraceApi
import app.apiurl.GsonUtils
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.request.ChatRoomRequest
import chat.message.ChatRepository
import chatroom.core.model.JoinRoom
import chatroom.music.model.MusicCommentMomentInfo
import chatroom.music.model.MusicShare
import chatroom.musiccomment.model.MusicCommentNotifyResult
import chatroom.musiccomment.model.MusicMatchInfoResult
import chatroom.musiccomment.widget.CommonUseDialog
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import message.model.InteractionNotify
import app.chatroom.room.RoomEntryManager
import org.json.JSONArray
import org.json.JSONException
import toast.ToastUtils
import java.util.LinkedList
import androidx.lifecycle.Lifecycle

/**
 * Holds process-wide state, so every caller shares the same queue and pending share.
 */
object MusicCommentHelper {

    /**
     * Queue of match results, read and written only inside synchronized blocks on itself.
     */
    private val pendingMatchInfos = LinkedList<MusicMatchInfoResult>()

    private var currentMusicShare: MusicShare? = null

    fun addMatchInfo(musicComment: MusicMatchInfoResult) {
        // Results for any room other than the current one are dropped.
        if (ChatRoomManager.getRoom().id != musicComment.roomID.toLong()) {
            return
        }
        synchronized(pendingMatchInfos) {
            // The master's own comments go first; others are queued up to 100 entries
            if (MasterManager.getMasterId() == musicComment.commentUserId) {
                // The master's own entries skip the 100-entry cap and go to the front. pop takes
                // from the front, so the latest of them is polled first.
                pendingMatchInfos.addFirst(musicComment)
            } else {
                if (pendingMatchInfos.size < 100) {
                    pendingMatchInfos.addLast(musicComment)
                }
            }
        }
    }

    fun clearMatchInfos() {
        synchronized(pendingMatchInfos) {
            pendingMatchInfos.clear()
        }
    }

    fun pollMatchInfo(): MusicMatchInfoResult? {
        synchronized(pendingMatchInfos) {
            return if (pendingMatchInfos.size > 0) {
                // Returns null rather than throwing when the queue is empty.
                pendingMatchInfos.pop()
            } else null
        }
    }

    @Throws(JSONException::class)
    fun handleMusicNameList(array: JSONArray) {
        // Outside region 1 nothing is sent.
        if (isOutOfRegion()) {
            return
        }
        val dataList = mutableListOf<String>()
        for (i in 0 until array.length()) {
            // Throws JSONException if an element is not an object. An element without music_name
            // still adds an empty name, so the list keeps the array's length.
            val json = array.getJSONObject(i)
            json?.let {
                val musicName = it.optString("music_name", "")
                dataList.add(musicName)
            }
        }
        MusicMatchApi.sendMatchMusics(dataList)
    }

    fun sendCommentNotify(musicCommentNotifyResult: MusicCommentNotifyResult) {
        val userID = musicCommentNotifyResult.userID
        // The notify is built in the callback after the user and honor lookup completes.
        UserDisplayUtils.queryUserAndHonor(userID) { userCard: UserCard?, userHonor: UserHonor? ->
            sendPraiseNotify(musicCommentNotifyResult, userID, userCard, userHonor)
        }
    }

    fun onMusicClick(info: MusicCommentMomentInfo, ctx: Context) {
        TraceApi.logMusicCommentMomentAction(
            info.commentId,
            info.musicId,
            EventReporter.EventType.CLICK.code,
            null
        )
        // Searches for the track by name and id; the result decides between playing and a failure
        // toast.
        MusicShareSearchApi.searchShareMusicFromMcs(
            info.musicName,
            info.musicId,
            0
        ) { result ->
            playMusicOrShowError(ctx, info, result)
        }
    }

    fun handleMusicPlay(
        ctx: Context,
        musicShare: MusicShare,
        info: MusicCommentMomentInfo
    ) {
        // Drops any share still waiting from an earlier room entry, so it is not played later.
        currentMusicShare = null
        val room = ChatRoomManager.getRoom()
        // True only when the current room's id equals the master's id.
        val hasJoinedRoom = room.id == MasterManager.getMasterId().toLong()
        if (hasJoinedRoom) {
            TraceApi.logMusicCommentMomentAction(
                info.commentId,
                info.musicId,
                EventReporter.EventType.IN_ROOM.code,
                null
            )
            // If the master is the share's player or the share's room is the master's, the track
            // plays directly. Otherwise it plays only as a share from the share's room.
            if (musicShare.playerId == MasterManager.getMasterId() || musicShare.roomId == MasterManager.getMasterId()) {
                ChatRoomRequest.playMusic(musicShare.musicId)
            } else {
                ChatRoomRequest.playShareMusicOnly(musicShare.roomId, musicShare.musicId)
            }
        } else {
            showCreateRoomDialog(ctx, musicShare, info)
        }
    }

    private fun playMusicOrShowError(
        ctx: Context,
        musicComment: MusicCommentMomentInfo,
        result: HttpResult
    ) {
        var canPlay = false
        // Only the first share in a successful, non-empty result is played. A failure, a null
        // payload or an empty list leads to the toast.
        if (result.isSuccess) {
            val payload = result.`object`
            payload?.let {
                val musicShares = payload as List<MusicShare>
                if (musicShares.isNotEmpty()) {
                    canPlay = true
                    handleMusicPlay(ctx, musicShares[0], musicComment)
                }
            }
        }
        if (!canPlay) {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_music_comment_music_play_fail))
        }
    }

    private fun showCreateRoomDialog(
        ctx: Context,
        musicShare: MusicShare,
        musicComment: MusicCommentMomentInfo
    ) {
        if (ctx !is FragmentActivity) {
            return
        }
        // When already active in a room, the user confirms in a dialog before joining. Otherwise
        // the room is entered at once. Both paths log CREATE_ROOM before joining.
        if (ChatRoomManager.isInRoomActive()) {
            val title = ""
            val content =
                AppContext.getString(R.string.vst_string_music_comment_music_creat_room)
            val onJoinButtonClick = {
                joinRoomFromDialog(musicComment, ctx, musicShare)
            }
            val commonUseDialog = CommonUseDialog(title, content, onJoinButtonClick)
            ctx.run {
                commonUseDialog.show(ctx as BaseActivity, "CommonUseDialog")
            }
        } else {
            TraceApi.logMusicCommentMomentAction(
                musicComment.commentId,
                musicComment.musicId,
                EventReporter.EventType.CREATE_ROOM.code, null
            )
            joinRoom(ctx, musicShare)
        }
    }

    private fun joinRoomFromDialog(
        musicComment: MusicCommentMomentInfo,
        ctx: Context,
        musicShare: MusicShare
    ) {
        TraceApi.logMusicCommentMomentAction(
            musicComment.commentId,
            musicComment.musicId,
            EventReporter.EventType.CREATE_ROOM.code,
            null
        )
        joinRoom(ctx, musicShare)
    }

    private fun joinRoom(context: Context, musicShare: MusicShare) {
        if (context !is Activity) {
            return
        }
        val gson = GsonUtils.getGson()
        // The share travels as JSON inside the join request.
        val joinRoom = JoinRoom(MasterManager.getMasterId(), 61, gson.toJson(musicShare))
        joinRoom.setRoomType(1)
        // Set before entering so resumeSharedMusic can play the track once the room is shown.
        currentMusicShare = musicShare
        RoomEntryManager.enterRoom(context, joinRoom)
    }

    fun resumeSharedMusic(ctx: BaseActivity) {
        // Plays only if a share is pending and the screen is at least STARTED. The share is
        // cleared in every case, so it is played at most once.
        if (currentMusicShare != null && ctx.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ChatRoomRequest.playShareMusicOnly(
                currentMusicShare!!.roomId,
                currentMusicShare!!.musicId
            )
        }
        currentMusicShare = null
    }

    fun isOutOfRegion(): Boolean {
        return MasterManager.getMaster().regRegion != 1
    }

    private fun sendPraiseNotify(
        musicCommentNotifyResult: MusicCommentNotifyResult,
        userId: Int,
        userCard: UserCard?,
        userHonor: UserHonor?
    ) {
        // Without a user card no notify is stored.
        if (userCard == null) {
            return
        }
        val notify = InteractionNotify()
        notify.notifyType = musicCommentNotifyResult.notifyType
        notify.praiseName = userCard.userName
        notify.praiseID = userId
        notify.otherType = musicCommentNotifyResult.commentId
        // Map the music comment notify type to the interaction notify type
        when (musicCommentNotifyResult.notifyType) {
            1 -> {
                notify.notifyType = 8
            }
            2 -> {
                notify.notifyType = 7
            }
            3 -> {
                notify.notifyType = 9
            }
            else -> return
        }
        notify.praiseDt = musicCommentNotifyResult.updDT
        // Hands the finished notify to the chat repository.
        ChatRepository.getInstance().updateNotify(notify)
    }

    /**
     * Lets callers set or clear the share that resumeSharedMusic will play.
     */
    fun setCurrentMusicShare(currentMusicShare: MusicShare?) {
        this.currentMusicShare = currentMusicShare
    }
}
