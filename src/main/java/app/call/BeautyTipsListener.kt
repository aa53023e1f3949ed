/*
 * Shows beauty SDK tips as default toasts: each tip, with null treated as empty, is translated by
 * BeautyManager and shown on the UI thread, while hide requests do nothing.
 */
package app.call

import beauty.manager.BeautyManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import com.tencent.xmagic.XmagicApi
import toast.ToastUtils

class BeautyTipsListener: XmagicApi.XmagicTipsListener {
    override fun tipsNeedShow(tips: String?, extra: String?, type: Int, duration: Int) {
        Dispatcher.runOnUiThread {
            showTip(tips)
        }
    }

    override fun tipsNeedHide(tips: String?, extra: String?, type: Int) {
    }

    private fun showTip(tip: String?) {
        ToastUtils.showTextDefault(BeautyManager.translateTips(tip ?: ""))
    }
}
