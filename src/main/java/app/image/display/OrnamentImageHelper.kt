/*
 * Loads ornament images into WebImageProxyView instances and can add a mini user info card to an
 * activity. Each load stores the requested ornament id on the view under tagKey and holds the view
 * only weakly. Results come back through OrnamentCache2 callbacks, are moved to the UI thread by
 * Dispatcher, and are displayed only if the view's tag still equals the id. setOrnamentTagAndLoad
 * tries the cache first and falls back to a server load. loadOrnamentAnimated uses a single load
 * call and always shows the raw preview image.
 */
package app.image.display

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import api.web.OrnamentApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.utils.RtlUtils
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import logging.Logger2
import ornament.MiniUserInfoFragment
import ornament.model.beans.Ornament
import ornament.cache.OrnamentCache2
import app.gift.WebImageManager

/**
 * 装饰控件操作帮助类.
 */
open class OrnamentImageHelper {
    /**
     * View-tag key for the requested ornament id. Callbacks compare against it so that a view
     * retagged for another ornament ignores results that arrive late.
     */
    private val tagKey = 2 shl 25
    private val headWearOptions = DisplayOptions()

    init {
        headWearOptions.scaleType = DisplayScaleType.CENTER_INSIDE
        headWearOptions.autoPlayAnimation = true
    }

    fun displayHeadWear(
        ornamentView: WebImageProxyView,
        headWearUri: Uri,
        displayOptions: DisplayOptions = headWearOptions) {
        WebImageManager.presenter.display(headWearUri, ornamentView, displayOptions)
    }

    /**
     * 设置装饰的 tag，设置完成后会触发自动显示
     */
    fun setOrnamentTagAndLoad(ornamentId: Int, view: WebImageProxyView?) {
        if (view == null) return
        view.setTag(tagKey, ornamentId)
        // A pending callback holds only this weak reference, so it does not keep the view alive. A
        // collected view is skipped.
        val weakRef = WeakReference(view)
        OrnamentCache2.fetchOrnament(ornamentId) { _: Int, ornament: Ornament? ->
            onOrnamentResolved(ornamentId, weakRef, ornamentId, ornament)
        }
    }

    private fun onOrnamentResolved(
        expectedId: Int,
        weakRef: WeakReference<WebImageProxyView>,
        ornamentId: Int,
        ornament: Ornament?) {
        // On a cache hit with a usable URI, the image is shown at once. A null ornament, or a null
        // URI from buildOrnamentUri, falls through to a server load.
        val uri = ornament?.let { buildOrnamentUri(expectedId, it) }
        if (uri != null) {
            runDisplayOnUi(weakRef, ornamentId, uri)
            return
        }
        OrnamentCache2.loadOrnamentFromServer(expectedId) { success: Boolean, id: Int, ornament: Ornament? ->
            onOrnamentFetched(expectedId, weakRef, success, id, ornament)
        }
    }

    private fun onOrnamentFetched(
        expectedId: Int,
        weakRef: WeakReference<WebImageProxyView>,
        success: Boolean,
        ornamentId: Int,
        ornament: Ornament?) {
        // A failed server load leaves the view unchanged. On success the URI may still be null and
        // is passed on as is, matched against expectedId rather than the id the callback reports.
        if (!success) return
        val uri = ornament?.let { buildOrnamentUri(expectedId, it) }
        runDisplayOnUi(weakRef, expectedId, uri)
    }

    /**
     * 加载装饰并显示其预览图.
     */
    fun loadOrnamentAnimated(ornamentId: Int, view: WebImageProxyView?) {
        if (view == null) return
        view.setTag(tagKey, ornamentId)
        val weakRef = WeakReference(view)
        OrnamentCache2.loadOrnamentWithCallback(
            ornamentId
        ) { succeed: Boolean, id: Int, ornament: Ornament? ->
            dispatchOrnamentLoaded(weakRef, succeed, id, ornament)
        }
    }

