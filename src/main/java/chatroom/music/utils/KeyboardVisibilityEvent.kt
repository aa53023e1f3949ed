/*
 * Detects soft-keyboard show and hide for an Activity by comparing the window's visible frame
 * against the full root view height on every global layout pass. registerListener attaches a
 * KeyboardStateListener to the root view's ViewTreeObserver and hands it to a
 * KeyboardListenerCleaner. attachToLifecycle wraps that registration so the cleaner's onStart runs
 * when the owner reaches ON_DESTROY.
 */
package chatroom.music.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import keyboard.EffectNameMapper
import app.ui.util3.KeyboardListenerCleaner
import keyboard.MusicCallback

/**
 * @Description: 键盘显示/隐藏的监听类
 */
object KeyboardVisibilityEvent {
    /**
     * 获取Activity根布局
     */
    private fun getContentView(activity: Activity): ViewGroup {
        return activity.findViewById(android.R.id.content)
    }
    /**
     * 获取当前显示的Activity的根布局的View
     */
    fun getRootView(activity: Activity): View {
        return getContentView(activity).rootView
    }
    /**
     * 判断软键盘是否显示
     */
    fun isKeyboardOpen(activity: Activity): Boolean {
        val visibleBounds = Rect()
        val rootView = getRootView(activity)
        // Anything under 15% of the full height is treated as system bars rather than a keyboard;
        // with a 2000 px root the threshold is 300 px.
        val keyboardThreshold = rootView.rootView.height * 0.15
        val contentLocation = IntArray(2)
        getContentView(activity).getLocationOnScreen(contentLocation) // 0 x 轴方向 1y轴方向
        rootView.getWindowVisibleDisplayFrame(visibleBounds) // 获取当前窗口可见区域
        // Hidden height is the root height minus the visible frame minus the content top. Example:
        // 2000 - 1100 - 100 = 800 > 300, so the keyboard is open; 2000 - 1900 - 100 = 0 means
        // closed.
        return (rootView.rootView.height - visibleBounds.height() - contentLocation[1]
                > keyboardThreshold)
    }
    /**
     * Add KeyboardListener to view根布局
     */
    fun registerListener(activity: Activity, listener: MusicCallback): EffectNameMapper {
        val softInputMode = activity.window.attributes.softInputMode
        // Throws IllegalArgumentException when every ADJUST_NOTHING bit is set in softInputMode,
        // because in that mode the window is not resized for the keyboard and the visible frame
        // would not reveal it.
        require((softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                !=
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) { }
        val rootView: View = getRootView(activity)
        val listenerImpl = KeyboardStateListener(activity, listener)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listenerImpl)
        return KeyboardListenerCleaner(activity, listenerImpl)
    }
    /**
     * 方便一键根据LifecycleOwner onDestroy()自动回调
     */
    @JvmStatic
    fun attachToLifecycle(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        listener: MusicCallback
    ) {
        val cleaner = registerListener(activity, listener)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // The observer removes itself before cleanup so it does not stay registered on the
                // destroyed lifecycle.
                lifecycleOwner.lifecycle.removeObserver(this)
                cleaner.onStart()
            }
        })
    }
    /**
     * Reports only transitions, since onGlobalLayout fires on every layout pass. mKeyboardOpen
     * starts false, so a first pass with the keyboard closed reports nothing.
     */
    class KeyboardStateListener(activity: Activity, callback: MusicCallback) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private  val listener: MusicCallback
        private var mKeyboardOpen = false
        private val activity: Activity
        override fun onGlobalLayout() {
            val newState = isKeyboardOpen(activity)
            if (newState == mKeyboardOpen) {
                return
            }
            mKeyboardOpen = newState
            listener.onKeyboardStateChanged(newState)
        }
        init {
            this.activity = activity
            listener = callback
        }
    }
}
