/*
 * Keeps beauty effect state for several capture sources, each keyed by a from string such as
 * "liveBeautyFrom" or "recordBeautyFrom", and pushes effect changes to the matching engine.
 * initBeautyFrom gates use: it fails when the server config disabled beauty and succeeds at once
 * when resources are ready. Otherwise it loads or downloads them, and BeautyResourceCallback sets
 * beautyReady afterwards. getBeautyList fetches the effect config once into a template and gives
 * each from key its own deep copy, optionally restoring the saved selection. selectBeauty,
 * clearBeanRecursive and the gift methods then toggle beans so each channel holds one active
 * effect, save the selection to prefs and call dispatchEffect.
 */
package beauty.manager

import api.web.BeautyWebApi
import app.analytics.CachePaths
import app.apiurl.GsonUtils
import app.chatroom.room.ChatRoomManager
import app.chatroom.video.VideoManager
import app.context.AppContext
import app.context.FileUtils
import app.prefs.AppCache
import app.prefs.PrefsStore
import app.task.VideoSessionManager
import beauty.dialog.BeautyResDownloadDialog
import beauty.dialog.TxBeautyDialog
import beauty.download.BeautyDownloadManager
import beauty.model.BeautyConfigResult
import beauty.model.TxBeautyAllBean
import beauty.model.TxBeautyType
import callback.BeautyCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import couple.cphouse.SafeRunner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import logging.Logger2
import video.screenrecord.EffectRenderer

object BeautyManager {

    val TAG = "BeautyManager"

    /**
     * Working list per from key. Each value is a deep copy made by copyBeanList, so selection
     * flags set for one key never touch another key's beans or beanList.
     */
    private val beautyListMap = ConcurrentHashMap<String, List<TxBeautyAllBean>>()

    /**
     * Template holding the effects from the last successful config load. Code that replaces or
     * copies it synchronizes on the list itself, and getBeautyList copies it into beautyListMap
     * for keys that need a fresh list.
     */
    private val beanList = ArrayList<TxBeautyAllBean>()

    /**
     * Exclusive beans fetched by refreshLiveBeautyList. One list serves every from key, and most
     * selection methods walk it next to beautyListMap[from].
     */
    val selfBeautyBeanList = ArrayList<TxBeautyAllBean>()

    /**
     * Maps tip text to the replacement text from the config's language data. It is replaced whole
     * on each successful load.
     */
    private val tipsMap = ConcurrentHashMap<String, String>()
    /**
     * Token from the last config load that returned effects; reset empties it.
     */
    var token = ""

    /**
     * Set true when resources are ready or finish loading, and false while initBeautyFrom is still
     * loading them; setGiftBeauty and cancelGiftBeauty check it.
     */
    @JvmStatic
    var beautyReady = false

    var currentGiftBean: TxBeautyAllBean? = null
        private set

    /**
     * Set true by BeautyDownloadCallback when the user picks background download; the forceRefresh
     * parameter of getBeautyList shadows this field.
     */
    @JvmStatic
    var forceRefresh = false

    /**
     * Set from the config: true only when isDisabled is 0. When false, initBeautyFrom fails at
     * once.
     */
    private var enabled = true

    /**
     * Reapplies the selection saved for from. It parses the JSON stored by saveBeautyList and
     * passes the whole saved list to setUseByList on each top-level bean of the current working
     * list. A saved string that parses to null or empty is reported to Crashlytics and leaves the
     * beans untouched. An empty saved string does nothing.
     */
    private fun initDefaultUse(from: String) {
        val localList = PrefsStore.getLastBeautyList(from)
        if (!localList.isNullOrEmpty()) {
            val beautyList: List<TxBeautyAllBean>? =
                GsonUtils.gson.fromJson(localList, BeautyListTypeToken().type)
            if (beautyList.isNullOrEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(Exception("beautyList isNullOrEmpty"))
                return
            }
            beautyListMap[from]?.forEach { flattenBeauty ->
                flattenBeauty.setUseByList(beautyList)
            }
        }
    }

