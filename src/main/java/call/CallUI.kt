package call

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.ViewModelProvider
import app.call.CallManager
import app.call.DragTouchListener
import app.call.FloatCallWindowManager
import app.call.VideoCallManager
import app.gift.ImageLoader2
import beauty.manager.BeautyManager
import chatroom.video.model.VideoCaptureInfoNew
import chatroom.video.model.VideoDisplayInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiCallBinding
import common.audio.audioroute.AudioOutputManager
import common.audio.audioroute.BaseAudioRouter
import common.ui.ProximitySensorActivity
import common.ui.UserDisplayUtils
import toast.ToastUtils

/**
 * The one-to-one voice and video call screen. CallManager starts it for an outgoing call (UI type 1
 * or 2) and for an incoming one (UI type 3), and brings it back from the call notification (start
 * type 1). The call's progress arrives as CallManager's MessageProxy messages (8001-8014); the
 * video of a video call comes through VideoCallViewModel (capture, display, video-off events).
 */
class CallUI : ProximitySensorActivity(), View.OnClickListener {

    lateinit var binding: UiCallBinding

    /** Layout params of the small video window; CallUIDragListener moves it by its margins. */
    lateinit var smallParams: ViewGroup.MarginLayoutParams

    /** Margins (end, top) of the small video window where the last drag settled. */
    val lastPoint = Point(-1, -1)

    private var uiType = 0
    private var startType = 0
    private var isVideo = false
    private var hasAnim = false
    private var peerId = 0

    private val functionHideRunnable = Runnable { hideFunctionLayout() }

    private val viewModel: VideoCallViewModel by lazy {
        ViewModelProvider(this, VideoCallViewModelFactory1 { VideoCallViewModel() })[VideoCallViewModel::class.java]
    }

