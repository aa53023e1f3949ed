/*
 * Chooses and plays the couple-token animation from the couple's zalvonorLevel. Level 0 shows one
 * image URL from CpRingConfigManager. Level 3 plays an enter animation, then a standby loop, then
 * avatar-ring animations on the side views. Any other level plays only the standby loop. Animation
 * files are first ensured through ZalvonorResManager.ensureResource, and its callback reaches the
 * views through WeakReferences, so views released during the download are skipped.
 * ZalvonorAnimationListener links the stages: it starts the standby view near the end of the enter
 * animation, and on stop it clears the enter view and may bind the side avatars.
 */
package app.zalvonor

import android.graphics.drawable.Drawable
import android.view.View
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.RtlUtils
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import common.ui.UserDisplayUtils
import couple.model.ZalvonorConfigData
import couple.model.QueryCoupleBean
import app.gift.ImageLoader2
import app.gift.WebImageManager
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import logging.Logger2
import app.chat.util.CpRingConfigManager

/**
 * 信物动画管理类，主要用户数据处理，动画展示
 */
object ZalvonorViewManager {

    /**
     * 默认信物动效
     */
    @JvmStatic
    fun showEffect(
        enterAnimationImageView: WebImageProxyView,
        standbyAnimationImageVIew: WebImageProxyView,
        cpData: QueryCoupleBean
    ) {
        // Passes no side views, so no avatar rings are bound from this entry point.
        showEffectOnLevel(
            enterAnimationImageView,
            standbyAnimationImageVIew,
            cpData
        )
    }

    /**
     * @param enterAnimationImageView 进入动画
     * @param standbyAnimationImageVIew 待机动画
     * @param cpData Couple
     * @param leftAnimationImageView 左图
     * @param rightAnimationImageView 右图
     */
    @JvmStatic
    fun showEffectOnLevel(
        enterAnimationImageView: WebImageProxyView,
        standbyAnimationImageVIew: WebImageProxyView,
        cpData: QueryCoupleBean,
        leftAnimationImageView: WebImageProxyView? = null,
        rightAnimationImageView: WebImageProxyView? = null
    ) {
        // Level 0 clears the side views and shows only the standby view, with no file download.
        if (cpData.zalvonorLevel == 0) {
            //没有动效
            leftAnimationImageView?.let {
                WebImageManager.getPresenter().reset(it)
            }
            rightAnimationImageView?.let {
                WebImageManager.getPresenter().reset(it)
            }
            enterAnimationImageView.visibility = View.INVISIBLE
            standbyAnimationImageVIew.visibility = View.VISIBLE
            // The URL comes from CpRingConfigManager, not ZalvonorResManager, so nothing needs to
            // be downloaded first. When it is null the standby view is still made visible, but
            // nothing new is loaded into it.
            val path = CpRingConfigManager.getResourceUrlWithVariant(
                cpData.cpPrivilegeID,
                10
            )
            if (path != null) {
                val options = DisplayOptions().apply {
                    autoPlayAnimation = true
                    fadeDuration = 100
                    scaleType = DisplayScaleType.CENTER_CROP
                }
                ImageLoader2.getDisplayer().displayUrl(
                    path, standbyAnimationImageVIew,
                    options
                )
            }
            return
        }
        //进入动画
        if ((cpData.zalvonorLevel == 3)) {
            playEnterAnimation(
                enterAnimationImageView,
                standbyAnimationImageVIew,
                leftAnimationImageView,
                rightAnimationImageView,
                cpData
            )
        } else {
            //普通待机动画，无进入动画
            enterAnimationImageView.visibility = View.INVISIBLE
            // The enter view is hidden first so that only the standby loop is seen.
            playStandbyRing(standbyAnimationImageVIew, cpData)
        }
    }

