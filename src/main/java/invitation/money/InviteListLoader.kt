/*
 * Pages through the money invite list: requestData checks the network and opens a transaction
 * whose listener hands the reply to dispatchModel. dispatchModel then advances the lastId cursor,
 * fills inviteList and reports through completeLoad.
 */
package invitation.money

import app.analytics.DataLoader
import app.context.AppContext
import app.request.InviteRequests
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import talvivan.model.InviteListModel

class InviteListLoader : DataLoader() {
    private var lastId = 0
    private var model: InviteListModel? = null
    private val inviteList = ArrayList<Any>()

    override fun onAccountRefresh(): String = queryKey

    override fun clearData() = inviteList.clear()

    override fun getLoaderId() = 1

    override fun onDataUpdated(hasMore: Boolean, reached: Boolean) {
        MessageProxy.sendMessage(40400014, hasMore)
    }

    /**
     * A true append starts over: the cursor is reset to 0 below, and dispatchModel gets the same
     * flag as fullRefresh, clearing the list before adding the page.
     */
    override fun requestData(append: Boolean) {
        // 重置逻辑
        if (append) lastId = 0

        // 网络检查
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            // Without a connection the load ends unsuccessfully, with the same flags as a null
            // transaction result.
            completeLoad(false, true)
            return
        }

        // 事务处理
        val tr = TransactionManager.newTransaction("_queryMoneyInviteList", null, 3000L,
            object : ClientTransaction.SimpleTransactionListener() {
                override fun onTransactionCompleted(event: Any, result: Any?) {
                    if (result != null) {
                        dispatchModel(result as InviteListModel, append)
                    } else {
                        completeLoad(false, true)
                    }
                }
            }
        )

        if (!tr.isRepeated()) {
            InviteRequests.queryMoneyInviteList(lastId)
        }
    }

    private fun dispatchModel(value: InviteListModel, fullRefresh: Boolean) {
        // 更新状态
        lastId = value.lastId
        model = value

        if (fullRefresh) {
            inviteList.clear()
        }
        inviteList.addAll(value.moneyInviteList)
        // The end flag comes from isEnd == 1 or an empty page: isEnd 0 with 20 items keeps paging,
        // while isEnd 0 with 0 items stops.
        completeLoad(true, value.isEnd == 1 || value.moneyInviteList.isEmpty())
    }

    // Getter 方法
    fun getInviteList(): ArrayList<Any> = inviteList
    fun getModel(): InviteListModel? = model

    /**
     * queryKey is built once when the companion initializes, so it keeps the master id current at
     * that moment.
     */
    companion object {
        // 查询邀请列表的键
        private val queryKey = "${MasterManager.getMasterId()}_queryMoneyInviteList"
    }
}
