/*
 * Drives an image-preview Activity through IActivityHosting. It reads an ImagePreview.Builder by
 * the integer key in the launching Intent, inflates the layout, starts the enter transition and
 * builds a ViewPager of preview pages with an optional indicator. Page clicks arrive through
 * OnPreviewClickListener and drag gestures through FingerDragCloseHelper. initData must run before
 * anything reads builder, and onSuperCreateAfter before anything touches binding or adapter. Back
 * presses, click-to-close and drag-close share one exit path, guarded by the intercept view, and
 * onFinish hands the builder to ImagePreview.exit.
 */
package cn.velmeria.imagepreview.ui.hosting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import cn.velmeria.common.blackAlphaColor
import cn.velmeria.imagepreview.ImagePreview
import cn.velmeria.imagepreview.R
import cn.velmeria.imagepreview.anim.EnterTransitionsAnim
import cn.velmeria.imagepreview.anim.ExitTransitionsAnim
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView
import cn.velmeria.imagepreview.component.dragclose.FingerDragCloseHelper
import cn.velmeria.imagepreview.databinding.ImagePreviewActivityBinding
import cn.velmeria.imagepreview.indicator.AbsShowIndicator
import cn.velmeria.imagepreview.listener.OnPreviewClickListener
import cn.velmeria.imagepreview.listener.OnPreviewSavePicturesListener
import cn.velmeria.imagepreview.model.PreviewData
import cn.velmeria.imagepreview.ui.ImagePreviewAdapter
import cn.velmeria.imagepreview.ui.helper.SaveImageHelper

