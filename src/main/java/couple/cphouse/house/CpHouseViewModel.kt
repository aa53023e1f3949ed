/*
 * Holds one CP house's state for the house screens, fed by a chain of requests. requestCoupleBean
 * loads the couple, then the ornament config; only after the config is stored does it load the
 * ornaments in use and, when jumpType is 1, the owned ones. Until the config arrives, details() is
 * empty, so every panel list, series and unlock check comes out empty or false. wrapperByType,
 * ownedIds and the couple's cp value together decide locked, in-use and can-unlock states;
 * changeOrnament and requestUsingOrnaments keep wrapperByType current. Methods that assign .value
 * directly must run on the main thread; the callbacks use postValue.
 */
package couple.cphouse.house

import analytics2.StatisticsReporter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import api.web.ResultCallback
import app.events2.OnceHolder
import app.view.LandZone
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import couple.cphouse.CpHouseUI
import couple.cphouse.base.CpHouseBaseViewModel
import couple.cphouse.base.CpHouseViewModelFactory
import couple.model.CpHouseMyOrnament
import couple.model.CpHouseOrnamentConfig
import couple.model.CpHouseOrnamentDetail
import couple.model.CpHouseOrnamentDetailWrapper
import couple.model.CpHouseOrnamentTypeWrapper
import couple.model.CpHouseSeriesInfo
import couple.model.CpHouseUsingOrnament
import couple.model.CpHouseUsingOrnamentWrapper
import couple.model.QueryCoupleBean
import java.util.concurrent.ConcurrentHashMap

/**
 * State of one CP house: the couple, the ornament slots of both scenes, the ornaments in use per
 * slot type, the ornament panel (type tabs, rows, suits) and the preview.
 *
 * An ornament counts as unlocked when the house uses it or the couple's cp value reaches its
 * unlock value.
 */
class CpHouseViewModel : CpHouseBaseViewModel() {

    companion object {
        /**
         * The owner must be the CpHouseUI, whose house config the view model takes.
         */
        @JvmStatic
        fun obtain(viewModelStoreOwner: ViewModelStoreOwner): CpHouseViewModel {
            // Casting the owner fails unless it is a CpHouseUI. The factory copies that screen's
            // houseConfig into the view model as it is created.
            return ViewModelProvider(
                viewModelStoreOwner,
                CpHouseViewModelFactory(viewModelStoreOwner as CpHouseUI)
            ).get(CpHouseViewModel::class.java)
        }
    }

    private val requests = CpHouseRequests()

    // 情侣信息
    val coupleBeanLiveData = MutableLiveData<QueryCoupleBean>()
    val cpValueLiveData = MutableLiveData<OnceHolder<Int>>()
    val warmValueLiveData = MutableLiveData<Int>()
    val warmValueChangeLiveData = MutableLiveData<OnceHolder<Int>>()

    // 编辑状态
    val canEditLiveData = MutableLiveData<OnceHolder<Boolean>>()
    val canUnlockLiveData = MutableLiveData<OnceHolder<Boolean>>()
    val ornamentLoadedLiveData = MutableLiveData<OnceHolder<Boolean>>()
    val changeResultLiveData = MutableLiveData<OnceHolder<Boolean>>()

    // 装扮位置与类型
    val canUnlockTypeListLiveData = MutableLiveData<List<CpHouseOrnamentTypeWrapper>>()
    val typeListLiveData = MutableLiveData<List<CpHouseOrnamentTypeWrapper>>()
    val selectedTypeLiveData = MutableLiveData<CpHouseOrnamentTypeWrapper?>()

    // 装扮列表：first 是类型（套装时为系列 id）
    val detailListLiveData = MutableLiveData<Pair<Int, List<CpHouseOrnamentDetail>>>()
    val detailListByTypeLiveData = MutableLiveData<Pair<Int, List<CpHouseOrnamentDetail>>>()
    val selectedDetailLiveData = MutableLiveData<CpHouseOrnamentDetailWrapper>()

    // 正在使用与预览的装扮
    val detailWrapperListLiveData = MutableLiveData<List<CpHouseOrnamentDetailWrapper>>()
    val detailWrapperLiveData = MutableLiveData<CpHouseOrnamentDetailWrapper>()

