/*
 * Shows a room-entry special effect for one message: it looks up the effect bean, makes sure its
 * resources exist, optionally plays a room-type entrance video, then fills in the name and wealth
 * text, bubble images and a second video whose frames drive the text block's fade-in and fade-out.
 * Control runs bindData, queryEnterBean, loadEnterResource, handleFunRoomResult, then either
 * bindEnterMessage directly or the entrance video first, with several steps finishing in async
 * callbacks. currentData and config are shared state written by those callbacks. Any step that
 * touches views is posted to the UI thread. The enabled flag on EnterRoomEffectManager is set when
 * a video starts and cleared on finish or detach.
 */
package chatroom.core.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import animation.Mp4AnimListenerAdapter
import api.web.RoomEffectWebApi
import app.analytics.UserCardManager
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.EnterRoomEffectManager
import app.chatroom.room.FunRoomManager
import app.chatroom.room.RoomUIManager
import app.context.AppContext
import app.animation.ColorParser
import app.gift.ImageLoader2
import app.gift.WebImageManager
import async.AsyncTasks
import chatroom.elbelia.ElbeLiaFrameworkUI
import chatroom.core.RoomFrameworkUI
import chatroom.core.model.DynamicConfig
import chatroom.core.model.DynamicMessageInfo
import chatroom.core.model.FunRoomTypeListBean
import chatroom.core.model.VapAnimationParam
import chatroom.funroom.FunRoomFrameworkUI
import chatroom.funroom.music.FunZenlaRioFrameworkUI
import chatroom.game.GameRoomActivity
import chatroom.zenlario.ZenlaRioFrameworkUI
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.SimpleAnimationListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewDynamicSpecialMessageBinding
import com.tencent.qgame.animplayer.AnimConfig
import common.ui.UserDisplayUtils
import ornament.cache.EnterRoomEffectManager as EnterRoomEffectLoader
import ornament.model.EnterRoomSEBean
import lordatro.VapAnimHelper
import lordatro.VapCallback
import logging.Logger2

class DynamicSpecialMessageView : FrameLayout {
    private val tag = "DynamicSpecialMessageView"

    /**
     * Built once per instance and attached by each constructor, so every binding reference points
     * into this view's own child tree.
     */
    private val binding: ViewDynamicSpecialMessageBinding =
        ViewDynamicSpecialMessageBinding.inflate(context.layoutInflater)

    /**
     * Most recently bound message; async bean results whose ornament ID no longer matches it are
     * dropped as stale.
     */
    private var currentData: DynamicMessageInfo? = null
    /**
     * Written by the async config callback and read on every animation frame, so it can still be
     * null when the first frames arrive.
     */
    private var config: DynamicConfig? = null

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    /**
     * Maps video frames to the text block's transitions. With beginFrame 10 and endFrame 80, frame
     * 10 runs a fade or slide over animationDuration and frame 80 starts the 200 ms fade-out. If
     * the config has not arrived yet, those frames are skipped and no transition runs.
     */
    private fun onAnimationFrame(frame: Int, config: AnimConfig?) {
        if (config == null) return
        val cfg = this.config ?: return
        when (frame) {
            // The when takes the first matching branch, so if beginFrame equals endFrame only the
            // entry animation runs.
            cfg.beginFrame -> {
                // animationType 1 selects a plain alpha fade; any other value selects the
                // slide-plus-fade animator.
                if (cfg.animationType == 1) {
                    fadeIn(cfg.animationDuration)
                } else {
                    animateSlideIn(cfg.animationDuration)
                }
            }

            cfg.endFrame -> {
                fadeOut()
            }
        }
    }

    /**
     * The callbacks below run after unknown delays, so UI work is skipped when no top activity
     * exists or it is finishing or destroyed.
     */
    private fun isActivityAlive(): Boolean {
        val activity = AppContext.getTopActivity() ?: return false
        if (activity.isFinishing) return false
        if (activity.isDestroyed) return false
        return true
    }

    /**
     * Effects are shown only while the top activity is one of these room screens; any other screen
     * returns false.
     */
    private fun isInRoomActivity(): Boolean {
        val activity = AppContext.getTopActivity()
        return activity is ZenlaRioFrameworkUI || activity is RoomFrameworkUI || activity is ElbeLiaFrameworkUI || activity is GameRoomActivity || activity is FunRoomFrameworkUI || activity is FunZenlaRioFrameworkUI
    }

