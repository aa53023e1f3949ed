/*
 * Loads an ornament's animation frames or MP4 effect and feeds them to the on-screen views. After
 * null checks, each entry point stops its target views on the UI thread, does nothing more for
 * ornament ID 0, and otherwise asks OrnamentCache2 for the ornament data. For frame animations,
 * each index is either skipped (empty timestamp) or prefetched to disk through fetchFlyDrawable
 * and added to the fly view, and every index is reported to a FlyDownloadObserver started with the
 * frame count. Download callbacks reach the view only through a WeakReference, so a view released
 * in the meantime simply misses its frames.
 */
package app.image.display

import observer.FlyDownloadObserver
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import api.web.OrnamentApi
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import ornament.cache.OrnamentCache2
import ornament.model.beans.Ornament
import ornament.widget.HomeSpecialEffectsView
import ornament.widget.OrnamentFlyView
import java.lang.ref.WeakReference
import logging.Logger2

class OrnamentPicManager : OrnamentImageHelper() {

    private val tag: String = "OrnamentPicManager"

    fun displayFlyDrawable(ornamentId: Int, flyView: OrnamentFlyView?) {
        logInfo("OrnamentPicManager#displayFlyDrawable ornamentId = $ornamentId")
        if (flyView == null) return
        Dispatcher.runOnUiThread { resetFlyView(flyView) }
        if (ornamentId == 0) return

        flyView.initOrnament(ornamentId)
        val flyViewRef = WeakReference(flyView)
        val flyDownLoadObserver = FlyDownloadObserver()

        OrnamentCache2.loadOrnamentWithCallback(ornamentId) { isSuccess, resultId, ornament ->
            logInfo("isSuccess $isSuccess ${ornament?.drawableCount}")
            if (!isSuccess || ornament == null) return@loadOrnamentWithCallback
            val ornamentDrawableCount = ornament.drawableCount
            // The observer is told the total first and then gets one onItemFinished per index,
            // whether the frame was skipped, added or failed; with a count of 0 the range 1..0 is
            // empty and no item is reported.
            flyDownLoadObserver.start(ornamentDrawableCount, ornamentId)
            for (index in 1..ornamentDrawableCount) {
                // Frame indexes are 1-based for the URL and the view, while timestamps are read
                // 0-based, e.g. frame 1 uses getImageTimestamp(0).
                val drawableTimestamp = ornament.getImageTimestamp(index - 1)
                if (TextUtils.isEmpty(drawableTimestamp)) {
                    logInfo("don't need download ornamentId = $ornamentId index = $index")
                    flyDownLoadObserver.onItemFinished(resultId, flyViewRef)
                    continue
                }
                // The URL is built from resultId, the ID returned by the cache, while the drawable
                // is filed in the view under the requested ornamentId.
                fetchFlyDrawable(resultId, index, drawableTimestamp!!, object : Callback<Drawable> {
                    override fun onCallback(status: Int, code: Int, flyDrawable: Drawable?) {
                        setFlyDrawable(status, code, flyDrawable)
                    }

                    // fetchFlyDrawable only ever calls onCallback, so this body is never reached
                    // from there.
                    override fun onTimeout(status: Int) {}

                    private fun setFlyDrawable(status: Int, code: Int, flyDrawable: Drawable?) {
                        // A null drawable is not added, but it is still reported as finished.
                        if (flyDrawable != null) {
                            val flyView = flyViewRef.get()
                            flyView?.addDrawable(ornamentId, index, flyDrawable)
                        }
                        flyDownLoadObserver.onItemFinished(resultId, flyViewRef)
                    }
                })
            }
        }
    }