    /** The ornament the house uses, per slot type. */
    val wrapperByType: MutableMap<Int, CpHouseOrnamentDetailWrapper> = ConcurrentHashMap()

    /** The scene shown (house or garden); set through setSceneType, which also posts its types. */
    var sceneType: LandZone = LandZone.HOUSE
        private set

    @Volatile
    private var config: CpHouseOrnamentConfig? = null
    /**
     * Every type of both scenes, sorted by orderId; replaced whole by publishTypes.
     */
    private var allTypes: List<CpHouseOrnamentTypeWrapper> = emptyList()
    /**
     * Stays empty unless jumpType is 1, because requestOwnedOrnaments runs only then.
     */
    private val ownedIds = HashSet<Int>()
    /**
     * Ids picked for a suit; isSeriesAllSelected checks them against a series.
     */
    private val selectedIds = HashSet<Int>()

    /**
     * 0 before the couple arrives, so only ornaments with unlockCpVal of 0 or less pass the cp
     * check.
     */
    private fun cpValue(): Int = coupleBeanLiveData.value?.cpValue ?: 0

    private fun details(): List<CpHouseOrnamentDetail> {
        val cfg = config ?: return emptyList()
        // Standalone and series ornaments are joined, so one id can appear twice; callers that
        // list ornaments drop duplicates with distinctBy, and findDetail takes the first match.
        return cfg.ornamentDetailList + cfg.cpHouseSeriesData.ornamentDetailList
    }

    private fun findDetail(ornamentId: Int): CpHouseOrnamentDetail? = details().firstOrNull { it.ornamentId == ornamentId }

    /**
     * An unknown series gives an empty CpHouseSeriesInfo rather than null.
     */
    private fun findSeries(seriesId: Int): CpHouseSeriesInfo =
        config?.cpHouseSeriesData?.cpHouseSeriesList?.firstOrNull { it.seriesId == seriesId } ?: CpHouseSeriesInfo()

    private fun seriesDetails(seriesId: Int): List<CpHouseOrnamentDetail> =
        details().filter { it.seriesId == seriesId }.distinctBy { it.ornamentId }.sortedBy { it.orderId }

    /**
     * One ornament per slot type: a detail is in use only if its type's slot holds its id.
     */
    private fun isUsing(detail: CpHouseOrnamentDetail): Boolean =
        wrapperByType[detail.ornamentType]?.ornamentDetail?.ornamentId == detail.ornamentId

    private fun isUnlocked(detail: CpHouseOrnamentDetail): Boolean =
        isUsing(detail) || detail.ornamentId in ownedIds || cpValue() >= detail.unlockCpVal

    /**
     * unlockState is 0 for unlocked and 1 for locked; a usage record always makes it 0 and
     * supplies days in place of the detail's duration.
     */
    private fun wrap(detail: CpHouseOrnamentDetail, using: CpHouseUsingOrnament? = null): CpHouseOrnamentDetailWrapper {
        return CpHouseOrnamentDetailWrapper(
            unlockState = if (using != null || isUnlocked(detail)) 0 else 1,
            unlockCondition = detail.unlockType,
            ornamentDetail = detail,
            days = using?.duration ?: detail.duration,
            ornamentType = detail.ornamentType,
            cpHouseSeriesInfo = findSeries(detail.seriesId)
        )
    }

    /**
     * Asks for the couple of this house, then for the ornament config and the ornaments in use.
     */
    fun requestCoupleBean() {
        requests.queryCouple(houseConfig.userId, houseConfig.otherUserId, object : SimpleCPPRequestCallback<QueryCoupleBean>() {
            override fun onSuccess(bean: QueryCoupleBean) {
                coupleBeanLiveData.postValue(bean)
                cpValueLiveData.postValue(OnceHolder(bean.cpValue))
                loadOrnaments(bean)
            }
        })
    }

    private fun loadOrnaments(bean: QueryCoupleBean) {
        requests.queryOrnaments(ResultCallback { result ->
            if (result.isSuccess) {
                // A null result leaves config null, and everything below sees no ornaments.
                config = result.`object` as CpHouseOrnamentConfig?
                publishTypes()
                // Asked only after config is set, so findDetail can resolve the ornaments in use.
                requestUsingOrnaments(bean.coupleID)
                // Only the couple themselves own ornaments to unlock in this house.
                if (houseConfig.jumpType == 1) {
                    requestOwnedOrnaments()
                }
            }
        })
    }