    /**
     * Resets the given list and the self list to their defaults for from, then reapplies any gift
     * effect so it wins over the defaults on its channel.
     */
    private fun applyDefaultUse(from: String, beanList: List<TxBeautyAllBean>? ) {
        beanList?.forEach { it.useDefault(from) }
        selfBeautyBeanList.forEach { it.useDefault(from) }
        applyGiftBeauty(from)
    }

    @JvmStatic
    fun showBeautyDialog(from: String) {
        TxBeautyDialog.show(from)
    }

    /**
     * Starts the init flow with empty button text and the "recordBeautyFrom" key.
     */
    @JvmStatic
    fun initBeauty(beautyInitListener: BeautyCallback) {
        this.initBeautyFrom(beautyInitListener)
    }

    /**
     * Picks one of four outcomes. Disabled by config posts onInitFailed to the UI thread. Fully
     * ready calls onInitSuccess at once on the calling thread. Installed but not ready loads the
     * resources. Otherwise the download dialog is shown with btnText as its button text. The last
     * two report later through BeautyResourceCallback.
     */
    @JvmStatic
    fun initBeautyFrom(
        beautyInitListener: BeautyCallback,
        btnText: String = "",
        beautyFrom: String = "recordBeautyFrom"
    ) {
        if (!enabled) {
            Logger2.log(TAG, "服务器通知美颜不能使用")
            Dispatcher.runOnUiThread { beautyInitListener.onInitFailed() }
            return
        }

        Logger2.log(TAG, "显示美颜面板，检查资源状态")
        if (BeautyDownloadManager.isReady()) {
            Logger2.log(TAG, "美颜已完全初始化，直接回调成功")

            beautyReady = true
            beautyInitListener.onInitSuccess()
            return
        }

        // Cleared here so the gift methods stay inactive until BeautyResourceCallback reports
        // success.
        beautyReady = false
        if (BeautyDownloadManager.isFeatureInstalled(AppContext.getApplication())) {
            Logger2.log(TAG, "模块已下载，开始加载资源和检查授权")
            loadBeautyResources(beautyInitListener, beautyFrom)
        } else {
            Logger2.log(TAG, "需要下载美颜资源，弹出下载弹窗")
            showResourceDownloadDialog(beautyInitListener, btnText, beautyFrom)
        }
    }

    /**
     * Passes the button text through the fragment arguments and wires up BeautyDownloadCallback,
     * which continues with loadBeautyResources after a successful download.
     */
    private fun showResourceDownloadDialog(
        beautyInitListener: BeautyCallback,
        reason: String,
        beautyFrom: String
    ) {
        val dialog = BeautyResDownloadDialog().apply {
            arguments = Bundle().apply {
                putString(BeautyResDownloadDialog.KEY_BTN_TEXT, reason)
            }
            setBeautyDownloadDialogListener(BeautyDownloadCallback(beautyInitListener, beautyFrom))
        }
        dialog.show(AppContext.getTopActivity(), "BeautyResDownloadDialog")
    }

    /**
     * Also called from BeautyDownloadCallback; the outcome arrives through BeautyResourceCallback.
     */
    internal fun loadBeautyResources(beautyInitListener: BeautyCallback, beautyFrom: String) {
        BeautyDownloadManager.startDownload(
            AppContext.getApplication(),
            BeautyResourceCallback(beautyFrom, beautyInitListener)
        )
    }


    fun syncCache(from: String) {
        SafeRunner.runQuietly(this@BeautyManager) {
            initDefaultUse(from)
        }
    }

    /**
     * Stores beautyListMap[from] as JSON under the from key; initDefaultUse reads it back.
     */
    fun saveBeautyList(from: String) {
        PrefsStore.setLastBeautyList(GsonUtils.gson.toJson(beautyListMap[from]), from)
    }

