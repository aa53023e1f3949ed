/*
 * Requests a range of a group's message history and blocks the calling thread until the matching
 * transaction finishes or ten seconds pass. The transaction name is built from the group id, so a
 * second call for the same group while one is open sends no new request and only waits.
 * HistorySyncListener releases the latch on completion or timeout, and on timeout also drops the
 * group's entry from manager.requestCallbacks.
 */
package message.sender

import app.request.GroupRequests
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class HistorySyncTask(
    private val groupId: Int,
    private val startSeq: Long,
    private val endSeq: Long,
    private val type: Int,
    private val manager: GroupMessageManager
) {
    
    fun run() {
        val latch = CountDownLatch(1)
        
        val transactionExists = TransactionManager.newTransaction(
            "getHistoryGroupSms_$groupId",
            null,
            10000,
            HistorySyncListener(latch, manager, groupId)
        ).isRepeated()
        
        if (!transactionExists) {
            // A type of 2 is passed as a true flag; any other type passes false.
            GroupRequests.getHistoryGroupSms(groupId, startSeq, endSeq, type == 2)
        }
        
        // Blocks until the transaction completes or times out, at most 10 seconds
        try {
            latch.await(10000, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private class HistorySyncListener(
        private val latch: CountDownLatch,
        private val manager: GroupMessageManager,
        private val groupId: Int
    ) : ClientTransaction.TransactionListener {
        override fun onTransactionCompleted(transaction: Any?, result: Any?) {
            latch.countDown()
        }
        
        override fun onTransactionCreated(transaction: Any?, created: Boolean) {
            // No implementation needed
        }
        
        override fun onTransactionTimeout(transaction: Any?) {
            latch.countDown()
            manager.requestCallbacks.remove(groupId)
        }
    }
}
