/*
 * Backs a topic detail screen. It loads the topic's info and its moment lists, and runs follow,
 * sign, pin, feature, hide and report actions through TopicWebApi and TopicApi. Every public
 * method ends by emitting a result into a private MutableSharedFlow, which the matching public
 * LiveData exposes to the UI, usually after showing a toast picked from the result. TopicApi calls
 * run on Dispatchers.IO through flowOn, and results are handled on the main dispatcher. Moment
 * lists are deduplicated across pages with one id set per list type, and that set is reset when a
 * first page arrives.
 */
package moment.topic.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.web.TopicWebApi
import cn.velmeria.pengpeng.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import moment.model.MomentInfo
import moment.topic.model.TopicDetailTopInfoResult
import moment.topic.model.TopicMomentListResult
import moment.topic.net.TopicApi
import toast.ToastUtils
import java.util.concurrent.ConcurrentHashMap

class TopicDetailViewModel : ViewModel() {

    // region ViewModel 数据结构

    private val themeInfoFlow = MutableSharedFlow<Any?>()
    /**
     * These flows use the default MutableSharedFlow settings, so nothing is replayed. A value
     * emitted while the matching LiveData has no active observer is dropped, not delivered later.
     */
    private val momentsLatestFlow = MutableSharedFlow<TopicMomentListResult?>()
    private val momentsHotFlow = MutableSharedFlow<TopicMomentListResult?>()
    private val momentsOtherFlow = MutableSharedFlow<TopicMomentListResult?>()
    private val reportFlow = MutableSharedFlow<Int>()

    /**
     * Action results carry the raw server code. In the toasts below, 0 means success.
     */
    private val topFlow = MutableSharedFlow<Int>()
    private val bestFlow = MutableSharedFlow<Int>()
    private val hideFlow = MutableSharedFlow<Int>()
    /**
     * The first value is 1 on success and 0 on failure. The second value is the operationType that
     * was requested.
     */
    private val focusFlow = MutableSharedFlow<Pair<Int, Int>>()
    private val topicDetailFlow = MutableSharedFlow<Any?>()

    /**
     * Shared by the three load methods so that onCleared can cancel their pending requests
     * together.
     */
    private val loadScope = MainScope()

    /**
     * asLiveData collects the flow only while the LiveData has active observers, and delivers
     * values on the main thread.
     */
    val focusLiveData: LiveData<Pair<Int, Int>> = focusFlow.asLiveData(Dispatchers.Main)
    val hideLiveData: LiveData<Int> = hideFlow.asLiveData(Dispatchers.Main)
    val reportLiveData: LiveData<Int> = reportFlow.asLiveData(Dispatchers.Main)
    val topicDetailLiveData: LiveData<Any?> = topicDetailFlow.asLiveData(Dispatchers.Main)
    val topLiveData: LiveData<Int> = topFlow.asLiveData(Dispatchers.Main)
    val bestLiveData: LiveData<Int> = bestFlow.asLiveData(Dispatchers.Main)

    val themeInfoLiveData: LiveData<Any?> = themeInfoFlow.asLiveData(Dispatchers.Main)
    val momentsLatestLiveData: LiveData<TopicMomentListResult?> = momentsLatestFlow.asLiveData(Dispatchers.Main)
    val momentsHotLiveData: LiveData<TopicMomentListResult?> = momentsHotFlow.asLiveData(Dispatchers.Main)
    val momentsOtherLiveData: LiveData<TopicMomentListResult?> = momentsOtherFlow.asLiveData(Dispatchers.Main)

    /**
     * Each map serves as a set: the key and the value are the same moment id. Entries pile up
     * across pages until a first-page load clears that list's map.
     */
    private val seenLatestIds = ConcurrentHashMap<String, String>()   // 最新动态去重 id 记录，避免重复展示
    private val seenHotIds = ConcurrentHashMap<String, String>()      // 最热动态去重 id 记录，避免重复展示
    private val seenOtherIds = ConcurrentHashMap<String, String>()    // 其它动态去重 id 记录，避免重复展示

    // endregion

    /**
     * 根据网络操作结果更新主题关注状态并提示用户。
     */
    fun toggleFocus(xinWenViewId: Int, operationType: Int) {
        // Success emits 1 and failure emits 0, each paired with operationType, so observers can
        // tell them apart. operationType 1 picks the focus tip, and any other
        // value picks the cancel tip.
        TopicWebApi.followTopic(xinWenViewId, operationType) { result ->
            MainScope().launch(Dispatchers.Main) {
                if (result.isSuccess) {
                    if (operationType == 1) {
                        ToastUtils.showResourceDefault(R.string.vst_string_new_my_focus_success_tips_topic)
                    } else {
                        ToastUtils.showResourceDefault(R.string.vst_string_my_focus_cancel_success_tips_topic)
                    }
                    focusFlow.emit(1 to operationType)
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                    focusFlow.emit(0 to operationType)
                }
            }
        }
    }

