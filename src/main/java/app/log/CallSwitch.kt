package app.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.NotificationHelper
import app.call.CallPromptTonePlayer
import app.context.AppContext
import app.events2.OnceHolder
import app.request.RandomCallRequest
import app.request.VoiceCallApi
import audio.Tracer
import booter.AppBootstrap
import call.matchgame.MatchGameCallUI
import call.matchgame.model.MatchGameMember
import call.matchgame.model.MatchGameTotalProgress
import call.model.StopWatch
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import com.ixtetor.callconvert.CallMgrInterfaceConvert
import com.obdefen.manger.CallUnit
import common.audio.AudioSingletonProvider
import logging.Logger2
import scheduling.TaskScheduler

/**
 * The one-to-one voice call that follows a match game (call type 5): the dialing side calls its
 * liked partner once the callee reports ready, and both sides talk until one hangs up. The call
 * engine (CallMgrInterfaceConvert) reports the call through CallListener, which hands type 5 here.
 */
object CallSwitch {
    private const val TAG = "CallSwitch"
    private const val CALL_TYPE = 5

    /**
     * A call that is not connected this long after the callee got ready shows the network tip.
     */
    private const val CONNECT_TIMEOUT_MS = 30_000L

    /** Set when this side dials or answers, cleared when the engine has cleaned the call up. */
    @Volatile
    private var active = false

    @Volatile
    private var connected = false

    @Volatile
    private var calledReady = false

    @Volatile
    private var minimized = false

    @Volatile
    private var mute = false

    /** The other side interrupted the call (a phone call or another app took its audio). */
    @Volatile
    private var taInterrupt = false

    @Volatile
    private var identityPublished = false

    @Volatile
    private var totalProgress: MatchGameTotalProgress? = null

    /** The real user id of the partner. */
    @Volatile
    private var peerUserId = 0

    @Volatile
    private var callTimeText = ""

    private var talkWatch: StopWatch? = null

    private var connectTimeout: TaskScheduler? = null

    private val mePublished = MutableLiveData<OnceHolder<Boolean>>()

    private val otherPublished = MutableLiveData<OnceHolder<Boolean>>()

    @JvmStatic
    fun log(msg: String) {
        Logger2.log(TAG, msg)
    }

    /**
     * True while the call engine holds an active match game call.
     */
    @JvmStatic
    val isSwitchOn: Boolean
        get() = AppBootstrap.isAppStarted() && CallMgrInterfaceConvert.getInstance().isCallActive()
                && CallMgrInterfaceConvert.getInstance().getCallType() == CALL_TYPE

    @JvmStatic
    fun isInCall(): Boolean = isSwitchOn

    @JvmStatic
    fun isEnabled(): Boolean = isSwitchOn

    /**
     * True from dialing or answering until the call is cleaned up.
     */
    @JvmStatic
    fun isActive(): Boolean = active

    @JvmStatic
    fun isConnected(): Boolean = connected

    @JvmStatic
    fun setConnected(connected: Boolean) {
        this.connected = connected
        if (connected) {
            cancelConnectTimeout()
        }
    }

    @JvmStatic
    fun setCalledReady(ready: Boolean) {
        calledReady = ready
    }

    /**
     * This side dials when its own match entry is the dialing one.
     */
    @JvmStatic
    fun isAutoDial(): Boolean {
        val me = MatchGameManager.findInMatchList(MasterManager.getMasterId()) ?: return false
        return me.isCalling() == MatchGameMember.CallingType.DIALING
    }

    /**
     * The callee is ready: the call is expected to connect now, so the connection watch starts.
     */
    @JvmStatic
    fun handleCalledReady() {
        log("handleCalledReady calledReady=$calledReady autoDial=${isAutoDial()}")
        cancelConnectTimeout()
        val timeout = TaskScheduler()
        connectTimeout = timeout
        timeout.scheduleDelayed({
            if (!connected) {
                log("connect timeout")
                MessageProxy.sendEmptyMessage(40250020)
            }
        }, CONNECT_TIMEOUT_MS)
    }

    @JvmStatic
    fun dial(userId: Int) {
        log("dial $userId")
        peerUserId = userId
        active = true
        val callee = CallUnit()
        callee.setUserID(userId)
        CallMgrInterfaceConvert.getInstance().callOut(CALL_TYPE, listOf(callee), 0)
    }

    /**
     * An incoming match game call is taken only from inside a match.
     */
    @JvmStatic
    fun canCallIn(): Boolean = MatchGameManager.findInMatchList(MasterManager.getMasterId()) != null

    @JvmStatic
    fun onCallIn() {
        log("onCallIn")
        val partner = MatchGameManager.getLikedPartner()
        if (partner != null) {
            peerUserId = partner.getRealUserId()
        }
        active = true
        CallMgrInterfaceConvert.getInstance().callAnswer()
    }

    @JvmStatic
    fun onPreStartVoice() {
        log("onPreStartVoice")
        Tracer.trace("processIncall")
        AudioSingletonProvider.getMatchGameCallAudio().acquireFocus()
    }

    @JvmStatic
    fun onTalkBegin() {
        log("onTalkBegin")
        Tracer.trace("afterVoice")
        VoiceCallApi.pauseMic(mute)
        setSpeakerOn(MatchGameManager.isSpeakerOn())
        startTalkWatch()
        Dispatcher.runOnUiThread { CallPromptTonePlayer.getInstance().play(8, false) }
        MessageProxy.sendEmptyMessage(40250018)
    }

