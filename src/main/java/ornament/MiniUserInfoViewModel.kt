/*
 * Keeps the latest exchange certificate as observable state. Construction registers one Handler
 * with MessageProxy for message 40100004. A reply with arg1 == 0 posts its ExchgCert into the
 * single MutableLiveData that both getters expose. getRefreshedCertLiveData starts a query through
 * PaymentApi, and the reply arrives later through the handler. onCleared unregisters the same
 * handler and code, so the registration lasts as long as the ViewModel.
 */
package ornament

import android.app.Application
import android.os.Handler
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.request.PaymentApi
import cn.velmeria.common.torvedor.utils.MessageProxy
import shop.model.ExchgCert

class MiniUserInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val exchgCert = MutableLiveData<ExchgCert>()
    private val handler = CertMessageHandler()

    init {
        MessageProxy.register(
            intArrayOf(
                40100004
            ), handler
        )
    }

    private inner class CertMessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                40100004 -> if (msg.arg1 == 0) {
                    // postValue delivers the value on the main thread. A non-zero arg1 leaves the
                    // last certificate in place.
                    exchgCert.postValue(msg.obj as ExchgCert)
                }
            }
        }
    }

    val certLiveData: LiveData<ExchgCert>
        get() = exchgCert

    fun getRefreshedCertLiveData(): LiveData<ExchgCert> {
        // The query answers later, so the returned LiveData may hold the previous certificate, or
        // none, at first.
        PaymentApi.queryExchgCertInfo()
        return exchgCert
    }

    override fun onCleared() {
        super.onCleared()
        MessageProxy.unregister(
            intArrayOf(
                40100004
            ), handler
        )
    }
}