    /**
     * 请求接口并通过 topicDetailLiveData 发布返回的对象，失败时发布 null。
     */
    fun signTopic(xinWenViewId: Int) {
        // The callback switches to the main dispatcher through a new MainScope before it toasts or
        // emits.
        TopicWebApi.signTopic(xinWenViewId) { result ->
            MainScope().launch(Dispatchers.Main) {
                // A success code with a null object is treated as a failure, so observers receive
                // null in both cases.
                if (result.isSuccess && result.getObject() != null) {
                    topicDetailFlow.emit(result.getObject())
                } else {
                    // 返回码 -3 时不提示失败
                    if (result.code != -3) {
                        ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                    }
                    topicDetailFlow.emit(null)
                }
            }
        }
    }

    /**
     * 对指定动态执行置顶/取消置顶操作，并通过 topLiveData 通知结果。
     */
    fun setMomentTop(topicId: String, threadId: String, operationType: Int) {
        // This coroutine runs on its own MainScope, not on loadScope, so onCleared does not cancel
        // it.
        MainScope().launch(Dispatchers.Main) {
            flow { emit(TopicApi.setTopTopic(topicId, threadId, operationType)) }
                .flowOn(Dispatchers.IO)
                .collect { code: Int ->
                    if (operationType == 1) {
                        // Setting a pin (operationType 1) can return -3, which shows a pin-limit
                        // tip instead of the generic failure tip.
                        when (code) {
                            -3 -> ToastUtils.showResourceDefault(R.string.vst_string_topic_top_limit_tip)
                            0 -> ToastUtils.showResourceDefault(R.string.vst_string_topic_top_suc_tip)
                            else -> ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                        }
                    } else {
                        // Cancelling only tells success (0) from other codes. A -3 here gets the
                        // generic failure tip.
                        if (code == 0) {
                            ToastUtils.showResourceDefault(R.string.vst_string_topic_cancel_top_suc_tip)
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                        }
                    }
                    // The code is emitted on success and on failure, so observers must check it
                    // themselves.
                    topFlow.emit(code)
                }
        }
    }

    /**
     * 对主题下动态执行精选/取消精选操作，并把操作结果反馈给调用方。
     */
    fun setMomentBest(topicId: String, threadId: String, operationType: Int) {
        MainScope().launch(Dispatchers.Main) {
            flow { emit(TopicApi.setBestTopic(topicId, threadId, operationType)) }
                .flowOn(Dispatchers.IO)
                .collect { code: Int ->
                    if (operationType == 1) {
                        if (code == 0) {
                            ToastUtils.showResourceDefault(R.string.vst_string_topic_best_suc_tip)
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                        }
                    } else {
                        if (code == 0) {
                            ToastUtils.showResourceDefault(R.string.vst_string_topic_cancel_best_suc_tip)
                        } else {
                            ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                        }
                    }
                    // The code is emitted whatever the outcome; the toast above is the only
                    // feedback that tells the two apart.
                    bestFlow.emit(code)
                }
        }
    }

    /**
     * 隐藏主题下的动态展示，并根据返回码提示处理结果。
     */
    fun hideMoment(topicId: String, threadId: String) {
        MainScope().launch(Dispatchers.Main) {
            flow { emit(TopicApi.hideTopic(topicId, threadId)) }
                .flowOn(Dispatchers.IO)
                .collect { code: Int ->
                    if (code == 0) {
                        ToastUtils.showResourceDefault(R.string.vst_string_topic_hide_suc_tip)
                    } else {
                        ToastUtils.showResourceDefault(R.string.vst_string_setting_handle_failed_call)
                    }
                    // The code is emitted whatever the outcome, so observers must check for 0
                    // before removing the moment from the UI.
                    hideFlow.emit(code)
                }
        }
    }

    /**
     * 提交主题动态举报请求并通知界面展示提交结果。
     */
    fun reportMoment(topicId: String, hostId: String, reason: String, type: List<*>) {
        MainScope().launch(Dispatchers.Main) {
            // Unlike the other actions, no toast is shown here. The UI must interpret the emitted
            // code itself.
            flow { emit(TopicApi.reportTopic(topicId, hostId, reason, type)) }
                .flowOn(Dispatchers.IO)
                .collect { code: Int ->
                    reportFlow.emit(code)
                }
        }
    }

    /**
     * 拉取主题详情并发布其中的主题信息。
     */
    fun loadTopicDetail(topicId: String) {
        loadScope.launch(Dispatchers.Main) {
            flow {
                // The result may be null. Observers then receive null for the theme info, the same
                // as a topic without one.
                emit(TopicApi.getTopicInfo(topicId))
            }.flowOn(Dispatchers.IO).collect { result: TopicDetailTopInfoResult? ->
                themeInfoFlow.emit(result?.themeInfo)
            }
        }
    }