    private fun requestOwnedOrnaments() {
        requests.queryMyOrnamentList(object : SimpleCPPRequestCallback<List<CpHouseMyOrnament>>() {
            override fun onSuccess(list: List<CpHouseMyOrnament>) {
                // Replaces the set whole, so ornaments no longer owned drop out.
                synchronized(ownedIds) {
                    ownedIds.clear()
                    list.forEach { ownedIds.add(it.ornamentId) }
                }
                publishCanUnlock()
            }
        })
    }

    private fun publishTypes() {
        val cfg = config ?: return
        // A type whose ornaments have ids 7 and 9 gets "7,9"; a type with none gets an empty
        // string.
        val detailsByType = details().groupBy { it.ornamentType }
        allTypes = cfg.ornamentTypeList.sortedBy { it.orderId }.map { type ->
            CpHouseOrnamentTypeWrapper(
                canUnlockOrnamentIds = detailsByType[type.ornamentType].orEmpty().joinToString(",") { it.ornamentId.toString() },
                ornamentTypeData = type
            )
        }
        // This list spans both scenes, while typeListLiveData gets only the current one.
        canUnlockTypeListLiveData.postValue(allTypes)
        typeListLiveData.postValue(typesOfScene(sceneType))
        publishCanUnlock()
    }

    private fun typesOfScene(scene: LandZone): List<CpHouseOrnamentTypeWrapper> =
        allTypes.filter { it.ornamentTypeData.scene == scene.code }

    /** Whether some ornament is unlocked but not yet in the house. */
    private fun publishCanUnlock() {
        // Stricter than isUnlocked: it skips ornaments in use and those with unlockCpVal of 0 or
        // less. With cp 50, an unused ornament needing 30 sets the flag; a free one never does.
        val canUnlock = details().any { !isUsing(it) && (it.ornamentId in ownedIds || cpValue() >= it.unlockCpVal) && it.unlockCpVal > 0 }
        canUnlockLiveData.postValue(OnceHolder(canUnlock))
    }

    /**
     * Null when the type does not exist in that scene.
     */
    fun findTypeWrapper(type: Int, scene: LandZone): CpHouseOrnamentTypeWrapper? =
        allTypes.firstOrNull { it.ornamentTypeData.ornamentType == type && it.ornamentTypeData.scene == scene.code }

    fun setSceneType(scene: LandZone) {
        sceneType = scene
        typeListLiveData.postValue(typesOfScene(scene))
    }

    /**
     * Asks which ornaments the house of coupleId uses; they replace wrapperByType and are shown.
     */
    fun requestUsingOrnaments(coupleId: Long) {
        requests.queryCurrentOrnamentList(coupleId, object : SimpleCPPRequestCallback<CpHouseUsingOrnamentWrapper>() {
            override fun onSuccess(result: CpHouseUsingOrnamentWrapper) {
                // A type missing from the reply loses its slot entry. An id the config lacks gets
                // a bare detail built from id, type and series.
                wrapperByType.clear()
                val wrappers = result.ornamentList.map { using ->
                    val detail = findDetail(using.ornamentId)
                        ?: CpHouseOrnamentDetail(ornamentId = using.ornamentId, ornamentType = using.ornamentType, seriesId = using.seriesId)
                    // If two entries share a type, the later one wins the slot.
                    wrap(detail, using).also { wrapperByType[using.ornamentType] = it }
                }
                detailWrapperListLiveData.postValue(wrappers)
                warmValueLiveData.postValue(result.warmValue)
                publishCanUnlock()
            }
        })
    }

    fun postOrnamentLoaded() {
        ornamentLoadedLiveData.postValue(OnceHolder(true))
    }

    fun postEditFlag(editable: Boolean) {
        canEditLiveData.postValue(OnceHolder(editable))
    }

    fun selectOrnamentType(wrapper: CpHouseOrnamentTypeWrapper?) {
        // Assigns .value, so this must be called on the main thread; the same holds for the
        // setters below.
        selectedTypeLiveData.value = wrapper
    }