    /**
     * A member left the call with a fault: the call screen shows the end tip and closes.
     */
    @JvmStatic
    fun onCallFault() {
        log("onCallFault")
        MessageProxy.sendEmptyMessage(40250019)
    }

    @JvmStatic
    fun onCallEnd(reason: Int) {
        log("onCallEnd reason=$reason")
        AudioSingletonProvider.getMatchGameCallAudio().stop()
        CallMgrInterfaceConvert.getInstance().callCleanUp()
    }

    /**
     * The engine has released the call: every call state is reset and the call screen is closed.
     */
    @JvmStatic
    fun cleanup() {
        log("cleanup")
        val wasActive = active
        stopTalkWatch()
        cancelConnectTimeout()
        NotificationHelper.cancelMatchGameNotification()
        active = false
        connected = false
        calledReady = false
        minimized = false
        mute = false
        taInterrupt = false
        identityPublished = false
        totalProgress = null
        peerUserId = 0
        callTimeText = ""
        if (wasActive) {
            MessageProxy.sendEmptyMessage(40250017)
        }
    }

    /**
     * The masked ball room was left. Without a call going on, the call state from the match is
     * dropped.
     */
    @JvmStatic
    fun handleExitResult(result: Int) {
        log("handleExitResult $result")
        if (!isSwitchOn && !active) {
            calledReady = false
            identityPublished = false
            totalProgress = null
        }
    }

    @JvmStatic
    fun hangUp() {
        log("hangUp")
        CallMgrInterfaceConvert.getInstance().callHangUp()
    }

    @JvmStatic
    fun endGameCall() = hangUp()

    @JvmStatic
    fun endCallSession() = hangUp()

    /**
     * Shows the call screen again, after it was minimized.
     */
    @JvmStatic
    fun restoreGameCall() {
        setMinimized(false)
        val context = AppContext.getTopActivity() ?: AppContext.getApplication()
        MatchGameCallUI.startActivity(context, peerUserId)
    }

    @JvmStatic
    fun openGameMatch() = restoreGameCall()

    /**
     * A minimized call stays reachable through the call notification.
     */
    @JvmStatic
    fun setMinimized(minimized: Boolean) {
        this.minimized = minimized
        if (minimized && active) {
            NotificationHelper.showMatchGameCallNotification(
                peerUserId,
                AppContext.getString2(R.string.discover_match_game),
                AppContext.getString2(R.string.call_restore),
                true
            )
        } else {
            NotificationHelper.cancelMatchGameNotification()
        }
    }

    @JvmStatic
    fun isMute(): Boolean = mute

    @JvmStatic
    fun toggleMute() {
        mute = !mute
        VoiceCallApi.pauseMic(mute)
    }

    @JvmStatic
    fun isSpeakerOn(): Boolean = AudioSingletonProvider.getMatchGameCallAudio().isActive()

    @JvmStatic
    fun setSpeakerOn(on: Boolean) {
        AudioSingletonProvider.getMatchGameCallAudio().setEnabled(on)
    }

    @JvmStatic
    fun isInterrupted(): Boolean = taInterrupt

    @JvmStatic
    fun setTaInterrupt(interrupted: Boolean) {
        taInterrupt = interrupted
    }

    /**
     * The other side's interruption only matters in a connected call.
     */
    @JvmStatic
    fun canInterrupt(): Boolean = active && connected

    @JvmStatic
    fun updateTotalProgress(progress: MatchGameTotalProgress?) {
        totalProgress = progress
    }

    @JvmStatic
    fun getTotalProgress(): MatchGameTotalProgress? = totalProgress

    @JvmStatic
    fun getCallTimeText(): String = callTimeText

    /**
     * Asks the server to show this user's real identity to the partner.
     */
    @JvmStatic
    fun publishIdentity() {
        log("publishIdentity to $peerUserId")
        RandomCallRequest.randomMatchPublicizeIdentity(peerUserId)
    }

    @JvmStatic
    fun isIdentityPublished(): Boolean = identityPublished

    /**
     * The server confirmed this user's identity as published.
     */
    @JvmStatic
    fun onIdentityPublished() {
        identityPublished = true
        mePublished.postValue(OnceHolder(true))
    }

    /**
     * The partner published its identity.
     */
    @JvmStatic
    fun onPeerIdentityPublished() {
        otherPublished.postValue(OnceHolder(true))
    }

    @JvmStatic
    fun getMePublishedData(): LiveData<OnceHolder<Boolean>> = mePublished

    @JvmStatic
    fun getOtherPublishedData(): LiveData<OnceHolder<Boolean>> = otherPublished

    private fun startTalkWatch() {
        stopTalkWatch()
        val watch = StopWatch()
        watch.setOnTickListener { timeText, _ ->
            // Ticks come every 100 ms; the screen is told only when the shown text changes.
            if (timeText != callTimeText) {
                callTimeText = timeText
                MessageProxy.sendMessage(40250024, timeText)
            }
        }
        talkWatch = watch
        watch.start()
    }

    private fun stopTalkWatch() {
        talkWatch?.stop()
        talkWatch?.reset()
        talkWatch = null
    }

    private fun cancelConnectTimeout() {
        connectTimeout?.shutdownExecutor()
        connectTimeout = null
    }
}
