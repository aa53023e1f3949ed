/*
 * Holds the meet feature's shared state and sends its server requests through MeetRequest.
 * LiveData fields carry the expect records, the idle switch state and the server settings. Plain
 * flags carry whether meet is enabled or on. Most calls launch a coroutine on the main dispatcher
 * and await requestTransaction under a fixed key. They read a null result as no answer and pass
 * the outcome to a callback or to LiveData. recommendUserList uses TransactionManager with a
 * RecommendUserListener instead, and sendExpectCard and setMeetSwitchState send their request with
 * no reply handling.
 */
package meet.manager

import app.vita.LifecycleOwnerScope
import app.vita.vita

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import app.coroutine.launchOrNull
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import logging.Logger2
import meet.model.ExpectRecordStatus
import meet.model.ExpectSetting
import meet.model.MeetCard
import meet.viewmodel.MeetViewModel
import meet.feed.MeetTipHelper
import app.prefs.UserSettings
import app.request.MeetRequest
import app.apiurl.requestTransaction
import app.analytics.UserCardManager

/**
 * 遇见管理类
 *
 * 管理遇见功能相关的核心业务逻辑，包括推荐用户、期待卡片、房间成员等。
 */
object MeetManager {
    /**
     * Created on first use; deleteExpect and queryRoomMemberList launch here, while the other
     * coroutine calls use GlobalScope.
     */
    val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * JvmField so that Java code can read the flag directly; RoomCardViewModel.setMeetEnabled
     * writes it.
     */
    @JvmField
    var meetEnabled: Boolean = false

    /**
     * Read and written only through isMeetOn and setMeetOn.
     */
    private var meetOn: Boolean = false

    private val pendingCallbacks by lazy { SparseArray<Any>() }

    /** Set to true when the expect records should be read again (an expect was audited). */
    private val recommendList = MutableLiveData<Boolean>()

    /** The user's expect records and their progress (MeetRequest.getMeetExpectList). */
    private val expectStatus = MutableLiveData<ExpectRecordStatus>()

    /** True while no expect is being played (curProgress <= 0). */
    private val switchState = MutableLiveData(true)

    /** The expect settings of the server (costs, free counts, ...), from MeetRequest.queryMeetExpectSetting. */
    @JvmField
    val roomMemberList = MutableLiveData<ExpectSetting>()

    /**
     * These getters return the mutable LiveData itself, so callers can post values as well as
     * observe them.
     */
    @JvmStatic
    fun getRecommendList(): MutableLiveData<Boolean> = recommendList

    @JvmStatic
    fun getExpectStatus(): MutableLiveData<ExpectRecordStatus> = expectStatus

    @JvmStatic
    fun getSwitchState(): MutableLiveData<Boolean> = switchState

    private val busy = AtomicBoolean(false)

    @JvmField
    var autoRefresh = true

    /**
     * Returns the MeetViewModel that vita holds for a fragment-owner scope built from owner.
     */
    @JvmStatic
    fun fetchViewModel(owner: LifecycleOwner): MeetViewModel {
        return vita.with(LifecycleOwnerScope.FragmentOwnerScope(owner)).getViewModel<MeetViewModel>()
    }

    @JvmStatic
    fun sendExpectCard(fromType: Int, expectContent: String, targetType: Int, gender: Int, roomTag: String, maxTimes: Int) {
        // sendMeetExpect takes roomTag before targetType, which is the reverse of this method's
        // parameter order.
        MeetRequest.sendMeetExpect(
            fromType,
            expectContent,
            roomTag,
            targetType,
            gender,
            maxTimes
        )
    }

    @JvmStatic
    fun setMeetSwitchState(state: Int) {
        // No reply is handled here; updateMeetSwitchState is the variant that reports the new
        // state.
        MeetRequest.setMeetState(state)
    }

