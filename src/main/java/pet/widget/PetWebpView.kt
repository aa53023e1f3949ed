/*
 * Plays pet animations from local files. playWebp looks up a file path for the current pet's type
 * and grade and for the requested action. It then loads that file with auto-play and a loop count
 * chosen for the action. When playback stops, a listener sends a message with the last action type
 * shown. setPetInfo must be called first, because without a pet nothing plays.
 */
package pet.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import app.gift.WebImageManager
import logging.Logger2
import pet.model.PetInfo
import app.pet.PetResManager

class PetWebpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebImageProxyView(context, attrs, defStyleAttr) {

    private val WEBP_TAG = "PetWebpView"
    private var pet: PetInfo? = null
    /**
     * Holds -1 until the first file is shown. The stop listener reads it when the stop is
     * reported, so it is not captured for each animation.
     */
    private var mCurrentAnim = -1

    fun resetImage() {
        WebImageManager.presenter.reset(this)
    }

    fun playAnimation(animType: Int) {
        playWebp(animType)
    }

    fun playWebp(animType: Int, isLoop: Boolean = false) {
        // Does nothing unless the view is visible and a pet is set, and visibility is checked only
        // before the lookup.
        if (visibility == VISIBLE) pet?.let {
            Logger2.log(
                WEBP_TAG,
                "Webp anim play start petType:${it.type} petGrade: ${it.gradeLevel}, animActionType:$animType"
            )
            // The path comes back in a callback and is cast to String?; a null path makes
            // showAnimationFile do nothing.
            PetResManager.getAnimFilePathAsync(it.type, it.gradeLevel, animType) { animationFile ->
                showAnimationFile(this, animType, isLoop, animationFile as String?)
            }
        }
    }

    private fun showAnimationFile(webpView: PetWebpView, animType: Int, isLoop: Boolean, animationFile: String?) {
        animationFile?.let { file ->
            webpView.mCurrentAnim = animType
            // Types that are not in the list below play with loop count 1, or with 0 when isLoop
            // is set.
            val controllerListener = AnimationControllerListener().also { listener ->
                listener.animationListener = AnimationStopListener(webpView)
                // These animation types always loop
                when (animType) {
                    0,
                    7,
                    8,
                    9,
                    10,
                    11,
                    12 -> listener.loopCount = 0
                    else -> listener.loopCount = if (isLoop) 0 else 1
                }

            }
            val displayOptions = DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_CROP
                this.controllerListener = controllerListener
            }
            // Clears whatever was shown before the new file loads.
            WebImageManager.presenter.reset(webpView)
            ImageLoader2.getLoader().displayUriWithOptions(Uri.parse("file://$file"), webpView, displayOptions)
        }
    }

    fun setPetInfo(petInfo: PetInfo?) {
        pet = petInfo
    }

    private class AnimationControllerListener : ControllerListenerImp()

    /**
     * Keeps the view so it can read its current action type when playback stops.
     */
    private class AnimationStopListener(private val webpView: PetWebpView) : BaseAnimationListener() {
        override fun onAnimationStop(drawable: Drawable) {
            super.onAnimationStop(drawable)
            // Reports the finished animation type
            MessageProxy.sendMessage(40320008, webpView.mCurrentAnim)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
