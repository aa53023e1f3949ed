/*
 * Failure differs only by first showing a resource toast before the runnable; the
 * background-download case runs it immediately, without waiting for any download.
 */
package lbs.map_find_person

import callback.BeautyCallback
import cn.velmeria.pengpeng.R
import toast.ToastUtils

/**
 * 通用 BeautyCallback 适配器
 * 成功、失败、跳过都会执行 runnable
 */
class RunnableBeautyCallback(
    private val runnable: Runnable
) : BeautyCallback {
    override fun onInitSuccess() = runnable.run()

    override fun onInitFailed() {
        ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid)
        runnable.run()
    }

    override fun onDownloadInBackground() = runnable.run()
}
