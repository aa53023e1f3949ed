/*
 * Drives one bottom-navigation tab whose picture can come from a downloaded theme skin, using a
 * large icon, a small static icon, a text label and a Lottie view laid over the large icon. Each
 * AnimationCallback entry point asks ThemeSkinManager for the current ornament and handles the
 * answer in a companion function. onStart and onPause load the unselected or selected skin icon.
 * onStop looks for a skin Lottie file, parses it on a common thread and plays it once; when
 * playback ends or is cancelled, updateActivatedState picks the selected or unselected look from
 * tabView.isActivated. Label colors come from the skin config, with dark-mode variants chosen at
 * each call.
 */
package animres

import app.animation.ColorParser
import app.context.FileUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.RtlUtils
import home.widget.CCLottieAnimationView
import java.io.File
import java.io.FileInputStream
import ornament.model.beans.Ornament
import animres.AnimRes.ImageAnimRes
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieImageAsset
import theme.ThemeHelper
import theme2.ThemeSkinManager
import logging.Logger2

class BottomTabIconView(
    private val tabView: View,
    private val tabIndex: Int,
    private val tabIconBig: ImageView,
    private val tabIcon: ImageView,
    private val tabText: TextView,
    private val lottieView: CCLottieAnimationView,
    animRes: ImageAnimRes,
) : AnimationCallback {

    /**
     * Set only in init; it holds the resource ids, the tab index and the skin-relative Lottie
     * paths that the methods below read.
     */
    var tabConfig: ImageAnimRes
        private set

    private var selected = false

    /**
     * The tab starts in the unselected look, with only the large icon visible until a callback
     * switches the views.
     */
    init {
        tabConfig = animRes
        alignLottieToIcon()
        tabIconBig.visibility = View.VISIBLE
        tabIcon.visibility = View.GONE
        lottieView.visibility = View.GONE
    }

    /**
     * Gives the Lottie view the large icon's size and pins all four of its edges to that icon, so
     * an animation draws exactly where the icon sits. Nothing changes when the Lottie view's
     * layout params are not RelativeLayout params.
     */
    private fun alignLottieToIcon() {
        val iconLp = tabIconBig.layoutParams
        val lottieLp = lottieView.layoutParams as? RelativeLayout.LayoutParams
            ?: return
        lottieLp.width = iconLp.width
        lottieLp.height = iconLp.height
        lottieLp.addRule(RelativeLayout.ALIGN_START, tabIconBig.id)
        lottieLp.addRule(RelativeLayout.ALIGN_TOP, tabIconBig.id)
        lottieLp.addRule(RelativeLayout.ALIGN_END, tabIconBig.id)
        lottieLp.addRule(RelativeLayout.ALIGN_BOTTOM, tabIconBig.id)
        lottieView.layoutParams = lottieLp
    }

    /**
     * Replaces every ".png" in the path, so "icon_tab_2.png" becomes "icon_tab_2_dark.png". A path
     * without ".png" comes back unchanged.
     */
    private fun darkIconPath(path: String): String =
        path.replace(".png", "_dark.png")

    /**
     * Uses the same substitution with "_rtl", so "icon_tab_2.png" becomes "icon_tab_2_rtl.png".
     */
    private fun rtlIconPath(path: String): String =
        path.replace(".png", "_rtl.png")

    // Inserts "_dark" before the first '/' of the path, or appends it when there is none.
    private fun darkSuffixPath(path: String): String {
        // For "tab/anim.json" the result is "tab_dark/anim.json". For "anim.json" it is
        // "anim.json_dark", because only the first slash counts.
        val slash = path.indexOf('/')
        if (slash >= 0) {
            val folder = path.substring(0, slash)
            val file = path.substring(slash)
            return folder + "_dark" + file
        }
        return path + "_dark"
    }

    /**
     * Reached from onComplete and after an animation. An activated tab gets the selected skin icon
     * through playActiveAnim, and any other tab returns to the unselected look through onStart.
     */
    private fun updateActivatedState() {
        if (tabView.isActivated) {
            playActiveAnim()
        } else {
            onStart()
        }
    }

    /**
     * Stops any running animation, then detaches every listener and clears the image folder and
     * asset delegate that applyComposition may have set, so the next composition starts without
     * them.
     */
    private fun resetLottie() {
        if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
        }
        lottieView.removeAllAnimatorListeners()
        lottieView.visibility = View.GONE
        lottieView.folderUrl = null
        lottieView.setImageAssetDelegate(null)
        tabIcon.visibility = View.GONE
    }

    /**
     * Fallback when the skin's Lottie file cannot be parsed or played. It shows the small refresh
     * icon if one is configured, the refresh title (or the normal title when none is set) and the
     * selected label color from the skin.
     */
    private fun showStaticIcon() {
        tabIconBig.visibility = View.GONE
        lottieView.visibility = View.GONE
        if (tabConfig.refreshIconResId != 0) {
            tabIcon.visibility = View.VISIBLE
            tabIcon.setImageResource(tabConfig.refreshIconResId)
        } else {
            tabIcon.visibility = View.GONE
        }
        val textRes = if (tabConfig.refreshTextResId != 0) {
            tabConfig.refreshTextResId
        } else {
            tabConfig.tabTextResId
        }
        setTabTitle(textRes)
        observeOrnaments()
    }

    private fun showIconOnly() {
        tabIconBig.visibility = View.VISIBLE
        tabIcon.visibility = View.GONE
        lottieView.visibility = View.GONE
    }

    private fun setTabTitle(resId: Int) {
        if (resId == 0) return
        tabText.setText(resId)
    }

    /**
     * "#323232" is passed to ColorParser as the default color.
     */
    private fun setTextColorFromHex(colorHex: String) {
        tabText.setTextColor(ColorParser.parseColorOrDefault(colorHex, "#323232"))
    }

    /**
     * Clears the Lottie view first and then loads the selected icon asynchronously.
     * onActiveAnimDataChanged falls back to onStart when no ornament is available.
     */
    private fun playActiveAnim() {
        resetLottie()

        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            onActiveAnimDataChanged(this, success, skinId, ornament)
        }
    }

    /**
     * Checks a file inside the ornament's unpacked skin, which is addressed by ornamentId and
     * leftZipTimestamp.
     */
    private fun ornamentFileExists(ornament: Ornament, iconPath: String): Boolean {
        val ornamentId = ornament.ornamentId
        val timestamp = ornament.leftZipTimestamp
        val fullPath = ThemeSkinManager.getSkinFilePath(ornamentId, timestamp, iconPath)
        return File(fullPath).exists()
    }

    /**
     * Chooses the most specific icon that exists in the skin. For index 2, selected, RTL and dark
     * mode, it tries "icon_tab_select_2_rtl_dark.png", then "icon_tab_select_2_rtl.png", then
     * "icon_tab_select_2_dark.png". Otherwise it returns "icon_tab_select_2.png" without checking
     * that this file exists.
     */
    private fun buildIconPath(ornament: Ornament, iconIndex: Int, selected: Boolean): String {
        val prefix = if (selected) "icon_tab_select_" else "icon_tab_"
        val basePath = "$prefix$iconIndex.png"
        val darkPath = darkIconPath(basePath)
        val rtl = RtlUtils.isRTL()

        if (rtl) {
            val rtlPath = rtlIconPath(basePath)
            if (ThemeHelper.checkDarkMode(tabText.context)) {
                val rtlDarkPath = darkIconPath(rtlPath)
                if (ornamentFileExists(ornament, rtlDarkPath)) return rtlDarkPath
            }
            if (ornamentFileExists(ornament, rtlPath)) return rtlPath
        }

        if (ThemeHelper.checkDarkMode(tabText.context) && ornamentFileExists(ornament, darkPath)) return darkPath

        return basePath
    }

    /**
     * Applies the unselected label color from the skin config. A null config leaves the current
     * color in place.
     */
    private fun loadTabTextColor(skinId: Int, timestamp: String) {
        ThemeSkinManager.getSkinConfig(skinId, timestamp) { config ->
            if (config == null) return@getSkinConfig
            val colorHex = if (ThemeHelper.checkDarkMode(tabText.context)) {
                config.iconTabTextColorDark
            } else {
                config.iconTabTextColor
            }
            setTextColorFromHex(colorHex)
        }
    }

    /**
     * Loads the unselected skin icon and label color. A failed request or a missing ornament
     * leaves the views as they are.
     */
    fun observeNormalOrnaments() {
        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            onNormalAnimDataChanged(this, success, skinId, ornament)
        }
    }

    /**
     * Requests the ornament only to fetch the selected label color; showStaticIcon and
     * applyComposition call it while the refresh look is shown.
     */
    private fun observeOrnaments() {
        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            onOrnamentChanged(this, success, skinId, ornament)
        }
    }

    /**
     * True only when the resolved JSON path is non-blank and that file exists in the skin. The
     * paths here are built from skinId, whereas ornamentFileExists uses the ornament's own id.
     */
    private fun isLottieCached(skinId: Int, timestamp: String): Boolean {
        val jsonPath = resolveNormalJsonPath(skinId, timestamp)
        if (jsonPath.isBlank()) return false
        val fullPath = ThemeSkinManager.getSkinFilePath(skinId, timestamp, jsonPath)
        return FileUtils.exists(fullPath)
    }

    /**
     * Uses the dark copy of the refresh JSON only in dark mode and only when that copy exists, so
     * "tab/anim.json" can become "tab_dark/anim.json". A blank name is returned unchanged and
     * means there is no animation.
     */
    private fun resolveNormalJsonPath(skinId: Int, timestamp: String): String {
        val lottieJsonName = tabConfig.refreshLottieJsonFileName
        if (lottieJsonName.isBlank()) return lottieJsonName
        val darkPath = darkSuffixPath(lottieJsonName)
        return if (
            darkPath != lottieJsonName &&
            ThemeHelper.checkDarkMode(tabText.context) &&
            FileUtils.exists(ThemeSkinManager.getSkinFilePath(skinId, timestamp, darkPath))
        ) {
            darkPath
        } else {
            lottieJsonName
        }
    }

    /**
     * Resolves the refresh image folder by the same rule. A blank result means the animation gets
     * no image delegate.
     */
    private fun resolveSelectedJsonPath(skinId: Int, timestamp: String): String {
        val folderPath = tabConfig.refreshLottieImageFolderPath
        if (folderPath.isBlank()) return folderPath
        val darkPath = darkSuffixPath(folderPath)
        return if (
            darkPath != folderPath &&
            ThemeHelper.checkDarkMode(tabText.context) &&
            FileUtils.exists(ThemeSkinManager.getSkinFilePath(skinId, timestamp, darkPath))
        ) {
            darkPath
        } else {
            folderPath
        }
    }

    /**
     * Returns false when no JSON file is found. Otherwise it schedules parsing on the common
     * thread and returns true before parsing finishes, so a later parse failure shows up only
     * through onCompositionMissing or onCompositionError.
     */
    private fun startLottieAnim(skinId: Int, timestamp: String): Boolean {
        val jsonPath = resolveNormalJsonPath(skinId, timestamp)
        if (jsonPath.isBlank()) return false
        val fullJsonPath = ThemeSkinManager.getSkinFilePath(skinId, timestamp, jsonPath)
        if (!FileUtils.exists(fullJsonPath)) return false

        val selectedFolderPath = resolveSelectedJsonPath(skinId, timestamp)
        // A blank folder becomes null, which applyComposition treats as having no image folder.
        val fullImageFolderPath = if (selectedFolderPath.isBlank()) null
        else ThemeSkinManager.getSkinFilePath(skinId, timestamp, selectedFolderPath)
        Dispatcher.runOnCommonThread {
            parseLottieComposition(fullJsonPath, this, fullImageFolderPath)
        }
        return true
    }

    /**
     * Produces the unselected look. The title is set at once, while the skin icon and label color
     * arrive later from the ornament request.
     */
    override fun onStart() {
        resetLottie()
        showIconOnly()
        observeNormalOrnaments()
        setTabTitle(tabConfig.tabTextResId)
    }

    override fun onPlayStateChanged(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Tries to play the skin's refresh animation; handleOrnamentCheck decides the outcome.
     */
    override fun onStop() {
        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            handleOrnamentCheck(this, success, skinId, ornament)
        }
    }

    override fun onPause() {
        resetLottie()
        ThemeSkinManager.requestOrnament { success, skinId, ornament ->
            onLottieReady(this, success, skinId, ornament)
        }
    }

    /**
     * Ends any animation and settles on the activated or unselected look.
     */
    override fun onComplete() {
        resetLottie()
        updateActivatedState()
    }

    /**
     * Handlers take the tab as an argument and run from ThemeSkinManager callbacks. All except
     * onOrnamentChanged wrap their view changes in Dispatcher.runOnUiThread.
     */
    companion object {
        @JvmStatic
        fun refreshAfterAnim(tab: BottomTabIconView) {
            tab.updateActivatedState()
        }

        @JvmStatic
        fun getLottieView(tab: BottomTabIconView): CCLottieAnimationView {
            return tab.lottieView
        }

        private fun onOrnamentChanged(tab: BottomTabIconView, success: Boolean, skinId: Int, ornament: Ornament?) {
            if (!success || ornament == null) return
            val timestamp = ornament.leftZipTimestamp
            ThemeSkinManager.getSkinConfig(skinId, timestamp) { config ->
                if (config == null) return@getSkinConfig
                val colorHex = if (ThemeHelper.checkDarkMode(tab.tabText.context)) {
                    config.iconTabTextColorSelectDark
                } else {
                    config.iconTabTextColorSelect
                }
                tab.setTextColorFromHex(colorHex)
            }
        }

        /**
         * Three outcomes: without an ornament or a skin JSON file it goes straight to
         * updateActivatedState; with a JSON file it starts playback; if startLottieAnim still
         * finds nothing to play, the static refresh icon is shown.
         */
        private fun handleOrnamentCheck(tab: BottomTabIconView, success: Boolean, skinId: Int, ornament: Ornament?) {
            if (success && ornament != null) {
                val timestamp = ornament.leftZipTimestamp
                if (!tab.isLottieCached(skinId, timestamp)) {
                    Dispatcher.runOnUiThread { tab.updateActivatedState() }
                } else if (!tab.startLottieAnim(skinId, timestamp)) {
                    Dispatcher.runOnUiThread { tab.showStaticIcon() }
                }
            } else {
                Dispatcher.runOnUiThread { tab.updateActivatedState() }
            }
        }

        /**
         * A failed request is ignored here, so after onPause's reset the large icon keeps whatever
         * picture it already had.
         */
        private fun onLottieReady(tab: BottomTabIconView, success: Boolean, skinId: Int, ornament: Ornament?) {
            if (!success || ornament == null) return
            Dispatcher.runOnUiThread {
                tab.showIconOnly()
                val timestamp = ornament.leftZipTimestamp
                val iconPath = tab.buildIconPath(ornament, tab.tabConfig.index, true)
                val fullIconPath = ThemeSkinManager.getSkinFilePath(skinId, timestamp, iconPath)
                ThemeSkinManager.loadSkinDrawable(tab.tabIconBig, fullIconPath, 0)

                ThemeSkinManager.getSkinConfig(skinId, timestamp) { config ->
                    if (config == null) return@getSkinConfig
                    val colorHex = if (ThemeHelper.checkDarkMode(tab.tabText.context)) {
                        config.iconTabTextColorSelectDark
                    } else {
                        config.iconTabTextColorSelect
                    }
                    tab.setTextColorFromHex(colorHex)
                }
            }
        }

        /**
         * Works like onLottieReady but also restores the normal title. A failed request falls back
         * to the unselected look through onStart.
         */
        private fun onActiveAnimDataChanged(tab: BottomTabIconView, success: Boolean, skinId: Int, ornament: Ornament?) {
            if (success && ornament != null) {
                Dispatcher.runOnUiThread {
                    tab.showIconOnly()

                    val timestamp = ornament.leftZipTimestamp
                    val iconPath = tab.buildIconPath(ornament, tab.tabConfig.index, true)
                    val fullIconPath = ThemeSkinManager.getSkinFilePath(skinId, timestamp, iconPath)
                    ThemeSkinManager.loadSkinDrawable(tab.tabIconBig, fullIconPath, 0)

                    val textRes = tab.tabConfig.tabTextResId
                    tab.setTabTitle(textRes)

                    ThemeSkinManager.getSkinConfig(skinId, timestamp) { config ->
                        if (config == null) return@getSkinConfig
                        val colorHex = if (ThemeHelper.checkDarkMode(tab.tabText.context)) {
                            config.iconTabTextColorSelectDark
                        } else {
                            config.iconTabTextColorSelect
                        }
                        tab.setTextColorFromHex(colorHex)
                    }
                }
            } else {
                Dispatcher.runOnUiThread { tab.onStart() }
            }
        }

        /**
         * Unselected counterpart that builds the path with selected = false, for example
         * "icon_tab_2.png". The label color comes from loadTabTextColor.
         */
        private fun onNormalAnimDataChanged(tab: BottomTabIconView, success: Boolean, skinId: Int, ornament: Ornament?) {
            if (!success || ornament == null) return
            Dispatcher.runOnUiThread {
                val timestamp = ornament.leftZipTimestamp
                val iconPath = tab.buildIconPath(ornament, tab.tabConfig.index, false)
                val fullIconPath = ThemeSkinManager.getSkinFilePath(skinId, timestamp, iconPath)
                ThemeSkinManager.loadSkinDrawable(tab.tabIconBig, fullIconPath, 0)
                tab.loadTabTextColor(skinId, ornament.leftZipTimestamp)
            }
        }

        /**
         * Runs on the UI thread after parsing. The small icon is made INVISIBLE rather than GONE,
         * so it keeps its layout space while the animation shows.
         */
        private fun applyComposition(tab: BottomTabIconView, fullImageFolderPath: String?, composition: LottieComposition) {
            tab.tabIconBig.visibility = View.GONE
            tab.tabIcon.visibility = View.INVISIBLE
            val lottie = tab.lottieView
            // Old listeners are dropped here, and the single AnimEndListener is added only at the
            // end, so one playback triggers one refresh.
            lottie.cancelAnimation()
            lottie.removeAllAnimatorListeners()
            lottie.setSafeMode(true)
            // Images are read from disk only when the folder exists; otherwise the composition
            // plays with no delegate.
            if (fullImageFolderPath == null || fullImageFolderPath.isBlank() || !FileUtils.exists(fullImageFolderPath)) {
                lottie.setImageAssetDelegate(null)
            } else {
                lottie.setImageAssetDelegate(ThemeImageAssetDelegate(fullImageFolderPath))
            }
            lottie.setComposition(composition)
            // Plays once from frame 0, and both end and cancel reach AnimEndListener.
            lottie.setRepeatCount(0)
            lottie.setRepeatMode(ValueAnimator.RESTART)
            lottie.setProgress(0f)
            lottie.setFrame(0)
            lottie.visibility = View.VISIBLE
            val selectedTitle = if (tab.tabConfig.refreshTextResId != 0) {
                tab.tabConfig.refreshTextResId
            } else {
                tab.tabConfig.tabTextResId
            }
            tab.setTabTitle(selectedTitle)
            // The title and the selected label color are applied while the animation plays.
            tab.observeOrnaments()
            lottie.addAnimatorListener(AnimEndListener(tab))
            lottie.playAnimation()
        }

        private fun onCompositionMissing(tab: BottomTabIconView) {
            tab.showStaticIcon()
        }

        private fun onCompositionError(tab: BottomTabIconView) {
            tab.showStaticIcon()
        }

        /**
         * Runs on the common thread and reads the whole file synchronously. A reported exception
         * is logged even when a composition is still returned. A null composition, or any thrown
         * exception such as a missing file, leads to the static icon on the UI thread.
         */
        private fun parseLottieComposition(jsonPath: String, tab: BottomTabIconView, fullImageFolderPath: String?) {
            try {
                val fileInputStream = FileInputStream(jsonPath)
                val result = LottieCompositionFactory.fromJsonInputStreamSync(fileInputStream, null)
                val composition = result.value
                val error = result.exception
                if (error != null) {
                    Logger2.exception(error, "BottomTabIconAnim", true)
                }
                if (composition == null) {
                    Dispatcher.runOnUiThread { onCompositionMissing(tab) }
                } else {
                    Dispatcher.runOnUiThread { applyComposition(tab, fullImageFolderPath, composition) }
                }
            } catch (e: Exception) {
                Logger2.exception(e, "BottomTabIconAnim", true)
                Dispatcher.runOnUiThread { onCompositionError(tab) }
            }
        }
    }

    /**
     * Returns null when there is no asset, when its file name is null or blank, or when the file is absent.
     * Example: folder "/s/img" with file name "a.png" reads "/s/img/a.png".
     */
    class ThemeImageAssetDelegate(private val imageFolderPath: String) : ImageAssetDelegate {
        override fun fetchBitmap(lottieImageAsset: LottieImageAsset?): Bitmap? {
            if (lottieImageAsset == null) return null
            val imageFileName = lottieImageAsset.fileName
            if (imageFileName == null) return null
            if (imageFileName.isBlank()) return null
            val imagePath = "$imageFolderPath/${lottieImageAsset.fileName}"
            return if (!FileUtils.exists(imagePath)) {
                Logger2.log("BottomTabIconAnim", "playThemeRefreshAnim image not exists: $imagePath")
                null
            } else {
                // decodeFile returns null for a file it cannot decode, and that null is returned
                // unchanged.
                BitmapFactory.decodeFile(imagePath)
            }
        }
    }

    /**
     * Both end and cancel detach all listeners before refreshing. The tab then takes its activated
     * or unselected look through refreshAfterAnim.
     */
    private class AnimEndListener(private val tab: BottomTabIconView) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            getLottieView(tab).removeAllAnimatorListeners()
            refreshAfterAnim(tab)
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            getLottieView(tab).removeAllAnimatorListeners()
            refreshAfterAnim(tab)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