class ImagePreviewAtyHosting(override val aty: Activity) : IActivityHosting, OnPreviewClickListener,
    FingerDragCloseHelper.OnFingerDragCloseListener {

    /**
     * Created on first use, so the helper exists only once a save or permission result needs it.
     */
    private val saveImageHelper: SaveImageHelper by lazy {
        SaveImageHelper(this.aty)
    }
    /**
     * Current background opacity, where 1 is opaque black with all overlay views shown.
     */
    private var backgroundAlpha = 1.0f
    private lateinit var binding: ImagePreviewActivityBinding
    private lateinit var adapter: ImagePreviewAdapter
    /**
     * Set by initData and may remain null there, which checkData reports as invalid data.
     */
    private var _builder: ImagePreview.Builder? = null
    /**
     * Throws NullPointerException when _builder is null, so every caller relies on initData having
     * found a builder.
     */
    private val builder
        get() = _builder!!

    /**
     * False when there is no builder, no preview list, or an empty list.
     */
    override fun checkData(): Boolean {
        val builder = _builder ?: return false
        val previewList = builder.previewList ?: return false
        return previewList.isNotEmpty()
    }

    override fun enableDragClose(): Boolean {
        return builder.enableDragClose
    }

    override fun enableUpDragClose(): Boolean {
        return builder.enableUpDragClose
    }

    /**
     * The setter paints the root black at this alpha. Below 1 it hides every root child except the
     * ViewPager and intercept view; at 1 or above it shows them again. For example, a drag at 0.6
     * hides the indicator, and returning to 1 restores it.
     */
    override var alpha: Float
        get() = backgroundAlpha
        set(alpha) {
            backgroundAlpha = alpha
            binding.rootView.setBackgroundColor(alpha.blackAlphaColor())
            val viewPager = binding.viewPager
            val touchView = binding.interceptView
            val exceptViews = arrayOf(viewPager, touchView)
            val rootView = binding.rootView
            if (alpha < 1f) {
                // 隐藏其它View
                rootView.children.forEach {
                    if (!exceptViews.contains(it)) {
                        it.visibility = View.GONE
                    }
                }
            } else {
                // 显示其它View
                rootView.children.forEach {
                    if (!exceptViews.contains(it)) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

    /**
     * Passing 0, 0 suppresses the window animation when the Activity closes without the exit
     * animation.
     */
    override fun finishNoneTransition() {
        aty.finish()
        aty.overridePendingTransition(0, 0)
    }

    override fun initData() {
        val intent = aty.intent
        // A missing Intent or extra gives -1, which is passed to ImagePreview.getBuilder
        // unchanged.
        val key = intent?.getIntExtra(EXTRA_BUILDER_KEY, -1) ?: -1
        _builder = ImagePreview.getBuilder(key)
    }

    override fun onBackPressed() {
        onBackPressed(true)
    }

    /**
     * The drag helper's value is used directly as the background alpha.
     */
    override fun onChangedTranslationY(translationY: Float) {
        alpha = translationY
    }

    /**
     * Uses the same exit path as back, with isBackPressed false.
     */
    override fun onDragClose(translationX: Float, translationY: Float, dragScale: Float) {
        onBackPressed(false)
    }

    /**
     * Passes the builder registered in startActivity to ImagePreview.exit, even when it is null.
     */
    override fun onFinish() {
        ImagePreview.exit(_builder)
    }

    override fun onPreviewClick(
        aty: Activity,
        hosting: IActivityHosting,
        view: BigImageView,
        position: Int,
        data: PreviewData
    ) {
        // With click-to-close on, the Activity's back handling starts the exit, and the builder's
        // own click listener is still called afterwards.
        if (builder.enableClickClose) {
            aty.onBackPressed()
        }
        builder.previewClickListener?.onPreviewClick(aty, hosting, view, position, data)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        saveImageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSuperCreateAfter(bundle: Bundle?) {
        binding = ImagePreviewActivityBinding.inflate(aty.layoutInflater)
        aty.setContentView(binding.root)

        // 进入动画
        val transitionsView = builder.getEnterTransitionsView()
        // The instance is created with the ViewPager, builder and duration and is not stored; the
        // transitions view may be null.
        EnterTransitionsAnim(this, transitionsView, binding.viewPager, builder, builder.enterTransitionsDuration)
        // Window and view setup follow setContentView so the binding's views are already attached.
        configWindow()
        initViews()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onSuperCreateBefore() {
        // Android 8.0 上不固定屏幕方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            aty.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 固定竖屏
        }
    }

    override fun saveImageIntoGallery(view: BigImageView, listener: OnPreviewSavePicturesListener) {
        saveImageHelper.saveImageIntoGallery(view, listener)
    }

    /**
     * Returns false for every event.
     */
    override fun allowInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * 配置窗口
     */
    private fun configWindow() {
        // Lays content out behind a transparent status bar. Translucent status is cleared, layout
        // flags let content extend under the bar, and drawing system bar backgrounds lets
        // statusBarColor take effect.
        val window = aty.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 初始化加载指示器
     */
    private fun initLoadIndicator() {
        // 获取自定义加载指示器的类
        val clazz = builder.showIndicatorClass
        // A null class or instance ends setup here. The class needs a public no-argument
        // constructor, and an instance that is not an AbsShowIndicator throws ClassCastException.
        val loadIndicator = clazz?.getConstructor()?.newInstance() as AbsShowIndicator? ?: return
        // 添加自定义加载指示器
        if (builder.previewList?.getSize()?.let { it >= 2 } != true) {
            return
        }
        loadIndicator.setTotal(builder.previewList?.getSize() ?: return)
        binding.rootView.let {
            // The indicator view is appended to the root, so the alpha setter hides it during a
            // drag.
            loadIndicator.getView(it).also { view -> it.addView(view) }
        }
        // 绑定ViewPager
        loadIndicator.bind(binding.viewPager)
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // This hosting is both the click listener and the drag-close listener for every page.
        adapter = ImagePreviewAdapter(
            hosting = this,
            builder = builder,
            clickListener = this,
            onFingerDragCloseListener = this
        )
        binding.viewPager.adapter = adapter

        // 设置当前页
        val pos = binding.viewPager.currentItem
        binding.viewPager.currentItem = builder.index
        // 当viewPager.setCurrentItem传的值和当前值相等时，不会回调pageSelected方法，所以这个地方手动回调
        if (pos == builder.index) {
            builder.previewPageChangeListener?.onPageSelected(pos)
        }

        // 添加页码切换监听
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                builder.previewPageChangeListener?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                builder.previewPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                builder.previewPageChangeListener?.onPageSelected(position)
            }
        })
    }

    /**
     * 初始化View
     */
    private fun initViews() {

        // 初始化ViewPager相关内容
        initViewPager()
        // 初始化加载指示器
        initLoadIndicator()
    }

    /**
     * 返回处理，执行退出动画
     */
    private fun onBackPressed(isBackPressed: Boolean) {
        // An enabled intercept view marks an exit already in progress, so further back presses,
        // clicks or drags return here. Enabling it sets that guard for this exit.
        if (binding.interceptView.isEnable) return
        binding.interceptView.enable()
        val finishActivity = {
            aty.finish()
            aty.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        val index = binding.viewPager.currentItem
        // Shadows the activity binding with the current page's item binding. If that page has
        // none, the Activity finishes with a fade and no exit animation.
        val binding = adapter.getItemBinding(index) ?: run {
            finishActivity()
            return
        }

        val data = adapter.getItem(index)
        // A transitions view set on the builder takes priority over the one from the page data.
        val exitView = builder.transitionsView ?: data.getTransitionsView()
        // ExitTransitionsAnim receives both ways to finish: the fading finish and
        // finishNoneTransition.
        ExitTransitionsAnim(
            this,
            builder,
            binding,
            exitView,
            data,
            isBackPressed,
            builder.exitTransitionsDuration,
            finishActivity,
            this::finishNoneTransition
        )
    }

    companion object {
        private const val EXTRA_BUILDER_KEY = "builder_key"

        // 启动Activity
        fun startActivity(ctx: Context, cls: Class<out Activity>, builder: ImagePreview.Builder) {
            // The builder is registered before launch so the new Activity can fetch it by its
            // stack key in initData.
            ImagePreview.enter(builder)
            val intent = Intent(ctx, cls)
            intent.putExtra(EXTRA_BUILDER_KEY, builder.getStackKey())
            ctx.startActivity(intent)
            // Only an Activity context can override the launch animation. With an enter
            // transitions view the window animation is disabled so it does not mix with
            // EnterTransitionsAnim; otherwise a fade is used.
            if (ctx is Activity) {
                if (builder.getEnterTransitionsView() != null) {
                    ctx.overridePendingTransition(0, 0)
                } else {
                    ctx.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
        }
    }
}