    /**
     * Answers from the cache when that key has a non-empty list and no refresh is asked for. With
     * no template yet, it loads the config over the network and hands back whatever
     * beautyListMap[from] then holds, which can be null when the load failed or returned no
     * effects. With a template, it makes a fresh copy. In both paths the saved selection is
     * reapplied only when forceRefresh is false: loadConfig receives the negated flag and syncs
     * when that is true.
     */
    @JvmStatic
    fun getBeautyList(
        forceRefresh: Boolean = false,
        from: String = "liveBeautyFrom",
        listener: Function1<Any?, Unit>
    ) {
        val localList = beautyListMap[from]
        if (!localList.isNullOrEmpty() && !forceRefresh) {
            listener.invoke(localList)
            return
        }

        if (beanList.isEmpty()) {
            loadConfig(forceRefresh = !forceRefresh, from) {
                listener.invoke(beautyListMap[from])
            }
        } else
            synchronized(beanList) {
                // A new copy drops any in-use flags the old list for this key carried.
                beautyListMap[from] = copyBeanList(beanList)
                if (!forceRefresh) syncCache(from)
                listener.invoke(beautyListMap[from])
            }
    }

    /**
     * Keeps one active bean per channel. Every bean under superBean that shares bean's channelId,
     * is in use and has a different id is cleared, including its effect in the engine.
     */
    private fun deselectOtherChannelBeans(superBean: TxBeautyAllBean, from: String, bean: TxBeautyAllBean) {
        val otherChannelList = superBean.getBeautyListByChannelId(bean.channelId)
        if (!otherChannelList.isNullOrEmpty()) {
            for (flattenBeauty in otherChannelList) {
                if (flattenBeauty.isInUse() && flattenBeauty.id != bean.id) {
                    clearBeanRecursive(flattenBeauty, from)
                }
            }
        }
    }

    // 清除正在使用的子项；美妆、贴纸被清除后需重新应用礼物美颜
    private fun clearInUseProperties(flatBean: TxBeautyAllBean?, from: String) {
        var cleared = false
        flatBean?.propertyList?.forEach { property ->
            if (!property.isNone() && property.isInUse()) {
                clearBeanRecursive(property, from)
                cleared = true
            }
        }
        if (cleared && (flatBean?.type == TxBeautyType.MEI_ZHUANG.field || flatBean?.type == TxBeautyType.TIE_ZHI.field)) {
            applyGiftBeauty(from)
        }
    }

    /**
     * Walks down to the leaves and turns off each in-use leaf by dispatching value 0 with an empty
     * path; leaves not in use are skipped. With onlySelf true, the leaf also loses its in-use flag
     * and selection. With onlySelf false, as the gift methods use it, only the engine effect is
     * turned off and the flags stay.
     */
    fun clearBeanRecursive(
        bean: TxBeautyAllBean,
        from: String,
        onlySelf: Boolean = true
    ) {
        if (!bean.hasChild()) {
            if (bean.inUse == 1) {
                if (onlySelf) {
                    bean.inUse = 0
                    bean.setSelectState(false)
                }
                dispatchEffect(
                    effectName = bean.sdkParam?.effectName ?: "",
                    value = 0,
                    path = "",
                    extras = emptyMap(),
                    from = from
                )
            }
        } else {
            bean.propertyList.forEach { child ->
                clearBeanRecursive(child, from, onlySelf)
            }
        }
    }

    /**
     * Does nothing unless capture is active, beauty is ready and a bean is given, or when a gift
     * with the same id is already set. Otherwise it records the gift and marks it in use. It then
     * silences every bean on the gift's channel (channel 0 when none) in both lists without
     * clearing their flags, and dispatches the gift's style value and resource path.
     */
    @JvmStatic
    fun setGiftBeauty(flGiftBean: TxBeautyAllBean?, from: String) {
        if (!VideoManager.isCaptureActive() || !beautyReady || flGiftBean == null) return
        if (currentGiftBean != null && flGiftBean.id == currentGiftBean!!.id) return
        currentGiftBean = flGiftBean
        currentGiftBean!!.inUse = 1
        beautyListMap[from]?.forEach { category ->
            category.getBeautyListByChannelId(currentGiftBean?.channelId ?: 0).forEach {
                    leaf ->
                clearBeanRecursive(leaf, from, onlySelf = false)
            }
        }
        selfBeautyBeanList.forEach { category ->
            category.getBeautyListByChannelId(currentGiftBean?.channelId ?: 0).forEach { leaf ->
                clearBeanRecursive(leaf, from, onlySelf = false)
            }
        }
        dispatchEffect(
            effectName = flGiftBean.sdkParam?.effectName ?: "",
            value = flGiftBean.styleValue,
            path = flGiftBean.beautyResAbsolutePath,
            extras = flGiftBean.sdkParam?.extraInfo ?: emptyMap(),
            from = from
        )
    }