    /** Shows the ornaments of the type in the current scene. */
    fun onOrnamentTypeChanged(wrapper: CpHouseOrnamentTypeWrapper) {
        val type = wrapper.ornamentTypeData.ornamentType
        val list = details()
            .filter { it.ornamentType == type && it.scene == sceneType.code }
            .distinctBy { it.ornamentId }
            .sortedBy { it.orderId }
        detailListLiveData.postValue(Pair(type, list))
    }

    fun selectDetailWrapper(wrapper: CpHouseOrnamentDetailWrapper) {
        selectedDetailLiveData.value = wrapper
    }

    fun refreshSelectedDetail() {
        // Reassigns the same wrapper so observers run again with its current state.
        selectedDetailLiveData.value?.let { selectedDetailLiveData.value = it }
    }

    fun previewOrnament(wrapper: CpHouseOrnamentDetailWrapper) {
        detailWrapperLiveData.value = wrapper
    }

    fun recordSelectedId(detail: CpHouseOrnamentDetail) {
        selectedIds.add(detail.ornamentId)
    }

    fun clearSelectedIds() {
        selectedIds.clear()
    }

    fun isSeriesAllSelected(seriesInfo: CpHouseSeriesInfo): Boolean {
        val list = seriesDetails(seriesInfo.seriesId)
        // An empty series counts as not all selected.
        return list.isNotEmpty() && list.all { it.ornamentId in selectedIds }
    }

    /**
     * 1: some ornament of the series is still locked; 2: all are unlocked but some are not in the
     * house; 0: the house uses the whole series.
     */
    fun getSeriesStatus(seriesInfo: CpHouseSeriesInfo): Int {
        // Order matters: a series with one locked ornament and one unused one gives 1, not 2.
        val list = seriesDetails(seriesInfo.seriesId)
        return when {
            list.any { !isUnlocked(it) } -> 1
            list.any { !isUsing(it) } -> 2
            else -> 0
        }
    }

    /** The series' locked ornaments (status 1) or the unlocked ones not in the house (status 2). */
    fun getDetailsByStatus(seriesInfo: CpHouseSeriesInfo, status: Int): List<CpHouseOrnamentDetail> {
        val list = seriesDetails(seriesInfo.seriesId)
        // Any status other than 1 or 2 gives an empty list.
        return when (status) {
            1 -> list.filter { !isUnlocked(it) }
            2 -> list.filter { isUnlocked(it) && !isUsing(it) }
            else -> emptyList()
        }
    }

    /** The ornaments of a series, previewed together. */
    fun getEligibleDetails(seriesId: Int): List<CpHouseOrnamentDetail> = seriesDetails(seriesId)

    fun postDetailsForSeries(seriesId: Int) {
        detailListByTypeLiveData.postValue(Pair(seriesId, seriesDetails(seriesId)))
    }

    fun applyOrnament(ornamentId: Int) {
        // Ids the config does not know are ignored.
        val detail = findDetail(ornamentId) ?: return
        changeOrnament(ornamentId, detail.seriesId, detail)
    }

    /**
     * Puts the ornament into the house. SVGA playback pauses while the change is in flight.
     */
    fun changeOrnament(ornamentId: Int, seriesId: Int, detail: CpHouseOrnamentDetail) {
        // Set synchronously before the request; both callbacks clear it with postValue.
        changeResultLiveData.value = OnceHolder(true)
        requests.setCpOrnament(ornamentId, seriesId, object : SimpleCPPRequestCallback<CpHouseUsingOrnament>() {
            override fun onSuccess(using: CpHouseUsingOrnament) {
                val wrapper = wrap(detail, using)
                wrapperByType[detail.ornamentType] = wrapper
                // Posts only the changed wrapper, not the full in-use list.
                detailWrapperListLiveData.postValue(listOf(wrapper))
                warmValueChangeLiveData.postValue(OnceHolder(using.warmValue))
                changeResultLiveData.postValue(OnceHolder(false))
                // Re-posts the open type's list so the panel reflects the change.
                selectedTypeLiveData.value?.let { onOrnamentTypeChanged(it) }
                publishCanUnlock()
            }

            override fun onFail(code: Int) {
                changeResultLiveData.postValue(OnceHolder(false))
            }
        })
    }

    fun reportEvent(ornamentId: Int, seriesId: Int) {
        StatisticsReporter.reportGoodsEvent(ornamentId, seriesId)
    }
}
