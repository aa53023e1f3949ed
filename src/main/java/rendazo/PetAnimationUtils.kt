/*
 * Plays pet animations: a gift MP4 through the room's gift layer, and a beckon animation inside a
 * given FrameLayout. startPlayPetBeckon fetches the pet's info, looks up its service config by
 * type and grade level, and chooses SVGA or MP4 from beckonAnimationType. Each beckon path clears
 * the container, adds a full-size view, and loads from a PetApi URL into a local PetResManager
 * path. The callbacks remove that view when SVGA playback finishes or fails to load, or when the
 * MP4 player is released.
 */
package rendazo

import torvavan.VideoAnimView
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import api.web.PetApi
import app.pet.PetInfoCache
import app.pet.PetResManager
import chatroom.core.widget.RoomGiftAnimLayer
import com.opensource.svgaplayer.SVGAImageView
import common.svga.SvgaManager
import image.svga.GiftAnimationCallback
import image.svga.SvgaCallbackInfo
import logging.Logger2
import message.model.GiftNotifyData
import pet.model.PetInfo

object PetAnimationUtils {

    @JvmStatic
    fun playMp4ByPet(
        mGiftAnimLayer: RoomGiftAnimLayer,
        gift: GiftNotifyData,
        listener: Mp4AnimListenerAdapter
    ) {
        Logger2.log(TAG, "playMP4ByPet(GiftNotifyData gift)")
        // The caller's listener is wrapped so that only onReady and onRelease are forwarded.
        // onRelease also logs the gift's productId.
        mGiftAnimLayer.playPetGift(gift, object : Mp4AnimListenerAdapter() {
            override fun onReady() {
                listener.onReady()
            }

            override fun onRelease() {
                Logger2.log(TAG, "playMP4ByPet(GiftNotifyData gift) endAction: ${gift.productId}")
                listener.onRelease()
            }
        })
    }

    /**
     * 播放宠物 送礼招手动画
     */
    @JvmStatic
    fun startPlayPetBeckon(
        gift: GiftNotifyData?,
        petJoinParent: FrameLayout?,
        lifecycleOwner: LifecycleOwner?
    ) {
        // If any argument is null, the three values are logged and the fetch is skipped.
        if (gift == null || petJoinParent == null || lifecycleOwner == null) {
            Logger2.log(
                TAG,
                "startPlayPetBeckonAnimation gift == $gift || petJoinParent == $petJoinParent || lifecycleOwner == $lifecycleOwner"
            )
            return
        }
        // The lambda may receive null, which playBeckonByType treats as nothing to play.
        PetInfoCache.fetchPetInfo(gift.petId, true) { petInfo ->
            playBeckonByType(petJoinParent, lifecycleOwner, petInfo)
        }
    }

    /**
     * A null petInfo, a missing config, or a beckonAnimationType other than 0 or 1 plays nothing.
     * type!! throws if the pet has no type.
     */
    private fun playBeckonByType(petJoinParent: FrameLayout,lifecycleOwner: LifecycleOwner, petInfo:PetInfo?){
        val petInfo = petInfo ?: return
        val petConfig =
            PetResManager.getServiceConfig(petInfo.type!!, petInfo.gradeLevel) ?: return
        // 0: svga animation, 1: mp4 animation
        if (petConfig.beckonAnimationType == 0) {
            playBeckonSvga(petInfo, petJoinParent)
        } else if (petConfig.beckonAnimationType == 1) {
            playBeckonMp4(petInfo, petJoinParent, lifecycleOwner)
        }
    }

    private fun playBeckonMp4(petInfo:PetInfo?,  petJoinParent: FrameLayout, lifecycleOwner: LifecycleOwner) {
        val petInfo = petInfo ?: return
        val petConfig =
            PetResManager.getServiceConfig(petInfo.type!!, petInfo.gradeLevel) ?: return
        val mp4Md5 = petConfig.zipMd5
        // A null or empty zipMd5 skips playback and leaves the container untouched. The same value
        // names both the local file and the download URL.
        if (!TextUtils.isEmpty(mp4Md5)) {
            Logger2.log("startPlayPetBeckonMp4 start")
            // The container is cleared first, so a new beckon replaces any animation still
            // showing.
            petJoinParent.removeAllViews()
            val context = petJoinParent.context
            val view = VideoAnimView(context)
            view.init(lifecycleOwner)
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            petJoinParent.addView(view)
            val savePath = PetResManager.getBeckonMp4Path(mp4Md5!!)
            val srcPath = PetApi.getPetAnimationUrl(mp4Md5)
            Mp4AnimManager.startAnimation(
                view, srcPath, savePath, 4,
                BeckonMp4Callback(petJoinParent, view)
            )
        }
    }

    /**
     * 宠物送礼 招手 动画
     */
    private fun playBeckonSvga(petInfo: PetInfo, petJoinParent: FrameLayout) {
        Logger2.log("startPlayPetBeckonSvga start")
        // The container is cleared here too, so a new beckon replaces any animation still showing.
        petJoinParent.removeAllViews()
        val context = petJoinParent.context
        val view = SVGAImageView(context)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The view is added empty and only gets a drawable and starts playing once the load
        // listener's onComplete runs.
        petJoinParent.addView(view)
        // A single loop makes onFinished fire after one play, which removes the view.
        view.loops = 1
        view.callback = BeckonSvgaCallback(petJoinParent, view)
        // Unlike the MP4 path, both paths here come from the pet's type and grade level rather
        // than an MD5.
        val savePath = PetResManager.getBeckonSvgaPath(petInfo.type!!, petInfo.gradeLevel)
        val srcPath = PetApi.getPetAnimateUrl(petInfo.type!!, petInfo.gradeLevel)
        SvgaManager.getInstance().playAnimation(
            srcPath, savePath,
            BeckonSvgaLoadListener(view, petJoinParent)
        )
    }

    internal class BeckonSvgaCallback(
        private val petJoinParent: FrameLayout,
        private val svgaImageView: SVGAImageView
    ) : GiftAnimationCallback() {

        /**
         * super.onFinished runs first, and then the view is removed from the container.
         */
        override fun onFinished() {
            super.onFinished()
            Logger2.log("startPlayPetBeckonSvga onFinished")
            petJoinParent.removeView(svgaImageView)
        }
    }

    internal class BeckonMp4Callback(
        private val petJoinParent: FrameLayout,
        private val view: VideoAnimView
    ) : Mp4AnimListenerAdapter() {
        override fun onReady() {
            Logger2.log(TAG, "startPlayPetBeckonSvga startAction")
        }

        /**
         * Only this callback's own view is removed, so a view added by a later beckon stays in
         * place.
         */
        override fun onRelease() {
            Logger2.log(TAG, "startPlayPetBeckonSvga endAction")
            petJoinParent.removeView(view)
        }
    }

    internal class BeckonSvgaLoadListener(
        private val svgaImageView: SVGAImageView,
        private val petJoinParent: FrameLayout
    ) : SvgaManager.LoadListener {
        override fun onComplete(svgaCallbackInfo: SvgaCallbackInfo) {
            Logger2.log("startPlayPetBeckonSvga onComplete")
            svgaImageView.setImageDrawable(svgaCallbackInfo.svgaDrawable)
            svgaImageView.startAnimation()
        }

        /**
         * On a load failure the empty view is removed, so no blank view stays in the container.
         */
        override fun onError() {
            petJoinParent.removeView(svgaImageView)
            Logger2.log("startPlayPetBeckonSvga onError")
        }
    }

    /**
     * Used by the log calls that pass a tag; several calls in this object log without one.
     */
    private const val TAG = "PetAnimationUtils"
}
