/*
 * Holds the leave-message state for one couple house and exposes it to the UI through LiveData.
 * queryCouple must succeed first: it sets coupleId, and while coupleId is 0 every other action
 * does nothing. fetchLatest and loadMore share one message list and a paging cursor kept in
 * msgWrapper. A refresh replaces the list and posts it to refreshedMessages, while a page appends
 * to it and posts it to loadedMessages. Sending or dealing with a message triggers a fresh
 * fetchLatest, and any reply whose cpId differs from the current coupleId is dropped.
 */
package couple.cphouse.leavemsg

import api.web.ResultCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.pengpeng.R
import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import couple.cphouse.CpHouseParams
import couple.cphouse.CpHouseRequest
import couple.model.CpHouseLeaveMsgWrapper
import couple.model.DealCoupleMessageResult
import couple.model.QueryCoupleBean
import couple.model.SendCoupleMessageResult
import kotlinx.coroutines.Job
import toast.ToastUtils

class CpHouseLeaveMsgViewModel : BaseViewModel() {

    companion object {}

    /**
     * Must be set before queryCouple. Its userId is both the request key and the value checked
     * against the reply's beQueryID.
     */
    var cpHouse: CpHouseParams? = null
    var coupleId = 0L
    /**
     * Holds the last page reply. Its lastSeqId is the cursor for the next loadMore, and isEnd == 1
     * stops paging. It stays null until the first refresh succeeds, so loadMore does nothing
     * before then.
     */
    private var msgWrapper: CpHouseLeaveMsgWrapper? = null
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null
    private val remote: CpHouseLeaveMsgRemote = CpHouseLeaveMsgRemote()
    private val houseRepository = CpHouseRequest()
    private val _queryResult = MutableLiveData<QueryCoupleBean>()
    val queryResult: LiveData<QueryCoupleBean>
        get() = _queryResult

    /**
     * The same list instance is posted to both LiveData streams, so observers hold a live
     * reference that later refreshes and pages mutate.
     */
    private val messages = mutableListOf<Any>()
    private val _refreshedMessages = MutableLiveData<MutableList<Any>>()
    val refreshedMessages: LiveData<MutableList<Any>>
        get() = _refreshedMessages
    private val _loadedMessages = MutableLiveData<MutableList<Any>>()
    val loadedMessages: LiveData<MutableList<Any>>
        get() = _loadedMessages

    fun queryCouple() {
        if (cpHouse != null) {
            val params = (cpHouse ?: return)
            houseRepository.queryCoupleInfo(params.userId,
                params.jumpFrom, object : SimpleCPPRequestCallback<QueryCoupleBean>() {
                    override fun onSuccess(value: QueryCoupleBean) {
                        // A reply for a different user is ignored, and coupleId stays unchanged.
                        if (value.beQueryID == params.userId) {
                            coupleId = value.coupleID
                            postQueryResult(value)
                        }
                    }
                })
        }

    }

    /**
     * 刷新获取数据
     */
    fun fetchLatest() {
        if (isCoupleBound) {
            // Both jobs are cancelled so a pending page cannot append onto the list this refresh
            // replaces. A seq id of 0 asks for the first page.
            loadMoreJob?.cancel()
            loadJob?.cancel()
            loadJob = remote.queryCoupleMessages(coupleId, 0,
                object : SimpleCPPRequestCallback<CpHouseLeaveMsgWrapper>() {
                    override fun onSuccess(value: CpHouseLeaveMsgWrapper) {
                        if (value.cpId == coupleId) {
                            // The job handle is cleared only when the reply matches the current
                            // couple.
                            loadJob = null
                            msgWrapper = value
                            replaceMessages(value.items)
                        }
                    }
                })
        }
    }

    /**
     * 发送留言信息
     */
    fun sendMessage(message: String) {
        if (isCoupleBound) {
            remote.sendMessage(coupleId, message, object :
                SimpleCPPRequestCallback<SendCoupleMessageResult>() {
                override fun onSuccess(value: SendCoupleMessageResult) {
                    if (value.cpId == coupleId) {
                        // Reloads from seq id 0 rather than inserting the sent message into the
                        // list locally.
                        reloadAfterSend()
                    }
                }
            })
        }
    }

    override fun createItems(builder: MessageHandlerList): List<Any> {
        return builder.bindings
    }

    /**
     * 举报消息
     */
    fun reportMessage(msgContent: String, fromUserID: Int, userName: String) {
        if (isCoupleBound) {
            remote.reportMessage(coupleId, msgContent, fromUserID,userName,
                listener = ResultCallback { response ->
                    if (response.isSuccess) {
                        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_accuse_success)
                    } else {
                        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_accuse_failed)

                    }
                })
        }
    }

    /**
     * 处理消息，optType 为 0 时为删除
     */
    fun dealMessage(msgId: Long, optType: Int) {
        if (isCoupleBound) {
            remote.dealMessage(coupleId, msgId,optType , object : SimpleCPPRequestCallback<DealCoupleMessageResult>() {
                override fun onSuccess(value: DealCoupleMessageResult) {
                    if (value.cpId == coupleId) {
                        onDealCoupleMessage(value)
                    }
                }
            })
        }

    }

    fun loadMore() {
        if (isCoupleBound) {
            // Cancelling loadJob drops any refresh in flight in favour of this page.
            loadJob?.cancel()
            loadMoreJob?.cancel()
            val wrapper = msgWrapper
            if (wrapper != null) {
                if (wrapper.isEnd != 1) {
                    // Passes the previous reply's lastSeqId, so each page's reply supplies the
                    // cursor for the next call.
                    loadMoreJob = remote.queryCoupleMessages(coupleId, wrapper.lastSeqId,
                        object : SimpleCPPRequestCallback<CpHouseLeaveMsgWrapper>() {
                            override fun onSuccess(value: CpHouseLeaveMsgWrapper) {
                                if (value.cpId == coupleId) {
                                    loadMoreJob = null
                                    msgWrapper = value
                                    appendMessages(value.items)

                                }
                            }
                        })
                } else {
                    // At the end, the unchanged list is re-posted to loadedMessages so observers
                    // still receive an update.
                    appendMessages(emptyList())
                }
            }

        }
    }

    private val isCoupleBound: Boolean
        get() = coupleId != 0L

    private fun appendMessages(list: List<Any>) {
        messages.addAll(list)
        _loadedMessages.postValue(messages)
    }

    private fun replaceMessages(list: List<Any>) {
        messages.clear()
        messages.addAll(list)
        _refreshedMessages.postValue(messages)
    }

    private fun onDealCoupleMessage(msg: DealCoupleMessageResult) {
        // opType 0 shows the delete toast before refreshing, 1 and 2 only refresh, and any other
        // value leaves the list as it is.
        when (msg.opType) {
            0 -> {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_delete_success)
                fetchLatest()
            }
            1, 2 -> fetchLatest()
        }
    }

    private fun postQueryResult(bean: QueryCoupleBean){
        _queryResult.postValue(bean)
    }

    private fun reloadAfterSend(){
        fetchLatest()
    }


}