    /**
     * Re-asserts the current gift after defaults, or cleared makeup and stickers, have changed its
     * channel. It runs only for "liveBeautyFrom" and silences the channel the same way
     * setGiftBeauty does.
     */
    fun applyGiftBeauty(from: String) {
        if (currentGiftBean == null) return
        if (from != "liveBeautyFrom") return
        beautyListMap[from]?.forEach { category ->
            category.getBeautyListByChannelId(currentGiftBean?.channelId?: 0).forEach {
                    leaf ->
                clearBeanRecursive(leaf, from, onlySelf = false)
            }
        }
        selfBeautyBeanList.forEach { category ->
            category.getBeautyListByChannelId(currentGiftBean?.channelId ?: 0).forEach { leaf ->
                clearBeanRecursive(leaf, from, onlySelf = false)
            }
        }
        dispatchEffect(
            effectName = currentGiftBean?.sdkParam?.effectName ?: "",
            value = currentGiftBean?.styleValue ?: 0,
            path = currentGiftBean?.beautyResAbsolutePath,
            extras = currentGiftBean?.sdkParam?.extraInfo ?: emptyMap(),
            from = from
        )
    }

    /**
     * When capture is off or beauty is not ready, the gift is only forgotten, without touching the
     * engine or the lists.
     */
    @JvmStatic
    fun cancelGiftBeauty(from: String) {
        Logger2.log("BeautyManager", "cancelGiftBeauty $currentGiftBean")
        // 1. 检查采集状态
        if (!VideoManager.isCaptureActive()) {
            currentGiftBean = null
            return
        }

        // 2. 检查就绪状态
        if (!beautyReady) {
            currentGiftBean = null
            return
        }

        // 3. 确保 currentGiftBean 不为空
        val bean = currentGiftBean ?: return
        // Fully clears the gift bean, then restores defaults on its channel. currentGiftBean is
        // nulled last because both loops read its channelId.
        clearBeanRecursive(bean, from)
        beautyListMap[from]?.forEach { category ->
            category.getBeautyListByChannelId(currentGiftBean?.channelId ?: 0).forEach { group ->
                group.useDefault(from)
            }
        }
        selfBeautyBeanList.forEach { rootCategory ->
            rootCategory.getBeautyListByChannelId(currentGiftBean?.channelId ?: 0).forEach { leaf ->
                leaf.useDefault(from)
            }
        }
        currentGiftBean = null
    }

    /**
     * Clears every in-use bean for from in both lists and force-reloads the working list. In the
     * callback it hands the list to the listener, reapplies defaults through loadAndUseDefault and
     * saves the result. A null from does nothing.
     */
    fun refreshBeautyList(
        from: String?,
        listener: Function1<Any?, Unit>
    ) {
        from?.let {
            beautyListMap[from]?.forEach { flattenBeauty ->
                if (!flattenBeauty.isNone()) {
                    clearBeanRecursive(flattenBeauty, from)
                }
            }

            selfBeautyBeanList.forEach { flattenBeauty->
                if (!flattenBeauty.isNone()) {
                    clearBeanRecursive(flattenBeauty, from)
                }
            }

            getBeautyList(true, from) {
                listener.invoke(it)
                loadAndUseDefault(from)
                saveBeautyList(from)
            }
        }
    }

