/*
 * Links the resource download dialog to BeautyManager. A finished download goes on to load the
 * resources. Choosing background download sets forceRefresh and tells the caller.
 */
package beauty.manager

import callback.BeautyCallback
import callback.BeautyDownloadListener
import logging.Logger2

class BeautyDownloadCallback(
    private val beautyInitListener: BeautyCallback,
    private val beautyFrom: String
) : BeautyDownloadListener {

    override fun onDownloadSuccess() {
        Logger2.log("BeautyManager", "下载成功，开始加载资源")
        BeautyManager.loadBeautyResources(beautyInitListener, beautyFrom)
    }

    override fun onBackgroundDownload() {
        Logger2.log("BeautyManager", "用户选择后台下载")
        BeautyManager.forceRefresh = true
        beautyInitListener.onDownloadInBackground()
    }
}
