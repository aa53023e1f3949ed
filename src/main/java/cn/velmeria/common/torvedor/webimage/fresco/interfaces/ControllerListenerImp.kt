/*
 * Controller listener that, once the final image is set, wraps an animated drawable's backend in
 * LoopCountModifyingBackend with loopCount and attaches animationListener. Non-animated images are
 * left unchanged.
 */
package cn.velmeria.common.torvedor.webimage.fresco.interfaces

import android.graphics.drawable.Animatable

import cn.velmeria.common.torvedor.webimage.fresco.LoopCountModifyingBackend

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo

open class ControllerListenerImp : BaseControllerListener<ImageInfo>() {

    /**
     * GIF播放次数
     * */
    var loopCount = 0
    /**
     * GIF动画的回调
     * */
    var animationListener: BaseAnimationListener? = null

    /**
     * Both fields are read only here, so they must be set before the image finishes loading to
     * take effect.
     */
    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {

        if (animatable is AnimatedDrawable2) {
            val animatedBackend = animatable.animationBackend
            val lbrary = LoopCountModifyingBackend(animatedBackend, loopCount)
            animatable.animationBackend = lbrary
            animatable.setAnimationListener(animationListener)
        }
    }
}
