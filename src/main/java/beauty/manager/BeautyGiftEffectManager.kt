/*
 * Shows a timed gift beauty effect on the live stream. showEffect takes the effect bean from a
 * cache or fetches it from the web API, then prepareAndStart may download its resource before the
 * timer step runs. applyTimer runs on the UI thread: it cancels any running timer, starts a new
 * countdown and applies the bean through BeautyManager. Each one-second tick applies currentBean
 * again. When the countdown finishes, or a zero duration arrives, reset clears currentBean and
 * cancels the gift beauty. Writes to currentBean and the BeautyManager calls are guarded by lock.
 */
package beauty.manager

import android.os.CountDownTimer
import api.web.HttpResult
import api.web.BeautyWebApi
import beauty.model.TxBeautyAllBean
import cn.velmeria.common.torvedor.thread.Dispatcher
import download.DownloadListener
import java.util.concurrent.ConcurrentHashMap
import logging.Logger2
import beauty.download.BeautyResManager

/**
 * 贴纸管理类
 */
object BeautyGiftEffectManager {
    private const val TAG = "BeautyGiftEffectManager"

    /**
     * Sticker beans keyed by sticker id. Entries are added only after a successful web lookup and
     * are never removed, so a repeated id skips the network.
     */
    private val beanCache: ConcurrentHashMap<Int, TxBeautyAllBean> =
        ConcurrentHashMap<Int, TxBeautyAllBean>()

    // 用于同步
    private val lock = Any()

    // 当前贴纸效果的计时器
    private var countDownTimer: CountDownTimer? = null

    // 当前使用的效果资源
    @JvmStatic
    var currentBean: TxBeautyAllBean? = null
        /**
         * Only this object changes it, and EffectCountdownTimer reads it on every tick.
         */
        private set

    /**
     * 开始倒计时, duration 单位是秒
     *
     * @param bean     开始计时的贴纸item
     * @param duration 时长,单位：秒
     */
    @JvmStatic
    fun startCountdown(bean: TxBeautyAllBean, duration: Long) {
        // Goes straight to the timer without the resource check; the download callback uses it
        // once the file is ready.
        startTimer(bean, duration)
    }

    /**
     * 取消计时器
     */
    private fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            // Clearing the field lets a later cancelTimer call skip the cancel.
            countDownTimer = null
        }
    }

    /**
     * 准备资源并开始计时
     */
    private fun prepareAndStart(bean: TxBeautyAllBean, duration: Long) {
        // 判断是否需要下载资源
        if (BeautyResManager.isResourceValid(bean)) {
            Logger2.log(TAG, "checkNeedDownload ")
            // The countdown starts only from DownloadCallback on success; a failed download just
            // logs, so no effect appears.
            BeautyResManager.download(
                bean.resourceUri,
                bean.resourceMd5,
                0,
                false, DownloadCallback(bean, duration)
            )
        } else {
            startTimer(bean, duration)
        }
    }

    /**
     * 清除当前效果并取消计时器
     */
    @JvmStatic
    fun reset() {
        // Clearing the bean and cancelling the gift beauty under the lock keeps them paired with
        // the set done in applyTimer.
        synchronized(lock) {
            currentBean = null
            BeautyManager.cancelGiftBeauty("liveBeautyFrom")
        }
        cancelTimer()
    }

    /**
     * 开始计时
     */
    private fun startTimer(bean: TxBeautyAllBean, duration: Long) {
        // Posting to the UI thread creates the CountDownTimer there, so its callbacks run on that
        // thread's looper.
        Logger2.log(TAG, "startTimer duration:$duration")
        // 切换到主线程
        Dispatcher.runOnUiThread { applyTimer(duration, bean) }
    }

    private fun applyTimer(
        duration: Long,
        beautyAllBean: TxBeautyAllBean
    ) {
        // 时长为0时直接重置
        if (duration == 0L) {
            // A zero duration clears any active effect instead of starting a timer.
            reset()
            return
        }
        cancelTimer()
        // Duration is given in seconds, so 5 becomes 5000 ms, ticking about once per second before
        // onFinish.
        countDownTimer = EffectCountdownTimer(duration * 1000)
        countDownTimer!!.start()
        synchronized(lock) {
            currentBean = beautyAllBean
            BeautyManager.setGiftBeauty(
                beautyAllBean,
                "liveBeautyFrom"
            )
        }
    }

    /**
     * A cache hit goes directly to prepareAndStart, while a miss continues in onEffectLoaded after
     * the fetch returns.
     */
    @JvmStatic
    fun showEffect(id: Int, count: Int, duration: Long) {
        val effectInfo = beanCache.get(id)
        if (effectInfo == null) {
            // 加载贴纸信息
            BeautyWebApi.getStickerInfo(id) {
                onEffectLoaded(
                    id,
                    duration,
                    it
                )
            }
        } else {
            prepareAndStart(effectInfo, duration)
        }
    }

    /**
     * 加载当前贴纸信息后回调
     *
     * @param result     接口结果
     */
    private fun onEffectLoaded(
        stickerId: Int,
        duration: Long,
        result: HttpResult
    ) {
        // A failed request or a null bean drops the effect without a retry, and only successful
        // results are cached.
        val beautyAllBean = result.`object` as TxBeautyAllBean?
        if (result.isSuccess && beautyAllBean != null) {
            beanCache.put(stickerId, beautyAllBean)
            prepareAndStart(beautyAllBean, duration)
        }
    }

    /**
     * 贴纸资源下载回调
     */
    private class DownloadCallback(
        private val bean: TxBeautyAllBean,
        private val duration: Long
    ) : DownloadListener {
        override fun onDownloadFailed(errorCode: Int, fileName: String) {
            Logger2.log(TAG, "onDownloadFailed $errorCode $fileName")
        }

        override fun onDownloadSuccess(fileName: String, resultBean: TxBeautyAllBean?) {
            Logger2.log(TAG, "onDownloadSuccess $fileName")
            startCountdown(bean, duration)
        }
    }

    /**
     * Ticks every 1000 ms.
     */
    private class EffectCountdownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        private fun reportCurrentBean() {
            if (currentBean != null) {
                BeautyManager.setGiftBeauty(
                    currentBean,
                    "liveBeautyFrom"
                )
            }
        }

        /**
         * Each tick applies currentBean again so the effect stays set while the timer runs.
         */
        override fun onTick(l: Long) {
            Dispatcher.runOnUiThread {
                reportCurrentBean()
            }
        }

        /**
         * At the end of the duration, the effect and the timer are cleared.
         */
        override fun onFinish() {
            reset()
        }
    }
}
