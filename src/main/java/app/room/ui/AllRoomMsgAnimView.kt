/*
 * Runs the room's broadcast-message banner as a queued animation pipeline over SVGA, VAP and
 * marquee views that are inflated from a view stub. Handler messages deliver each AllRoomMsg. A
 * step-1 request plays an entrance SVGA, which hands off to a step-2 SVGA and then to a step-3
 * banner; a step-3 request picks a flicker, game-reward, CP or plain banner. Two gates,
 * pendingStep1Msg and currentMsg, decide whether a message plays now or waits in step1Queue or
 * step3Queue, and finish and error paths call playNextAnim to drain them. Assets are decoded off
 * the main thread, avatars are fetched in coroutines, and the destroyed flag stops later callbacks
 * after clearMessageHandler.
 */
package app.room.ui

import kotlinx.coroutines.withTimeoutOrNull
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import chatroom.core.BaseRoomUI
import chatroom.core.model.AllRoomMsg
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.lmkit.extend.dp
import cn.velmeria.lmkit.extend.dpf
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.lmkit.widget.ControllableMarquee
import cn.velmeria.pengpeng.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import common.svga.YWSVGAView
import common.ui.MessageHandlerList
import common.ui.Presenter
import common.widget.VAPView
import app.chat.util.CpRingConfigManager
import flicker.FlickerRewardManager
import friend.FriendHomeUI
import home.widget.TextLimitFilter
import app.gift.ImageLoader2
import app.gift.WebImageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import chatroom.daodao2.DaoDaoManager
import app.ui.util2.DensityUtils
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.suspendCoroutine
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.graphics.drawable.toBitmap
import image.svga.GiftAnimationCallback
import app.chatroom.room.AvatarBitmapFetcher
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.chatroom.room.FlickerResManager
import chatroom.core.model.AllRoomMsgFlickerConfig
import chatroom.universe.model.ChatRoomFlicker
import com.tencent.qgame.animplayer.util.ScaleType
import logging.Logger2
import lordatro.VapAnimHelper

/**
 * Presenter for one room screen. Its views stay null until the stub is inflated, so nearly every
 * view access goes through a safe call.
 */
class AllRoomMsgAnimView(pc: BaseRoomUI<*, *>) : Presenter<BaseRoomUI<*, *>>(pc) {
    companion object {
        private const val TAG = "alu-msg-anim"
        /**
         * Handler codes for MessageProxy. The first two are bound in collectSubPresenters. The
         * finish code is only sent: with 1 when a game-reward banner starts and with 0 when a
         * banner is torn down.
         */
        private const val MSG_WHAT_PLAY_MEM_ENTER_SVGA = 40120363
        private const val MSG_WHAT_PLAY_SVGA_DELAY = 40120364
        private const val MSG_WHAT_PLAY_SVGA_FINISH = 40120366
        /**
         * Dynamic-image key under which buildJoinRoomSpan and buildGameWinText place the rounded
         * sender avatar.
         */
        private const val TAG_JOIN_ROOM_HAS_MOUNTS_AVATAR = "img_joinRoomHasMountsAvatarKey"
    }

    /**
     * These views are bound in onViewStubInflated and stay null until the container stub is
     * inflated.
     */
    internal var step1SvgaView: SVGAImageView? = null
    internal var step2SvgaView: SVGAImageView? = null
    internal var step3SvgaView: YWSVGAView? = null
    internal var userVap: VAPView? = null

    internal var animContainer: View? = null

    internal var userVapBg: VAPView? = null

    internal var contentMarquee: ControllableMarquee? = null

    internal var contentMarqueeSecond: ControllableMarquee? = null

    /**
     * Set by clearMessageHandler; delayed and asynchronous callbacks check it before touching
     * views or queues.
     */
    internal var destroyed = false
    /**
     * Entrance messages waiting behind a busy gate. Other users' messages go to the tail, the
     * current user's go to the head through putFirst, and playNextAnim drains this deque before
     * step3Queue.
     */
    internal val step1Queue = LinkedBlockingDeque<AllRoomMsg>()
    /**
     * Banner-only messages (arg1 3) that wait here while either gate is busy.
     */
    private val step3Queue = LinkedBlockingQueue<AllRoomMsg>()
    /**
     * Gate for the entrance phase. It is set when step 1 starts. It is cleared after the 1000 ms
     * skip in playStep2Anim, when the current user's own step 2 starts, on step-1 or step-2 decode
     * errors, or when playNextAnim finds both queues empty.
     */
    private var pendingStep1Msg: AllRoomMsg? = null
    /**
     * Message whose step-2 SVGA loops without end, which is the current user's own entrance. While
     * it is set, another user's entrance skips step 2. It is cleared by the arg1 2 handler
     * message, or by svgaStep3Coroutine when the session has no messages.
     */
    internal var currentStep2Msg: AllRoomMsg? = null
    /**
     * Gate for the banner phase (step 3, game reward, CP or flicker); while it is non-null, a
     * banner owns the step-3 view.
     */
    internal var currentMsg: AllRoomMsg? = null
    /**
     * Main-dispatcher scope created on first use; it runs the CP avatar prefetch and the
     * game-reward play coroutine.
     */
    internal val scopeLazy: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * Records msg as the step-1 owner before decoding, so messages that arrive in the meantime
     * queue behind it. Decoding runs on a new thread, and SvgaStep1DecodeListener starts the view.
     */
    internal fun playStep1Anim(msg: AllRoomMsg?) {
        logInfo("playAnimStep1: ${msg?.userId.toString()} 1")
        pendingStep1Msg = msg
        val animFileName = if (ScreenHelper.isSmallScreen(AppContext.getApplication())) {
            "svga/all_room_msg_step1_small.svga"
        } else {
            "svga/all_room_msg_step1.svga"
        }
        Dispatcher.runOnNewThread {
            playStep1Svga(animFileName, msg)
        }
    }