    /** Deletes the user's expect [prologueId]; the callback gets whether it was deleted. */
    @JvmStatic
    @JvmOverloads
    fun deleteExpect(prologueId: Long, callback: ((Boolean) -> Unit)? = null) {
        // Main.immediate runs the start of the block right away when the caller is already on the
        // main thread.
        scope.launchOrNull(Dispatchers.Main.immediate) {
            val result: Int? = requestTransaction(
                MeetTipHelper.getDelMeetExpectTag(),
                retryAction = {
                    MeetRequest.delMeetExpect(prologueId)
                }
            )

            // Only result code 0 counts as deleted; a null result, meaning no answer, gives false.
            val isSuccess = result == 0
            callback?.invoke(isSuccess)

            if (isSuccess) {
                // Other listeners are told through MessageProxy only after a successful delete.
                MessageProxy.sendMessage(40610010)
            }
        }
    }

    fun fetchExpectStatus() {
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val result: Pair<Int, ExpectRecordStatus>? = requestTransaction(
                "FETCH_EXPECT_LIST_FOR_MEET_MANAGER_TRANSACTION_KEY",
                retryAction = { MeetRequest.getMeetExpectList() }
            )

            // A null result returns without touching either LiveData, so observers keep their old
            // values.
            val (errorCode, data) = result ?: return@launchOrNull

            if (errorCode != 0) {
                return@launchOrNull
            }

            expectStatus.value = data
            // For example, curProgress 0 gives true and curProgress 3 gives false.
            switchState.value = data.curProgress <= 0
        }
    }

    fun querySwitchState(callback: SimpleCPPRequestCallback<Boolean>?) {
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val result: Pair<Int, Int>? = requestTransaction(
                "QUERY_EXPECT_SWITCH_STATE_TRANSACTION_KEY",
                retryAction = { MeetRequest.getMeetState() }
            )

            // A null result is reported as off. Otherwise the first value of the pair is ignored
            // and only a second value of 1 means on, so (0, 2) gives false.
            if (result == null) {
                callback?.onSuccess(false)
            } else {
                val state = result.second == 1
                callback?.onSuccess(state)
            }
        }
    }

    fun isMeetOn(): Boolean {
        return meetOn
    }

    fun setMeetOn(enabled: Boolean) {
        meetOn = enabled
    }

    fun recommendUserList(type: Int, callback: Callback<List<MeetCard>>) {
        // An offline user gets onTimeout(0) at once, and no transaction is created.
        if (!MasterManager.isUserOnline()) {
            Logger2.error("Error: user offline")
            callback.onTimeout(0)
            return
        }

        // The listener holds the callback only weakly, so a caller that has been collected is
        // skipped rather than kept alive.
        val reference = WeakReference(callback)
        // The transaction times out after 10000 ms; the request is sent only when the transaction
        // is not a repeat of one that is still pending.
        if (!TransactionManager.newTransaction(
                "getRecommendUserList",
                null,
                10000L,
                RecommendUserListener(reference, callback, type)
            ).isRepeated
        ) {
            val master = MasterManager.getMaster()
            // When location use is off, both the location and the city code are sent as empty
            // strings.
            val showLocation = UserSettings.isEnableLbs() // the user lets the location be used
            val location = if (showLocation) master.location else ""
            val cityCode = if (showLocation) master.cityCode else ""
            MeetRequest.getRecommendUserList(
                UserCardManager.getUserCard(master.userId).genderType,
                location,
                cityCode
            )
        }
    }

    fun queryRoomMemberList(roomId: Long, callback: SimpleCPPRequestCallback<Pair<Int, Any>?>) {
        scope.launchOrNull(Dispatchers.Main.immediate) {
            // The Long room id is narrowed with toInt(), which keeps only its low 32 bits.
            val result: Pair<Int, Any>? = requestTransaction(
                "QUERY_ROOM_MEMBER_LIST_TRANSACTION_KEY",
                retryAction = { MeetRequest.getRoomMemberList(roomId.toInt()) }
            )

            // The raw pair is passed on, or null when requestTransaction gave no answer.
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onSuccess(null)
            }
        }
    }

    fun updateMeetSwitchState(state: Int, callback: SimpleCPPRequestCallback<Boolean>) {
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val result: Pair<Int, Int>? = requestTransaction(
                "SET_MEET_SWITCH_STATE_TRANSACTION_KEY",
                retryAction = { MeetRequest.setMeetState(state) }
            )

            // As in querySwitchState, the error code is ignored and only a second value of 1
            // reports true.
            if (result != null) {
                callback.onSuccess(result.second == 1)
            } else {
                callback.onSuccess(false)
            }
        }
    }
}
