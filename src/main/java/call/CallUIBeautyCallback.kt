package call

import callback.BeautyCallback
import cn.velmeria.pengpeng.R
import toast.ToastUtils

/**
 * Every outcome, including an invalid beauty setup, ends by running the runnable once.
 */
class CallUIBeautyCallback(private val runnable: Runnable) : BeautyCallback {

    override fun onComplete() {
        runnable.run()
    }

    override fun onInvalidBeauty() {
        ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid)
        runnable.run()
    }

    override fun onSkip() {
        runnable.run()
    }
}