    /**
     * Only acts for "liveBeautyFrom". It asks for the room owner's exclusive stickers and, when
     * the answer has a non-empty property list, replaces selfBeautyBeanList with it; an empty or
     * missing answer keeps the old list.
     */
    @JvmStatic
    fun refreshLiveBeautyList(from: String) {
        if (from == "liveBeautyFrom") {
            BeautyWebApi.getExclusiveSticker(ChatRoomManager.getRoom().ownerId) { result ->
                val beanList: List<TxBeautyAllBean>? = (result.`object` as TxBeautyAllBean?)?.propertyList
                if (!beanList.isNullOrEmpty()) {
                    selfBeautyBeanList.clear()
                    selfBeautyBeanList.addAll(ArrayList(beanList))
                }
            }
        }
    }

    /**
     * Gets the list for from without forcing a refresh and applies defaults to it; the listener
     * value is cast to the list type.
     */
    @JvmStatic
    fun loadAndUseDefault(from: String?) {
        from?.let {
            getBeautyList(from = from) {
                applyDefaultUse(from, beanList = it as List<TxBeautyAllBean>?)
            }
        }
    }

    fun resetUiSelectState(from: String) {
        beautyListMap[from]?.forEach { it.resetUiSelectState() }
        selfBeautyBeanList.forEach { it.resetUiSelectState() }
    }

    /**
     * For a None bean it clears the in-use children of flatBean, deselects same-channel beans in
     * the self list and saves, without dispatching anything itself.
     */
    fun selectBeauty(bean: TxBeautyAllBean, from: String, flatBean: TxBeautyAllBean?) {
        // 点击"取消"或"None"
        if (bean.isNone()) {
            clearInUseProperties(flatBean, from)
            selfBeautyBeanList.forEach { superBean ->
                deselectOtherChannelBeans(superBean, from, bean)
            }
            saveBeautyList(from)
            return
        }

        // 同一通道内单选
        beautyListMap[from]?.forEach { superBean ->
            deselectOtherChannelBeans(superBean, from, bean)
        }

        selfBeautyBeanList.forEach { superBean->
            deselectOtherChannelBeans(superBean, from, bean)
        }
        // 检查底层参数是否等于默认值
        val paramBean = bean.sdkParam

        // A bean with a seek bar whose SDK effect value is 0 counts as in use only when its
        // styleValue is non-zero. For example, effectValue 0 and styleValue 0 give inUse 0, yet
        // the bean is still selected and value 0 is dispatched.
        if (bean.showSeekBar() && paramBean?.effectValue == 0) {
            if (bean.styleValue == 0) {
                bean.inUse = 0
            } else {
                bean.inUse = 1
            }
        } else {
            bean.inUse = 1
        }

        bean.setSelectState(true)
        saveBeautyList(from)

        // 提交变更至渲染引擎
        dispatchEffect(
            effectName = paramBean?.effectName ?: "",
            value = paramBean?.effectValue ?: 0,
            path = bean.beautyResAbsolutePath,
            extras = paramBean?.extraInfo ?: emptyMap(),
            from = from
        )
    }

    fun getIconUrl(bean: TxBeautyAllBean): String {
        return BeautyWebApi.getBeautyResUrl(bean.icon)
    }

    /**
     * 特效参数在 SDK 层的下发分发器
     */
    fun dispatchEffect(
        effectName: String,
        value: Int,
        path: String?,
        extras: Map<String, String>,
        from: String
    ) {
        // Routes by from. Live and chat keys go to the video session as a capture command, map and
        // record keys go to EffectRenderer, and any other key is logged but not applied.
        Logger2.log("from:$from realUseBeauty：$effectName,value:$value,beautyResAbsolutePath:$path")
        when (from) {
            "liveBeautyFrom",
            "chatBeautyFrom" -> {
                VideoSessionManager.getInstance().sendCaptureCommand(effectName, value, path, extras)
            }

            "mapBeautyFrom",
            "recordBeautyFrom" -> {
                EffectRenderer.getInstance().applyEffect(effectName, value, path, extras)
            }

            else -> {}
        }
    }