    /**
     * 依据主题标题拉取主题详情并发布其中的主题信息。
     */
    fun loadTopicDetailByTitle(topicTitle: String) {
        loadScope.launch(Dispatchers.Main) {
            flow {
                emit(TopicApi.getTopicInfoByTitle(topicTitle))
            }.flowOn(Dispatchers.IO).collect { result: TopicDetailTopInfoResult? ->
                themeInfoFlow.emit(result?.themeInfo)
            }
        }
    }

    /**
     * 加载主题下的动态列表，并按列表类型把去重后的结果写回对应的 LiveData。
     */
    fun loadMoments(topicId: String, xinWenViewId2: Int, symbol: String) {
        // xinWenViewId2 picks both the list the server returns and which id set and flow receive
        // it. An empty symbol marks a first-page request.
        loadScope.launch(Dispatchers.Main) {
            flow {
                emit(TopicApi.fetchTopicMoments(topicId, xinWenViewId2, symbol))
            }.flowOn(Dispatchers.IO).collect { result: TopicMomentListResult? ->
                when (xinWenViewId2) {
                    0 -> {
                        // A first page resets the seen ids so that a refresh is not filtered
                        // against earlier pages. A null result leaves the set untouched.
                        val firstPage = TextUtils.isEmpty(symbol) && result != null
                        if (firstPage) {
                            seenLatestIds.clear()
                        }
                        // The latest list (0) is filtered against seenLatestIds.
                        filterHotMoments(result)
                        momentsLatestFlow.emit(result)
                    }

                    1 -> {
                        val firstPage = TextUtils.isEmpty(symbol) && result != null
                        if (firstPage) {
                            seenHotIds.clear()
                        }
                        // The hot list (1) is filtered against seenHotIds.
                        filterOtherMoments(result)
                        momentsHotFlow.emit(result)
                    }

                    else -> {
                        // Any other value goes to the other list and is treated the same way.
                        val firstPage = TextUtils.isEmpty(symbol) && result != null
                        if (firstPage) {
                            seenOtherIds.clear()
                        }
                        // The other list is filtered against seenOtherIds.
                        filterLatestMoments(result)
                        momentsOtherFlow.emit(result)
                    }
                }
            }
        }
    }

    /**
     * 剔除 seenOtherIds 中已出现过的动态，并记录新出现的动态 id。
     */
    private fun filterLatestMoments(result: TopicMomentListResult?) {
        // Filters result.moments in place, so the list must support removal through its iterator;
        // otherwise remove throws UnsupportedOperationException. Null or empty lists are left
        // alone.
        result?.moments?.takeIf(List<*>::isNotEmpty)?.let { list ->
            val iterator = list.listIterator()
            while (iterator.hasNext()) {
                val info: MomentInfo = iterator.next()
                // Moments without an id are kept and never recorded, so they are never filtered
                // out.
                val id = info.momentId ?: continue
                if (seenOtherIds.containsKey(id)) {
                    // For example, with seenOtherIds = {a}, the page [a, b, b, null] becomes [b,
                    // null] and the set becomes {a, b}. The second b is dropped because the first
                    // b was recorded.
                    iterator.remove()
                } else {
                    seenOtherIds[id] = id
                }
            }
        }
    }

    /**
     * 剔除 seenLatestIds 中已出现过的动态，并记录新出现的动态 id。
     */
    private fun filterHotMoments(result: TopicMomentListResult?) {
        // Same in-place filtering, but against seenLatestIds, which the latest list uses.
        result?.moments?.takeIf(List<*>::isNotEmpty)?.let { list ->
            val iterator = list.listIterator()
            while (iterator.hasNext()) {
                val info: MomentInfo = iterator.next()
                val id = info.momentId ?: continue
                if (seenLatestIds.containsKey(id)) {
                    iterator.remove()
                } else {
                    seenLatestIds[id] = id
                }
            }
        }
    }

    /**
     * 剔除 seenHotIds 中已出现过的动态，并记录新出现的动态 id。
     */
    private fun filterOtherMoments(result: TopicMomentListResult?) {
        // Same in-place filtering, but against seenHotIds, which the hot list uses.
        result?.moments?.takeIf(List<*>::isNotEmpty)?.let { list ->
            val iterator = list.listIterator()
            while (iterator.hasNext()) {
                val info: MomentInfo = iterator.next()
                val id = info.momentId ?: continue
                if (seenHotIds.containsKey(id)) {
                    iterator.remove()
                } else {
                    seenHotIds[id] = id
                }
            }
        }
    }

    override fun onCleared() {
        // Only loads started through loadScope are cancelled here. The action methods launch on
        // separate MainScope instances, which keep running.
        loadScope.cancel()
        super.onCleared()
    }
}
