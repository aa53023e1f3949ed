/*
 * Holds the couple-house screen state as LiveData: couple info, garden name and flags, the current
 * scene, and one-shot notices. refreshCoupleInfo fetches couple info through CpHouseRequest and
 * copies the garden fields into private state before posting it. The handlers bound in createItems
 * react to clean, name-change, clock and frequency results, mostly by showing toasts and
 * refreshing. saveGardenSettings and startGardenNameEdit set pending flags that decide which toast
 * the next name-change result shows. Handlers that edit couple info need it already loaded.
 */
package couple.cphouse

import analytics2.StatisticsReporter
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.apiurl.GsonUtils
import app.context.AppContext
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import common.ui.MessageHandlerList
import couple.cphouse.base.CpHouseBaseViewModel
import couple.model.CoupleAccompanyFrequencyBean
import couple.model.CpClockData
import couple.model.OnClockCoupleBean
import couple.model.QueryCoupleBean
import couple.model.SetCoupleInfoBean
import app.events2.OnceHolder
import java.util.Date
import kotlin.math.ceil
import logging.Logger2
import org.json.JSONObject
import app.request.CoupleApi
import app.view.LandZone
import app.common.util.TimeFormatter
import toast.ToastUtils

class CpHouseCommonViewModel : CpHouseBaseViewModel() {
    /**
     * These mirror the server's pg and cge values as booleans; refreshCoupleInfo and
     * applyCoupleInfo overwrite them.
     */
    private var priorityGarden = false
    private var collapseGarden = false
    /**
     * These are set before a garden-name edit or a settings save. handleNameModifyResult reads
     * them to pick its toast, then clears both on every result.
     */
    private var gardenNamePending = false
    private var settingsPending = false
    private var frequencyMinutes = 0
    private val _sceneType = MutableLiveData(LandZone.HOUSE)
    private var gardenName: String = CpHouseDefaults.getDefaultGardenName()
    /**
     * firstReport and reportPending are never reset, so each of the two statistics reports fires
     * at most once per ViewModel.
     */
    private var firstReport = true
    private val request = CpHouseRequest()
    private val pendingEvent = MutableLiveData<Any?>()
    private val _houseChanged = MutableLiveData<Unit>()
    private var reportPending = true
    private val _fillNotice = MutableLiveData<OnceHolder<Boolean>>()
    private val _attendNotice = MutableLiveData<OnceHolder<Boolean>>()
    private val _coupleInfo = MutableLiveData<QueryCoupleBean>()
    val clockData = MutableLiveData<CpClockData>()
    val clockEvent = MutableLiveData<OnceHolder<Boolean>>()
    val isPriorityGarden: Boolean
        get() = this.priorityGarden
    val isCollapseGarden: Boolean
        get() = this.collapseGarden
    val sceneType: LiveData<LandZone>
        get() = _sceneType
    val houseChanged: LiveData<Unit>
        get() = _houseChanged
    val fillNotice: LiveData<OnceHolder<Boolean>>
        get() = _fillNotice
    val attendNotice: LiveData<OnceHolder<Boolean>>
        get() = _attendNotice
    val coupleInfo: LiveData<QueryCoupleBean>
        get() = _coupleInfo

    fun getGardenName(): String = gardenName

    fun isGardenScene(): Boolean {
        return _sceneType.value == LandZone.GARDEN
    }

    /**
     * The timestamp is in seconds, hence the multiply by 1000. Both days are compared as
     * yyyy-MM-dd strings, and a zero timestamp counts as today.
     */
    private fun isSameDay(timestamp: Long): Boolean {
        if (timestamp == 0L) return true
        val day = "yyyy-MM-dd"
        return DateUtil.parseString(Date(timestamp * 1000), day) == (DateUtil.parseString(
            Date(System.currentTimeMillis()), day
        ))
    }

    private fun reportQueryState(coupleId: Long) {
        if (!reportPending) return
        reportPending = false
        var type = 0
        // The garden scene or the priority-garden flag reports 8 when jumpFrom is 0 and 7
        // otherwise. The house scene reports 1 when jumpFrom is 0 and 0 otherwise.
        if (isGardenScene() || this.priorityGarden) {
            if (houseConfig.jumpFrom == 0) {
                type = 8
            } else {
                type = 7
            }
        } else {
            if (houseConfig.jumpFrom == 0)
                type = 1
        }
        StatisticsReporter.reportCoupleEvent(coupleId, type)
    }

    private fun postCoupleInfo(bean: QueryCoupleBean) {
        _coupleInfo.postValue(bean)
    }