    /**
     * Deep-copies recursively: each bean, its property list and its sdkParam become new objects,
     * and extraInfo becomes a new mutable map, so edits to a copy do not reach the source. An
     * empty property list becomes a new empty list.
     */
    fun copyBeanList(sourceList: List<TxBeautyAllBean>): List<TxBeautyAllBean> {
        val copyList = sourceList.map { bean ->
            val oldParam = bean.sdkParam
            bean.copy(
                propertyList = if (bean.propertyList.isEmpty()) {
                    emptyList()
                } else {
                    copyBeanList(bean.propertyList)
                },
                sdkParam = oldParam?.copy(
                    extraInfo = oldParam.extraInfo?.toMutableMap()
                )
            )
        }
        return copyList
    }

    @JvmStatic
    fun clearSelfBeautyList() {
        selfBeautyBeanList.clear()
    }

    /**
     * Returns the config's translation of tips when one exists, otherwise tips unchanged.
     */
    @JvmStatic
    fun translateTips(tips: String): String {
        return if (tipsMap.containsKey(tips)) {
            tipsMap[tips]!!
        } else {
            tips
        }
    }

    /**
     * Fetches the config and, on success, stores the device effect model and the disabled flag,
     * sets enabled when data is present, and replaces tipsMap. When effects are present, it fills
     * beautyListMap[from] and beanList with two separate deep copies, optionally syncs the saved
     * selection and stores the token. success receives result.isSuccess exactly once on every
     * path; on failure nothing else changes.
     */
    private fun loadConfig(
        forceRefresh: Boolean,
        from: String,
        success: Function1<Any?, Unit>
    ) {
        BeautyWebApi.loadBeautyConfig { result ->
            if (result.isSuccess) {
                val configResult = result.`object` as BeautyConfigResult?
                val beautyAllBeans = configResult?.data?.effects
                val newTipsMap = configResult?.data?.language ?: emptyMap()
                val deviceEffectModel = configResult?.data?.effectModel ?: 0
                PrefsStore.setDeviceEffectModel(deviceEffectModel)
                val openBeauty = configResult?.data?.isDisabled
                val data = configResult?.data
                if (data != null) {
                    PrefsStore.setOpenBeauty(data.isDisabled)
                    enabled = openBeauty == 0
                }
                tipsMap.clear()
                tipsMap.putAll(newTipsMap)

                if (beautyAllBeans.isNullOrEmpty()) {
                    Logger2.log("loadConfig beautyAllBeans is empty")
                    success.invoke(result.isSuccess)
                    // Returning here avoids the second success call below; beanList and token stay
                    // as they were.
                    return@loadBeautyConfig
                }
                beautyListMap[from] = copyBeanList(beautyAllBeans)
                synchronized(beanList) {
                    beanList.clear()
                    beanList.addAll(copyBeanList(beautyAllBeans))
                }
                if (forceRefresh) syncCache(from)
                token = configResult?.token ?: ""
            }
            success.invoke(result.isSuccess)
        }
    }

    /**
     * True when a bean found by id in any self-list category equals bean by ==.
     */
    fun containsBean(bean: TxBeautyAllBean): Boolean {
        return selfBeautyBeanList.any { it.getBeautyById(bean.id) == bean }
    }

    /**
     * Drops the working lists, template, token, cached config, the saved selection of all four
     * keys and the beauty directory. beautyReady, enabled, tipsMap, the gift and
     * selfBeautyBeanList stay as they are.
     */
    @JvmStatic
    fun reset() {
        beautyListMap.clear()
        synchronized(beanList) {
            beanList.clear()
        }
        token = ""
        AppCache.setBeautyConfig("")
        PrefsStore.setLastBeautyList("","liveBeautyFrom")
        PrefsStore.setLastBeautyList("","recordBeautyFrom")
        PrefsStore.setLastBeautyList("","chatBeautyFrom")
        PrefsStore.setLastBeautyList("","mapBeautyFrom")
        FileUtils.deleteDir(CachePaths.getBeautyDir())
    }

}