    /**
     * The timestamp must come from the same left/right variant as the resource lookups so the
     * config matches the unpacked package.
     */
    private fun loadConfig(bean: EnterRoomSEBean) {
        val timestamp = getZipTimestamp(bean)
        EnterRoomEffectManager.getDynamicConfig(bean.ornamentID, timestamp) { dynamicConfig ->
            applyDynamicConfig(this, bean, dynamicConfig as DynamicConfig?)
        }
    }

    /**
     * Plays the room-type entrance video; bindEnterMessage runs only after it ends, so the two
     * effects play one after the other.
     */
    private fun playEnterAnimation(
        enterFileName: String,
        currentData: DynamicMessageInfo,
        bean: EnterRoomSEBean,
        shouldShow: Boolean
    ) {
        val theActivity = AppContext.getTopActivity()
        if (theActivity != null) {
            val lifecycle = theActivity.lifecycle ?: return
            val view = this@DynamicSpecialMessageView
            // The same user ID is passed for both slots because the entrance video shows only the
            // entering user.
            VapAnimHelper.buildVapParamsWithBottom(
                currentData.userId,
                currentData.userId,
                VapParamCallback(lifecycle, view, enterFileName, shouldShow, currentData, bean)
            )
        }
    }

    /**
     * Plays the main effect video in vapSpecialView. A missing path becomes an empty string
     * instead of null.
     */
    private fun playVapAnimation(
        lifecycle: Lifecycle,
        bean: EnterRoomSEBean,
        it: VapAnimationParam
    ) {
        VapAnimHelper.startAnimation(
            lifecycle,
            binding.vapSpecialView,
            EnterRoomEffectManager.getVideoEffectPath(
                bean.ornamentID,
                getZipTimestamp(bean)
            ).orEmpty(),
            it, createVapListener()
        )

    }

    /**
     * Builds the two-line text for paired effects: the viewer card's name, a role chosen by
     * isUserLeft, and the sender's name. Each of these three parts is colored with nameColor over
     * descTextColor.
     */
    private fun bindSpecialText(currentData: DynamicMessageInfo, bean: EnterRoomSEBean) {
        val userCard = UserCardManager.getCard(currentData.specialEffectPeerID)

        // isUserLeft 1 picks roleA and any other value picks roleB.
        val roleName =
            if (bean.isUserLeft == 1) bean.roleA else bean.roleB

        val nameColor = ColorParser.parseColorOrDefault(bean.userNameColor)
        val textColor = ColorParser.parseColorOrDefault(bean.descTextColor)

        val userNameA: String
        val userNameB: String
        // For an Arabic UI, names are ellipsized to 50 dp of rendered width; otherwise they are
        // cut to 4 units by ParseIOSEmoji.
        if (AppContext.getString2(R.string.vst_string_app_language_to_share) == "ar") {
            userNameA = ellipsizeText(userCard.userName, 50f)
            userNameB = ellipsizeText(currentData.userName, 50f)
        } else {
            userNameA = ParseIOSEmoji.cutUserName(userCard.userName ?: "", 4)
            userNameB = ParseIOSEmoji.cutUserName(currentData.userName ?: "", 4)
        }

        val text =
            AppContext.getFormattedString(R.string.vst_string_special_effect_text, userNameA, roleName, userNameB)
        val spannable = SpannableStringBuilder(text).apply {
            // Colors every non-overlapping occurrence of part. For "Ann and Ann", part "Ann" gets
            // spans at 0–3 and 8–11.
            fun colorSubstring(part: String, color: Int) {
                // An empty part must return here: indexOf("") always matches at from, so the loop
                // would never advance.
                if (part.isEmpty()) return
                val innerText = toString()
                var from = 0
                var index = innerText.indexOf(part, from, false)
                while (index >= 0) {
                    setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + part.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching resumes after the match, so overlapping repeats such as "aa" in
                    // "aaa" are colored once.
                    from = index + part.length
                    index = innerText.indexOf(part, from, false)
                }
            }
            colorSubstring(userNameA, nameColor)
            colorSubstring(roleName, nameColor)
            colorSubstring(userNameB, nameColor)
        }
        binding.tvSpecialView.setTextColor(textColor)
        binding.tvSpecialView.text = spannable
    }