    private fun handleClockResult(message: Message) {
        val bean = message.obj as OnClockCoupleBean?
        if (bean == null) return
        var state = 0
        // If couple info isn't loaded, the whole result is dropped, including the clockEvent
        // below.
        val cplBean = this._coupleInfo.value ?: return
        // Result code 0 always shows the points toast. Clock data is posted only when the clock
        // falls on a day other than today: state 4 when canClock was 0, state 5 otherwise. Both
        // paths then refresh and set canClock to 0. Result code 1020055 only sets canClock to 0.
        when (message.arg1) {
            0 -> {
                if (bean.canClock == 0) {
                    ToastUtils.showTextDefault(
                        AppContext.getFormattedString(
                            R.string.vst_string_cp_cp_points_add_tip1,
                            bean.addCpValue.toString()
                        )
                    )
                    if (!TimeFormatter.isSameDay(bean.clockDT * 1000)) {
                        state = 4
                        postClockData(bean, cplBean, state.toString())
                    }
                } else {
                    if (TimeFormatter.isSameDay(bean.clockDT * 1000)) {
                        ToastUtils.showTextDefault(
                            AppContext.getFormattedString(
                                R.string.vst_string_cp_cp_points_add_tip1,
                                bean.addCpValue.toString()
                            )
                        )
                    } else {
                        ToastUtils.showTextDefault(
                            AppContext.getFormattedString(
                                R.string.vst_string_cp_cp_points_add_tip1,
                                bean.addCpValue.toString()
                            )
                        )
                        state = 5
                        postClockData(bean, cplBean, state.toString())
                    }
                }
                refreshCoupleInfo()
                cplBean.canClock = 0
            }

            1020055 -> {
                cplBean.canClock = 0
            }
        }
        // This runs for every result code, so a clock stamped today, or with clockDT 0, emits the
        // one-shot clock event.
        if (this.isSameDay(bean.clockDT)) {
            clockEvent.postValue(OnceHolder(true))
        }
    }

    private fun handleFrequencyResult(message: Message) {
        if (message.arg1 == 0) {
            val bean = message.obj as CoupleAccompanyFrequencyBean
            // The frequency is kept only for this exact user pair, in this order.
            if (houseConfig.userId == bean.firstUserID && houseConfig.otherUserId == bean.secondUserID) {
                // Divides by 60 and rounds up: 61 gives ceil(1.02) = 2, and 120 gives 2.
                frequencyMinutes = ceil(bean.frequencyValue / 60.0).toInt()
            }
        }
    }

    private fun handleNameModifyResult(message: Message) {
        when (message.arg1) {
            0 -> {
                // The flags are read before they are cleared, so the toast matches the request
                // that just finished. A garden-name edit shows the garden success toast, a
                // settings save shows nothing, and anything else shows the generic name success
                // toast.
                val oldName = gardenNamePending
                val oldSettings = settingsPending
                gardenNamePending = false
                settingsPending = false
                applyCoupleInfo(message.obj as? SetCoupleInfoBean)
                if (oldName) ToastUtils.showResourceDefault(R.string.vst_string_cp_garden_name_modify_success)
                if (!oldName && !oldSettings) ToastUtils.showResourceDefault(R.string.vst_string_cp_name_modify_success)
            }

            // Code 1020047 shows the sensitive-word toast, and every other non-zero code shows the
            // generic failure toast. Both clear the pending flags.
            1020047 -> {
                gardenNamePending = false
                settingsPending = false
                ToastUtils.showResourceDefault(R.string.vst_string_common_contain_sensitive_word)
            }

            else -> {
                gardenNamePending = false
                settingsPending = false
                ToastUtils.showResourceDefault(R.string.vst_string_cp_edit_cp_house_name_failed)
            }
        }
    }

    private fun handleCleanResult(message: Message) {
        when (message.arg1) {
            0 -> refreshCoupleInfo()
            // Code 1020056 still refreshes before showing the other-has-cleaned toast.
            1020056 -> {
                refreshCoupleInfo()
                ToastUtils.showResourceDefault(R.string.vst_string_cp_other_has_clean)
            }

            else -> ToastUtils.showResourceDefault(R.string.common_operate_fail)
        }
    }

    private fun postClockData(
        bean: OnClockCoupleBean,
        data: QueryCoupleBean,
        status: String
    ) {
        // Decrements fillAttendCnt on the shared couple info object and sends the new count: 3
        // becomes 2, while 0 stays 0 and is not written back.
        val remainingNotice = data.fillAttendCnt
        val nextNotice = if (remainingNotice > 0) remainingNotice - 1 else remainingNotice
        if (remainingNotice > 0) data.fillAttendCnt = nextNotice

        val clockData = CpClockData(
            status,
            bean.clockDT,
            nextNotice,
        )
        this.clockData.postValue(clockData)
    }

