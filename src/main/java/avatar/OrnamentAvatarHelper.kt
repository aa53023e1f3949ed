/*
 * Shows user avatars and the headwear ornaments drawn over them on OrnamentAvatarView and
 * WebImageProxyView. An ornament id is either passed in directly, read from UsableOrnamentCache,
 * or fetched by a server query. A query's answer comes back through notifyOrnamentQuery to the
 * per-user observer registered in OBSERVERS. OrnamentCache2 then loads the Ornament, and the
 * callback hops to the UI thread. There it keeps the result only if the view still exists (weak
 * reference) and still wants that id. The ornament is drawn as a static or animated image, or as
 * an SVGA animation with an optional text layer. Disk-cache bitmap reads for scaling run on the IO
 * scope and apply their result on Main. The rest builds avatar URLs, shows a low-res placeholder
 * for large avatars and evicts cached avatar sizes.
 */
package avatar

import android.text.Spanned
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import api.web.AvatarApi
import api.web.OrnamentApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.graphics.CacheStat
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import app.animation.ColorParser
import com.facebook.drawee.backends.pipeline.Fresco
import com.opensource.svgaplayer.SVGAParser
import com.transitionseverywhere.utils.FloatProperty
import common.svga.SvgaManager
import common.ui.UserDisplayUtils
import common.widget.OrnamentAvatarView
import config.AvatarSizes
import app.analytics.CachePaths
import app.analytics.UserCardManager
import download.DownloadListener2
import download.DownloadTask
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import ornament.cache.IntValueStore
import ornament.cache.OrnamentCache2
import ornament.cache.UsableOrnamentCache
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import app.gift.WebImageManager
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import ornament.model.HeadWearOptions
import ornament.model.IOrnamentQueryObserver
import ornament.model.beans.Ornament
import app.request.OrnamentRequests
import share.ShareImageHelper
import app.context.AppContext
import app.context.FileUtils

object OrnamentAvatarHelper {
    /**
     * Holds at most one pending current-ornament query per user id. An entry is added just before
     * queryCurOrnament and removed by the observer itself in notifyQuery. While an entry exists,
     * later requests for the same user register nothing and send no query, so only the first view
     * receives the answer.
     */
    private val OBSERVERS: SparseArray<IOrnamentQueryObserver?> =
        SparseArray<IOrnamentQueryObserver?>()

    /**
     * FIT_CENTER options that the query observer and the headwear path pass to loadOrnamentInto as
     * image options.
     */
    val defaultOptions = DisplayOptions(DisplayScaleType.FIT_CENTER)

    /**
     * Runs the disk-cache bitmap reads used to size image ornaments, off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The getter computes nothing and returns null on every read.
     */
    @JvmStatic
    val cacheStat: CacheStat?
        get() = null

    /** 核心逻辑：加载挂件并应用到视图 */
    private fun loadOrnamentInto(
        ornamentId: Int,
        ornamentAvatarView: OrnamentAvatarView?,
        imageOptions: DisplayOptions,
        headWearOptions: HeadWearOptions,
        appendText: String
    ) {
        // 没有视图时直接返回，ID 为 0 时清除挂件
        ornamentAvatarView ?: return
        // Id 0 means the user wears no ornament, so the old one is removed instead of loading
        // anything.
        if (ornamentId == 0) {
            ornamentAvatarView.clearOrnament()
            return
        }

        // The id is stored before the asynchronous load so the callback can spot a newer request.
        // For example, if id 5 is requested, then id 7, and 5 finishes last, the check below drops
        // 5.
        ornamentAvatarView.ornamentId = ornamentId
        // The callback holds only a weak reference, so a pending load does not keep a detached
        // view alive.
        val weakRef = WeakReference(ornamentAvatarView)

        // 加载挂件
        OrnamentCache2.loadOrnamentWithCallback(ornamentId) { isSuccess: Boolean, loadedId: Int, ornament: Ornament? ->
            Dispatcher.runOnUiThread(Runnable {
                // On a failed load nothing is drawn, but the view's ornamentId already holds the
                // requested id.
                if (!isSuccess || ornament == null) {
                    return@Runnable
                }
                // The view was collected while loading, so there is nowhere to draw.
                val targetView = weakRef.get() ?: return@Runnable
                if (targetView.ornamentId != loadedId) {
                    return@Runnable
                }

                // Non-SVGA ornaments are images. Their URL is built from the timestamp stored for
                // the requested size.
                if (!ornament.isSvga) {
                    // 显示 Gif 或 Webp
                    val timestamp: String = ornament.obtainImageTimestampBySize(headWearOptions.size)
                    val size = headWearOptions.size
                    val usableDrawUrl: Uri = buildImageUri(loadedId, timestamp, size)
                    showWebpOrnament(targetView, usableDrawUrl, imageOptions, headWearOptions)
                } else {
                    // 显示 Svga 动画
                    val svgaUrl = ornament.obtainSvgaTimestampBySize(headWearOptions.size)
                    val size = headWearOptions.size
                    // The SVGA URL combines the id, the size-specific SVGA timestamp and the size.
                    // showSvgaOrnament hashes this string to name the cached file.
                    val url: Uri = buildSvgaUri(loadedId, svgaUrl, size)
                    val usableSvgaDrawUrl = url.toString()
                    showSvgaOrnament(
                        targetView,
                        usableSvgaDrawUrl,
                        headWearOptions,
                        ornament,
                        appendText
                    )
                }
            })
        }
    }