    /**
     * Same frame path as displayFlyDrawable, but both views must be present, and specialEffectType
     * picks the path: 3 loads frames into flyView, 4 plays the MP4 on specialEffectsView, and any
     * other value does nothing beyond the reset.
     */
    fun displayFlyDrawableWithEffects(ornamentId: Int, flyView: OrnamentFlyView?, viewLifeCycleOwner: LifecycleOwner,
                                      specialEffectsView: HomeSpecialEffectsView?) {
        logInfo("OrnamentPicManager#displayFlyDrawable ornamentId = $ornamentId")
        // 动效播放控件
        if (flyView == null || specialEffectsView == null) return
        // 每次给该控件清空数据
        Dispatcher.runOnUiThread { resetFlyViews(flyView, specialEffectsView) }
        if (ornamentId == 0) return
        OrnamentCache2.loadOrnamentWithCallback(ornamentId) { isSuccess: Boolean, resultId: Int, ornament: Ornament? ->
            // isSuccess -- ornament是否缓存成功
            logInfo("isSuccess $isSuccess ${ornament?.drawableCount}")
            if (!isSuccess || ornament == null) return@loadOrnamentWithCallback
            val specialEffectType = ornament.specialEffectType
            if (specialEffectType == 3) {
                flyView.initOrnament(ornamentId)

                val flyViewRef = WeakReference(flyView)
                val flyDownLoadObserver = FlyDownloadObserver()
                val ornamentDrawableCount = ornament.drawableCount
                flyDownLoadObserver.start(ornamentDrawableCount, ornamentId)
                for (index in 1..ornamentDrawableCount) {
                    val drawableTimestamp = ornament.getImageTimestamp(index - 1)
                    if (TextUtils.isEmpty(drawableTimestamp)) {
                        logInfo("don't need download ornamentId = $ornamentId index = $index")
                        flyDownLoadObserver.onItemFinished(resultId, flyViewRef)
                        continue
                    }
                    fetchFlyDrawable(resultId, index, drawableTimestamp!!, object : Callback<Drawable> {
                        override fun onCallback(status: Int, code: Int, flyDrawable: Drawable?) {
                            setFlyDrawable(status, code, flyDrawable)
                        }

                        override fun onTimeout(status: Int) {}

                        private fun setFlyDrawable(status: Int, code: Int, flyDrawable: Drawable?) {
                            if (flyDrawable != null) {
                                val flyView = flyViewRef.get()
                                flyView?.addDrawable(ornamentId, index, flyDrawable)
                            }
                            flyDownLoadObserver.onItemFinished(resultId, flyViewRef)
                        }
                    })
                }
                return@loadOrnamentWithCallback
            }

            // The MP4 player is started on the UI thread, with the lifecycle owner supplied by the
            // caller.
            if (specialEffectType == 4) {
                Dispatcher.runOnUiThread {
                    playMp4Effect(specialEffectsView, viewLifeCycleOwner, ornamentId, ornament)
                }
                return@loadOrnamentWithCallback
            }
        }

    }

    /**
     * Clears both players, so an earlier effect of either kind stops before the new ornament's
     * type is known.
     */
    private fun resetFlyViews(flyView: OrnamentFlyView, flyMp4View: HomeSpecialEffectsView) {
        resetFlyView(flyView)
        flyMp4View.resetOnUiThread()
    }

    private fun resetFlyView(flyView: OrnamentFlyView) {
        flyView.stop()
    }

    /**
     * 播放MP4特效
     */
    private fun playMp4Effect(specialEffectsView: HomeSpecialEffectsView, viewLifeCycleOwner: LifecycleOwner,
                              ornamentId: Int, ornament: Ornament) {
        val mediaType = ornament.mediaType
        val mp4TimeStamp = ornament.mp4Timestamp
        specialEffectsView.playEffect(viewLifeCycleOwner, ornamentId, mediaType, mp4TimeStamp, false)
    }

    /**
     * Prefetches the frame image to disk and reports through callback with status 0: code 0 on
     * success, -1 for a null bitmap or a failure, -2 for a cancel; each listener outcome calls
     * onCallback exactly once.
     */
    private fun fetchFlyDrawable(
        ornamentId: Int,
        index: Int, timestamp: String,
        callback: Callback<Drawable>
    ) {
        logInfo("getFlyDrawable ornamentId = $ornamentId index = $index fileName = $timestamp")
        val url = OrnamentApi.imageUrl(ornamentId, index, timestamp)
        val listener = object : FrescoBitmapCallback<Bitmap> {
            override fun onSuccess(uri: String, bitmap: Bitmap?) {
                if (bitmap == null) return callback.onCallback(0, -1, null)
                val drawable = BitmapDrawable(AppContext.getApplication().resources, bitmap)
                // Targeting the bitmap's own density keeps the drawable from being rescaled to the
                // density of the app resources.
                drawable.setTargetDensity(bitmap.density)
                callback.onCallback(0, 0, drawable)
            }

            override fun onFailure(uri: String, throwable: Throwable) {
                logError("getFlyDrawable onFailure ornamentId = $ornamentId index = $index url = $url")
                // The failure is also passed to Logger2 wrapped in an IllegalStateException under
                // this class's tag.
                Logger2.exception(IllegalStateException(throwable), tag, false)
                callback.onCallback(0, -1, null)
            }

            override fun onCancel(uri: String) {
                logError("getFlyDrawable onCancel ornamentId = $ornamentId index = $index url = $url")
                callback.onCallback(0, -2, null)
            }
        }
        FrescoHelper.prefetchImageToDisk(url, null, listener)
    }

    fun logInfo(info: String) {
        Logger2.info(tag, info)
    }

    fun logError(error: String) {
        Logger2.error(tag, error)
    }


}