    /**
     * The md5 and timestamp come from the same RTL variant, so the resource check covers the
     * package that later path lookups read.
     */
    private fun loadEnterResource(currentData: DynamicMessageInfo, bean: EnterRoomSEBean) {
        EnterRoomEffectManager.ensureResource(
            bean.ornamentID,
            getZipTimestamp(bean),
            getZipMd5(bean)
        ) { shouldShow ->
            handleFunRoomResult(this, currentData, bean, shouldShow as Boolean)
        }
    }

    /**
     * Wealth defaults to 0 when memberMsgInfo or its wealth is missing. The wealth icon is bound
     * the same way for both layouts.
     */
    private fun bindNameAndWealth(currentData: DynamicMessageInfo, bean: EnterRoomSEBean) {
        val wealth = currentData.memberMsgInfo?.wealth ?: 0L
        // Type 3 is the paired layout on two lines with local span coloring. Other types use one
        // line formatted by RoomEffectWebApi.
        if (bean.specialEffectType == 3) {
            bindSpecialText(currentData, bean)
            binding.tvSpecialView.setLines(2)
            UserDisplayUtils.bindHighWealthLevel(
                binding.iconWealthGrade,
                null,
                wealth = wealth.toLong(),
                iconWealth = true,
                showToNormalUser = true,
            )
        } else {
            binding.tvSpecialView.setLines(1)
            UserDisplayUtils.bindHighWealthLevel(
                binding.iconWealthGrade,
                null,
                wealth = wealth.toLong(),
                iconWealth = true,
                showToNormalUser = true,
            )
            RoomEffectWebApi.showEnterRoomMessage(
                textView = binding.tvSpecialView,
                richLevel = wealth.toLong(),
                nameColor = bean.userNameColor,
                descColor = bean.descTextColor,
                name = currentData.userName,
                wealthColor = bean.wealthColor
            )
        }
    }

    /**
     * Does nothing when shouldShow is false. Otherwise it starts the async config load first, so
     * config has the best chance to be set before the main video's frames arrive.
     */
    private fun bindEnterMessage(
        currentData: DynamicMessageInfo,
        bean: EnterRoomSEBean,
        shouldShow: Boolean
    ) {
        if (!shouldShow) return
        loadConfig(bean)
        bindNameAndWealth(currentData, bean)
        setupBubbleEffect(bean)
        setupBackgroundBubble(bean)
        playVapIfNeeded(currentData, bean)
    }