    /**
     * 播放进入动画, 进入动画播放一次后，播放待机动画
     * @param enterImageView 进入动画view
     * @param standbyImageView 待机动画view
     * @param cpData Couple
     */
    private fun playEnterAnimation(
        enterImageView: WebImageProxyView,
        standbyImageView: WebImageProxyView,
        leftAnimationImageView: WebImageProxyView?,
        rightAnimationImageView: WebImageProxyView?,
        cpData: QueryCoupleBean
    ) {
        // The side views stay hidden until updateLeftAvatar and updateRightAvatar make them
        // visible after the enter animation stops.
        leftAnimationImageView?.visibility = View.GONE
        rightAnimationImageView?.visibility = View.GONE
        // Weak references let the views be collected while the resource download is pending; the
        // callback checks them before use.
        val wrLeftImageVIew =
            leftAnimationImageView?.let { WeakReference(it) }
        val wrRightImageVIew =
            rightAnimationImageView?.let { WeakReference(it) }
        val wrEnter = WeakReference(enterImageView)
        val wrStandby = WeakReference(standbyImageView)
        // If findConfig returns null for this level and privilege ID, nothing more happens. The
        // side views then stay GONE and the enter view is left as it was.
        val data = cpData.zalvonorLevel.let {
            ZalvonorConfigManager.findConfig(it, cpData.cpPrivilegeID)
        }

        data?.let {
            ZalvonorResManager.ensureResource(
                cpData.zalvonorLevel,
                cpData.cpPrivilegeID, data.ringFilename, data.ringFilenameMd5
            ) { isSuccess ->
                updateEnterEffect(
                    wrEnter,
                    wrStandby,
                    cpData,
                    data,
                    wrLeftImageVIew,
                    wrRightImageVIew,
                    isSuccess
                )
            }
        }
    }

    /**
     * 设置中间动画的view
     * @param wrEnterImageProxyView 进入动画
     * @param wrStandbyImageProxyView 待机动画
     * @param cpData 是什么CP
     * @param data 信物配置信息
     * @param wrLeftImageProxyView 左边动画
     * @param wrRightImageProxyView 右边动画
     * @param isSuccess 判断进入动画是否已经下载成功
     */
    private fun updateEnterEffect(
        wrEnterImageProxyView: WeakReference<WebImageProxyView>,
        wrStandbyImageProxyView: WeakReference<WebImageProxyView>,
        cpData: QueryCoupleBean,
        data: ZalvonorConfigData, //信物配置信息
        wrLeftImageProxyView: WeakReference<WebImageProxyView>?,
        wrRightImageProxyView: WeakReference<WebImageProxyView>?,
        isSuccess: Boolean
    ) {
        // Both the enter and the standby views are required; if either has been collected, this
        // stage is logged and abandoned.
        val imageProxyViewEnter = wrEnterImageProxyView.get()
        val imageProxyViewStandby = wrStandbyImageProxyView.get()

        if (imageProxyViewEnter == null || imageProxyViewStandby == null) {
            Logger2.log(
                "ZalvonorViewManager",
                "updateEffect: ${imageProxyViewEnter == null}" + "   ${imageProxyViewStandby == null}"
            )
            return
        }
        // When the download failed, only the enter view is hidden and no file is loaded.
        if (!isSuccess) {
            imageProxyViewEnter.visibility = View.INVISIBLE
            return
        }
        // The standby view is hidden while the enter animation plays; the listener shows it again
        // near the end.
        imageProxyViewEnter.visibility = View.VISIBLE
        imageProxyViewStandby.visibility = View.INVISIBLE
        //进入动画
        val controllerListener = ControllerListenerImp()
        // The enter animation plays once, so the listener's frame and stop callbacks fire for a
        // single pass.
        controllerListener.loopCount = 1
        //通过回调,判断当前帧==最后一帧的前12帧
        val animationListener = ZalvonorAnimationListener(
            imageProxyViewStandby, cpData, data, imageProxyViewEnter,
            wrLeftImageProxyView, wrRightImageProxyView
        )
        val options = DisplayOptions().apply {
            autoPlayAnimation = true
            scaleType = DisplayScaleType.FIT_CENTER
            this.controllerListener = controllerListener
        }
        //设置进入动画的路径
        val path = ZalvonorResManager.getResourceFilePath(
            cpData.zalvonorLevel,
            cpData.cpPrivilegeID,
            data.ringFilename,
            "animation_enter"
        )
        //播放动画
        ImageLoader2.getDisplayer().displayFile(
            path,
            imageProxyViewEnter, options
        )
        // The listener is placed on the same ControllerListenerImp object that was put into the
        // display options above.
        controllerListener.animationListener = animationListener
    }

