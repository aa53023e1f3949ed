/*
 * Decides whether a newly registered user should see a room invite popup, picks a random
 * recommended room, fetches its popup text and shows the dialog on the UI thread. tryShow sets the
 * pending and showing flags under a lock. It then checks shouldShowDialog, runs fetchRecommendRoom
 * on an IO coroutine, rechecks with canInvite, calls fetchPopupText and finally postShowDialog.
 * Each branch of that flow ends by calling resetAndRun, which clears showing and runs onDone.
 * Eligibility depends on a whitelist, the account's registration age and a daily count kept in
 * UserSettings, with limits taken from a config that fetchConfig downloads and caches as JSON.
 */
package valmero

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.apiurl.GsonUtils
import app.apiurl.awaitCallback
import app.apiurl.requestTransaction
import chatroom.core.model.JoinRoom
import chatroom.core.model.Room
import chatroom.roomlist.model.RecommendChatroomListModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.runQuietly
import common.ui.UserDisplayUtils
import app.invite.InviteAcceptApi
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.request.ChatRoomRequest
import app.chatroom.room.RoomEntryManager
import chatroom.roomlist.query.RoomListRequestBase
import app.prefs.UserSettings
import undertake.NewPersonRoomInviteDialog
import undertake.model.ValmeRoAcceptRoomConfigData
import undertake.model.ValmeRoAcceptRoomConfigResponse
import undertake.model.ValmeRoAcceptRoomPopupResponse
import app.analytics.UserCardManager

/**
 * 新人推荐房间邀请弹窗管理器：判断是否展示、拉取推荐房间与弹窗文案、每日展示次数限制。
 */
object ValmeRoDialogManager {

    private const val TAG = "ValmeRoDialogManager"

    /**
     * Registration window in hours, used when the config's regTimeRange is not positive; 48 hours
     * is 172800 seconds.
     */
    private const val DEFAULT_REG_TIME_RANGE = 48
    /**
     * Daily popup limit, used when the config's popLimit is not positive.
     */
    private const val DEFAULT_POP_LIMIT = 1
    /**
     * Number of user id slots passed to the dialog; toFiveIds truncates or pads with 0 to reach
     * this size.
     */
    private const val USER_COUNT = 5

    /**
     * Starts from the JSON cached in UserSettings, is replaced by fetchConfig, and is read only
     * through getConfig.
     */
    @Volatile private var config: ValmeRoAcceptRoomConfigData? = loadCachedConfig()
    // pending：本次会话已触发过弹窗流程；showing：弹窗流程进行中
    @Volatile private var pending = false
    @Volatile private var showing = false

