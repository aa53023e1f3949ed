/*
 * Collects the settings for a full-screen image preview and launches it, keeping process-wide
 * state in one object. A Builder gathers images, listeners, transition timing and view factories
 * through chained setters. Its start() checks the context, the list, the index, whether the
 * builder is already registered, and a time gap between launches. It then records the on-screen
 * rect of every transition view and opens the preview screen. Registered builders live in a map
 * keyed by getStackKey(), filled by enter and drained by exit, so other code can look a builder up
 * by that key through getBuilder.
 */
package cn.velmeria.imagepreview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import cn.velmeria.common.APPLICATION
import cn.velmeria.common.getMinZero
import cn.velmeria.common.toDrawable
import cn.velmeria.imagepreview.component.bigimageview.BigImageViewer
import cn.velmeria.imagepreview.component.bigimageview.indicator.ProgressIndicator
import cn.velmeria.imagepreview.component.bigimageview.loader.ImageLoader
import cn.velmeria.imagepreview.factory.DefaultImageViewFactory
import cn.velmeria.imagepreview.factory.FrescoImageViewFactory
import cn.velmeria.imagepreview.indicator.AbsShowIndicator
import cn.velmeria.imagepreview.indicator.DefaultShowIndicator
import cn.velmeria.imagepreview.listener.OnPreviewClickListener
import cn.velmeria.imagepreview.listener.OnPreviewLongClickListener
import cn.velmeria.imagepreview.listener.OnPreviewPageChangeListener
import cn.velmeria.imagepreview.model.ImageUri
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.model.PreviewList
import cn.velmeria.imagepreview.progress.DefaultLoadProgress
import cn.velmeria.imagepreview.ui.ImagePreviewActivity
import cn.velmeria.imagepreview.ui.helper.LogHelper
import cn.velmeria.imagepreview.utils.PreviewUtil
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object ImagePreview {
    const val GLOBAL_TAG = "ImagePreview"
    /**
     * When true, start and getTransitionsViewByIndex throw on bad input instead of returning
     * silently.
     */
    private var DEBUG_MODE = false
    /**
     * The gap is measured against lastPreviewTime, which every builder shares, so a second builder
     * started within 1500 ms of any successful start is ignored.
     */
    private const val SINGLE_CLICK_INTERVAL = 1500L
    var logHelper: LogHelper = LogHelper()
        private set
    /**
     * Updated only after start passes all its checks, so rejected attempts do not restart the gap.
     */
    private var lastPreviewTime = 0L

    /**
     * Overwrites the shared application, the debug flag and the BigImageViewer loader on each
     * call.
     */
    @JvmStatic
    fun initialize(app: Application, debug: Boolean = false, imageLoader: ImageLoader) {
        APPLICATION = app
        DEBUG_MODE = debug
        BigImageViewer.initialize(imageLoader)
    }

    @JvmStatic
    fun <T : LogHelper> setLogHelper(helper: T) {
        logHelper = helper
    }

    /**
     * Builder does not override hashCode, so keys are identity hashes and two builders rarely
     * share one; if they do, the later enter replaces the earlier entry.
     */
    private val stack: MutableMap<Int, Builder> = mutableMapOf()

    @JvmStatic
    fun enter(builder: Builder) {
        stack[builder.getStackKey()] = builder
    }

    @JvmStatic
    fun exists(builder: Builder): Boolean {
        return stack[builder.getStackKey()] != null
    }

    @JvmStatic
    fun exit(builder: Builder?) {
        // A null builder is ignored, so exit can be called with whatever lookup result is at hand.
        if (builder == null) {
            return
        }
        val find = stack.remove(builder.getStackKey())
    }

    @JvmStatic
    fun getBuilder(stackKey: Int): Builder? {
        // Returns null for a key that was never entered or has already been removed by exit.
        return stack[stackKey]
    }

    class Builder(ctx: Context) {
        var progressIndicatorClass: Class<out ProgressIndicator> = DefaultLoadProgress::class.java
            private set
        var showIndicatorClass: Class<out AbsShowIndicator>? = DefaultShowIndicator::class.java
            private set
        var imageViewFactory: DefaultImageViewFactory = FrescoImageViewFactory()
            private set
        @FloatRange(from = 0.0)
        var transitionsViewRadius = 0f
            private set
        /**
         * Held weakly so the builder does not keep a Context alive; start returns early once it
         * has been collected.
         */
        private var ctxWeakReference: WeakReference<Context>? = WeakReference(ctx)

        val context: Context?
            get() = ctxWeakReference?.get()

        @DrawableRes
        private var failurePlaceHolder: Int? = null
        var previewList: PreviewList? = null
            private set
        var index = 0
            private set
        var previewClickListener: OnPreviewClickListener? = null
        var previewLongClickListener: OnPreviewLongClickListener? = null
        var previewPageChangeListener: OnPreviewPageChangeListener? = null
        /**
         * Optional view set directly on the builder; it takes priority over the per-image views in
         * getEnterTransitionsView.
         */
        private var transitionsViewRef: WeakReference<View>? = null
        val transitionsView: View?
            get() = transitionsViewRef?.get()

        var enableClickClose = true
        var enableDragClose = true
            private set
        var enableUpDragClose = true
            private set

        var exitTransitionsDuration = 200L
            private set
        var enterTransitionsDuration = 200L
            private set

        /**
         * Identity-based for each instance, which is what ties a builder to its entry in the
         * shared map.
         */
        fun getStackKey() = hashCode()

        /** 获取 imageView 所在的 view */
        fun getEnterTransitionsView(): View? {
            // An explicit view from setTransitionsView wins; otherwise the view attached to the
            // image at the current index is used.
            return transitionsView ?: getTransitionsViewByIndex()
        }

        fun getTransitionsViewByIndex(): View? {
            // In release mode a missing list does not throw; the safe calls below simply yield
            // null.
            if (DEBUG_MODE && previewList == null) {
                throw NullPointerException("ImagePreview, previewList is null")
            }
            val index = index.getMinZero()
            // Any exception from the lookup, such as an index outside the list, is printed and
            // turned into null, so the caller gets no transition view instead of a crash.
            return try {
                previewList?.images?.get(index)?.getTransitionsView()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** 设置 imageView 所在的 view */
        fun setTransitionsView(element: View): Builder {
            transitionsViewRef = WeakReference(element)
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewData(previewData: PreviewData): Builder {
            // Every setPreview overload ends here and replaces the whole list, so calling two of
            // them keeps only the last set of images.
            setPreviewData(PreviewList(listOf(previewData)))
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewData(previewList: List<PreviewData>): Builder {
            setPreviewData(PreviewList(previewList))
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewData(previewList: PreviewList): Builder {
            this.previewList = previewList
            return this
        }

        /** 设置预览作为入参传入的图片链接 */
        fun setPreviewUrl(url: String): Builder {
            setPreviewUrl(listOf(url))
            return this
        }

        /** 设置预览作为入参传入的图片链接 */
        fun setPreviewUrl(urls: List<String>): Builder {
            // Each URL becomes an item with only its url set, so these items carry no transition
            // view.
            setPreviewData(urls.map { url -> PreviewData(ImageUri(url = url)) })
            return this
        }

        /** 设置预览作为入参传入的图片链接 */
        fun setPreviewUrl(url: String, view: View): Builder {
            setPreviewUrlWithView(listOf(Pair(url, view)))
            return this
        }

        /** 设置预览作为入参传入的图片链接 */
        fun setPreviewUrlWithView(resList: List<Pair<String, View>>): Builder {
            setPreviewData(resList.map { data ->
                PreviewData(ImageUri(url = data.first)).apply {
                    // Attaching the view to each item is what lets getTransitionsViewByIndex and
                    // onStartBefore find it later.
                    setTransitionsView(data.second)
                }
            })
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewRes(@DrawableRes resId: Int): Builder {
            setPreviewRes(listOf(resId))
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewRes(resList: List<Int>): Builder {
            // Each id becomes an item with only drawableRes set, so it carries no transition view
            // either.
            setPreviewData(resList.map { resId -> PreviewData(ImageUri(drawableRes = resId)) })
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewResWithView(@DrawableRes resId: Int, view: View): Builder {
            setPreviewResWithView(listOf(Pair(resId, view)))
            return this
        }

        /** 设置预览作为入参传入的图片资源 */
        fun setPreviewResWithView(resList: List<Pair<Int, View>>): Builder {
            setPreviewData(resList.map { data ->
                PreviewData(ImageUri(drawableRes = data.first)).apply {
                    setTransitionsView(data.second)
                }
            })
            return this
        }

        /** 设置当前要显示的直接在集合里的位置 */
        fun setIndex(index: Int): Builder {
            // Not checked here; start only corrects an index at or beyond the list size.
            this.index = index
            return this
        }

        /** 设置点击事件回调 */
        fun setOnPreviewClickListener(previewClickListener: OnPreviewClickListener?): Builder {
            this.previewClickListener = previewClickListener
            return this
        }

        /** 设置长按事件回调 */
        fun setOnPreviewLongClickListener(previewLongClickListener: OnPreviewLongClickListener?): Builder {
            this.previewLongClickListener = previewLongClickListener
            return this
        }

        /** 设置预览页面切换回调 */
        fun setOnPreviewPageChangeListener(previewPageChangeListener: OnPreviewPageChangeListener?): Builder {
            this.previewPageChangeListener = previewPageChangeListener
            return this
        }

        /**
         * 设置图片加载失败的占位图
         * @param placeHolder 默认占位图
         */
        fun setFailurePlaceHolder(@DrawableRes placeHolder: Int): Builder {
            this.failurePlaceHolder = placeHolder
            return this
        }

        /**
         * 获取加载失败占位图
         * @param ctx [Context]
         */
        fun getFailureDrawable(ctx: Context): Drawable? {
            // Resolved fresh on each call with the Context passed in, not the builder's own weak
            // context.
            return failurePlaceHolder?.let { toDrawable(it, ctx) }
        }

        /** 设置自定义 loading 视图 */
        fun setProgressIndicator(cls: Class<out ProgressIndicator>): Builder {
            this.progressIndicatorClass = cls
            return this
        }

        /** 设置自定义 showIndicator */
        fun setShowIndicator(showIndicatorClass: Class<out AbsShowIndicator>?): Builder {
            this.showIndicatorClass = showIndicatorClass
            return this
        }

        /** 设置自定义 ImageView 中图片的 圆角半径 */
        fun setTransitionsViewRadius(radius: Float): Builder {
            this.transitionsViewRadius = radius
            return this
        }

        /** 设置以动画的方式弹出，最小间隔 100毫秒 */
        fun setEnterTransitionsDuration(@IntRange(from = 100) duration: Long): Builder {
            // IntRange is only a lint hint; the value is stored as given with no runtime check.
            this.enterTransitionsDuration = duration
            return this
        }

        /** 设置以动画的方式消失，最小间隔 100毫秒 */
        fun setExitTransitionsDuration(@IntRange(from = 100) duration: Long): Builder {
            this.exitTransitionsDuration = duration
            return this
        }

        /** 是否开启点击关闭特性 */
        fun enableClickClose(enable: Boolean): Builder {
            this.enableClickClose = enable
            return this
        }

        /** 是否开启向下拖拽关闭特性 */
        fun enableDownDragClose(enable: Boolean): Builder {
            // Down-drag is controlled by the field named enableDragClose.
            this.enableDragClose = enable
            return this
        }

        /** 是否开启向上拖拽关闭特性 */
        fun enableUpDragClose(enable: Boolean): Builder {
            this.enableUpDragClose = enable
            return this
        }

        /** 设置用于图片显示的 ImageView 生产工厂 */
        fun setImageViewFactory(factory: DefaultImageViewFactory): Builder {
            this.imageViewFactory = factory
            return this
        }

        /**
         * JvmOverloads gives Java callers a no-argument start() that uses the default screen.
         */
        @JvmOverloads
        fun start(launcher: ((Context, Builder) -> Unit)? = null) {
            // The checks run in a fixed order: context, activity state, list, index, registration,
            // time gap. Only after all of them pass are rects captured and the screen launched.
            val ctx = this.context
            if (ctx == null) {
                if (DEBUG_MODE) {
                    throw IllegalArgumentException("ImagePreview, context is null")
                }
                return
            }
            // A finishing or destroyed activity returns quietly even in debug mode, because
            // launching from it could not succeed.
            if (ctx is Activity) {
                if (ctx.isFinishing) {
                    return
                }
                if (ctx.isDestroyed) {
                    return
                }
            }
            if (previewList?.isNotEmpty() != true) {
                if (DEBUG_MODE) {
                    throw IllegalArgumentException("ImagePreview, images is empty")
                }
                return
            }
            // Example: with 3 images and index 3, debug mode throws; otherwise the index is reset
            // to 0 and the launch continues.
            if (index >= previewList!!.getSize()) {
                if (DEBUG_MODE) {
                    throw IllegalArgumentException("ImagePreview, index out of range")
                } else {
                    setIndex(0)
                }
            }
            // A builder already entered in the shared map is not launched a second time.
            if (exists(this)) {
                if (DEBUG_MODE) {
                    throw IllegalArgumentException("ImagePreview, builder already exists")
                }
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Example: the last successful start was at 10000 ms and now is 11200 ms. The gap is
            // 1200 < 1500, so this call returns without changing lastPreviewTime.
            if (currentTimeMillis - lastPreviewTime < SINGLE_CLICK_INTERVAL) {
                return
            }
            lastPreviewTime = currentTimeMillis
            // Rects must be captured before the screen opens so they reflect where the views sit
            // on screen right now.
            onStartBefore()
            // With no launcher the default preview activity is opened; a custom launcher receives
            // the same context and builder and must open its own screen.
            if (launcher == null) {
                ImagePreviewActivity.startActivity(ctx, this)
                return
            }
            launcher.invoke(ctx, this)
        }

        /** 存储点击数据的 View 坐标 */
        private val viewRectMap: MutableMap<View, Rect> by lazy { WeakHashMap<View, Rect>() }
        /**
         * Gathers the explicit transition view and every per-image view, then stores each one's
         * screen rect for use by getViewRect.
         */
        private fun onStartBefore() {
            val viewList: MutableList<View> = mutableListOf()
            this.transitionsView?.let { viewList.add(it) }
            previewList?.images?.forEach {
                it.getTransitionsView()?.let { view -> viewList.add(view) }
            }
            // Cleared first so rects from an earlier start of this builder do not linger; a view
            // listed twice simply overwrites its own entry.
            viewRectMap.clear()
            viewList.forEach { view ->
                viewRectMap[view] = PreviewUtil.getRectInScreen(view)
            }
        }

        /**
         * Returns null for a view that was not captured in the last start, or whose entry the weak
         * map has since dropped.
         */
        fun getViewRect(view: View) = viewRectMap[view]
    }
}