    /**
     * 房间内待机动画。加载成功后，开启待机动画
     * @param immageProxyViewStandby 图片的view
     * @param cpData QueryCoupleBean 是哪一对CP，以及信物的等级和ID
     */
    private fun playStandbyRing(immageProxyViewStandby: WebImageProxyView, cpData: QueryCoupleBean) {
        val wrStandby = WeakReference(immageProxyViewStandby)
        // If findConfig returns null, the standby view is not touched.
        val data = cpData.zalvonorLevel.let {
            ZalvonorConfigManager.findConfig(it, cpData.cpPrivilegeID)
        }
        data?.let {
            // 待机动画资源下载
            ZalvonorResManager.ensureResource(
                cpData.zalvonorLevel,
                cpData.cpPrivilegeID, data.ringFilename, data.ringFilenameMd5
            ) { isSuccess ->
                updateStandbyAnimation(
                    wrStandby,
                    cpData, data, isSuccess
                )
            }
        }
    }

    /**
     * 显示待机动画
     * @param wrStandbyImageProxyView WeakReference<image.view.WebImageProxyView>
     * @param cpData QueryCoupleBean 对于的CP哪一对
     * @param data ZalvonorConfigData 信物配置信息
     * @param isSuccess Boolean 保存成功
     */
    private fun updateStandbyAnimation(
        wrStandbyImageProxyView: WeakReference<WebImageProxyView>, //Standby待机动画
        cpData: QueryCoupleBean,
        data: ZalvonorConfigData,
        isSuccess: Boolean
    ) {
        val imageProxyViewStandby = wrStandbyImageProxyView.get()
        // A view collected during the download is only logged.
        if (imageProxyViewStandby == null) {
            Logger2.log(
                "ZalvonorViewManager", " updateStandbyAnimation: "
                        + "wrStandbyImageProxyView=null"
            )
            return
        }
        // Made visible before loading, so the loop shows as soon as its frames decode.
        imageProxyViewStandby.visibility = View.VISIBLE
        //播放动画
        val options = DisplayOptions().apply {
            autoPlayAnimation = true
            scaleType = DisplayScaleType.FIT_CENTER
        }
        //拼出动画文件路径
        val path = ZalvonorResManager.getResourceFilePath(
            cpData.zalvonorLevel,
            cpData.cpPrivilegeID,
            data.ringFilename,
            "animation_standby"
        )
        //播放动画
        ImageLoader2.getDisplayer().displayFile(
            path,
            imageProxyViewStandby, options
        )
    }

