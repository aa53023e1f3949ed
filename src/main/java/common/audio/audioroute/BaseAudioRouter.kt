/*
 * Provides shared routing logic for concrete routers: routeAudio picks one target in priority
 * order (bluetooth, wired, speaker, earpiece) and delegates to the AudioRouteTarget methods a
 * subclass implements. resetAudio returns the system to normal mode and picks the speakerphone
 * state from the external devices AudioBroadcastManager reports.
 */
package common.audio.audioroute

import android.content.Context
import android.media.AudioManager
import app.context.AppContext
import audio.Tracer

/**
 * 基础音频路由类，提供通用的音频路由功能
 * 使用 AudioBroadcastManager 来访问蓝牙和有线耳机状态
 */
abstract class BaseAudioRouter : AudioRouteTarget {

    private val audioManager = AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    companion object {
        /**
         * 公开的静态方法，供外部调用
         * 仅在蓝牙和有线耳机均未连接时触发重置
         */
        @JvmStatic
        fun resetAudioRoute() {
            val broadcastManager = AudioBroadcastManager
            if (!broadcastManager.isBluetoothConnected() && !broadcastManager.isWiredPlugged()) {
                Tracer.trace("reset")
            }
        }
    }


    /**
     * 路由音频到指定设备
     * @param defaultSpeakerOn 无外部设备时是否开启扬声器
     * @param startBluetoothSco 路由到蓝牙时是否启动 SCO
     */
    fun routeAudio(defaultSpeakerOn: Boolean, startBluetoothSco: Boolean) {
        val broadcastManager = AudioBroadcastManager
        // Bluetooth wins even if a wired headset is also plugged in; defaultSpeakerOn only matters
        // when neither is present, e.g. (false, false) with nothing connected goes to the
        // earpiece.
        when {
            broadcastManager.isBluetoothConnected() -> routeToBluetooth(startBluetoothSco)
            broadcastManager.isWiredPlugged() -> routeToWiredHeadset()
            defaultSpeakerOn -> routeToSpeaker()
            else -> routeToEarpiece()
        }
    }

    /**
     * 重置音频到默认状态
     */
    fun resetAudio(stopBluetoothSco: Boolean) {
        // Mode is reset before SCO is stopped and the speaker chosen; the SCO stop is skipped when
        // stopBluetoothSco is false or no SCO link is up.
        AudioOutputManager.setAudioMode(AudioManager.MODE_NORMAL)
        if(stopBluetoothSco){
            if (AudioBroadcastManager.isScoConnected()) {
                AudioBroadcastManager.stopSco()
            }
        }
        
        val isUseExternalDevice = AudioBroadcastManager.isBluetoothConnected()
                || AudioBroadcastManager.isWiredPlugged()

        // With nothing external connected the speaker is turned on, otherwise off, so a reset
        // leaves audio on a connected headset.
        AudioOutputManager.setSpeakerphoneOn(!isUseExternalDevice)
    }
}
