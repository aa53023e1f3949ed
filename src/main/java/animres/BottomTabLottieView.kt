/*
 * Animates one bottom tab from Lottie files bundled under the app's "lottie/tabbar/" assets,
 * picking day or night files by dark mode. onStop plays the refresh animation once and marks the
 * tab as playing; when it ends, onStart brings back the normal icon and title. onPause shows the
 * refresh icon and title for a selected tab that has a refresh icon, and otherwise plays the
 * normal day or night animation. The playing flag keeps onStart and a second onStop from
 * interrupting a running refresh animation.
 */
package animres

import android.animation.Animator
import animres.AnimRes.LottieAnimRes
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import home.widget.CCLottieAnimationView
import theme.ThemeHelper
import logging.Logger2

class BottomTabLottieView(
    private val tabIcon: ImageView,
    private val tabText: TextView,
    private val lottieView: CCLottieAnimationView,
    animRes: LottieAnimRes,
) : AnimationCallback {

    var config: LottieAnimRes
        private set

    private var playing = false
    private var selected = false
    /**
     * The wrapper listener that playLottie attached last. It is removed before a new one is added,
     * so only the latest wrapper stays attached.
     */
    private var currentListener: Animator.AnimatorListener? = null

    init {
        this.config = animRes
        log(config.toString())
        // Gives the Lottie view the tab id from the config.
        lottieView.id = config.tabId
    }

    private fun log(message: String) {
        Logger2.log("BottomTabLottieAnim", message)
    }

    private fun getContext(): Context {
        return tabIcon.context
    }

    private fun setIconFromRes(resId: Int) {
        if (resId == 0) return
        tabIcon.setImageResource(resId)
    }

    private fun setTitle(resId: Int) {
        if (resId == 0) return
        tabText.setText(resId)
    }

    private fun setTextFromConfig() {
        setTitle(config.refreshTextResId)
    }

    /**
     * A blank name plays nothing. The small icon is hidden while the animation runs, and at its
     * end it is shown again and the Lottie view hidden. On cancel only the caller's listener is
     * notified.
     */
    private fun playLottie(jsonName: String, listener: Animator.AnimatorListener?) {
        if (jsonName.isBlank()) return
        lottieView.setSafeMode(true)
        if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
        }
        lottieView.visibility = View.VISIBLE
        val jsonPath = "lottie/tabbar/$jsonName"
        lottieView.setAnimation(jsonPath)
        log("imageAssetsFolder = ${lottieView.imageAssetsFolder}, jsonPath = $jsonPath")
        currentListener?.let { lottieView.removeAnimatorListener(it) }
        val animListener = object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                tabIcon.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                tabIcon.visibility = View.VISIBLE
                lottieView.visibility = View.GONE
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                listener?.onAnimationCancel(animation)
            }
        }
        currentListener = animListener
        lottieView.addAnimatorListener(animListener)
        lottieView.setRepeatCount(0)
        lottieView.playAnimation()
    }

    private fun playRefreshAnim() {
        val isDark = ThemeHelper.checkDarkMode(getContext())
        if (isDark) {
            playWithCallback(config.nightRefreshLottieImageFolderPath, config.nightRefreshLottieJsonFileName)
        } else {
            playWithCallback(config.dayRefreshLottieImageFolderPath, config.dayRefreshLottieJsonFileName)
        }
    }

    /**
     * Marks the tab as playing before starting and shows the refresh title. On end it clears the
     * flag before calling onStart, which would otherwise return early; a cancel only clears the
     * flag.
     */
    private fun playWithCallback(@Suppress("UNUSED_PARAMETER") folderPath: String, jsonName: String) {
        if (jsonName.isBlank()) return
        playing = true
        setTextFromConfig()
        playLottie(jsonName, object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                playing = false
                onStart()
            }

            override fun onAnimationCancel(animation: Animator) {
                playing = false
            }
        })
    }

    private fun playNormalAnim() {
        val isDark = ThemeHelper.checkDarkMode(getContext())
        if (isDark) {
            playLottie(config.nightLottieJsonFileName, null)
        } else {
            playLottie(config.dayLottieJsonFileName, null)
        }
    }

    /**
     * A selected tab with a refresh icon skips the animation and shows the refresh icon and title.
     * An unselected tab gets false back and animates instead.
     */
    private fun tryPlayActive(): Boolean {
        if (isSelected() && config.refreshIconResId != 0) {
            onComplete()
            return true
        }
        return false
    }

    /**
     * Ignored while a refresh animation plays, so the refresh title set for it stays.
     */
    override fun onStart() {
        if (playing) return
        setIconFromRes(config.tabIconResId)
        setTitle(config.tabTextResId)
    }

    override fun onPlayStateChanged(selected: Boolean) {
        this.selected = selected
    }

    override fun onStop() {
        log("[playRefreshAnim]")
        if (playing) return
        playRefreshAnim()
    }

    override fun onPause() {
        log("[playTabAnim]")
        if (tryPlayActive()) return
        playNormalAnim()
    }

    /**
     * A zero resource id leaves the icon or the title unchanged.
     */
    override fun onComplete() {
        setIconFromRes(config.refreshIconResId)
        setTitle(config.refreshTextResId)
    }

    fun isSelected(): Boolean {
        return selected
    }
}