    /**
     * 头像框动效
     * @param wrLeftImageProxyView WeakReference<image.view.WebImageProxyView>?
     * @param wrRightImageProxyView WeakReference<image.view.WebImageProxyView>?
     * @param cpData QueryCoupleBean
     * @param zalvonorConfigData ZalvonorConfigData
     */
    private fun bindAvatarRingAnimations(
        wrLeftImageProxyView: WeakReference<WebImageProxyView>?,
        wrRightImageProxyView: WeakReference<WebImageProxyView>?,
        cpData: QueryCoupleBean,
        zalvonorConfigData: ZalvonorConfigData
    ) {
        // Both side views are needed; if either reference is missing or cleared, no avatar is
        // queried.
        if ((wrRightImageProxyView == null) ||
            (wrLeftImageProxyView == null) ||
            wrLeftImageProxyView.get() == null ||
            wrRightImageProxyView.get() == null
        ) {
            return
        }
        var leftUserId: Int
        var rightUserId: Int
        // The current user always goes on the left. For example, if peerID is the master ID,
        // peerID goes left and beQueryID goes right. If neither is the master, beQueryID goes
        // left.
        if (cpData.beQueryID == MasterManager.getMasterId()) {
            leftUserId = cpData.beQueryID
            rightUserId = cpData.peerID
        } else if (cpData.peerID == MasterManager.getMasterId()) {
            leftUserId = cpData.peerID
            rightUserId = cpData.beQueryID
        } else {
            leftUserId = cpData.beQueryID
            rightUserId = cpData.peerID
        }
        // The two lookups are independent, so one side can appear before, or without, the other.
        UserDisplayUtils.queryUserCardByType(
            leftUserId,
            { userCard, userHonor ->
                updateLeftAvatar(wrLeftImageProxyView, cpData, zalvonorConfigData, userCard, userHonor)
            },
            2
        )

        UserDisplayUtils.queryUserCardByType(
            rightUserId,
            { userCard, userHonor ->
                updateRightAvatar(wrRightImageProxyView, cpData, zalvonorConfigData, userCard, userHonor)
            },
            2
        )

        return
    }

    /**
     * 显示左边头像
     * @param wrLeftImageProxyView WeakReference<image.view.WebImageProxyView>
     * @param cpData QueryCoupleBean 参数
     * @param zalvonorConfigData ZalvonorConfigData 信物配置信息
     * @param userCard UserCard? 用户卡片
     * @param userHonor UserHonor? 用户勋章
     */
    private fun updateLeftAvatar(
        wrLeftImageProxyView: WeakReference<WebImageProxyView>,
        cpData: QueryCoupleBean,
        zalvonorConfigData: ZalvonorConfigData,
        userCard: UserCard?,
        userHonor: UserHonor?
    ) {
        val imageProxyViewLeft = wrLeftImageProxyView.get()

        // Without a user card the left view stays GONE, as set in playEnterAnimation.
        if (userCard == null || imageProxyViewLeft == null) {
            return
        }
        imageProxyViewLeft.visibility = View.VISIBLE
        // genderType 1 picks the male file and any other value picks the female one. In RTL
        // layouts the mirrored file is used, so the left view shows "right_male" or
        // "right_female".
        val dynamicImagePath = if (userCard.genderType == 1) {
            if (!RtlUtils.isRTL()) {
                "left_male"
            } else {
                "right_male"
            }
        } else {
            if (!RtlUtils.isRTL()) {
                "left_female"
            } else {
                "right_female"
            }
        }
        // The folder comes from level, privilege ID and ringFilename; only the last name segment
        // differs per side and gender.
        val path = ZalvonorResManager.getResourceFilePath(
            cpData.zalvonorLevel,
            cpData.cpPrivilegeID,
            zalvonorConfigData.ringFilename, dynamicImagePath
        )
        //播放动画
        val options = DisplayOptions().apply {
            autoPlayAnimation = true
            scaleType = DisplayScaleType.FIT_CENTER
        }
        ImageLoader2.getDisplayer().displayFile(
            path,
            imageProxyViewLeft, options
        )
    }