    /**
     * Bridges one user's query response to the view that asked for it. The view is held weakly and
     * the HeadWearOptions are kept for the eventual render.
     */
    private class OrnamentQueryObserver(
        private val mOwnerId: Int,
        ornamentAvatarView: OrnamentAvatarView,
        private val mHeadWearOptions: HeadWearOptions
    ) : IOrnamentQueryObserver {
        private val mOrnamentViewRef: WeakReference<OrnamentAvatarView>

        init {
            this.mOrnamentViewRef = WeakReference<OrnamentAvatarView>(ornamentAvatarView)
        }

        /**
         * Reached only through notifyOrnamentQuery. It loads the returned ornament into the view
         * unless the view already shows that id. Every path ends by removing this user's OBSERVERS
         * entry, so a later request can query again.
         */
        override fun notifyQuery(ornamentId: Int, appendText: String) {
            val targetOrnamentView = mOrnamentViewRef.get()

            if (targetOrnamentView != null) {
                // If the returned id equals what the view already shows, nothing reloads.
                if (ornamentId != targetOrnamentView.ornamentId) {
                    // Views with from == 1 skip a foreign-region owner's ornament unless the owner
                    // is the current user. The entry for this owner is still removed before
                    // returning.
                    if (targetOrnamentView.from == 1 && MasterManager.getMasterId() != mOwnerId &&
                        MasterManager.getMaster().regRegion != IntValueStore.instance.getValue(mOwnerId)
                    ) {
                        OBSERVERS.remove(mOwnerId)
                        return
                    }
                    loadOrnamentInto(
                        ornamentId,
                        targetOrnamentView,
                        defaultOptions,
                        mHeadWearOptions,
                        appendText
                    )
                }
            }
            // The entry is also removed when the view is gone or already up to date.
            OBSERVERS.remove(mOwnerId)
        }
    }

    /** Svga 下载回调 */
    private class SvgaPlayCallback(
        private val mOrnament: Ornament,
        private val mAppendText: String,
        private val mOrnamentAvatarView: OrnamentAvatarView,
        private val mUsableSvgaDrawUrl: String
    ) : DownloadListener2() {
        /**
         * Adds nothing beyond the base listener's start handling.
         */
        override fun onStart(downloadTask: DownloadTask?) {
            super.onStart(downloadTask)
        }

        /**
         * Runs after the SVGA file has been written to the cache. It builds the dynamic entity,
         * optionally with a text layer, and plays from the cached file. mUsableSvgaDrawUrl
         * receives the MD5 hex from showSvgaOrnament, so this path matches the one given to
         * downloadAndPlay.
         */
        override fun onSuccess(downloadTask: DownloadTask?) {
            super.onSuccess(downloadTask)
            val entity = SVGADynamicEntity()
            // 有些挂件需要显示自定义文字
            if (mOrnament.getSpecialEffectType() == 6) {
                renderDescription(entity, mOrnament, mAppendText)
            }

            // 无限循环播放
            mOrnamentAvatarView.svgaOrnamentView.loops = -1
            // Plays from the local cache path rather than the network URL, reusing the file the
            // download just produced.
            SvgaManager.getInstance().loadAnimIntoView(
                mOrnamentAvatarView.svgaOrnamentView,
                CachePaths.ornamentAvatarPath(mUsableSvgaDrawUrl),
                entity,
                SvgaParseCallback()
            )
        }

        /**
         * Both outcomes are no-ops here, so a parse failure leaves the SVGA view without a new
         * animation.
         */
        private class SvgaParseCallback : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // 这里不需要处理
            }

