/*
 * Holds the current popup ads and shows them as dialogs. fetchAds loads the list on an IO
 * coroutine and passes it to replaceAds, which keeps only entries inside their time window that
 * pass the user limit, and prefetches their images. showAds then opens one ActivityWebDialog per
 * kept ad on the UI thread. shownAds tracks the open dialogs: when the last one finishes, or when
 * there are no ads, the caller's runnable runs, or two fixed messages are sent if no runnable was
 * given. replaceAds, removeAd and findAd lock on adList itself.
 */
package callenix

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import api.web.CalleNixApi
import app.analytics.UserHonorCache
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import app.dialog.DialogCallback
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import home.widget.ActivityWebDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.ConcurrentHashMap

/**
 * 弹窗广告
 */
object CalleNixManager {

    /**
     * Callback for one dialog. onFinished drops its ad id from shownAds, and only the call that
     * leaves the map empty triggers the follow-up.
     */
    class CalleNixCallback(private val adId: String, private val runnable: Runnable?) : DialogCallback {
        override fun onStarted() {
        }

        override fun onFinished() {
            shownAds.remove(adId)
            if (shownAds.isEmpty()) {
                if (runnable != null) {
                    runnable.run()
                } else {
                    // 未设置回调时发送默认消息
                    MessageProxy.sendEmptyMessageDelay(40610011, 5000)
                    MessageProxy.sendMessage(40610012)
                }
            }
        }

    }

    private val shownAds = ConcurrentHashMap<String, Boolean>()

    private val adList: MutableList<ActivityWebContentBean> = mutableListOf()

    /**
     * 更新广告
     */
    @JvmStatic
    fun updateAds(bean: ActivityWebBean?) {
        replaceAds(bean)
    }

    /**
     * 显示广告
     */
    @JvmStatic
    fun showAds(activity: FragmentActivity?, manager: FragmentManager?, runnable: Runnable?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        synchronized(adList) {
            Dispatcher.runOnUiThread { showAdDialogs(activity, manager, runnable) }
        }
    }

    private fun showAdDialogs(activity: FragmentActivity?, manager: FragmentManager?, runnable: Runnable?) {
        // Clears marks from any earlier round, so the map counts only this round's dialogs.
        shownAds.clear()
        if (adList.isEmpty()) {
            if (runnable != null) {
                runnable.run()
                return
            }
            // 未设置回调时发送默认消息
            MessageProxy.sendEmptyMessageDelay(40610011, 5000)
            MessageProxy.sendMessage(40610012)
            return
        }
        adList.forEach {
            val adId = it.advId.toString()
            // Ads that share an advId share one key here, so the map holds one entry for all of
            // them.
            shownAds[adId] = true
            ActivityWebDialog.show(activity, manager, adId, CalleNixCallback(adId, runnable))
        }
    }

    /**
     * 拉取弹窗广告
     */
    @JvmStatic
    fun fetchAds() {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // A null result leaves the current ad list untouched.
            val result = awaitCallback<ActivityWebBean?> {
                CalleNixApi.fetchCalleNix(it)
            }
            if (result != null) {
                CalleNixManager.updateAds(result)
            }
        }
    }

    @JvmStatic
    fun findAd(adId: String): ActivityWebContentBean? {
        synchronized(adList) {
            for (item in adList) {
                // Compares against the string form of advId, matching the String ids that
                // showAdDialogs passes to the dialogs.
                if (adId == item.advId.toString()) {
                    return item
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getPopupFilePath(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/popup_activity/1/" + fileName
    }

    private fun hasStarted(adv: ActivityWebContentBean): Boolean {
        // beginTimestamp is in seconds, hence the * 1000. An ad counts as started only strictly
        // after that instant, and hasEnded is true only strictly after endTimestamp.
        return System.currentTimeMillis() - adv.beginTimestamp * 1000L > 0
    }

    private fun hasEnded(adv: ActivityWebContentBean): Boolean {
        return adv.endTimestamp * 1000L - System.currentTimeMillis() < 0
    }

    /**
     * 检查是否满足用户限制
     */
    private fun passesUserLimit(ad: ActivityWebContentBean?): Boolean {
        if (ad == null) {
            return true
        }
        if (ad.isLimit == 1) {
            val honor = UserHonorCache.getHonor(MasterManager.getMasterId())
            // An ad is withheld only when the user is below both thresholds, so meeting either the
            // online-minutes limit or the wealth limit is enough. A null ad passes.
            if (honor.onlineMinutes < ad.onlineGradeLimit && honor.wealth < ad.wealthValueLimit) {
                return false
            }
        }
        return true
    }

    private fun isActive(ad: ActivityWebContentBean?): Boolean {
        return ad != null && hasStarted(ad) && !hasEnded(ad)
    }

    @JvmStatic
    fun removeAd(adId: Int) {
        synchronized(adList) {
            if (adList.size > 0) {
                // Removes only the first entry with this id.
                val item = adList.firstOrNull {
                    adId == it.advId
                }
                if (item != null) {
                    adList.remove(item)
                }
            }
        }
    }

    private fun replaceAds(bean: ActivityWebBean?) {
        synchronized(adList) {
            val result = bean?.list
            // A null or empty reply keeps the previous list instead of clearing it.
            if (result.isNullOrEmpty()) {
                return@synchronized
            }
            adList.clear()
            for (item in result) {
                if (!isActive(item) || !passesUserLimit(item)) {
                    continue
                }

                adList.add(item)

                // Prefetches to disk the image at the URL built by getPopupFilePath.
                FrescoHelper.prefetchImageToDisk(getPopupFilePath(item.advPicture), null)
            }
        }
    }
}