    private fun applyCoupleInfo(bean: SetCoupleInfoBean?) {
        if (bean == null) return
        // coupleInfo is a JSON string whose keys cn, gn, pg and cge each apply only when present.
        // A parse failure is logged, and the steps below still run with whatever was parsed before
        // it.
        val json = bean.coupleInfo!!
        var localName: String? = null
        if (!json.isBlank()) {
            try {
                val parsed = JSONObject(json)
                if (parsed.has("cn")) {
                    localName = CpHouseDefaults.coupleNameOrDefault(parsed.optString("cn"))
                }
                if (parsed.has("gn")) {
                    gardenName = CpHouseDefaults.gardenNameOrDefault(parsed.optString("gn"))
                }
                if (parsed.has("pg")) {
                    priorityGarden = parsed.optInt("pg") == 1
                }
                if (parsed.has("cge")) {
                    collapseGarden = parsed.optInt("cge") == 1
                }
            } catch (error: Throwable) {
                Logger2.log("CpHouseCommonViewModel", "parse set couple info failed: " + error.message)
            }
        }
        // The garden name and flags above are updated even when couple info isn't loaded or
        // belongs to another couple; only the posted object is guarded by this check.
        val current = _coupleInfo.value ?: return
        if (bean.coupleID != current.coupleID) return
        // A non-blank coupleName on the bean wins over the JSON cn value. If neither is present,
        // the old name stays.
        if (!(bean.coupleName ?: "").isBlank()) {
            current.coupleName = CpHouseDefaults.coupleNameOrDefault(bean.coupleName)
        } else if (localName != null) {
            current.coupleName = localName
        }
        current.gardenName = gardenName
        current.priorityGarden = if (this.priorityGarden) 1 else 0
        current.collapseGardenEntry = if (this.collapseGarden) 1 else 0
        // Mutates the current LiveData value in place, then reposts it so observers see the
        // change.
        _houseChanged.postValue(Unit)
        postCoupleInfo(current)
    }

    fun postFillNotice(notice: Boolean) {
        _fillNotice.postValue(OnceHolder(notice))
    }

    fun postAttendNotice(notice: Boolean) {
        _attendNotice.postValue(OnceHolder(notice))
    }

    /**
     * The reply arrives on the main thread, and replies for any other queried user are ignored.
     * State is updated before houseChanged and coupleInfo are posted, so observers read fresh
     * values. The first accepted reply also triggers the one-time query report.
     */
    fun refreshCoupleInfo() {
        request.queryCoupleInfo(
            houseConfig.userId,
            houseConfig.otherUserId,
            callback = object : SimpleCPPRequestCallback<QueryCoupleBean>() {
                override fun onSuccess(value: QueryCoupleBean) {
                    if (value.beQueryID != houseConfig.userId) {
                        return
                    }
                    this@CpHouseCommonViewModel.gardenName =
                        CpHouseDefaults.gardenNameOrDefault(value.gardenName)
                    priorityGarden = value.priorityGarden == 1
                    collapseGarden = value.collapseGardenEntry == 1
                    _houseChanged.postValue(Unit)
                    postCoupleInfo(value)
                    reportQueryState(value.coupleID)
                }
            }
        )
    }

    /**
     * Only fires the accompany-frequency query; nothing is returned here.
     */
    fun requestCoupleStatus() {
        request.setCoupleStatus(houseConfig.userId, houseConfig.otherUserId)
    }

    fun saveGardenSettings(priority: Boolean, collapse: Boolean) {
        // Does nothing until couple info is loaded. settingsPending stops a successful result from
        // showing a name-change toast.
        val coupleId = _coupleInfo.value?.coupleID ?: return
        settingsPending = true
        CoupleApi.setCoupleInfo(
            coupleId,
            GsonUtils.gson.toJson(
                mapOf(
                    "pg" to if (priority) 1 else 0,
                    "cge" to if (collapse) 1 else 0,
                )
            )
        )
    }

    /**
     * Marks the next successful name-change result as a garden-name change, which selects its
     * toast.
     */
    fun startGardenNameEdit() {
        gardenNamePending = true
    }

    /**
     * Uses setValue, so this must be called on the main thread. Equal values are skipped so
     * observers aren't notified again.
     */
    fun setSceneType(type: LandZone) {
        if (_sceneType.value != type) {
            _sceneType.value = type
        }
    }

    /**
     * Toggles between the house and garden scenes, and only the first switch reports. Leaving the
     * garden reports 1 or 0, and entering it reports 8 or 7, depending on whether jumpFrom is 0.
     * The couple id is 0 if info hasn't loaded.
     */
    fun switchScene() {
        if (isGardenScene()) {
            if (firstReport) {
                StatisticsReporter.reportCoupleEvent(
                    this._coupleInfo.value?.coupleID ?: 0L,
                    if (houseConfig.jumpFrom == 0) {
                        1
                    } else {
                        0
                    }
                )
                firstReport = false
            }
            this.setSceneType(LandZone.HOUSE)
        } else {
            if (firstReport) {
                StatisticsReporter.reportCoupleEvent(
                    this._coupleInfo.value?.coupleID ?: 0L,
                    if (houseConfig.jumpFrom == 0) {
                        8
                    } else {
                        7
                    }
                )
                firstReport = false
            }
            this.setSceneType(LandZone.GARDEN)
        }
    }

    /**
     * Maps each message id to its handler. Every handler casts the payload to Message, so any
     * other payload type throws.
     */
    override fun createItems(builder: MessageHandlerList) = builder
        .bind(40710016) { msg ->
            val message = msg as Message
            this.handleCleanResult(message)
        }
        .bind(40710022) { msg ->
            val message = msg as Message
            this.handleNameModifyResult(message)
        }
        .bind(40710010) { msg ->
            val message = msg as Message
            this.handleClockResult(message)
        }
        .bind(40710006) { msg ->
            val message = msg as Message
            this.handleFrequencyResult(message)
        }
        .bindings

}