    /**
     * Banner for a game win (gameType != -1). It claims currentMsg and decodes the RTL or LTR
     * asset off the main thread; SvgaDecodeListener then adds the win text and the avatar.
     */
    private fun playGameRewardAnim(msg: AllRoomMsg?) {
        logInfo("playAnimGameReward: ${msg?.userId.toString()} 1")
        currentMsg = msg
        val svgaFileName = if (RtlUtils.isRTL()) {
            "svga/all_room_msg_game_reward_rtl.svga"
        } else {
            "svga/all_room_msg_game_reward_ltr.svga"
        }
        Dispatcher.runOnNewThread {
            playGameRewardSvga(svgaFileName, msg)
        }
    }

    private fun playGameRewardSvga(svgaFileName: String, msg: AllRoomMsg?) {
        val parser = SVGAParser(container.requireContext())
        parser.decodeFromAssets(svgaFileName, SvgaDecodeListener(this, msg))
    }

    private fun playStep1Svga(svgaFileName: String, msg: AllRoomMsg?) {
        val parser = SVGAParser(container.requireContext())
        parser.decodeFromAssets(svgaFileName, SvgaStep1DecodeListener(this, msg))
    }

    /**
     * Called when step 1 ends. When another user's entrance arrives while someone's looping step 2
     * holds the screen (currentStep2Msg set), step 2 is skipped: step 1 is cleared, and 1000 ms
     * later the step-1 gate is released and step 3 plays. In every other case the step-2 asset is
     * decoded on a new thread.
     */
    internal fun playStep2Anim(msg: AllRoomMsg?) {
        logInfo("playAnimStep2: ${msg?.userId.toString()} 1")
        if (isNotSelf(msg) && currentStep2Msg != null) {
            logInfo("playAnimStep2: ${msg?.userId.toString()} 2")
            step1SvgaView?.clear()
            step1SvgaView?.visibility = View.GONE
            Dispatcher.delayRunOnUiThread({
                if (destroyed) {
                    return@delayRunOnUiThread
                }
                pendingStep1Msg = null
                playStep3Anim(msg)
            }, 1000)
        } else {
            // Only the current user's own message releases the step-1 gate here, because its step
            // 2 loops and would otherwise hold the gate indefinitely; another user's message keeps
            // the gate while its step 2 plays once.
            if (msg != null && msg.userId == MasterManager.getMasterId()) {
                logInfo("playAnimStep2: ${msg.userId} 3")
                pendingStep1Msg = null
            }
            Dispatcher.runOnNewThread {
                playStep2Svga(msg)
            }
        }
    }


    private fun playStep2Svga(msg: AllRoomMsg?) {
        val parser = SVGAParser(container.requireContext())
        parser.decodeFromAssets("svga/all_room_msg_step2.svga", SvgaStep2DecodeListener(this, msg))
    }

    /**
     * Claims the banner gate, then decodes the chosen step-3 asset on a new thread and hands the
     * result to SvgaLoadCallback.
     */
    internal fun playStep3Anim(msg: AllRoomMsg?) {
        logInfo("playAnimStep3: ${msg?.userId.toString()} 1")
        currentMsg = msg
        // Throws if msg is null. allRoomType 1 selects the lucky-draw asset, with a mirrored file
        // for RTL.
        val svgaFile: String = if (msg!!.allRoomType == 1) {
            if (RtlUtils.isRTL()) {
                "svga/all_room_draw_lucky_msg_step3_rtl.svga"
            } else {
                "svga/all_room_draw_lucky_msg_step3_ltr.svga"
            }
        } else {
            if (RtlUtils.isRTL()) {
                "svga/all_room_msg_step3_rtl.svga"
            } else {
                "svga/all_room_msg_step3_ltr.svga"
            }
        }
        Dispatcher.runOnNewThread {
            playStep3Svga(svgaFile, msg)
        }
    }

    private fun playStep3Svga(svgaFileName: String, msg: AllRoomMsg?) {
        val parser = SVGAParser(container.requireContext())
        parser.decodeFromAssets(svgaFileName, SvgaLoadCallback(this, msg))
    }

    /**
     * Banner for a message that has a peer. 7 is passed as the variant for the resource lookup,
     * and nothing plays when the lookup returns null.
     */
    private fun playCpTieAnim(msg: AllRoomMsg?) {
        val userId = msg?.userId
        val peerId = msg?.peerId
        logInfo("playCpToTieTheKnotAnim: $userId  $peerId")
        currentMsg = msg
        if (msg == null) {
            return
        }
        val dynamicUrl = CpRingConfigManager.getResourceUrlWithVariant(msg.privilegeId, 7)
        if (dynamicUrl == null) {
            return
        }
        // Nothing plays without the step-3 view. Avatars are fetched on IO, then
        // showCpHouse runs on Main with them.
        if (step3SvgaView != null) {
            scopeLazy.launch(Dispatchers.IO) {
                val newImageMaps = prefetchAvatars(msg)
                withContext(Dispatchers.Main) {
                    showCpHouse(
                        this@AllRoomMsgAnimView,
                        dynamicUrl,
                        msg,
                        newImageMaps
                    )
                }
            }

        }
    }

    /**
     * Claims the banner gate and asks FlickerRewardManager for the flicker definition;
     * FlickerQueryCallback continues once the result arrives.
     */
    private fun playFlickerAnim(msg: AllRoomMsg) {
        currentMsg = msg
        FlickerRewardManager.queryFlicker(msg.flickerID, true, FlickerQueryCallback(msg, this@AllRoomMsgAnimView))
    }

