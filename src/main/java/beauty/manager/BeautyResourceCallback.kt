/*
 * Turns resource loading results into BeautyCallback calls. onCancel counts as success: on the UI
 * thread it sets BeautyManager.beautyReady, opens beauty for the live and chat keys, and calls
 * onInitSuccess. onDismiss and setTitle both post onInitFailed to the UI thread, and the other two
 * callbacks only log or do nothing.
 */
package beauty.manager

import app.module.ProgressListener
import beauty.download.BeautyDownloadManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import callback.BeautyCallback
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import logging.Logger2

class BeautyResourceCallback(
    private val beautyFrom: String,
    private val beautyInitListener: BeautyCallback
) : ProgressListener {

    override fun onSelect(permissionState: SplitInstallSessionState) {
        Logger2.log(BeautyManager.TAG, "需要权限")
    }

    override fun onCancel() {
        Logger2.log(BeautyManager.TAG, "资源加载和授权成功")
        Dispatcher.runOnUiThread({
            BeautyManager.beautyReady = true
            if (beautyFrom == "liveBeautyFrom" || beautyFrom == "chatBeautyFrom") {
                BeautyDownloadManager.openBeautyFrom(beautyFrom)
            }
            beautyInitListener.onInitSuccess()
        })
    }

    override fun onDismiss() {
        Logger2.log(BeautyManager.TAG, "下载被取消")
        Dispatcher.runOnUiThread({ beautyInitListener.onInitFailed() })
    }

    override fun setTitle(errorMessage: String) {
        Logger2.log(BeautyManager.TAG, "资源加载或授权失败: $errorMessage")
        Dispatcher.runOnUiThread({ beautyInitListener.onInitFailed() })
    }

    override fun setProgress(progress: Float) {
    }
}