    /** 检查并展示弹窗 */
    @JvmStatic
    fun tryShow(activity: FragmentActivity?, onDone: Runnable?) {
        Logger2.info(TAG, "checkAndShowDialog")
        // onDone still runs here so the caller's chain continues even though no dialog is
        // attempted.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onDone?.run()
            return
        }
        synchronized(this) {
            // A flow is already running and will call its own onDone, so this call returns without
            // running onDone.
            if (showing) return
            // pending stays true after an attempt until reset is called, so later calls in the
            // same session only run onDone.
            if (pending) {
                onDone?.run()
                return
            }
            // Both flags are set inside the same lock, so two concurrent calls cannot both get
            // past this check.
            pending = true
            showing = true
        }
        if (shouldShowDialog() == false) {
            resetAndRun(onDone)
            return
        }
        // The callback runs on the IO coroutine started in fetchRecommendRoom, not on the UI
        // thread.
        fetchRecommendRoom { room ->
            getOrCreateInviteText(room, onDone, activity)
        }
    }

    private fun getOrCreateInviteText(
        room: Room?,
        onDone: Runnable?,
        activity: FragmentActivity
    ) {
        // The eligibility check is repeated because the room request takes time, and a null room
        // or a room id of 0 or less ends the flow; onDone is posted to the UI thread.
        if (canInvite(room) == false) {
            Dispatcher.runOnUiThread { resetAndRun(onDone) }
            return
        }
        // room is non-null at this point because canInvite checked it, so the 0L fallback only
        // satisfies the type.
        fetchPopupText(room?.id ?: 0L) { inviteText ->
            postShowDialog(activity, onDone, room, inviteText)
        }
    }

    private fun postShowDialog(
        activity: FragmentActivity,
        onDone: Runnable?,
        room: Room?,
        inviteText: String?
    ) {
        // fetchPopupText calls back on an IO coroutine, and the activity may have finished during
        // the network calls, so the state is checked again on the UI thread before showing.
        Dispatcher.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                resetAndRun(onDone)
                return@runOnUiThread
            }
            showDialog(activity, room, inviteText, onDone)
        }
    }

    /**
     * Only showing is cleared; pending stays set until reset.
     */
    private fun resetAndRun(onDone: Runnable?) {
        synchronized(this) { showing = false }
        onDone?.run()
    }

    private fun canInvite(room: Room?): Boolean = shouldShowDialog() && room != null && room.id > 0

    /** 进入房间 */
    @JvmStatic
    fun joinRoomFromContext(context: Context, room: Room?) {
        if (room == null || context !is FragmentActivity) return
        if (context.isFinishing || context.isDestroyed) return
        RoomEntryManager.enterRoomDirectly(context, JoinRoom(room, 74))
    }

    /** 拉取配置并缓存到本地 */
    @JvmStatic
    fun fetchConfig() {
        // A null response or missing data leaves the current config unchanged.
        GlobalScope.launch(Dispatchers.IO) {
            val response: ValmeRoAcceptRoomConfigResponse? =
                awaitCallback { InviteAcceptApi.acceptRoomConfig(it) }
            response?.data?.let {
                config = it
                Logger2.info(TAG, "fetchConfig: $it")
                // Persisted so that loadCachedConfig can restore it on the next start.
                UserSettings.setValmeRoAcceptRoomConfig(GsonUtils.gson.toJson(it))
            }
        }
    }

    /* === 弹窗展示（进入房间 / 关闭） === */

    private fun showDialog(
        activity: FragmentActivity,
        room: Room?,
        inviteText: String?,
        onDone: Runnable?
    ) {
        if (room == null) {
            resetAndRun(onDone)
            return
        }
        // The count is recorded before the dialog is shown, so a popup that is only dismissed
        // still counts toward the daily limit.
        recordShown()
        val userIds = collectUserIds(room)
        val userIdsWithSeats = toFiveIds(userIds)
        val roomOnlineNum = room.onlineNum
        NewPersonRoomInviteDialog.show(
            activity,
            room.id.toInt(),
            inviteText,
            userIdsWithSeats[0], userIdsWithSeats[1], userIdsWithSeats[2], userIdsWithSeats[3], userIdsWithSeats[4],
            roomOnlineNum,
            onSureButtonClickListener = { kind ->
                // 进入房间后重置 showing，允许下次弹窗
                joinRoomFromContext(activity, room)
                resetAndRun(onDone)
            },
            dismissListener = {
                if (showing) {
                    // If showing was already cleared, for example by onSureButtonClickListener, nothing runs
                    // here, so onDone is not run a second time.
                    resetAndRun(onDone)
                }
            }
        )
    }

    /* === 工具方法 === */

    private fun shouldShowDialog(): Boolean {
        // Whitelisted users skip both the registration window and the daily limit.
        if (isWhitelisted() == true) return true
        return isNewlyRegistered() && todayInviteCount() < popLimit()
    }

    private fun isWhitelisted(): Boolean {
        return MasterManager.getMasterId() in getConfig().whitelist
    }

    private fun isNewlyRegistered(): Boolean {
        // registerDT is compared against the current time in seconds, and a value of 0 or less is
        // treated as not newly registered.
        val regDT = UserCardManager.getMasterCard().registerDT
        if (regDT <= 0) return false
        val now = System.currentTimeMillis() / 1000L
        // Negative ages are clamped to 0. For example, with a 48-hour window the limit is 172800
        // s, so a user registered 50 hours ago (180000 s) fails the check.
        val regSeconds = (now - regDT).coerceAtLeast(0L)
        return regSeconds <= regTimeRangeHours() * 3600L
    }

    private fun regTimeRangeHours(): Int {
        val v = getConfig().regTimeRange
        return if (v > 0) v else DEFAULT_REG_TIME_RANGE
    }

    private fun popLimit(): Int {
        val v = getConfig().popLimit
        return if (v > 0) v else DEFAULT_POP_LIMIT
    }

    private fun todayInviteCount(): Int {
        val lastShow = UserSettings.getValmeRoDialogLastShowTime()
        // The stored count only applies on the same day as the last show. For example, if the
        // limit is 1 and the popup was shown yesterday, this returns 0 and 0 < 1 allows showing
        // again.
        if (lastShow <= 0 || !DateUtil.isSameDay(lastShow, System.currentTimeMillis())) return 0
        return UserSettings.getValmeRoDialogDailyShowCount()
    }

    private fun recordShown() {
        if (isWhitelisted() == true) return  // 白名单不计入限流
        val now = System.currentTimeMillis()
        // If the last show was on another day, the counter restarts at 1 instead of incrementing.
        val today = if (DateUtil.isSameDay(UserSettings.getValmeRoDialogLastShowTime(), now))
            UserSettings.getValmeRoDialogDailyShowCount() + 1 else 1
        UserSettings.setValmeRoDialogLastShowTime(now)
        UserSettings.setValmeRoDialogDailyShowCount(today)
    }

    private fun fetchRecommendRoom(cb: Function1<Room?, Unit>?) {
        val masterId = MasterManager.getMasterId()
        UserDisplayUtils.queryUserAndHonorByFlag(masterId, { card: UserCard?, honor: UserHonor? ->
            val effectiveCard = card ?: UserCardManager.getMasterCard()
            val filter = RoomListRequestBase.RoomFilter().apply {
                area = ""
                gender = effectiveCard.genderType
                onlineLevel = honor?.onlineMinutes?.toLong() ?: 0L
                wealthLevel = honor?.wealth ?: 0L
                charmLevel = honor?.charm?.toLong() ?: 0L
                // A seq id of "0" and a room id of 0 request the first page of the list.
                lastSeqId = "0"
                lastRoomId = 0
                requestType = 18
            }
            GlobalScope.launch(Dispatchers.IO) {
                // With requestType 18 the transaction key becomes "18_getRecommendChatroomList".
                val model: RecommendChatroomListModel? = requestTransaction<RecommendChatroomListModel>(
                    String.format(Locale.getDefault(), "%d_getRecommendChatroomList", filter.requestType)
                ) {
                    ChatRoomRequest.getRecommendChatroomList(
                        filter.area,
                        filter.gender,
                        filter.onlineLevel,
                        filter.wealthLevel,
                        filter.charmLevel,
                        filter.requestType,
                        filter.lastSeqId,
                        filter.lastRoomId
                    )
                }
                // A failed request gives a null model, so the result is null and pickRandomRoom
                // returns null.
                val result = model?.let { rm ->
                    RoomListRequestBase.RoomListResult().apply {
                        rooms = rm.roomList
                        extraRooms = emptyList<Any>()
                        // createDT is filled with the number of rooms returned.
                        createDT = rm.roomList?.size ?: 0
                        heatNum = 0
                        lastRoomId = rm.lasterRoomID
                        lastSeqId = rm.lasterSeqID
                        listType = rm.listType
                    }
                }
                // The callback is invoked on this IO coroutine whether or not a room was found.
                cb?.invoke(pickRandomRoom(result))
            }
        }, false)
    }

    private fun fetchPopupText(roomId: Long, cb: Function1<String?, Unit>?) {
        // No request is made for a non-positive id; the callback receives null text straight away.
        if (roomId <= 0) {
            cb?.invoke(null)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val response: ValmeRoAcceptRoomPopupResponse? =
                awaitCallback { InviteAcceptApi.acceptRoomPopup(roomId, it) }
            // The text is null when the request fails or has no data, and the dialog receives it
            // as is.
            cb?.invoke(response?.data?.popupText)
        }
    }

    private fun collectUserIds(room: Room): List<Int> {
        // A LinkedHashSet removes ids that appear as both speaker and listener while keeping
        // speakers first; ids of 0 or less are dropped.
        val all = mutableSetOf<Int>()
        room.speakerList.orEmpty().forEach { uid -> if (uid > 0) all.add(uid) }
        room.listenerUsers.orEmpty().forEach { uid -> if (uid > 0) all.add(uid) }
        return all.toList()
    }

    private fun pickRandomRoom(result: RoomListRequestBase.RoomListResult?): Room? {
        // The list is shuffled and then indexed with a time-seeded Random; an empty or null list
        // gives null.
        val rooms = result?.rooms.orEmpty().shuffled()
        if (rooms.isEmpty()) return null
        val random = Random(SystemClock.elapsedRealtime())
        val index = random.nextInt(rooms.size)
        return rooms[index] as Room?
    }

    /**
     * For example, [7, 9] becomes [7, 9, 0, 0, 0], and a list of seven ids keeps only the first
     * five.
     */
    private fun toFiveIds(list: List<Int>): List<Int> {
        val result = ArrayList<Int>(USER_COUNT)
        result.addAll(list.take(USER_COUNT))
        while (result.size < USER_COUNT) {
            result.add(0)
        }
        return result
    }

    private fun loadCachedConfig(): ValmeRoAcceptRoomConfigData? {
        val cached = UserSettings.getValmeRoAcceptRoomConfig()
        if (cached.isNullOrEmpty()) return null
        return runQuietly { GsonUtils.gson.fromJson(cached, ValmeRoAcceptRoomConfigData::class.java) }
    }

    private fun getConfig(): ValmeRoAcceptRoomConfigData {
        // If the config is still null, the cache is read again; when nothing is cached, a new
        // default object is returned so callers never get null.
        var localConfig = config
        if (localConfig == null) {
            localConfig = loadCachedConfig()
            config = localConfig
        }
        return localConfig ?: ValmeRoAcceptRoomConfigData()
    }

    /** 重置内存状态 */
    @JvmStatic
    fun reset() {
        // The flags are cleared without the lock, which lets tryShow start a new flow.
        pending = false
        showing = false
    }
}