    /**
     * Picks the next message when a phase ends, taking step1Queue before step3Queue. A queued
     * entrance for the current room replays step 1, and one for another room goes straight to the
     * step-3 banner. A step-3 message with peerId 0 goes to flicker if flickerID != -1, else to
     * game reward if gameType != -1, else to plain step 3. A message with a peer plays the CP
     * banner only when its resource URL exists; otherwise it is skipped by recursing. When both
     * queues are empty, both gates are cleared.
     */
    internal fun playNextAnim() {
        logInfo("playNextAnim: 1")
        if (!step1Queue.isEmpty()) {
            val msg = step1Queue.poll()
            if (msg.roomId == ChatRoomManager.getRoom().id.toInt()) {
                logInfo("playNextAnim: 2")
                playStep1Anim(msg)
            } else {
                logInfo("playNextAnim: 3")
                playStep3Anim(msg)
            }
        } else if (!step3Queue.isEmpty()) {
            val msg = step3Queue.poll()
            logInfo("playNextAnim: 4")
            if (msg != null) {
                val peerId = msg.peerId
                if (peerId == 0) {
                    if (msg.flickerID != -1) {
                        playFlickerAnim(msg)
                    } else if (msg.gameType != -1) {
                        playGameRewardAnim(msg)
                    } else {
                        playStep3Anim(msg)
                    }
                } else {
                    val dynamicUrl = CpRingConfigManager.getResourceUrlWithVariant(msg.privilegeId, 7)
                    if (dynamicUrl != null) {
                        playCpTieAnim(msg)
                    } else {
                        playNextAnim()
                    }
                }
            }
        } else {
            logInfo("playNextAnim: queue is empty")
            currentMsg = null
            pendingStep1Msg = null
        }
    }

    /**
     * A null message counts as not-self, so it follows another user's path everywhere this check
     * is used.
     */
    internal fun isNotSelf(msg: AllRoomMsg?): Boolean {
        return msg == null || msg.userId != MasterManager.getMasterId()
    }

    /**
     * Tears down the step-3 banner at once. These are the same steps animateToDisappear runs after
     * its fade: send the finish code with 0, hide the views, reset alpha to 1 so the next banner
     * starts opaque, release the banner gate and move on.
     */
    internal fun finishDisappear() {
        MessageProxy.sendMessage(MSG_WHAT_PLAY_SVGA_FINISH, 0)
        contentMarquee?.visibility = View.GONE
        if (!DaoDaoManager.getRoomSession().hasMessages()) {
            animContainer?.visibility = View.GONE
        }
        step3SvgaView?.visibility = View.GONE
        step3SvgaView?.alpha = 1f
        contentMarquee?.alpha = 1f
        logInfo("animateToDisappear: 2")
        currentMsg = null
        playNextAnim()
    }

    /**
     * Waits at most 1500 ms for the disk-cache prefetch of the user's small avatar. The listener
     * answers with the cached bitmap or with the default failed-avatar drawable, and a timeout
     * yields null.
     */
    private suspend fun loadAvatarAfterDelay(userId: Int): Bitmap? {

        val finalBitmap = withTimeoutOrNull(1500L) {
            suspendCancellableCoroutine<Bitmap?> { cont ->
                val resourceURI = ImageLoader2.getAvatarUriBuilder().buildAvatarUri(userId, "xxs")
                WebImageManager.prefetchImageToDiskCache(resourceURI, AvatarBitmapQueryListener(cont))
            }
        }

        return finalBitmap

    }

    /**
     * Prepares the step-3 banner: it writes the text into contentMarquee, sets the top margin and
     * the click target, then returns an SVGA dynamic entity that carries the rounded avatar. It
     * edits views, so it must run on the main thread, and it suspends for up to 1500 ms on the
     * avatar.
     */
    internal suspend fun buildJoinRoomSpan(msg: AllRoomMsg?): SVGADynamicEntity {
        val content = msg?.content ?: ""
        val userName = msg?.userName ?: ""
        // A null message falls back to the master id, so the avatar and the click target then
        // belong to the current user.
        val userId = msg?.userId ?: MasterManager.getMasterId()
        // There are three formats. With type 1 and allRoomType 1, the content is used as is and
        // the first occurrence of userName is coloured. With type 1 otherwise, name and content
        // are joined with no separator. With any other type the text is "name: content" with the
        // name coloured; for example, "Ann" and "hi" give "Ann: hi" with 0..3 coloured.
        val builder: SpannableStringBuilder = if (msg != null && msg.type == 1) {
            if (msg.allRoomType == 1) {
                val defaultBuilder = SpannableStringBuilder(content)
                val userNameIndex = content.indexOf(userName)
                if (userNameIndex != -1) {
                    // If the span fails, the text stays uncoloured and the banner still goes on.
                    try {
                        defaultBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#ffe325")), userNameIndex, userNameIndex + userName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    } catch (_: Exception) {
                    }
                }
                defaultBuilder
            } else {
                SpannableStringBuilder("$userName$content")
            }
        } else {
            SpannableStringBuilder("$userName: $content").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ffe325")), 0, userName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        // Lucky-draw banners (allRoomType 1) push the text down 30 dp and all others set the
        // margin back to 0. The view is reused between banners, so without the reset an earlier
        // lucky-draw margin would stay in place.
        val params: ViewGroup.LayoutParams? = contentMarquee?.layoutParams
        params?.let {
            // The cast needs the marquee's parent to be a ConstraintLayout; any other layout
            // params type throws here.
            val p = it as ConstraintLayout.LayoutParams
            if (msg != null && msg.allRoomType == 1) {
                p.topMargin = DensityUtils.dpToPx(AppContext.getApplication(), 30.0)
            } else {
                p.topMargin = 0
            }
        }
        contentMarquee?.layoutParams = params
        contentMarquee?.text = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), builder, ParseIOSEmoji.EmojiType.BIG)
        contentMarquee?.setOnClickListener { openSenderHome(userId, it) }

