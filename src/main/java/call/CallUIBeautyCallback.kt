/*
 * Passes the same runnable to all three beauty outcomes, so the call screen goes on whether setup
 * succeeds, fails with a toast, or keeps downloading in the background.
 */
package call

import callback.BeautyCallback
import cn.velmeria.pengpeng.R
import toast.ToastUtils

class CallUIBeautyCallback(private val runnable: Runnable) : BeautyCallback {

    override fun onInitSuccess() {
        runnable.run()
    }

    override fun onInitFailed() {
        ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid)
        runnable.run()
    }

    override fun onDownloadInBackground() {
        runnable.run()
    }
}
