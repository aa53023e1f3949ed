/*
 * Starts MP4 animations on a VideoAnimView, playing a file already on disk at once or else
 * downloading it through DownloadManager first. Each entry point attaches the listener to the
 * view, makes the view visible, then checks filePath. The download paths hold the view and
 * listener only weakly, so if either is collected before the download ends, its call is skipped. A
 * failed download, or a missing file in the local-only path, is reported through the listener's
 * onRelease.
 */
package animation

import torvavan.VideoAnimView
import android.view.View
import java.io.File
import java.lang.ref.WeakReference
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import logging.Logger2

object Mp4AnimManager {
    private fun logMessage(message: String) {
        Logger2.log("PlayMP4AnimManager", message)
    }

    /**
     * 开启一个动画.
     *
     * @param view              播放器
     * @param url               下载地址
     * @param filePath          下载保存地址，用于下载前判断是否已经保存此文件
     * @param loop              重复次数
     */
    @JvmStatic
    fun startAnimation(view: VideoAnimView, url: String, filePath: String, loop: Int, listener: Mp4AnimListenerAdapter?) {
        logMessage("startMP4Animation filePath = $filePath")
        // A null listener skips setPlayerAction, so the view is given no new action.
        if (listener != null) {
            view.setPlayerAction(listener)
        }
        // isShown is false when the view or any ancestor is hidden, but only the view's own
        // visibility is set here, so a hidden parent still keeps it off screen.
        if (!view.isShown) {
            view.visibility = View.VISIBLE
        }
        // 本地存在
        val file = File(filePath)
        // Any existing file at filePath is played directly, with no size or content check, and no
        // download is started.
        if (file.exists()) {
            logMessage("url = $url, filePath = $filePath, saved!")
            view.startAnimation(filePath, loop)
            return
        }
        // 下载
        val weakView = WeakReference(view)
        val weakListener = WeakReference(listener)
        DownloadManager.getInstance().download(url, filePath, object : DownloadListener2() {
            override fun onSuccess(downloadTask: DownloadTask?) {
                logMessage("url = $url, filePath = $filePath, download success!")
                weakView.get()?.startAnimation(filePath, loop)
                // The callback removes itself from the task after running once, on success and on
                // failure alike.
                downloadTask?.removeListener(this)
            }

            override fun onFailed(downloadTask: DownloadTask?) {
                logMessage("url = $url, filePath = $filePath, download fail!")
                // On failure only onRelease is called; the view stays visible and no animation
                // starts.
                weakListener.get()?.onRelease()
                downloadTask?.removeListener(this)
            }
        })
    }

    /**
     * Local-only variant that never downloads and by default plays once with sound. A missing file
     * is reported through onRelease on the listener held strongly.
     */
    @JvmStatic
    fun startLocalAnimation(view: VideoAnimView, filePath: String, loop: Int = 1, isMute: Boolean = false, listener: Mp4AnimListenerAdapter? = null) {
        logMessage("startMP4Animation filePath = $filePath")
        if (listener != null) {
            view.setPlayerAction(listener)
        }
        if (!view.isShown) {
            view.visibility = View.VISIBLE
        }
        // 本地存在
        val file = File(filePath)
        if (file.exists()) {
            logMessage("filePath = $filePath, saved!")
            view.startAnimation(filePath, loop, isMute)
            return
        }
        logMessage("filePath = $filePath, 不存在!")
        listener?.onRelease()
    }

    /**
     * 开启一个动画.
     *
     * @param view              播放器
     * @param url               下载地址
     * @param filePath          下载保存地址，用于下载前判断是否已经保存此文件
     * @param loop              重复次数
     * @param isMute            是否静音
     */
    @JvmStatic
    fun startAnimationOptions(
        view: VideoAnimView,
        url: String,
        filePath: String,
        loop: Int,
        isMute: Boolean,
        listener: Mp4AnimListenerAdapter?
    ) {
        logMessage("startMP4Animation filePath = $filePath")
        if (listener != null) {
            view.setPlayerAction(listener)
        }
        if (!view.isShown) {
            view.visibility = View.VISIBLE
        }
        // 本地存在
        val file = File(filePath)
        if (file.exists()) {
            logMessage("url = $url, filePath = $filePath, saved!")
            view.startAnimation(filePath, loop, isMute)
            return
        }
        // 下载
        val weakView = WeakReference(view)
        val weakListener = WeakReference(listener)
        // Same download flow as startAnimation, with isMute carried into the deferred
        // startAnimation call.
        DownloadManager.getInstance().download(url, filePath, object : DownloadListener2() {
            override fun onSuccess(downloadTask: DownloadTask?) {
                logMessage("url = $url, filePath = $filePath, download success!")
                weakView.get()?.startAnimation(filePath, loop, isMute)
                downloadTask?.removeListener(this)
            }

            override fun onFailed(downloadTask: DownloadTask?) {
                logMessage("url = $url, filePath = $filePath, download fail!")
                weakListener.get()?.onRelease()
                downloadTask?.removeListener(this)
            }
        })
    }
}
