/*
 * Keeps QueryCoupleBean results in memory, keyed by couple id, and hands them to a callback,
 * fetching one over a transaction request only when none is cached. A cached bean reaches the
 * callback at once, on the caller's thread. On a miss, a coroutine on the main dispatcher makes
 * the request, then stores and delivers the bean only when the response code v1 is 0.
 */
package app.chat.util

import kotlinx.coroutines.Dispatchers
import app.apiurl.requestTransactionWithDefaults
import app.coroutine.launchOrNullWithDefaults
import app.profile.config.TransactionKeyBuilder
import cn.velmeria.lmkit.utils.Combo2
import couple.model.QueryCoupleBean
import kotlinx.coroutines.GlobalScope

object CoupleBeanCache {

    /**
     * Guarded by its own monitor in both methods, since lookups and writes can come from different
     * threads.
     */
    private val beanCache = HashMap<Long, QueryCoupleBean>()

    @JvmStatic
    fun requestCoupleBean(coupleId: Long, peerId: Int, callback: ((QueryCoupleBean) -> Unit)?) {
        synchronized(beanCache) {
            val bean = beanCache[coupleId]
            if (bean != null) {
                callback?.invoke(bean)
            } else {
                // launch returns at once and the lock is released before the request runs, so two
                // misses for the same id each start their own request.
                GlobalScope.launchOrNullWithDefaults(Dispatchers.Main) {
                    val transactionKey = TransactionKeyBuilder.buildTransactionKey(peerId)
                    val resp: Combo2<Int, QueryCoupleBean>? = requestTransactionWithDefaults(
                        transactionKey,
                        retryAction = {
                            CoupleState.queryHonorWithPeer(peerId, 0)
                        }
                    )
                    // A null response, a null v1 or any non-zero v1 ends silently, and the
                    // callback is never invoked for that call.
                    resp?.let {
                        it.v1?.let {
                            if (it == 0) {
                                cacheCoupleBean(resp.v2)
                                callback?.invoke(resp.v2)
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun cacheCoupleBean(bean: QueryCoupleBean?) {
        // Null beans are dropped; a bean whose coupleID is already present replaces the earlier
        // entry.
        bean ?: return
        synchronized(beanCache) {
            beanCache[bean.coupleID] = bean
        }
    }


}