    /** handleMessage only receives the ids registered here. */
    private val messages = intArrayOf(8001, 8002, 8004, 8005, 8006, 8007, 8009, 8010, 8012, 8013, 8014, 40120352, 40000048)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_call)
        registerMessages(*messages)
        CallManager.getInstance().setInCallUi(true)
        CallManager.getInstance().setHasStartedUiOnce(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntent()
        isVideo = CallManager.getInstance().isVideoCall
        applyMode()
        refreshState()
    }

    override fun onPreInitView() {
        readIntent()
        // Volume keys adjust the call stream on this screen.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
    }

    private fun readIntent() {
        uiType = intent.getIntExtra(EXTRA_UI_TYPE, uiType)
        startType = intent.getIntExtra(EXTRA_START_TYPE, 0)
        CallManager.getInstance().setIsRestoreUI(startType == START_TYPE_RESTORE)
    }

    override fun onInflateContentView(contentView: View) {
        binding = UiCallBinding.bind(contentView)
    }

    override fun onInitView() {
        binding.calledAnswerTv.setOnClickListener(this)
        binding.calledHanupTv.setOnClickListener(this)
        binding.calledSwitchToAudio.setOnClickListener(this)
        binding.callingHangupTv.setOnClickListener(this)
        binding.callingSpeakerOn.setOnClickListener(this)
        binding.callingSwitchToAudio.setOnClickListener(this)
        binding.callUiHangup.setOnClickListener(this)
        binding.talkingMute.setOnClickListener(this)
        binding.talkingSpeakerOn.setOnClickListener(this)
        binding.minimizeToggle.setOnClickListener(this)
        binding.effect.setOnClickListener(this)
        binding.bigScreen.setOnClickListener(this)

        smallParams = binding.smallScreenLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (lastPoint.x >= 0 && lastPoint.y >= 0) {
            smallParams.marginEnd = lastPoint.x
            smallParams.topMargin = lastPoint.y
            updateSmallLayout()
        }
        // A drag moves the small window; a tap on it swaps the two video views.
        val dragTouchListener = DragTouchListener(CallUIDragListener(this))
        binding.smallScreenLayout.setOnTouchListener { v: View, event: MotionEvent -> dragTouchListener.onTouch(v, event) }
        binding.smallScreenLayout.setOnClickListener(this)
    }

    override fun onInitData() {
        isVideo = CallManager.getInstance().isVideoCall
        loadPeerInfo()
        observeVideo()
        applyMode()
        refreshState()
        if (startType == START_TYPE_RESTORE && FloatCallWindowManager.getInstance().isActive) {
            // Back from the floating window: it gives the video back to this screen.
            FloatCallWindowManager.getInstance().release(false)
        }
        if (isVideo && startType == START_TYPE_RESTORE) {
            rebindVideoViews()
        }
    }

    // ------------------------------------------------------------------ state

    /**
     * Shows the panel of the call's current state: talking, accepted, calling out, ringing in, or
     * the fault text.
     */
    private fun refreshState() {
        when (CallManager.getInstance().currentUiState) {
            3 -> showTalking(false)
            2 -> showAnswering()
            1 -> showCalling()
            5 -> showFault()
            else -> if (uiType == UI_TYPE_CALLED) showCalled() else showCalling()
        }
    }

    /** Incoming call: answer, refuse, and for a video call answer with voice only. */
    private fun showCalled() {
        binding.answerWithForbidLayout.visibility = View.VISIBLE
        binding.hangupLayout.visibility = View.GONE
        binding.functionLayout.visibility = View.GONE
        binding.calledSwitchToAudio.visibility = if (isVideo) View.VISIBLE else View.GONE
        setStateText(getString(R.string.notification_incoming_call))
        setAutoSensor(false)
    }

    /** Outgoing call waiting for the other side. */
    private fun showCalling() {
        binding.answerWithForbidLayout.visibility = View.GONE
        binding.hangupLayout.visibility = View.VISIBLE
        binding.functionLayout.visibility = View.GONE
        binding.callingSwitchToAudio.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.callingSpeakerOn.visibility = if (isVideo) View.GONE else View.VISIBLE
        binding.callingSpeakerOn.isSelected = CallManager.getInstance().isSpeakerOn
        setStateText(getString(R.string.call_waitting_accept))
        updateSensor()
    }

    /** Answered; the voice channel is being connected. */
    private fun showAnswering() {
        binding.answerWithForbidLayout.visibility = View.GONE
        binding.hangupLayout.visibility = View.VISIBLE
        binding.functionLayout.visibility = View.GONE
        binding.callingSwitchToAudio.visibility = View.GONE
        binding.callingSpeakerOn.visibility = if (isVideo) View.GONE else View.VISIBLE
        setStateText(getString(R.string.call_state_accepted))
    }

    private fun showFault() {
        val fault = CallManager.getInstance().faultString
        if (!TextUtils.isEmpty(fault)) {
            setStateText(fault)
        }
        binding.answerWithForbidLayout.visibility = View.GONE
        binding.functionLayout.visibility = View.GONE
    }

    /**
     * Talking: the call controls replace the dial panels. In a video call the state panel and the
     * beauty entry fade out (animate is false when the screen comes back during the talk) and the
     * controls hide themselves after a while; a tap on the big video brings them back.
     */
    private fun showTalking(animate: Boolean) {
        binding.answerWithForbidLayout.visibility = View.GONE
        binding.hangupLayout.visibility = View.GONE
        binding.functionLayout.visibility = View.VISIBLE
        binding.functionLayout.alpha = 1f
        binding.talkingMute.isSelected = CallManager.getInstance().isSilence
        binding.talkingSpeakerOn.isSelected = CallManager.getInstance().isSpeakerOn
        binding.talkingSpeakerOn.visibility = if (isVideo) View.GONE else View.VISIBLE
        val timeText = CallManager.getInstance().timeText
        setStateText(if (CallManager.getInstance().isTaInterrupt) getString(R.string.vst_string_call_interrupting)
        else timeText ?: getString(R.string.vst_string_call_talking))
        if (isVideo) {
            binding.videoUserInfoGroup.visibility = View.GONE
            if (animate) {
                fadeOut(binding.callUiStateLayout, CallUIStateLayoutHideListener(this))
                fadeOut(binding.effect, CallUIEffectHideListener(this))
            } else {
                binding.callUiStateLayout.visibility = View.GONE
                binding.effect.visibility = View.GONE
            }
            scheduleFunctionLayoutHide()
        }
        updateSensor()
    }

    private fun setStateText(text: String) {
        binding.callStateTv.text = text
        binding.videoStateTv.text = text
    }

    // ------------------------------------------------------------------ audio / video mode

    /** Lays the screen out for a voice call or for a video call. */
    private fun applyMode() {
        if (isVideo) {
            binding.blurBackground.visibility = View.GONE
            binding.audioUserInfoLayout.visibility = View.GONE
            binding.bigScreen.visibility = View.VISIBLE
            binding.videoUserInfoGroup.visibility = View.VISIBLE
            binding.effect.visibility = View.VISIBLE
            binding.effect.alpha = 1f
            binding.smallScreenLayout.visibility =
                if (VideoCallManager.displayingSsrc.get() != 0L) View.VISIBLE else View.GONE
            if (!VideoCallManager.isSessionActive()) {
                binding.videoCaptureMask.visibility = View.VISIBLE
                ImageLoader2.getAvatarLoader().displayAvatar(MasterManager.getMasterId(), binding.videoCaptureMask)
            } else {
                binding.videoCaptureMask.visibility = View.GONE
            }
        } else {
            binding.blurBackground.visibility = View.VISIBLE
            binding.audioUserInfoLayout.visibility = View.VISIBLE
            binding.bigScreen.visibility = View.GONE
            binding.smallScreenLayout.visibility = View.GONE
            binding.videoCaptureMask.visibility = View.GONE
            binding.videoUserInfoGroup.visibility = View.GONE
            binding.effect.visibility = View.GONE
            binding.callUiStateLayout.visibility = View.VISIBLE
            binding.callUiStateLayout.alpha = 1f
            binding.functionLayout.removeCallbacks(functionHideRunnable)
        }
    }

    private fun loadPeerInfo() {
        val member = CallManager.getInstance().firstMember
        peerId = member?.userID ?: CallManager.getInstance().calleeUserId
        if (peerId == 0) {
            return
        }
        ImageLoader2.getAvatarLoader().displayAvatar(peerId, binding.singleAvatar)
        ImageLoader2.getAvatarLoader().displayAvatar(peerId, binding.videoSingleAvatar)
        UserDisplayUtils.queryUserCardByType(peerId, { userCard: UserCard?, _: UserHonor? ->
            if (userCard != null && !isFinishing) {
                binding.callUserName.text = userCard.userName
                binding.videoUserNameTv.text = userCard.userName
            }
        }, 2)
    }

    private fun observeVideo() {
        viewModel.getCaptureInfo().observe(this) { holder -> holder?.take()?.let { onCaptureInfo(it) } }
        viewModel.getDisplayInfo().observe(this) { holder -> holder?.take()?.let { onDisplayInfo(it) } }
        viewModel.getCallStatus().observe(this) { holder -> holder?.take()?.let { onVideoClosed(it.first, it.second) } }
    }

    /** The local camera starts on the big view; the mask comes off. */
    private fun onCaptureInfo(info: VideoCaptureInfoNew) {
        if (!isVideo) {
            return
        }
        binding.videoCaptureMask.visibility = View.GONE
        viewModel.startCapture(binding.bigScreen, info)
    }

    /** The other side's video takes the big view and the local camera moves to the small window. */
    private fun onDisplayInfo(info: VideoDisplayInfo) {
        if (!isVideo) {
            return
        }
        binding.smallScreenLayout.visibility = View.VISIBLE
        viewModel.setCapture(binding.smallScreen)
        viewModel.startDisplay(binding.bigScreen, info)
    }

    /**
     * The video was turned off (by this side when isMine, or by the other side): the call goes on
     * with voice only.
     */
    private fun onVideoClosed(isMine: Boolean, reason: Int) {
        ToastUtils.showResourceDefault(if (isMine) R.string.vst_string_self_hung_up_call else R.string.vst_string_other_side_hung_up_call)
        isVideo = false
        applyMode()
        refreshState()
    }

    /** Back from the notification during a video call: the views are bound again. */
    private fun rebindVideoViews() {
        if (!VideoCallManager.isSessionActive()) {
            return
        }
        if (VideoCallManager.previewResolution.get() == VideoCallManager.PreviewResolution.BIG) {
            viewModel.setCapture(binding.bigScreen)
            viewModel.setDisplay(binding.smallScreen)
        } else {
            viewModel.setCapture(binding.smallScreen)
            viewModel.setDisplay(binding.bigScreen)
        }
    }

    // ------------------------------------------------------------------ small window

    /** True when the small window was dragged (partly) out of the screen's margins. */
    fun checkNeedStartSpringAnim(): Boolean {
        val target = clampedPosition()
        return target.x != smallParams.marginEnd || target.y != smallParams.topMargin
    }

    /**
     * Moves the small window back inside the margins at once and lets it spring there from where it
     * was dropped.
     */
    fun updatePositionAndStartAnim() {
        val target = clampedPosition()
        val dx = target.x - smallParams.marginEnd
        val dy = target.y - smallParams.topMargin
        smallParams.marginEnd = target.x
        smallParams.topMargin = target.y
        updateSmallLayout()
        val view = binding.smallScreenLayout
        // marginEnd counts from the end edge: in LTR a larger margin moves the view left.
        view.translationX = if (RtlUtils.isRTL()) -dx.toFloat() else dx.toFloat()
        view.translationY = -dy.toFloat()
        SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f).start()
        SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f).start()
    }

    fun updateSmallLayout() {
        binding.smallScreenLayout.layoutParams = smallParams
    }

    private fun clampedPosition(): Point {
        val margin = ViewHelper.dp2px(12f)
        val root = binding.root
        val view = binding.smallScreenLayout
        val maxEnd = (root.width - view.width - margin).coerceAtLeast(margin)
        val maxTop = (root.height - view.height - margin).coerceAtLeast(margin)
        return Point(smallParams.marginEnd.coerceIn(margin, maxEnd), smallParams.topMargin.coerceIn(margin, maxTop))
    }

    // ------------------------------------------------------------------ function layout

    private fun scheduleFunctionLayoutHide() {
        binding.functionLayout.removeCallbacks(functionHideRunnable)
        binding.functionLayout.postDelayed(functionHideRunnable, FUNCTION_HIDE_DELAY)
    }

    private fun hideFunctionLayout() {
        if (isVideo && CallManager.getInstance().currentUiState == 3) {
            fadeOut(binding.functionLayout, CallUIFunctionLayoutHideListener(this))
        }
    }

    private fun toggleFunctionLayout() {
        if (!isVideo || CallManager.getInstance().currentUiState != 3) {
            return
        }
        if (binding.functionLayout.visibility == View.VISIBLE) {
            binding.functionLayout.removeCallbacks(functionHideRunnable)
            hideFunctionLayout()
        } else {
            binding.functionLayout.animate().cancel()
            binding.functionLayout.alpha = 1f
            binding.functionLayout.visibility = View.VISIBLE
            scheduleFunctionLayoutHide()
        }
    }

    private fun fadeOut(view: View, listener: Animator.AnimatorListener) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f)
        animator.duration = 300
        animator.addListener(listener)
        animator.start()
    }

    // ------------------------------------------------------------------ actions

    override fun onClick(v: View) {
        val manager = CallManager.getInstance()
        when (v.id) {
            R.id.calledAnswerTv -> answer()
            R.id.calledSwitchToAudio -> {
                // Answers with voice only: the video is turned off before the answer.
                viewModel.release()
                isVideo = false
                applyMode()
                manager.accept()
            }
            R.id.calledHanupTv -> manager.refuse()
            R.id.callingHangupTv, R.id.call_ui_hangup -> manager.hangup()
            R.id.callingSwitchToAudio -> viewModel.release()
            R.id.callingSpeakerOn, R.id.talkingSpeakerOn -> {
                manager.toggleSpeakerOn()
                val on = manager.isSpeakerOn
                binding.callingSpeakerOn.isSelected = on
                binding.talkingSpeakerOn.isSelected = on
                ToastUtils.showResourceDefault(if (on) R.string.vst_string_chat_room_toggle_speaker_on else R.string.vst_string_chat_room_toggle_speaker_off)
                updateSensor()
            }
            R.id.talkingMute -> {
                manager.toggleSilence()
                binding.talkingMute.isSelected = manager.isSilence
                ToastUtils.showResourceDefault(if (manager.isSilence) R.string.vst_string_chat_room_toggle_mute_on else R.string.vst_string_chat_room_toggle_mute_off)
            }
            R.id.minimizeToggle -> minimize()
            R.id.effect -> BeautyManager.showBeautyDialog(BEAUTY_FROM)
            R.id.smallScreenLayout -> viewModel.switchScreen(binding.bigScreen, binding.smallScreen)
            R.id.bigScreen -> toggleFunctionLayout()
        }
    }

    /**
     * A video call is answered once the beauty module is set up (or skipped); a voice call at once.
     */
    private fun answer() {
        if (isVideo) {
            BeautyManager.initBeautyFrom(CallUIBeautyCallback { CallManager.getInstance().accept() },
                getString(R.string.vst_string_video_call_out_without_beauty), BEAUTY_FROM)
        } else {
            CallManager.getInstance().accept()
        }
    }

    /**
     * Leaves the call running: the notification (and, for a video call, the floating window after
     * the shrink animation of CallAnimUI) brings the screen back.
     */
    private fun minimize() {
        val manager = CallManager.getInstance()
        manager.sendNotification(isVideo)
        if (isVideo && manager.currentUiState == 3) {
            CallAnimUI.bitmap = snapshot()
            CallAnimUI.start(this)
        } else {
            hasAnim = true
        }
        finish()
    }

    private fun snapshot(): Bitmap? {
        val root = window.decorView
        if (root.width <= 0 || root.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    private fun updateSensor() {
        // On the earpiece the proximity sensor works while the speaker is off; a headset, the
        // speaker or a video call turn it off.
        if (isVideo || AudioOutputManager.hasWiredOrUsbHeadset() || AudioOutputManager.isBluetoothA2dpConnected()) {
            setAutoSensor(false)
        } else {
            setAutoSensor(!CallManager.getInstance().isSpeakerOn)
        }
    }

    /**
     * Unplugging a headset turns the speaker off, plugging one in turns it on. Without an active
     * call only the audio route is reset.
     */
    private fun onHeadsetChanged(plugged: Boolean) {
        val manager = CallManager.getInstance()
        if (CallManager.isCallActive2()) {
            if (plugged != manager.isSpeakerOn) {
                manager.setSpeakerOn(plugged)
            }
            binding.callingSpeakerOn.isSelected = manager.isSpeakerOn
            binding.talkingSpeakerOn.isSelected = manager.isSpeakerOn
            updateSensor()
        } else {
            BaseAudioRouter.resetAudioRoute()
        }
    }

    private fun showNetState(state: Int) {
        // 0-1 good, 2 fair, 3 and above (also an unreadable state) poor.
        when {
            state <= 1 -> {
                binding.netStateImg.setImageResource(R.drawable.signal_green)
                binding.netStateTv.visibility = View.GONE
            }
            state == 2 -> {
                binding.netStateImg.setImageResource(R.drawable.signal_yellow)
                binding.netStateTv.visibility = View.GONE
            }
            else -> {
                binding.netStateImg.setImageResource(R.drawable.signal_red)
                binding.netStateTv.setText(R.string.vst_string_message_call_quality_not_good)
                binding.netStateTv.visibility = View.VISIBLE
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val manager = CallManager.getInstance()
        when (msg.what) {
            8001, 8002 -> loadPeerInfo()
            8004 -> {
                val text = msg.obj as? String
                if (text != null && !manager.isTaInterrupt) {
                    binding.callStateTv.text = text
                    binding.videoTalkingTimer.text = text
                }
            }
            8005 -> showCalling()
            8006 -> {
                binding.videoTalkingTimer.visibility = if (isVideo) View.VISIBLE else View.GONE
                showTalking(true)
            }
            8007 -> {
                val tips = msg.obj as? String
                if (!TextUtils.isEmpty(tips)) {
                    setStateText(tips!!)
                    ToastUtils.showTextDefault(tips)
                }
                binding.answerWithForbidLayout.visibility = View.GONE
                binding.hangupLayout.visibility = View.GONE
                binding.functionLayout.visibility = View.GONE
            }
            8009 -> showNetState(msg.arg1)
            8010 -> showFault()
            8012 -> setStateText(getString(if (manager.isTaInterrupt) R.string.vst_string_call_interrupting else R.string.vst_string_call_talking))
            8013 -> manager.hangup()
            8014 -> finish()
            40120352 -> {
                binding.netStateTv.setText(R.string.vst_string_other_message_call_quality_not_good)
                binding.netStateTv.visibility = View.VISIBLE
            }
            40000048 -> (msg.obj as? Boolean)?.let { onHeadsetChanged(it) }
        }
        return false
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        if (!isConnected) {
            binding.netStateImg.setImageResource(R.drawable.signal_red)
            binding.netStateTv.setText(R.string.vst_string_message_call_quality_not_good)
            binding.netStateTv.visibility = View.VISIBLE
        } else {
            binding.netStateTv.visibility = View.GONE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back leaves the call running, as the minimize button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            minimize()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        if (hasAnim) {
            overridePendingTransition(0, R.anim.push_room_down_out)
        }
    }

    override fun onDestroy() {
        binding.functionLayout.removeCallbacks(functionHideRunnable)
        CallManager.getInstance().setInCallUi(false)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_UI_TYPE = "PPCallUI.UIType"
        const val EXTRA_START_TYPE = "PPCallUI.StartType"

        /** UI type of an incoming call (CallListener.onCallIn). */
        const val UI_TYPE_CALLED = 3

        /** Start type of a return from the notification or the floating window. */
        const val START_TYPE_RESTORE = 1

        private const val BEAUTY_FROM = "chatBeautyFrom"
        private const val FUNCTION_HIDE_DELAY = 5000L

    }
}
