/*
 * Receives the outcome of the recommend-user transaction and passes it to a callback held only
 * weakly. Both the result and the timeout are posted to the UI thread with the listener type, and
 * nothing is delivered once the callback has been collected.
 */
package meet.manager

import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import meet.model.MeetCard
import java.lang.ref.WeakReference

/**
 * 推荐用户列表回调监听器
 *
 * 处理推荐用户列表获取的响应，回调在 UI 线程执行。
 */
class RecommendUserListener(
    private val callbackRef: WeakReference<Callback<List<MeetCard>>>,
    callback: Callback<List<MeetCard>>,
    private val listenerType: Int
) : ClientTransaction.SimpleTransactionListener() {

    override fun onTransactionCompleted(transaction: Any?, result: Any?) {
        // Results that are not a List are dropped, and the callback hears nothing.
        if (result !is List<*>) {
            return
        }
        // This early check avoids posting work for a callback that is already gone; it is checked
        // again inside the runnable because it may be collected before the runnable runs.
        if (callbackRef.get() == null) {
            return
        }
        Dispatcher.runOnUiThread {
            // Only the List type is checked, so an element that is not a MeetCard fails only when
            // the caller reads it.
            @Suppress("UNCHECKED_CAST")
            callbackRef.get()?.onCallback(listenerType, 0, result as List<MeetCard>)
        }
    }

    override fun onTransactionTimeout(transaction: Any?) {
        if (callbackRef.get() == null) {
            return
        }
        Dispatcher.runOnUiThread {
            // Reports the same listener type that was passed in when the transaction was created.
            callbackRef.get()?.onTimeout(listenerType)
        }
    }
}
