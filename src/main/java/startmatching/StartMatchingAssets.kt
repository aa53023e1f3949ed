/*
 * Supplies fixed cache-directory paths for three match videos and copies each from the app assets
 * when it is not yet on disk. It also turns star icon drawables, resolved by name, into res URIs
 * and loads them into a Fresco image view. The three paths are computed once, when the object is
 * first used.
 */
package startmatching

import android.net.Uri

import app.context.AppContext
import app.context.FileUtils
import app.analytics.CachePaths

import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.lmkit.ui.ViewHelper

import com.facebook.drawee.backends.pipeline.Fresco

import image.view.WebImageProxyView

object StartMatchingAssets {

    val startMatchVideoPath = CachePaths.getStarMatchVideoDir() + "/start_matching.mp4"
    val heartJumpVideoPath = CachePaths.getStarMatchVideoDir() + "/heart_jump.mp4"
    val heartBaozhaVideoPath = CachePaths.getStarMatchVideoDir() + "/heart_baozha.mp4"

    @JvmStatic
    fun buildResUri(resId: Int): Uri = Uri.parse("res://app.example/$resId")

    @JvmStatic
    fun getStarIconResId(matchType: Int, starId: Int): Int {
        return ViewHelper.getDrawableIdWithName(
            AppContext.getApplication(),
            "ic_star_match_${matchType}_$starId"
        )
    }

    /**
     * starId first goes through GenderManager.getGenderByGender, and only its return value is used
     * in the drawable name. For example, matchType 1 with a returned value of 2 looks up
     * ic_star_match_1_2.
     */
    @JvmStatic
    fun loadStarIcon(iv: WebImageProxyView, matchType: Int, starId: Int) {
        val gender = GenderManager.getGenderByGender(starId)
        val resId = buildResUri(getStarIconResId(matchType, gender))
        // Passing the view's current controller lets Fresco reuse it. Auto-play makes an animated
        // drawable start without a separate call.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(resId)
            .setAutoPlayAnimations(true)
            .setOldController(iv.controller)
            .build()
        iv.controller = controller
    }

    /**
     * Each video is copied only when its target path does not exist, so a file already there is
     * left as it is.
     */
    fun copyVideoAssets() {
        val assetManager = AppContext.getApplication().assets
        if (!FileUtils.isFileExists(startMatchVideoPath)) {
            FileUtils.copyAsset(assetManager, "start_matching.mp4", startMatchVideoPath)
        }
        if (!FileUtils.isFileExists(heartJumpVideoPath)) {
            FileUtils.copyAsset(assetManager, "heart_jump.mp4", heartJumpVideoPath)
        }
        if (!FileUtils.isFileExists(heartBaozhaVideoPath)) {
            FileUtils.copyAsset(assetManager, "heart_baozha.mp4", heartBaozhaVideoPath)
        }
    }
}