    /**
     * A null config or any specialShow other than 1 hides the end image, so an image from an
     * earlier message does not stay visible.
     */
    private fun applySpecialConfig(bean: EnterRoomSEBean, config: DynamicConfig?) {
        if (config == null || config.specialShow != 1) {
            binding.webSpecialViewEnd.visibility = GONE
            return
        }
        val path = EnterRoomEffectManager.getEffectEndPath(bean.ornamentID, getZipTimestamp(bean))
        clearEndState()

        // The end image animates and is center-cropped, like the start bubble in
        // setupBubbleEffect.
        binding.webSpecialViewEnd.visibility = VISIBLE
        ImageLoader2.getImageDisplay().displayFile(
            path, binding.webSpecialViewEnd,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_CROP
            }
        )
    }

    private fun clearEndState() {
    }

    /**
     * Picks the two user IDs for the main video. With userId 5, peer 9, type 3 and isUserLeft 0,
     * it passes 9 then 5; otherwise it passes 5 then 9.
     */
    private fun playVapIfNeeded(currentData: DynamicMessageInfo, bean: EnterRoomSEBean) {
        val theActivity = AppContext.getTopActivity()
        if (theActivity != null) {
            val lifecycle = theActivity.lifecycle ?: return
            val userId = currentData.userId
            // 没有对方用户时使用自己的 ID
            val peerUserId = currentData.specialEffectPeerID.takeIf { it != 0 } ?: userId
            var firstUserId = userId
            var secondUserId = peerUserId
            // 双人特效且当前用户不在左侧时，交换两个用户的顺序
            if (bean.specialEffectType == 3 && bean.isUserLeft != 1) {
                firstUserId = peerUserId
                secondUserId = userId
            }
            VapAnimHelper.buildVapParamsWithBottom(
                firstUserId,
                secondUserId,
                object : VapCallback {
                    override fun onVapParamReady(it: VapAnimationParam) {
                        playVapAnimation(lifecycle, bean, it)
                    }
                }
            )
        }
    }

    /**
     * Slides the text block 100 px in from the left while fading it in. The block is made visible
     * on start because fadeOut leaves it GONE.
     */
    private fun animateSlideIn(duration: Long) {
        val translateAnim = ObjectAnimator.ofFloat(
            binding.rlSpecialParent,
            "translationX",
            -100f,
            0f
        )
        translateAnim.duration = duration

        val alphaAnim = ObjectAnimator.ofFloat(binding.rlSpecialParent, "alpha", 0f, 1f)
        alphaAnim.duration = duration

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnim, alphaAnim)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.rlSpecialParent.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        animatorSet.start()
    }

    /**
     * Sets the block visible before the view animation starts, since an animation does not change
     * visibility.
     */
    private fun fadeIn(duration: Long) {
        val fadeInAnim = AlphaAnimation(0f, 1f)
        fadeInAnim.duration = duration

        binding.rlSpecialParent.visibility = VISIBLE
        binding.rlSpecialParent.startAnimation(fadeInAnim)
    }

    /**
     * Looks up the effect bean for the message's effect ID. The two false flags are passed through
     * as given.
     */
    private fun queryEnterBean(info: DynamicMessageInfo) {
        EnterRoomEffectLoader.loadInternal(
            info.specialEffectID,
            false,
            object : EnterRoomEffectLoader.EnterRoomCallback {
                private fun applyResult(bean: EnterRoomSEBean?, view: DynamicSpecialMessageView) {
                    if (bean == null) {
                        Logger2.log(tag, "bindData#query fail")
                        return
                    }

                    val current = view.currentData ?: return
                    // A bean for a different effect means a newer bindData replaced the message
                    // while this lookup was running, so the result is dropped.
                    if (bean.ornamentID != current.specialEffectID) return
                    loadEnterResource(current, bean)
                }

                override fun onResult(bean: EnterRoomSEBean?) {
                    // 回调可能在工作线程，统一切回主线程更新 UI。
                    val view = this@DynamicSpecialMessageView
                    Dispatcher.runOnUiThread {
                        applyResult(bean, view)
                    }
                }
            },
            false
        )
    }

    /**
     * Listener for the main video. It marks effects enabled while playing and clears the flag on
     * completion. Frame config events go to onAnimationFrame.
     */
    private fun createVapListener(): Mp4AnimListenerAdapter {
        return object : Mp4AnimListenerAdapter() {
            override fun onStart() {
                super.onStart()
                EnterRoomEffectManager.setEnabled(true)
            }

            override fun onComplete() {
                super.onComplete()
                EnterRoomEffectManager.setEnabled(false)
                // Called after the flag is cleared so the room UI handler sees the effect as
                // finished; the numeric arguments are passed as given.
                RoomUIManager.sendHandlerDelayed(3, 0)
            }

            override fun onConfigReady(frame: Int, animConfig: AnimConfig?) {
                super.onConfigReady(frame, animConfig)
                onAnimationFrame(frame, animConfig)
            }
        }

    }

    /**
     * Returns an empty string for null or empty input. Otherwise it measures with the text view's
     * paint, so the cut matches the current text size.
     */
    private fun ellipsizeText(text: String?, widthDp: Float): String {
        val source = text ?: ""
        if (source.isEmpty()) return ""
        val width = ViewHelper.dp2px(binding.tvSpecialView.context, widthDp)
        return TextUtils.ellipsize(
            source,
            binding.tvSpecialView.paint,
            width.toFloat(),
            TextUtils.TruncateAt.END
        ).toString()
    }

    /**
     * Uses a fixed 200 ms that ignores config. The block goes GONE only when the fade ends, so it
     * stays visible while fading.
     */
    private fun fadeOut() {
        val alphaAnim = AlphaAnimation(1f, 0f)
        alphaAnim.duration = 200
        alphaAnim.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                super.onAnimationEnd(animation)
                binding.rlSpecialParent.visibility = GONE
            }
        })
        binding.rlSpecialParent.startAnimation(alphaAnim)
    }

    /**
     * An RTL layout uses the right-side package and an LTR layout uses the left; getZipTimestamp
     * must follow the same rule.
     */
    private fun getZipMd5(bean: EnterRoomSEBean): String {
        if (RtlUtils.isRTL()) {
            return bean.rightZipMd5
        }
        return bean.leftZipMd5
    }

    private fun getZipTimestamp(bean: EnterRoomSEBean): String {
        if (RtlUtils.isRTL()) {
            return bean.rightZipTimestamp
        }
        return bean.leftZipTimestamp
    }

    /**
     * Holds the message, bean and shouldShow across the async parameter build so the entrance
     * video's end can continue the flow.
     */
    inner class VapParamCallback(
        private val lifecycle: Lifecycle,
        private val view: DynamicSpecialMessageView,
        private val enterFileName: String,
        private val shouldShow: Boolean,
        private val currentData: DynamicMessageInfo,
        private val bean: EnterRoomSEBean
    ) : VapCallback {
        /**
         * The entrance video plays in map4SpecialView, separate from the main effect's view.
         */
        override fun onVapParamReady(it: VapAnimationParam) {
            VapAnimHelper.startAnimation(
                lifecycle,
                binding.map4SpecialView,
                EnterRoomEffectManager.getVideoPath(enterFileName),
                it,
                VapAnimationListener()
            )
        }

        inner class VapAnimationListener : Mp4AnimListenerAdapter() {
            override fun onStart() {
                super.onStart()
                EnterRoomEffectManager.setEnabled(true)
            }

            /**
             * Hides the entrance view first, then either moves on to the main effect or clears the
             * enabled flag. Without the clear, the flag set in onStart would stay on when nothing
             * else is going to play.
             */
            override fun onEnd() {
                super.onEnd()
                view.hideMap4SpecialView()
                if (shouldShow) {
                    view.bindEnterMessage(currentData, bean, true)
                } else {
                    EnterRoomEffectManager.setEnabled(false)
                }
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onConfigReady(frame: Int, animConfig: AnimConfig?) {
                super.onConfigReady(frame, animConfig)
            }
        }
    }

    /**
     * The entrance file is chosen by layout direction, and its existence decides between the
     * entrance video and going straight to the main effect.
     */
    private fun loadFunRoomEnter(
        currentData: DynamicMessageInfo,
        bean: EnterRoomSEBean,
        shouldShow: Boolean,
        funRoomType: FunRoomTypeListBean
    ) {
        val enterFileName = if (RtlUtils.isRTL())
            funRoomType.roomEnterRightFileName
        else
            funRoomType.roomEnterLeftFileName
        EnterRoomEffectManager.checkVideoExists(enterFileName) { resourceExists ->
            Companion.dispatchEnterResource(
                this, enterFileName, currentData, bean, shouldShow, resourceExists as Boolean
            )
        }
    }

    private fun hideMap4SpecialView() {
        // The safe call is kept for the case where the layout variant has no such view.
        if (binding.map4SpecialView?.visibility == VISIBLE) {
            binding.map4SpecialView.visibility = GONE
        }
    }

    private fun setBubbleBackground(
        drawable: Drawable?
    ) {
        if (drawable != null) {
            binding.tvSpecialView.background = drawable
        }
    }

    /**
     * Skips and logs when the parent's params cannot hold a margin. An equal margin returns early
     * to avoid reassigning params, which would request a new layout.
     */
    private fun setSpecialParentMarginStart(marginStartPx: Int) {
        val layoutParams = binding.rlSpecialParent.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams == null) {
            Logger2.log(
                tag,
                "setSpecialParentMarginStart skip, layoutParams is not MarginLayoutParams"
            )
            return
        }
        if (layoutParams.marginStart == marginStartPx) return

        layoutParams.marginStart = marginStartPx
        binding.rlSpecialParent.layoutParams = layoutParams
    }

    // --- Lifecycle ---

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EnterRoomEffectManager.setEnabled(false)
    }

    // --- Public API ---

    fun bindData(data: DynamicMessageInfo) {
        currentData = data
        queryEnterBean(data)
    }

    /**
     * Restores the default 90 dp start margin that a config marginLeft may have changed, and
     * clears the text, bubble and both images.
     */
    fun reset() {
        binding.tvSpecialView.text = ""
        binding.tvSpecialView.background = null
        setSpecialParentMarginStart(ViewHelper.dp2px(90f))
        WebImageManager.presenter.reset(binding.webSpecialView)
        WebImageManager.presenter.reset(binding.webSpecialViewEnd)
    }

    /**
     * Decodes the bubble frame off the UI thread and applies it in the completion callback. A null
     * drawable keeps the current background.
     */
    private fun setupBackgroundBubble(bean: EnterRoomSEBean) {
        val context = context
        AsyncTasks.runAsync(
            {
                EnterRoomEffectManager.getEnterRoomFrame(
                    context,
                    bean.ornamentID,
                    getZipTimestamp(bean)
                )
            },
            { bubbleDrawable -> setBubbleBackground(bubbleDrawable as Drawable?) }
        )
    }

    /**
     * Shows the start bubble animation from the unpacked package for the same RTL variant.
     */
    private fun setupBubbleEffect(bean: EnterRoomSEBean) {
        val imageDisplay = ImageLoader2.getImageDisplay()
        val effectPath = EnterRoomEffectManager.getEffectPath(
            bean.ornamentID,
            getZipTimestamp(bean)
        )
        imageDisplay.displayFile(
            effectPath, binding.webSpecialView,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_CROP
            }
        )
    }

    companion object {
        /**
         * Chooses between the entrance video, when its file exists, and the main effect directly.
         */
        private fun runEnterAnimation(
            resourceExists: Boolean,
            view: DynamicSpecialMessageView,
            enterFileName: String,
            currentData: DynamicMessageInfo,
            bean: EnterRoomSEBean,
            shouldShow: Boolean
        ) {
            if (resourceExists) {
                view.playEnterAnimation(enterFileName, currentData, bean, shouldShow)
            } else {
                view.bindEnterMessage(currentData, bean, shouldShow)
            }
        }

        /**
         * Stores the config first so frame callbacks can read it. marginLeft is applied only when
         * positive, otherwise the existing margin (for example 90 dp after reset) stays. The
         * end-image update is posted to the UI thread.
         */
        private fun applyDynamicConfig(
            view: DynamicSpecialMessageView,
            bean: EnterRoomSEBean,
            config: DynamicConfig?
        ) {
            view.config = config

            if (config != null && config.marginLeft > 0) {
                Dispatcher.runOnUiThread {
                    applyMarginLeft(view, config)
                }
            }
            Dispatcher.runOnUiThread {
                showSpecialConfig(view, bean, config)
            }
        }

        private fun applyMarginLeft(view: DynamicSpecialMessageView, config: DynamicConfig) {
            Logger2.log(view.tag, "loadDynamicConfig apply marginLeft=" + config.marginLeft)
            // marginLeft is in dp; for example, 20 becomes dp2px(20f) pixels.
            view.setSpecialParentMarginStart(ViewHelper.dp2px(config.marginLeft.toFloat()))
        }

        private fun showSpecialConfig(
            view: DynamicSpecialMessageView,
            bean: EnterRoomSEBean,
            config: DynamicConfig?
        ) {
            view.applySpecialConfig(bean, config)
        }

        /**
         * Stops unless a live room activity is on top. Scene rooms with a current room type take
         * the entrance-video path. All other cases go straight to bindEnterMessage, which still
         * checks shouldShow.
         */
        private fun handleFunRoomResult(
            view: DynamicSpecialMessageView,
            currentData: DynamicMessageInfo,
            bean: EnterRoomSEBean,
            shouldShow: Boolean
        ) {
            if (!view.isActivityAlive()) return
            if (!view.isInRoomActivity()) return
            if (!ChatRoomManager.isSceneRoom()) {
                view.bindEnterMessage(currentData, bean, shouldShow)
            } else {
                val funRoomType = FunRoomManager.getCurrentRoomHeat()
                if (funRoomType == null) {
                    view.bindEnterMessage(currentData, bean, shouldShow)
                } else {
                    view.loadFunRoomEnter(currentData, bean, shouldShow, funRoomType)
                }
            }
        }

        /**
         * The existence check may call back off the UI thread, so the choice that touches views is
         * posted to it.
         */
        private fun dispatchEnterResource(
            view: DynamicSpecialMessageView,
            enterFileName: String,
            currentData: DynamicMessageInfo,
            bean: EnterRoomSEBean,
            shouldShow: Boolean,
            resourceExists: Boolean
        ) {
            Dispatcher.runOnUiThread {
                runEnterAnimation(resourceExists, view, enterFileName, currentData, bean, shouldShow)
            }
        }
    }
}