    /**
     * 显示右边头像
     * @param wrRightImageProxyView WeakReference<image.view.WebImageProxyView>
     * @param cpData QueryCoupleBean 参数
     * @param zalvonorConfigData ZalvonorConfigData 信物配置信息
     * @param userCard UserCard? 用户卡片
     * @param userHonor UserHonor? 用户勋章
     */
    private fun updateRightAvatar(
        wrRightImageProxyView: WeakReference<WebImageProxyView>,
        cpData: QueryCoupleBean,
        zalvonorConfigData: ZalvonorConfigData,
        userCard: UserCard?,
        userHonor: UserHonor?
    ) {
        val imageProxyViewRight = wrRightImageProxyView.get()
        // Without a user card, or once the view has been collected, the right side stays hidden.
        if (userCard == null ||
            imageProxyViewRight == null
        ) {
            return
        }
        imageProxyViewRight.visibility = View.VISIBLE
        // This is the mirror of updateLeftAvatar. Outside RTL the right view uses the "right_*"
        // files, and in RTL it uses the "left_*" files.
        val dynamicImagePath = if (userCard.genderType == 1) {
            if (!RtlUtils.isRTL()) {
                "right_male"
            } else {
                "left_male"
            }
        } else {
            if (!RtlUtils.isRTL()) {
                "right_female"
            } else {
                "left_female"
            }
        }
        // Built from the same inputs as the left avatar path, with only the side file name
        // changed.
        val path = ZalvonorResManager.getResourceFilePath(
            cpData.zalvonorLevel,
            cpData.cpPrivilegeID,
            zalvonorConfigData.ringFilename, dynamicImagePath
        )
        val options = DisplayOptions().apply {
            autoPlayAnimation = true
            scaleType = DisplayScaleType.FIT_CENTER
        }
        ImageLoader2.getDisplayer().displayFile(
            path,
            imageProxyViewRight, options
        )
    }

    /**
     * 进入动效和结束动效监听
     * @property imageProxyViewStandby WebImageProxyView
     * @property cpData QueryCoupleBean
     * @property data ZalvonorConfigData
     * @property imageProxyViewEnter WebImageProxyView
     * @property wrLeftAnimationImageProxyView WeakReference<WebImageProxyView>?
     * @property wrRightAnimationImageProxyView WeakReference<WebImageProxyView>?
     */
    class ZalvonorAnimationListener(
        private val imageProxyViewStandby: WebImageProxyView,
        private val cpData: QueryCoupleBean,
        private val data: ZalvonorConfigData,
        private val imageProxyViewEnter: WebImageProxyView,
        private val wrLeftAnimationImageProxyView: WeakReference<WebImageProxyView>?,
        private val wrRightAnimationImageProxyView: WeakReference<WebImageProxyView>?,
    ) : BaseAnimationListener() {


        override fun onAnimationFrame(drawable: Drawable, frameNumber: Int) {
            super.onAnimationFrame(drawable, frameNumber)
            // Frame counts come only from AnimatedDrawable2; any other drawable is logged and
            // ignored.
            if (drawable !is AnimatedDrawable2) {
                Logger2.log(
                    "ZalvonorViewManager", "onAnimationFrame: drawable is not " +
                            "AnimatedDrawable2"
                )
                return
            }
            // Exact equality makes this fire once per pass. For example, with 60 frames it fires
            // at frame 48. With fewer than 12 frames it never fires, so the standby view is not
            // loaded here.
            if (drawable.frameCount - frameNumber == 12) {
                imageProxyViewStandby.visibility = View.VISIBLE
                // The 500 ms fade blends the standby loop in over the last frames of the enter
                // animation.
                val builder = DisplayOptions().apply {
                    autoPlayAnimation = true
                    fadeDuration = 500
                    scaleType = DisplayScaleType.FIT_CENTER
                }
                //拼出动画文件路径
                val path = ZalvonorResManager.getResourceFilePath(
                    cpData.zalvonorLevel,
                    cpData.cpPrivilegeID,
                    data.ringFilename,
                    "animation_standby"
                )
                ImageLoader2.getDisplayer().displayFile(
                    path,
                    imageProxyViewStandby, builder
                )
            }
        }

        override fun onAnimationStop(drawable: Drawable) {
            super.onAnimationStop(drawable)
            Logger2.log("ZalvonorViewManager", "onAnimationStop")
            // Clears the finished enter animation so that its last frame is not left on top of the
            // standby view.
            WebImageManager.getPresenter().reset(imageProxyViewEnter)
            // 信物ID大于2时显示两侧头像框动效
            if (cpData.cpPrivilegeID > 2) {
                // For privilege IDs of 2 or lower the side views stay hidden after the enter
                // animation.
                bindAvatarRingAnimations(
                    wrLeftAnimationImageProxyView,
                    wrRightAnimationImageProxyView,
                    cpData,
                    data
                )
            }
        }
    }
}