    private fun dispatchOrnamentLoaded(
        weakRef: WeakReference<WebImageProxyView>,
        succeed: Boolean,
        ornamentId: Int,
        ornament: Ornament?) {
        Dispatcher.runOnUiThread { displayOrnamentIfCurrent(succeed, weakRef, ornamentId, ornament) }
    }

    private fun displayOrnamentIfCurrent(
        succeed: Boolean,
        weakRef: WeakReference<WebImageProxyView>,
        ornamentId: Int,
        ornament: Ornament?) {
        if (!succeed) return
        val webImageView = weakRef.get()
        if (webImageView != null) {
            // A view tagged again in the meantime holds a different id, so this result is dropped.
            // The URL always comes from previewTimestamp, whatever the type rules in
            // buildOrnamentUri say.
            val tag = webImageView.getTag(tagKey) as Int
            if (tag == ornamentId) {
                val url = OrnamentApi.rawImageUrl(ornamentId, ornament!!.previewTimestamp)
                WebImageManager.presenter.display(Uri.parse(url), webImageView, headWearOptions)
            }
        }
    }

    /**
     * 切到UI线程设置装饰图.
     */
    private fun runDisplayOnUi(
        weakRef: WeakReference<WebImageProxyView>,
        ornamentId: Int,
        uri: Uri?) {
        Dispatcher.runOnUiThread { displayIfTagMatches(weakRef, ornamentId, uri) }
    }

    private fun displayIfTagMatches(weakRef: WeakReference<WebImageProxyView>, ornamentId: Int, uri: Uri?) {
        val webImageView = weakRef.get()
        if (webImageView != null && webImageView.getTag(tagKey) == ornamentId) {
            WebImageManager.presenter.display(uri, webImageView, headWearFallbackOptions)
        }
    }

    /**
     * Has the same scale type and autoplay settings as headWearOptions but is a separate instance.
     * It is used for the tag-matched displays.
     */
    private val headWearFallbackOptions: DisplayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_INSIDE
        autoPlayAnimation = true
    }

    private fun buildOrnamentUri(ornamentId: Int, ornament: Ornament): Uri? {
        var ornamentUri: Uri?
        if (ornament.isHomeEffect || ornament.ornamentType == 9 || ornament.ornamentType == 10) {
            var timesTamp = ornament.imageTimestamp
            if (timesTamp.isNullOrEmpty() || "0" == timesTamp) {
                timesTamp = if (RtlUtils.isRTL()) {
                    ornament.rightImageTimestamp
                } else {
                    ornament.leftImageTimestamp
                }
            }
            ornamentUri = if (timesTamp.isNullOrEmpty() || "0" == timesTamp) {
                null
            } else {
                Logger2.log("IMAGE_ORNAMENT", "ornamentId:$ornamentId,timesTamp:$timesTamp")
                Uri.parse(OrnamentApi.buildPreviewUrl(ornamentId, timesTamp))
            }
        } else {
            // All other ornaments get the raw image URL built from previewTimestamp, with no empty
            // check.
            val timestamp = ornament.previewTimestamp
            val url = OrnamentApi.rawImageUrl(ornamentId, timestamp)
            ornamentUri = Uri.parse(url)
        }
        return ornamentUri
    }

    /**
     * 添加小资料页面
     */
    fun showUserInfo(activity: FragmentActivity?, containerId: Int) {
        // Uses user id 0 for the card.
        addUserInfoFragment(activity, 0, containerId)
    }

    fun addUserInfoFragment(activity: FragmentActivity?, userId: Int, containerId: Int) {
        // A null activity makes this a no-op. Each call adds a new MiniUserInfoFragment without
        // removing earlier ones. commitAllowingStateLoss lets the commit go through even after the
        // state is saved, in which case the addition may be lost on restore.
        if (activity == null) {
            return
        }

        // 为用户添加小资料卡片 MiniUserInfoFragment
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, MiniUserInfoFragment.newInstance(userId))
            .commitAllowingStateLoss()
    }

    companion object {}
}