            override fun onError() {
            }
        }
    }

    /**
     * Lets an ObjectAnimator drive one float that is written to both scaleX and scaleY, keeping
     * the scale uniform.
     */
    private class ScaleXYProperty : FloatProperty<View>() {
        override fun setValue(view: View, i: Float) {
            applyScale(view, i)
        }

        private fun applyScale(view: View?, i: Float) {
            // Null-safe writes, so a missing view is ignored rather than failing.
            view?.scaleX = i
            view?.scaleY = i
        }
    }

    /**
     * Shows the base avatar, then the ornament, with optional replacement text for text-effect
     * ornaments. Unlike the headwear paths, this one renders through showOrnamentView. It skips
     * work when the view already shows the same ornament with the same text.
     */
    @JvmStatic
    fun showOrnamentWithText(
        userId: Int,
        ornamentId: Int,
        avatarOrnamentView: OrnamentAvatarView?,
        size: String = "xs",
        appendText: String = ""
    ) {
        // Without a view there is nothing to draw, and no load is started.
        avatarOrnamentView ?: return

        // 先显示最基础的头像
        ImageLoader2.avatarLoader()
            .displayAvatarDefaults(userId, avatarOrnamentView.avatarView, size)

        // Id 0 clears the ornament but keeps the avatar just displayed.
        if (ornamentId == 0) {
            avatarOrnamentView.clearOrnament()
            return
        }

        avatarOrnamentView.ornamentId = ornamentId
        val weakRef = WeakReference(avatarOrnamentView)

        // Here a failed load returns before anything is posted to the UI thread.
        OrnamentCache2.loadOrnamentWithCallback(ornamentId) { isSuccess: Boolean, loadedId: Int, ornament: Ornament? ->
            if (!isSuccess || ornament == null) {
                return@loadOrnamentWithCallback
            }
            Dispatcher.runOnUiThread(Runnable {
                val targetView = weakRef.get() ?: return@Runnable

                if (targetView.ornamentId != loadedId) {
                    return@Runnable
                }

                // 同一挂件且显示的文字未变时不重复加载
                val viewTag = avatarOrnamentView.tag
                // The view tag holds the ornament id last rendered by this method (set below). For
                // any type other than 6, a matching id is enough to skip.
                if (viewTag is Int && viewTag == ornamentId) {
                    if (ornament.specialEffectType != 6) {
                        return@Runnable
                    }
                    // For type 6 the SVGA view tag holds the text last rendered. Example:
                    // appendText "" with customText "Hi" and tag "Hi" skips. Changing appendText
                    // to "Yo" differs from the tag "Hi", so it renders again.
                    val svgaTag = avatarOrnamentView.svgaOrnamentView.tag
                    if (svgaTag is String && (if (!TextUtils.isEmpty(appendText)) {
                            TextUtils.equals(svgaTag, appendText)
                        } else {
                            TextUtils.isEmpty(ornament.customText) ||
                                TextUtils.equals(svgaTag, ornament.customText)
                        })
                    ) {
                        return@Runnable
                    }
                }
                // The text is recorded before rendering so the next call can compare against it.
                // appendText wins over the ornament's own customText.
                if (ornament.specialEffectType == 6) {
                    avatarOrnamentView.svgaOrnamentView.tag =
                        if (TextUtils.isEmpty(appendText)) ornament.customText else appendText
                }
                // Marks this id as rendered for the duplicate check above.
                avatarOrnamentView.tag = ornamentId

                // Maps avatar size "xs" to ornament size "m"; every other avatar size gives an
                // empty size string.
                val headWearOptions: HeadWearOptions? =
                    HeadWearOptions.getBuilder().setSize(if ("xs" == size) "m" else "")
                        .build()
                showOrnamentView(
                    avatarOrnamentView,
                    ornamentId,
                    ornament,
                    headWearOptions!!,
                    appendText
                )
            })
        }
    }

    /**
     * Same as showHeadwearWithBlock with the default avatar display block.
     */
    @JvmStatic
    fun showHeadwear(
        userId: Int,
        ornamentAvatarView: OrnamentAvatarView?,
        imageOptions: DisplayOptions?,
        headWearOptions: HeadWearOptions
    ) {
        showHeadwearWithBlock(userId, ornamentAvatarView, imageOptions, headWearOptions)
    }

    /**
     * Shows the avatar through displayAvatarBlock, then the headwear. The cached status is used
     * when known; otherwise a server query is made. The default options use scale 0. For an image
     * ornament this makes 0×1.12 = 0, so showWebpOrnament falls back to scaling from 1.0 to 1.17.
     * For SVGA, 0 is not > 1, so 1.26 is kept.
     */
    @JvmStatic
    fun showHeadwearWithBlock(
        userId: Int,
        ornamentAvatarView: OrnamentAvatarView?,
        imageOptions: DisplayOptions?,
        headWearOptions: HeadWearOptions = HeadWearOptions.getBuilder().setScaleX(0f).setScaleY(0f).build(),
        displayAvatarBlock: () -> Unit = {
            ornamentAvatarView?.avatarView?.let { showAvatarImage(userId, it, imageOptions, "xs") }
        }
    ) {
        // Without a view, neither the avatar block nor the query runs.
        ornamentAvatarView ?: return

        // 显示基础头像
        displayAvatarBlock.invoke()

        // The user's status pair, stored by the current-ornament query response: first is the
        // headwear id (-1 when unknown locally) and second is the text to append.
        val status = UsableOrnamentCache.getStatusInfo(userId)
        // A status value that is not a Number also counts as -1, which sends the request down the
        // query path.
        val headwearId = (status.first as? Number)?.toInt() ?: -1
        val appendText = status.second as? String ?: ""
        // -1 表示本地没有挂件信息，需要查询
        if (headwearId != -1) {
            // 如果和本地持有的已经是一样的，无需更新
            if (headwearId == ornamentAvatarView.ornamentId) return

            // 非跨区或者是自己时直接加载
            if (ornamentAvatarView.from != 1 || MasterManager.getMasterId() == userId ||
                MasterManager.getMaster().regRegion == IntValueStore.instance.getValue(userId)
            ) {
                // When the cross-region check fails, nothing is loaded and no query is sent, so
                // the view keeps its previous ornament.
                loadOrnamentInto(
                    headwearId,
                    ornamentAvatarView,
                    defaultOptions,
                    headWearOptions,
                    appendText
                )
            }
        } else {
            // Only the first request for a user registers an observer and queries. A second view
            // asking for the same user meanwhile is not registered.
            if (OBSERVERS.get(userId) == null) {
                OBSERVERS.put(
                    userId,
                    OrnamentQueryObserver(userId, ornamentAvatarView, headWearOptions)
                )
                // The answer is expected back through notifyOrnamentQuery, which finds the
                // observer just stored.
                OrnamentRequests.queryCurOrnament(userId)
            }
        }
    }

    /**
     * Same as showHeadwearWithSize with avatar size "xs".
     */
    @JvmStatic
    fun showHeadwearOnly(
        userId: Int,
        ornamentAvatarView: OrnamentAvatarView?,
        headWearOptions: HeadWearOptions
    ) {
        showHeadwearWithSize(userId, ornamentAvatarView, headWearOptions)
    }

    /**
     * Unlike showHeadwearWithBlock, this never reads UsableOrnamentCache. It always goes through a
     * server query, with the same one-pending-query-per-user rule.
     */
    @JvmStatic
    fun showHeadwearWithSize(
        userId: Int,
        ornamentAvatarView: OrnamentAvatarView?,
        headWearOptions: HeadWearOptions,
        size: String = "xs"
    ) {
        ornamentAvatarView ?: return
        ImageLoader2.avatarLoader()
            .displayAvatarDefaults(userId, ornamentAvatarView.avatarView, size)
        if (OBSERVERS.get(userId) == null) {
            OBSERVERS.put(
                userId,
                OrnamentQueryObserver(
                    userId,
                    ornamentAvatarView,
                    headWearOptions
                )
            )
            OrnamentRequests.queryCurOrnament(userId)
        }
    }

    /**
     * Draws an ornament image for a given viewType into a plain image view. The tag stored under
     * ornament_tag_key is the ornament id, compared in the callback so a view reused for another
     * ornament ignores stale results.
     */
    @JvmStatic
    fun showOrnamentOnImage(tag: Int, imgView: WebImageProxyView, viewType: Int) {
        imgView.setTag(R.id.ornament_tag_key, tag)
        val weakRef = WeakReference(imgView)
        OrnamentCache2.loadOrnamentWithCallback(tag) { isSuccess: Boolean, ornamentId: Int, ornament: Ornament? ->
            Dispatcher.runOnUiThread(Runnable {
                if (!isSuccess || ornament == null) return@Runnable
                val targetView = weakRef.get() ?: return@Runnable
                if (targetView.getTag(R.id.ornament_tag_key) as Int == ornamentId) {
                    // An ornament with no image timestamp for this viewType is not drawn.
                    val timestamp: String? = ornament.getImageTimestamp(viewType)
                    if (timestamp == null) return@Runnable
                    val uri: Uri = buildOrnamentImageUri(ornamentId, viewType, timestamp)
                    // Auto-play is enabled so animated images start without further calls.
                    WebImageManager.getPresenter().display(
                        uri,
                        imgView,
                        DisplayOptions(DisplayScaleType.FIT_CENTER, autoPlayAnimation = true)
                    )
                }
            })
        }
    }

    /**
     * Sets the SVGA view's scale, then downloads the file and plays it. The default scale is 1.26.
     * Options with scaleX > 1 replace both axes. Square views then pick a per-tag scale. For an
     * untagged square view, 1.26 becomes 1.26×1.04 = 1.3104 on X and 1.3104×1.04 ≈ 1.3628 on Y.
     */
    private fun showSvgaOrnament(
        ornamentAvatarView: OrnamentAvatarView,
        usableSvgaDrawUrl: String,
        headWearOptions: HeadWearOptions,
        ornament: Ornament,
        appendText: String
    ) {
        // Clears what the view showed before, so a previous image or animation does not stay under
        // the new one.
        ornamentAvatarView.resetOrnament()

        Logger2.info("SVGA", "parser.parse begin: $usableSvgaDrawUrl")

        // The MD5 hex of the URL (32 lowercase characters) names the cached file. The same URL
        // therefore maps to the same file.
        val md5: String = md5Hex(usableSvgaDrawUrl)

        var scaleX = 1.26f
        var scaleY = 1.26f

        if (headWearOptions.getScaleX() > 1) {
            scaleX = headWearOptions.getScaleX()
            scaleY = headWearOptions.getScaleY()
        }

        // 方形视图时按使用场景调整缩放
        if (headWearOptions.getViewWidth() == headWearOptions.getViewHeight()) {
            if ("mOwnerAvatar".equals(headWearOptions.getTag(), ignoreCase = true)) {
                scaleX = 1.28f
                scaleY = scaleX
            } else if ("NormalSeat".equals(headWearOptions.getTag(), ignoreCase = true) ||
                "MusicSeat".equals(headWearOptions.getTag(), ignoreCase = true)
            ) {
                scaleX = 1.34f
                scaleY = scaleX
            } else if ("AccompanySeat".equals(headWearOptions.getTag(), ignoreCase = true)) {
                scaleX = 1.4f
                scaleY = scaleX
            } else if ("MeUI".equals(headWearOptions.getTag(), ignoreCase = true) ||
                "RoomProfile".equals(headWearOptions.getTag(), ignoreCase = true)
            ) {
                scaleX = 1.34f
                scaleY = scaleX
            } else {
                scaleX *= 1.04f
                scaleY = scaleX * 1.04f
            }
        }

        // Scale is applied before the download starts, so the animation appears already sized.
        applySvgaScale(ornamentAvatarView, scaleX, scaleY)
        SvgaManager.getInstance().downloadAndPlay(
            usableSvgaDrawUrl,
            CachePaths.ornamentAvatarPath(md5),
            SvgaPlayCallback(ornament, appendText, ornamentAvatarView, md5)
        )
    }

    /**
     * Shows an image ornament and rescales it. Base scale is the options' scale × 1.12. If the
     * bitmap is already in the disk cache and not square, scaleY is multiplied by width/height.
     * Example: scale 1.0 gives 1.12; a 200×100 bitmap then gives scaleY 2.24.
     */
    private fun showWebpOrnament(
        ornamentAvatarView: OrnamentAvatarView,
        usableDrawUrl: Uri,
        imageOptions: DisplayOptions?,
        headWearOptions: HeadWearOptions
    ) {
        // Removes any SVGA animation so it does not play under the image.
        ornamentAvatarView.clearSvgaView()
        // The options are copied so the caller's instance is not changed by turning on auto-play.
        // A null imageOptions passes null to the presenter.
        val options: DisplayOptions? =
            imageOptions?.copy()?.apply { autoPlayAnimation = true }
        WebImageManager.getPresenter()
            .display(usableDrawUrl, ornamentAvatarView.ornamentView, options)

        val scaleX = headWearOptions.getScaleX() * 1.12f
        var scaleY = headWearOptions.getScaleY() * 1.12f

        scope.launch {
            // The user id is captured before the disk read. If the view is rebound to another user
            // meanwhile, the scale for this image is not applied.
            val userIdSnapshot = ornamentAvatarView.userId
            // The first display of a URL may not be in the disk cache yet; then no aspect-ratio
            // correction happens.
            val bitmap: Bitmap? = FrescoHelper.getBitmapFormDiskCache(usableDrawUrl)
            if (bitmap != null) {
                val width = bitmap.width
                val height = bitmap.height
                Logger2.debug("alu-test", "displayWebp width = $width, height = $height")
                if (width != height) {
                    scaleY *= width.toFloat() / height
                }
                Logger2.info("alu-test", "displayWebp scaleX = $scaleX, scaleY = $scaleY")
            }
            withContext(Dispatchers.Main) {
                if (userIdSnapshot == ornamentAvatarView.userId) {
                    // animateScale treats the two values as start and end of one uniform scale, so
                    // the view ends at scaleY on both axes. A zero value falls back to going from
                    // 1.0 to 1.17.
                    if (scaleX != 0f && scaleY != 0f) {
                        animateScale(ornamentAvatarView, scaleX, scaleY)
                    } else {
                        animateScale(ornamentAvatarView, 1.0f, 1.17f)
                    }
                }
            }
        }
    }

    /**
     * Same as showOrnamentWithText with no appended text.
     */
    @JvmStatic
    fun showOrnament(
        userId: Int,
        ornamentId: Int,
        avatarOrnamentView: OrnamentAvatarView?,
        avatarSize: String
    ) {
        showOrnamentWithText(userId, ornamentId, avatarOrnamentView, avatarSize, "")
    }

    /** 获取用户指定尺寸头像的 Uri */
    @JvmStatic
    fun obtainOrnamentUri(userId: Int, size: String): Uri {
        // Builds the user's avatar URL for the size from the user card's avatar file name.
        val userCard = UserCardManager.getUserCard(userId)
        val fileName = AvatarApi.getUserAvatarFileName(userCard)
        val usableUrl = AvatarApi.getUserAvatarUrlByFileName(userId, fileName, size)
        return Uri.parse(usableUrl)
    }

    /**
     * Returns the digest as lowercase hex, two digits per byte, so MD5 always gives 32 characters.
     */
    private fun md5Hex(data: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(data.toByteArray(Charset.forName("UTF-8")))
        return messageDigest.digest().joinToString("") { b: Byte ->
            String.format(
                Locale.ENGLISH,
                "%02x",
                b
            )
        }
    }

    /**
     * 获取当前用户头像的磁盘缓存路径，缓存不可用时返回默认头像图片的路径
     *
     * @return 头像的磁盘缓存路径
     */
    @JvmStatic
    val avatarCachePath: String
        get() {
            // Uses the "s" avatar of the current user, the same URI that getAvatarUri gives other
            // callers.
            val uri = getAvatarUri(MasterManager.getMasterId())
            val diskCacheFile = FrescoHelper.getDiskCacheFilePath(uri)
            // The path is returned only when it names an existing regular file, not a directory.
            if (FileUtils.isFileExists(diskCacheFile) && !FileUtils.isDirectory(diskCacheFile)) {
                return diskCacheFile!!
            }
            // Otherwise the default avatar drawable is cached as a file and that path is returned.
            // If that also yields null, an empty string is returned.
            return ShareImageHelper.cacheAppIcon(
                AppContext.getApplication(),
                R.drawable.default_avatar_failed,
                null
            ) ?: ""
        }

    /**
     * 构建挂件Svga的Uri
     *
     * @param ornamentId 挂件的ID
     * @param timestamp Svga的时间戳
     * @param size Svga的尺寸
     * @return Svga挂件的Uri
     */
    @JvmStatic
    fun buildSvgaUri(ornamentId: Int, timestamp: String?, size: String = ""): Uri {
        // Size defaults to empty, which is also what showOrnamentWithText passes for any avatar
        // size other than "xs".
        return Uri.parse(OrnamentApi.svgaUrl(ornamentId, timestamp, size))
    }

    /**
     * 构建挂件的图片Uri
     *
     * @param ornamentId 挂件的ID
     * @param timestamp 图片的时间戳
     * @param size 图片的尺寸
     * @return 图片的Uri
     */
    private fun buildImageUri(ornamentId: Int, timestamp: String, size: String): Uri {
        return Uri.parse(OrnamentApi.imageUrlWithSize(ornamentId, timestamp, size))
    }

    /**
     * 构建挂件图片的Uri
     *
     * @param ornamentId 挂件的ID
     * @param ornamentType 挂件的类型
     * @param timestamp 图片的时间戳
     * @return 挂件图片的Uri
     */
    private fun buildOrnamentImageUri(ornamentId: Int, ornamentType: Int, timestamp: String): Uri {
        return Uri.parse(OrnamentApi.imageUrlByType(ornamentId, ornamentType, timestamp))
    }

    @JvmStatic
    fun getBitmapDrawable(userId: Int): BitmapDrawable? {
        // The disk-cache read runs on the caller's thread. The result is null when the "s" avatar
        // is not cached.
        val bitmap = FrescoHelper.getBitmapFormDiskCache(getAvatarUri(userId))
        if (bitmap != null) {
            return BitmapDrawable(AppContext.getApplication().resources, bitmap)
        }
        return null
    }

    /** @param callback 在主线程回调 */
    @JvmStatic
    fun loadBitmapDrawableAsync(userId: Int, callback: ((BitmapDrawable?) -> Unit)?) {
        // Same lookup as getBitmapDrawable, but the read runs on IO. The callback always runs on
        // Main, receiving null on a cache miss.
        scope.launch {
            val bitmap = FrescoHelper.getBitmapFormDiskCache(getAvatarUri(userId))
            val drawable: BitmapDrawable? = if (bitmap != null) {
                BitmapDrawable(AppContext.getApplication().resources, bitmap)
            } else null

            withContext(Dispatchers.Main) { callback?.invoke(drawable) }
        }
    }

    @JvmStatic
    fun getAvatarUri(userId: Int): Uri {
        // Every bitmap and cache-path helper here uses the "s" avatar size.
        return obtainOrnamentUri(userId, "s")
    }

    /**
     * 显示用户头像
     *
     * @param userId    用户ID
     * @param img       需要显示的图片控件
     * @param options   显示配置，可为null
     * @param size      图片尺寸
     * @param userCard  为null时，方法内部会自动获取对应的 UserCard
     * @param viewType  为1时不再查询用户资料
     */
    @JvmStatic
    fun showAvatarImage(
        userId: Int,
        img: WebImageProxyView?,
        options: DisplayOptions? = null,
        size: String = "xs",
        userCard: UserCard? = null,
        viewType: Int = 2
    ) {
        // Non-positive user ids and missing views are ignored without drawing a default.
        if (img == null || userId <= 0) return
        // The tag lets the asynchronous card query detect that the view was reused for another
        // user.
        img.setTag(R.id.avatar_tag_key, userId)
        img.avatarConformityCallback = object : AvatarConformityCallback {}
        val jUserCard = userCard ?: UserCardManager.getUserCard(userId)
        // Card type 2 leads to a default image plus a card query. Any other type is displayed from
        // the card at hand.
        if (jUserCard.cardType != 2) {
            displayAvatar(userId, img, size, options, jUserCard)
        } else {
            // 先显示默认头像，再查询用户资料
            showAvatarFallback(img, options)
            // With viewType 1 no query is made, so the default image stays.
            if (viewType != 1) {
                val weakRef = WeakReference(img)
                UserDisplayUtils.queryUserCardByType(userId, { card, _ ->
                    val currentRef: WeakReference<WebImageProxyView> = weakRef
                    val targetImg = currentRef.get() ?: return@queryUserCardByType
                    val tagInheritance =
                        targetImg.getTag(R.id.avatar_tag_key) as Int
                    // The card is applied only if the view still belongs to this user.
                    if (tagInheritance == userId) {
                        displayAvatar(userId, targetImg, size, options, card)
                    }
                }, viewType)
            }
        }
    }

    @JvmStatic
    fun showAvatar(
        userId: Int,
        imageView: WebImageProxyView?,
        options: DisplayOptions?,
        size: String
    ) {
        // Always looks up the card itself and allows the query (viewType 2).
        showAvatarImage(userId, imageView, options, size, null, 2)
    }

    private fun showAvatarFallback(img: WebImageProxyView, options: DisplayOptions?) {
        // This default image is also what remains if the card query never returns.
        ImageLoader2.imageLoader().displayResource(R.drawable.default_avatar_failed, img, options)
    }

    /**
     * 拼接头像最终地址，直接进行显示
     */
    private fun displayAvatar(
        userId: Int,
        img: WebImageProxyView,
        tag: String,
        options: DisplayOptions?,
        userCard: UserCard?
    ) {
        // With no card, nothing new is drawn and whatever the view showed stays.
        userCard ?: return
        val fileName = AvatarApi.getUserAvatarFileName(userCard)
        val realAvatarUrl = AvatarApi.getUserAvatarUrlByFileName(userId, fileName, tag)
        // 大图时使用 "s" 尺寸作为低清图
        if ("l" == tag) {
            val lowAvatarUrl = AvatarApi.getUserAvatarUrlByFileName(userId, fileName, "s")
            displayAvatarWithFallback(img, options, realAvatarUrl, lowAvatarUrl)
        } else {
            displayAvatarWithFallback(img, options, realAvatarUrl, "")
        }
    }

    /**
     * 使用lowAvatarUrl作为lowResUri，目标图片地址为realAvatarUrl进行加载头像
     *
     * @param img           显示加载头像的ImageView
     * @param options       头像加载相关配置
     * @param realAvatarUrl 目标图片地址
     * @param lowAvatarUrl  小头像地址，用做lowResUri，如果为空，则不设置小头像
     */
    private fun displayAvatarWithFallback(
        img: WebImageProxyView,
        options: DisplayOptions?,
        realAvatarUrl: String,
        lowAvatarUrl: String = ""
    ) {
        // Display is posted to the UI thread in both branches, since this can run from the
        // card-query callback.
        if (lowAvatarUrl.isEmpty()) {
            Dispatcher.runOnUiThread(Runnable {
                displayRealAvatar(
                    realAvatarUrl,
                    img,
                    options
                )
            })
        } else {
            Dispatcher.runOnUiThread(Runnable {
                displayLowResAvatar(
                    options,
                    realAvatarUrl,
                    img,
                    lowAvatarUrl
                )
            })
        }
    }

    // 只显示目标大头像
    private fun displayRealAvatar(
        realAvatarUrl: String,
        img: WebImageProxyView,
        options: DisplayOptions?
    ) {
        // No low-res placeholder is set on this path.
        ImageLoader2.imageLoader().displayUrl(
            realAvatarUrl,
            img,
            options
        )
    }

    private fun displayLowResAvatar(
        options: DisplayOptions?,
        realAvatarUrl: String,
        img: WebImageProxyView,
        lowAvatarUrl: String
    ) {
        // The options are copied so shared instances such as defaultOptions keep no low-res URI. A
        // caller-supplied lowResUri is kept. With null options no placeholder is set at all.
        var options = options
        options = options?.copy()
        if (options?.lowResUri == null || options.lowResUri.toString().isBlank()) {
            options?.lowResUri = Uri.parse(lowAvatarUrl)
        }
        ImageLoader2.imageLoader().displayUrl(
            realAvatarUrl,
            img,
            options
        )
    }

    @JvmStatic
    fun notifyOrnamentQuery(userId: Int, ornamentId: Int, appendText: String) {
        val observer = OBSERVERS.get(userId)
        observer?.notifyQuery(ornamentId, appendText)
    }

    private fun applySvgaScale(view: OrnamentAvatarView, scaleX: Float, scaleY: Float) {
        // Null-safe, so a view without an SVGA child is left alone.
        view.svgaOrnamentView?.scaleX = scaleX
        view.svgaOrnamentView?.scaleY = scaleY
    }

    /**
     * Renders an already loaded ornament for showOrnamentWithText. Image ornaments go through the
     * head-wear loader and scale 1.41. When the bitmap is cached and not square, X becomes
     * (width/height)×1.41 with integer division. Example: 300×200 gives 1×1.41 = 1.41; 400×200
     * gives 2.82. SVGA ornaments take the same route as the headwear path.
     */
    private fun showOrnamentView(
        ornamentAvatarView: OrnamentAvatarView,
        ornamentId: Int,
        ornament: Ornament,
        headWearOptions: HeadWearOptions,
        appendText: String
    ) {
        if (!ornament.isSvga) {
            ornamentAvatarView.clearSvgaView()

            val ornamentTimestamp = ornament.obtainImageTimestampBySize(headWearOptions.size)
            val usableDrawUrl: Uri =
                buildImageUri(ornamentId, ornamentTimestamp, headWearOptions.size)
            val presenter = ImageLoader2.headWearLoader()
            presenter.displayHeadWear(ornamentAvatarView.ornamentView, usableDrawUrl)

            var scaleX = 1.41f
            val scaleY = 1.41f
            scope.launch {
                val userIdSnapshot = ornamentAvatarView.userId
                val bitmap: Bitmap? = FrescoHelper.getBitmapFormDiskCache(usableDrawUrl)
                if (bitmap != null) {
                    val width = bitmap.width
                    val height = bitmap.height
                    if (width != height) {
                        scaleX = (width / height) * 1.41f
                    }
                    Logger2.info("alu-test", "displayOrnamentAvatar scaleX = $scaleX, scaleY = $scaleY")
                }
                withContext(Dispatchers.Main) {
                    // As in showWebpOrnament, the scale is applied only if the view still shows
                    // the same user. Its end value is scaleY, 1.41.
                    if (userIdSnapshot == ornamentAvatarView.userId) {
                        animateScale(ornamentAvatarView, scaleX, scaleY)
                    }
                }
            }
        } else {
            // Clears the previous ornament before the SVGA download so an old image is not left
            // showing.
            ornamentAvatarView.resetOrnament()

            val svgaTimestamp: String? = ornament.obtainSvgaTimestampBySize(headWearOptions.size)
            val usableSvgaDrawUrl: String =
                buildSvgaUri(ornamentId, svgaTimestamp, headWearOptions.size).toString()
            showSvgaOrnament(
                ornamentAvatarView,
                usableSvgaDrawUrl,
                headWearOptions,
                ornament,
                appendText
            )
        }
    }

    /**
     * Zero duration makes the change immediate. The view's ornament child jumps from 'from' to
     * 'to' on both axes.
     */
    private fun animateScale(view: OrnamentAvatarView, from: Float, to: Float) {
        val animator = ObjectAnimator.ofFloat(view.ornamentView, ScaleXYProperty(), from, to)
        animator.duration = 0
        animator.repeatCount = 1
        animator.start()
    }

    /**
     * Builds the text layer for effect-type-6 ornaments. appendText takes precedence over
     * customText. The text is colored with the ornament's description color, 13dp, centered in a
     * StaticLayout of width 0.
     */
    private fun renderDescription(
        entity: SVGADynamicEntity,
        ornament: Ornament,
        appendText: String
    ) {
        val descColor: Int = ColorParser.parseColorOrDefault(ornament.descTextColor)
        val ornamentText = if (TextUtils.isEmpty(appendText)) ornament.customText else appendText
        val text = SpannableStringBuilder(ornamentText)
        // The color covers the whole text.
        text.setSpan(ForegroundColorSpan(descColor), 0, ornamentText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val textPaint = TextPaint()
        textPaint.color = descColor
        textPaint.textSize =
            ViewHelper.dp2px(AppContext.getApplication(), 13f).toFloat()
        val layout = StaticLayout(
            text,
            0,
            text.length,
            textPaint,
            0,
            Layout.Alignment.ALIGN_CENTER,
            1f,
            0f,
            false
        )
        // The layout is bound to the "user_content" key of the SVGA animation, the layer that
        // shows the text.
        entity.setDynamicText(layout, "user_content")
    }

    @JvmStatic
    fun refreshAvatarCache(userId: Int) {
        // The card query uses viewType 1. Its avatar file name, or null when no card returns,
        // decides which URLs are evicted.
        UserDisplayUtils.queryUserCardByType(userId, { card, _ ->
            evictAvatarCache(userId, card?.avatarFileName)
        }, 1)
    }

    @JvmStatic
    fun evictAvatarCache(userId: Int, fileName: String?) {
        // For each size in AvatarSizes.SIZES, the matching avatar URL is evicted from Fresco's
        // memory and disk caches, so the next display fetches it again.
        val imagePipeline = Fresco.getImagePipeline()
        AvatarSizes.SIZES!!.asSequence()
            .map { size -> AvatarApi.getUserAvatarUrlByFileName(userId, fileName, size) }
            .forEach { url ->
                val imageUri: Uri = Uri.parse(url!!)
                imagePipeline.evictFromCache(imageUri)
            }
    }
}