        val accuseRepository = SVGADynamicEntity()
        val requestAvatar = loadAvatarAfterDelay(userId)
        val newImageMap = FrescoHelper.getRoundedCornerBitmap(requestAvatar)
        if (newImageMap != null) {
            accuseRepository.setDynamicImage(newImageMap, TAG_JOIN_ROOM_HAS_MOUNTS_AVATAR)
        }
        return accuseRepository
    }

    /**
     * The cast needs the presenter's context to be an Activity and throws otherwise.
     */
    private fun openSenderHome(userId: Int, view: View) {
        val context = container.requireContext()
        FriendHomeUI.startActivity(context as Activity, userId, 0, 4, context.javaClass.simpleName)
    }

    /**
     * Game-reward counterpart of buildJoinRoomSpan. A null message, an empty user name or any
     * exception yields an empty entity, and svgaStep3Coroutine still plays with that entity.
     * gameType 2, 3, 5 and 6 map to localized game titles; any other value leaves the title empty.
     */
    internal suspend fun buildGameWinText(msg: AllRoomMsg?): SVGADynamicEntity {
        try {
            if (msg == null) {
                return SVGADynamicEntity()
            }
            val userName = msg.userName ?: ""
            if (TextUtils.isEmpty(userName)) {
                return SVGADynamicEntity()
            }
            val userId = msg.userId
            var gameName = ""
            when (msg.gameType) {
                2 -> {
                    gameName = AppContext.getString(R.string.vst_string_room_game_dice_title_an)
                }
                3 -> {
                    gameName = AppContext.getString(R.string.vst_string_wheel_game_title)
                }
                5 -> {
                    gameName = AppContext.getString(R.string.vst_string_room_game_fruit_slot)
                }
                6 -> {
                    gameName = AppContext.getString(R.string.vst_string_tiger_slot_game_name)
                }
            }


            // Example: name "Ann" with gold 500. The template is filled with the name, the game
            // title and "500", then the first "Ann" and the first "500" in the result are
            // coloured.
            val moneyText = msg.gameWinGold.toString()
            val content = AppContext.getString(R.string.vst_string_chat_room_win_great_text, userName, gameName, moneyText)
            val builder  = SpannableStringBuilder(content)
            val userNameIndex = content.indexOf(userName)
            if (userNameIndex != -1) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#ffe325")), userNameIndex, userNameIndex + userName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val moneyIndex = content.indexOf(moneyText)
            if (moneyIndex != -1) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#ffe325")), moneyIndex, moneyIndex + moneyText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val params = contentMarquee?.layoutParams
            params?.let {
                val p = it as ConstraintLayout.LayoutParams
                p.topMargin = 0
            }
            contentMarquee?.layoutParams = params
            contentMarquee?.text = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), builder, ParseIOSEmoji.EmojiType.BIG)
            contentMarquee?.setOnClickListener { openWinnerHome(userId, it) }

            val accuseRepository = SVGADynamicEntity()
            val requestAvatar = loadAvatarAfterDelay(userId)
            return try {
                val newImageMap = FrescoHelper.getRoundedCornerBitmap(requestAvatar)
                if (newImageMap != null) {
                    accuseRepository.setDynamicImage(newImageMap, TAG_JOIN_ROOM_HAS_MOUNTS_AVATAR)
                }
                accuseRepository
            } catch (e: Exception) {
                SVGADynamicEntity()
            }
        } catch (e: Exception) {
            return SVGADynamicEntity()
        }
    }

    private fun openWinnerHome(userId: Int, view: View) {
        val context = container.requireContext()
        FriendHomeUI.startActivity(context as Activity, userId, 0, 4, context.javaClass.simpleName)
    }

    /**
     * Fetches the sender's avatar and then the peer's, one after the other and with no timeout.
     * The rounded results go into the entity under the two image keys of the CP asset, the
     * sender's under the first key and the peer's under the second. It is launched on the IO
     * dispatcher from playCpTieAnim.
     */
    private suspend fun prefetchAvatars(msg: AllRoomMsg): SVGADynamicEntity {
        val accuseRepository = SVGADynamicEntity()
        val buildAvatarUri = ImageLoader2.getAvatarUriBuilder()
        val step3Avatar = suspendCoroutine<Bitmap?> { cont ->
            val resourceURI = buildAvatarUri.buildAvatarUri(msg.userId, "xxs")
            WebImageManager.prefetchImageToDiskCache(resourceURI, AvatarBitmapQueryListener(cont))
        }
        val step1Avatar = suspendCoroutine<Bitmap?> { cont ->
            val resourceURI = buildAvatarUri.buildAvatarUri(msg.peerId, "xxs")
            WebImageManager.prefetchImageToDiskCache(resourceURI, AvatarBitmapQueryFallbackListener(cont))
        }
        val newImageMap = FrescoHelper.getRoundedCornerBitmap(step3Avatar)
        if (newImageMap != null) {
            accuseRepository.setDynamicImage(newImageMap, "psd_3043")
        }
        val newImageMap1 = FrescoHelper.getRoundedCornerBitmap(step1Avatar)
        if (newImageMap1 != null) {
            accuseRepository.setDynamicImage(newImageMap1, "psd_3022")
        }
        return accuseRepository

    }

    /**
     * Binds the view fields only when the inflated stub is this banner's container; other stubs on
     * the room screen are ignored.
     */
    override fun onViewStubInflated(stub: ViewStub?, view: View?) {
        if (stub?.inflatedId == R.id.allRoomMsgAnimContainer) {
            step1SvgaView = findViewById(R.id.svgaImageViewStep1) as SVGAImageView?
            step2SvgaView = findViewById(R.id.svgaImageViewStep2) as SVGAImageView?
            step3SvgaView = findViewById(R.id.svgaImageViewStep3) as YWSVGAView?
            userVap = findViewById(R.id.userVapView) as VAPView?
            userVapBg = findViewById(R.id.userVapView_bg) as VAPView?
            contentMarquee = findViewById(R.id.tvContent) as ControllableMarquee?
            contentMarqueeSecond = findViewById(R.id.tvContent1) as ControllableMarquee?
            animContainer = findViewById(R.id.allRoomMsgAnimContainer)
        }
    }

    /**
     * When the room session still holds a message, the container stub is inflated if needed and
     * the first message goes straight to step 2, without step 1.
     */
    override fun onPause() {
        if (DaoDaoManager.getRoomSession().hasMessages()) {
            if (!container.checkViewStub(R.id.stubAllRoomMsgAnimContainer)) {
                container.inflateViewStubIfNeed(R.id.stubAllRoomMsgAnimContainer)
            }
            playStep2Anim(DaoDaoManager.getRoomSession().getFirstRoomMsg())
        }

    }

    /**
     * Routes the two inbound codes to their handlers; the finish code is only sent from this class
     * and is not handled here.
     */
    override fun collectSubPresenters(builder: MessageHandlerList): List<*> {
        return builder.bind(MSG_WHAT_PLAY_MEM_ENTER_SVGA) { message -> handleStep1And3Message(message as Message) }
            .bind(MSG_WHAT_PLAY_SVGA_DELAY) { message -> handleStep2Message(message as Message) }
            .getBindings()
    }

    /**
     * Inflates the container first, because every later path expects the views to be bound, then
     * branches on arg1 (1 for an entrance, 3 for a banner).
     */
    private fun handleStep1And3Message(message: Message) {
        if (!container.checkViewStub(R.id.stubAllRoomMsgAnimContainer)) {
            container.inflateViewStubIfNeed(R.id.stubAllRoomMsgAnimContainer)
        }
        when (message.arg1) {
            1 -> {
                val allRoomMsg = message.obj as AllRoomMsg?
                allRoomMsg?.let {
                    logError("step1: ${it.userId} 1")
                    // Another user's entrance plays only when both gates are free; otherwise it
                    // joins the tail of step1Queue.
                    if (isNotSelf(it)) {
                        val userId = it.userId
                        val currentMsgStep1 = pendingStep1Msg
                        val currentMsgStep3 = currentMsg
                        logError(
                            "step1: $userId 2 currentMsgStep1=$currentMsgStep1 currentMsgStep3=$currentMsgStep3"
                        )
                        if (currentMsg == null && pendingStep1Msg == null) {
                            logError("step1: ${it.userId} 3")
                            playStep1Anim(it)
                        } else {
                            logInfo("step1: ${it.userId} 4")
                            step1Queue.put(it)
                        }
                    } else if (pendingStep1Msg == null) {
                        logInfo("step1: ${it.userId} 5")
                        playStep1Anim(it)
                    } else {
                        logInfo("step1: ${it.userId} 6")
                        step1Queue.putFirst(it)
                    }
                }
            }
            3 -> {
                val allRoomMsgStep3 = message.obj as AllRoomMsg?
                allRoomMsgStep3?.let {
                    logError("step3: ${it.userId} 1")
                    // Any busy gate queues the banner. Otherwise it is dispatched by the same type
                    // rules as playNextAnim, except that a peer message with no CP resource is
                    // discarded.
                    if (currentMsg != null || pendingStep1Msg != null) {
                        logError("step3: ${it.userId} 2 queue")
                        step3Queue.put(it)
                    } else if (currentMsg == null) {
                        val peerId = it.peerId
                        if (peerId == 0) {
                            val flickerID = it.flickerID
                            if (flickerID != -1) {
                                playFlickerAnim(it)
                            } else if (it.gameType != -1) {
                                playGameRewardAnim(it)
                            } else {
                                playStep3Anim(it)
                            }
                        } else if (CpRingConfigManager.getResourceUrlWithVariant(it.privilegeId, 7) != null) {
                            playCpTieAnim(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * arg1 2 ends the looping step 2: the view is stopped and hidden, and currentStep2Msg is
     * released so that later entrances play their own step 2 again.
     */
    private fun handleStep2Message(message: Message) {
        val msgType = message.arg1
        if (msgType == 2) {
            step2SvgaView?.stopAnimation(true)
            currentStep2Msg = null
            step2SvgaView?.visibility = View.GONE
        }
    }

    /**
     * Fades the step-3 view and the marquee together from 1 to 0 over 1000 ms, after a 1000 ms
     * start delay, so 2000 ms in all. The end listener then runs the same teardown as
     * finishDisappear. Only views that exist are animated.
     */
    internal fun animateToDisappear() {
        logInfo("animateToDisappear: 1")
        val alphaAnim: MutableList<Animator> = ArrayList()
        if (step3SvgaView != null) {
            val ofFloat = ObjectAnimator.ofFloat(step3SvgaView, "alpha", 1f, 0f)
            alphaAnim.add(ofFloat)
        }
        if (contentMarquee != null) {
            val ofFloat = ObjectAnimator.ofFloat(contentMarquee, "alpha", 1f, 0f)
            alphaAnim.add(ofFloat)
        }
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(1000)
        animatorSet.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animator: Animator) {
                MessageProxy.sendMessage(MSG_WHAT_PLAY_SVGA_FINISH, 0)
                contentMarquee?.visibility = View.GONE
                // The container stays visible while the session still holds a pending message,
                // which onPause plays through step 2.
                if (!DaoDaoManager.getRoomSession().hasMessages()) {
                    animContainer?.visibility = View.GONE
                }
                step3SvgaView?.visibility = View.GONE
                step3SvgaView?.alpha = 1f
                contentMarquee?.alpha = 1f
                logInfo("animateToDisappear: 2")
                currentMsg = null
                playNextAnim()
            }
        })
        animatorSet.startDelay = 1000
        animatorSet.playTogether(alphaAnim)
        animatorSet.start()
    }

    /**
     * Shows the second marquee with the two-name text on Main; context must be non-null or the !!
     * throws. It waits 3000 ms before showing and checks destroyed after the wait. It then starts
     * the slide animation, and 100 ms later switches ellipsize from END to MARQUEE.
     */
    internal suspend fun showMarqueeText(context: Context?, allRoomMsg: AllRoomMsg) {
        withContext(Dispatchers.Main) {
            val svgaMsgBuilder = buildNameSpannable(context!!, allRoomMsg)
            delay(3000L)
            // In RTL the text starts 120 dp in from the start edge; LTR keeps the margin from the
            // layout.
            contentMarqueeSecond?.layoutParams?.let { layoutParams ->
                if (RtlUtils.isRTL()) {
                    (layoutParams as ConstraintLayout.LayoutParams).marginStart = 120.dpf.toInt()
                    contentMarqueeSecond?.layoutParams = layoutParams
                }
            }
            if (destroyed) {
                return@withContext
            }
            contentMarqueeSecond?.let {
                it.text = ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), svgaMsgBuilder, ParseIOSEmoji.EmojiType.BIG)
                it.ellipsize = TextUtils.TruncateAt.END
                it.visibility = View.VISIBLE
                createMarqueeAnimator(contentMarqueeSecond).start()
            }
            delay(100L)
            if (!destroyed) {
                contentMarqueeSecond?.ellipsize = TextUtils.TruncateAt.MARQUEE
            }
        }
    }

    /**
     * Names that TextLimitFilter.truncateString shortens with the limit 4 get "..." appended.
     * content is a format string filled with userName, "&" and peerName. The user span assumes the
     * name starts the text, and the peer span is found by searching for "&" directly followed by
     * the peer name. Example: "%s%s%s" with "Ann" and "Bob" gives "Ann&Bob"; the user span is
     * 0..3, "&Bob" starts at 3, and the peer span is 4..7.
     */
    private fun buildNameSpannable(context: Context, allRoomMsg: AllRoomMsg): SpannableStringBuilder {
        var userName = allRoomMsg.userName
        var peerName = allRoomMsg.peerName
        val tempUserName = TextLimitFilter.truncateString(userName, 4)
        val tempPeerName = TextLimitFilter.truncateString(peerName, 4)
        if (tempUserName != userName) {
            userName = "$tempUserName..."
        }
        if (tempPeerName != peerName) {
            peerName = "$tempPeerName..."
        }
        val disStr = String.format(allRoomMsg.content, userName, "&", peerName)
        val builder = SpannableStringBuilder(disStr)
        val color = Color.parseColor("#ffe325")
        val userIdClick = UserIdClickSpan(context, allRoomMsg, color)
        builder.setSpan(userIdClick, 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val peerIdStartIndex = disStr.indexOf("&$peerName")
        val peerIdClick = PeerIdClickSpan(context, allRoomMsg, color)
        builder.setSpan(peerIdClick, peerIdStartIndex + 1, peerIdStartIndex + peerName.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Builds a two-phase slide. First, translationX moves linearly from the view's window x minus
     * 30 dp to a point 56 dp further (leftward in LTR, rightward in RTL) over 6200 ms. Then, over
     * 500 ms, it returns to 0 while fading out, and MarqueeHideListener hides it. Example in LTR
     * at density 2 with window x 200 px: 140 to 28 px, then 28 to 0. marquee must be non-null.
     */
    private fun createMarqueeAnimator(marquee: ControllableMarquee?): Animator {
        val location = intArrayOf(0, 0)
        marquee?.getLocationInWindow(location)
        location[0] = location[0] - 30.dp
        val leftOutAnimator: ObjectAnimator
        if (RtlUtils.isLTR()) {
            leftOutAnimator = ObjectAnimator.ofFloat(marquee!!, "translationX", location[0].toFloat(), location[0] - 56.dpf)
            leftOutAnimator.duration = 6200
            leftOutAnimator.interpolator = LinearInterpolator()
        } else {
            leftOutAnimator = ObjectAnimator.ofFloat(marquee!!, "translationX", location[0].toFloat(), (location[0] + 56.dpf))
            leftOutAnimator.duration = 6200
            leftOutAnimator.interpolator = LinearInterpolator()
        }
        val rightInAnimator: ObjectAnimator
        if (RtlUtils.isLTR()) {
            rightInAnimator = ObjectAnimator.ofFloat(marquee, "translationX", (location[0] - 56.dpf), 0f)
            rightInAnimator.duration = 500
            rightInAnimator.interpolator = LinearInterpolator()
        } else {
            rightInAnimator = ObjectAnimator.ofFloat(marquee, "translationX", (location[0] + 56.dpf), 0f)
            rightInAnimator.duration = 500
            rightInAnimator.interpolator = LinearInterpolator()
        }

        val alphaAnimator = ObjectAnimator.ofFloat(marquee, "alpha", 1f, 0f)
        alphaAnimator.duration = 500
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.addListener(MarqueeHideListener(marquee))

        val rightInOutAnimSet = AnimatorSet()
        rightInOutAnimSet.playTogether(rightInAnimator, alphaAnimator)

        val animSet = AnimatorSet()
        animSet.playSequentially(leftOutAnimator, rightInOutAnimSet)
        return animSet
    }

    /**
     * Sets destroyed so that callbacks which check it return early, then empties both queues and
     * all three message slots.
     */
    override fun clearMessageHandler() {
        super.clearMessageHandler()
        destroyed = true
        step1Queue.clear()
        step3Queue.clear()
        pendingStep1Msg = null
        currentStep2Msg = null
        currentMsg = null
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    /**
     * Resumes the waiting coroutine with the disk-cache bitmap. When the query yields null, it
     * resumes with the default failed-avatar drawable converted to a bitmap instead, so a failed
     * fetch still gives the avatar slot an image.
     */
    private class AvatarBitmapQueryListener(
        private val continuation: Continuation<Bitmap>
    ) : IWebImageDiskQueryListener<Bitmap> {
        override fun onQueryResult(bitmap: Bitmap?) {
            if (bitmap != null) {
                continuation.resume(bitmap)
            } else {
                val drawable = AppContext.getDrawable(R.drawable.default_avatar_failed)
                continuation.resume(drawable.toBitmap())
            }
        }
    }

    /**
     * Resolves the same way as AvatarBitmapQueryListener; prefetchAvatars uses it for the peer's
     * avatar.
     */
    private class AvatarBitmapQueryFallbackListener(
        private val continuation: Continuation<Bitmap>
    ) : IWebImageDiskQueryListener<Bitmap> {
        override fun onQueryResult(bitmap: Bitmap?) {
            if (bitmap != null) {
                continuation.resume(bitmap)
            } else {
                val drawable = AppContext.getDrawable(R.drawable.default_avatar_failed)
                continuation.resume(drawable.toBitmap())
            }
        }
    }

    /**
     * Ends the game-reward banner at once when its single loop finishes. The callback is detached
     * first, so the same view cannot call it a second time.
     */
    private class SvgaStep3EndCallback(
        private val view: YWSVGAView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            animView.logInfo("playAnimStep3: ${msg?.userId} 4")
            if (animView.destroyed) {
                return
            }
            animView.finishDisappear()
        }
    }

    /**
     * Keeps the finished banner on screen for a while, then fades it through animateToDisappear
     * instead of hiding it at once.
     */
    internal class SvgaStep3DelayedEndCallback(
        private val view: YWSVGAView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            animView.logInfo("playAnimStep3: ${msg?.userId} 4")
            // The finished frame stays on screen for 3000 ms. destroyed is checked inside the
            // delayed block because destruction can happen during the wait.
            Dispatcher.delayRunOnUiThread({
                if (animView.destroyed) {
                    return@delayRunOnUiThread
                }
                animView.animateToDisappear()
            }, 3000)
        }
    }

    /**
     * Completion for the game-reward asset. On success it launches on the Main scope, so
     * buildGameWinText can edit views; if the step-3 view is null, only an error is logged. On
     * failure it releases the banner gate on the UI thread and moves the queue on.
     */
    private class SvgaDecodeListener(
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (animView.step3SvgaView == null) {
                animView.logError("playAnimStep3: ${msg?.userId} svga decode complete, but view is null")
            }
            animView.step3SvgaView?.let { view ->
                animView.scopeLazy.launch {
                    animView.svgaPlayCoroutine(animView, msg, view, videoItem)
                }
            }
        }

        override fun onError() {
            Dispatcher.runOnUiThread {
                if (!animView.destroyed) {
                    animView.currentMsg = null
                    animView.playNextAnim()
                }
            }
        }
    }

    /**
     * Builds the win text and the avatar entity, suspending up to 1500 ms on the avatar, then
     * starts playback on Main.
     */
    private suspend fun svgaPlayCoroutine(
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg?,
        view: YWSVGAView,
        videoItem: SVGAVideoEntity
    ) {
        val dynamicItem = animView.buildGameWinText(msg)
        withContext(Dispatchers.Main) {
            svgaStep3Coroutine(view, videoItem, dynamicItem, animView, msg)
        }
    }

    /**
     * Runs AvatarBitmapFetcher.fetchBitmap on the IO dispatcher and returns its result to the
     * caller's context.
     */
    private suspend fun backgroundWorkCoroutine(userId: Int) =
        withContext(Dispatchers.IO) {
            AvatarBitmapFetcher.fetchBitmap(userId)
        }

    /**
     * Starts the game-reward banner. The SVGA plays once and keeps its last frame, and
     * SvgaStep3EndCallback tears it down when it finishes. The marquee shows with END ellipsize,
     * and applyMarqueeStep3 switches it to MARQUEE 1000 ms later.
     */
    private suspend fun svgaStep3Coroutine(
        view: YWSVGAView,
        videoItem: SVGAVideoEntity,
        dynamicItem: SVGADynamicEntity,
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg?
    ) {
        view.setImageDrawable(SVGADrawable(videoItem, dynamicItem))
        view.setClearsAfterStop(false)
        view.loops = 1
        animView.animContainer?.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // 40120366 is the value of MSG_WHAT_PLAY_SVGA_FINISH; 1 marks the start here, while the
        // teardown paths send 0.
        MessageProxy.sendMessage(40120366, 1)
        view.callback = SvgaStep3EndCallback(view, animView, msg)
        view.startAnimation()
        if (animView.destroyed) {
            return
        }
        animView.logInfo("playAnimStep3: ${msg?.userId} 2")
        animView.contentMarquee?.setEllipsize(TextUtils.TruncateAt.END)
        animView.contentMarquee?.visibility = View.VISIBLE
        Dispatcher.delayRunOnUiThread({ applyMarqueeStep3(animView, msg) }, 1000)
        // Step 1 is no longer shown. If the session has no messages, any looping step 2 is retired
        // as well. Otherwise, when the current user's entrance is at the head of step1Queue, it is
        // taken out and started now, next to the banner, instead of waiting for the banner to end.
        animView.step1SvgaView?.visibility = View.GONE
        val session = DaoDaoManager.getRoomSession()
        if (!session.hasMessages()) {
            animView.currentStep2Msg = null
            animView.step2SvgaView?.visibility = View.GONE
            return
        }
        val step1QueueMsg = animView.step1Queue.peekFirst()
        if (animView.isNotSelf(step1QueueMsg)) {
            return
        }
        animView.step1Queue.poll()
        animView.playStep1Anim(step1QueueMsg)
    }

    /**
     * Second half of the marquee start, run after the delay; it is skipped after destruction.
     */
    private fun applyMarqueeStep3(animView: AllRoomMsgAnimView, msg: AllRoomMsg?) {
        if (animView.destroyed) {
            return
        }
        animView.contentMarquee?.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        animView.logInfo("playAnimStep3: ${msg?.userId} 3")
    }

    /**
     * Another user's step 2 plays once, and its end callback then moves on to step 3. The current
     * user's step 2 loops and is recorded in currentStep2Msg, so the banner queue moves on at once
     * instead of waiting behind it.
     */
    private class SvgaStep2DecodeListener(
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val view = animView.step2SvgaView
            if (view != null) {
                view.visibility = View.VISIBLE
                view.setVideoItem(videoItem)
                view.setClearsAfterStop(true)

                if (animView.isNotSelf(msg)) {
                    animView.logInfo("playAnimStep2: ${msg?.userId} 4")
                    view.loops = 1
                } else {
                    // Loop until the message is replaced
                    view.loops = -1
                    animView.currentStep2Msg = msg
                    animView.logInfo("playAnimStep2: ${msg?.userId} 5")

                    // Play next animation if no current message
                    if (animView.currentMsg == null) {
                        animView.logInfo("playAnimStep2: ${msg?.userId} 6")
                        animView.playNextAnim()
                    }
                }

                view.callback = SvgaStep2EndCallback(view, animView, msg)
                view.startAnimation()

                // Step 1 kept its last frame because it does not clear after stopping; that frame
                // is removed here, once step 2 is running.
                animView.step1SvgaView?.clear()
                animView.step1SvgaView?.visibility = View.GONE
            }
        }

        override fun onError() {
            // Another user's step 2 still holds the step-1 gate; release it so the queue moves on.
            Dispatcher.runOnUiThread {
                if (!animView.destroyed && animView.isNotSelf(msg)) {
                    animView.pendingStep1Msg = null
                    if (animView.currentMsg == null) {
                        animView.playNextAnim()
                    }
                }
            }
        }
    }

    /**
     * Only another user's step 2 goes on to step 3; for the current user's message this callback
     * only detaches itself.
     */
    private class SvgaStep2EndCallback(
        private val view: SVGAImageView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            if (animView.isNotSelf(msg)) {
                animView.logInfo("playAnimStep2: ${msg?.userId} 7")
                animView.playStep3Anim(msg)
            }
        }
    }

    /**
     * Plays the entrance once and keeps its final frame until step 2 clears it; if the step-1 view
     * is null, nothing plays. When decoding fails, the step-1 gate is released, and the queue
     * moves on only when no banner holds currentMsg.
     */
    private class SvgaStep1DecodeListener(
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            animView.step1SvgaView?.let { view ->
                animView.animContainer?.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.setVideoItem(videoItem)
                view.setClearsAfterStop(false)
                view.loops = 1
                view.callback = SvgaStep1EndCallback(view, animView, msg)
                view.startAnimation()
            }
        }

        override fun onError() {
            Dispatcher.runOnUiThread {
                if (!animView.destroyed) {
                    animView.pendingStep1Msg = null
                    if (animView.currentMsg == null) {
                        animView.playNextAnim()
                    }
                }
            }
        }
    }

    /**
     * Detaches itself, then passes the same message to playStep2Anim.
     */
    private class SvgaStep1EndCallback(
        private val view: SVGAImageView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            animView.logInfo("playAnimStep1: ${msg?.userId} 2")
            animView.playStep2Anim(msg)
        }
    }

    /**
     * Hides the marquee after its fade-out and resets alpha to 1, so the next showMarqueeText
     * starts opaque.
     */
    private class MarqueeHideListener(
        private val marquee: ControllableMarquee
    ) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            marquee.visibility = View.GONE
            marquee.alpha = 1F
        }
    }

    /**
     * Colours the sender's name without an underline and opens the sender's home page on tap.
     */
    private class UserIdClickSpan(
        private val context: Context,
        private val msg: AllRoomMsg,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            FriendHomeUI.startActivity(context, msg.userId, 0, 4)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * Same as UserIdClickSpan, but for the peer, using msg.peerId.
     */
    private class PeerIdClickSpan(
        private val context: Context,
        private val msg: AllRoomMsg,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            FriendHomeUI.startActivity(context, msg.peerId, 0, 4)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}

// 炫光查询完成后，准备资源并显示全服消息的主、副层动画
class FlickerQueryCallback(
    private val msg: AllRoomMsg,
    private val animView: AllRoomMsgAnimView
) : FlickerRewardManager.FlickerCallback {

    /**
     * Level 0 selects mp4Filename and any other level selects mp4XFilename;
     * FlickerResManager.ensureRes then reports whether that file is ready. A null flicker releases
     * the banner gate and plays the next message.
     */
    override fun onFlicker(flicker: ChatRoomFlicker?) {
        Logger2.log("flickerManager query completed${flicker?.toString() ?: "null"}")

        if (flicker != null) {
            val mp4 = if (msg.level == 0) {
                flicker.mp4Filename
            } else {
                flicker.mp4XFilename
            }

            FlickerResManager.ensureRes(flicker.flickerId, mp4, msg.level) { ready ->
                applyFlickerConfig(flicker, msg, mp4, animView, ready)
            }
        } else {
            animView.currentMsg = null
            animView.playNextAnim()
        }
    }

    /**
     * timestamp holds the mp4 file name chosen in onFlicker. When the file is ready, its config is
     * fetched and passed on; when it isn't, the banner gate is released and the next message
     * plays.
     */
    private fun applyFlickerConfig(
        flicker: ChatRoomFlicker,
        msg: AllRoomMsg,
        timestamp: String,
        animView: AllRoomMsgAnimView,
        ready: Boolean
    ) {
        if (ready) {
            FlickerResManager.getConfig(
                flickerId = flicker.flickerId,
                resType = msg.level,
                fileName = timestamp
            ) { config ->
                loadFlickerConfig(animView, msg, flicker, timestamp, config)
            }
            return
        }
        animView.currentMsg = null
        animView.playNextAnim()
    }

    /**
     * Maps the config's main and assist strings to VAP scale types: "fit" gives CENTER_CROP and
     * "fill" gives FIT_XY. A null config or any other string keeps the defaults, CENTER_CROP for
     * the main layer and FIT_XY for the assist layer. Display is then posted to the UI thread.
     */
    private fun loadFlickerConfig(
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg,
        flicker: ChatRoomFlicker,
        timestamp: String,
        config: AllRoomMsgFlickerConfig?
    ) {
        var mainType = ScaleType.CENTER_CROP
        var assistType = ScaleType.FIT_XY
        if (config != null) {
            when (config.main) {
                "fit" -> mainType = ScaleType.CENTER_CROP
                "fill" -> mainType = ScaleType.FIT_XY
            }
            when (config.assist) {
                "fit" -> assistType = ScaleType.CENTER_CROP
                "fill" -> assistType = ScaleType.FIT_XY
            }
        }

        Dispatcher.runOnUiThread {
            showFlickerView(animView, msg, flicker, timestamp, mainType, assistType)
        }
    }

    /**
     * Shows the container if it is hidden, then sets up the bottom layer with PrimaryVapListener
     * and the localized title. Each listener carries the message, the file name and its scale
     * type.
     */
    private fun showFlickerView(
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg,
        flicker: ChatRoomFlicker,
        timestamp: String,
        mainType: ScaleType,
        assistType: ScaleType
    ) {
        if (animView.animContainer?.visibility == View.GONE) {
            animView.animContainer?.visibility = View.VISIBLE
        }

        // 主层（底部）
        VapAnimHelper.buildVapParamsWithBottom(
            msg.userId, msg.userId,
            PrimaryVapListener(animView, flicker, msg, timestamp, mainType),
            AppContext.getString(R.string.vst_string_cosmic_blinking_opened_blinking)
        )


        // 副层（顶部），仅在副层资源就绪时设置
        if (FlickerResManager.isAssistReady(flicker.flickerId, msg.level, timestamp)) {
            VapAnimHelper.buildVapParams(
                msg.userId, msg.userId,
                SecondaryVapListener(animView, flicker, msg, timestamp, assistType)
            )
        }
    }
}
