/*
 * Shows beauty-engine tips during recording as toasts, translated by BeautyManager and posted to
 * the UI thread; hide requests are ignored.
 */
package lbs.showoff.video.record

import beauty.manager.BeautyManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import com.tencent.xmagic.XmagicApi
import toast.ToastUtils

class RecordTipsListener : XmagicApi.XmagicTipsListener {
    override fun tipsNeedShow(tips: String?, tipsIcon: String?, type: Int, duration: Int) {
        Dispatcher.runOnUiThread {
            ToastUtils.showTextDefault(BeautyManager.translateTips(tips.orEmpty()))
        }
    }

    override fun tipsNeedHide(tips: String?, tipsIcon: String?, duration: Int) {

    }

}
