/*
 * Wraps the platform AudioManager in a process-wide singleton so routing code can query connected
 * output devices and change audio mode and speakerphone state from one place. The device checks
 * scan the current output list on each call rather than caching it, so they reflect the moment
 * they run. The setters catch any exception from the system service and only log it, so callers
 * get no signal of failure. setSpeakerphoneOnAndNotify also pushes the new state to VoiceCallApi
 * and sends it as message 40000048, while setSpeakerphoneOn changes only the hardware.
 */
package common.audio.audioroute

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.context.AppContext
import app.request.VoiceCallApi
import cn.velmeria.common.torvedor.utils.MessageProxy
import logging.Logger2

/**
 * 全局音频输出设备控制器 - 负责管理扬声器、音频模式等硬件状态
 */
object AudioOutputManager {
    
    /**
     * Resolved once, on first access to the object, from the application's context; every method
     * below shares this instance.
     */
    private val audioManager = AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    
    /**
     * 检查是否是 Android 12 或更高版本
     */
    @JvmStatic
    fun isAndroid12OrLater(): Boolean {
        // R is API 30, so this is true on API 31 and above.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R
    }
    
    /**
     * 检查是否有蓝牙A2DP设备连接
     */
    @JvmStatic
    fun isBluetoothA2dpConnected(): Boolean {
        // Only output devices are listed; one A2DP entry among them is enough to return true.
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (device in devices) {
            if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true
            }
        }
        return false
    }

    /**
     * 检查是否有有线耳机或USB耳机连接
     */
    @JvmStatic
    fun hasWiredOrUsbHeadset(): Boolean {
        val outputs: Array<AudioDeviceInfo> = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (d in outputs) {
            // Wired headsets, wired headphones and USB headsets count; other USB audio device
            // types do not.
            if (d.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                d.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                d.type == AudioDeviceInfo.TYPE_USB_HEADSET
            ) {
                return true
            }
        }
        return false
    }
    
    /**
     * 统一日志方法
     */
    @JvmStatic
    fun log(message: String) {
        Logger2.log("AudioOutputManager", message)
    }
    
    /**
     * 设置音频模式
     * @param mode 音频模式（MODE_NORMAL, MODE_IN_COMMUNICATION, MODE_RINGTONE等）
     */
    @JvmStatic
    fun setAudioMode(mode: Int) {
        try {
            audioManager.setMode(mode)
        } catch (e: Exception) {
            log("setMode occur an error: ${e.message}")
        }
    }
    
    /**
     * 设置扬声器开关，并通知扬声器状态变化
     * @param enabled true 开启扬声器，false 关闭扬声器
     */
    @JvmStatic
    fun setSpeakerphoneOnAndNotify(enabled: Boolean) {
        try {
            // The hardware is switched first, then the call layer and message subscribers are
            // told; if setSpeakerphoneOn throws, neither notification is sent.
            audioManager.setSpeakerphoneOn(enabled)
            VoiceCallApi.setSpeakerOn(enabled)
            MessageProxy.sendMessage(40000048, enabled)
        } catch (e: Exception) {
            log("setSpeakerphoneOn occur an error: ${e.message}")
        }
    }

    /**
     * 设置扬声器开关
     * @param enabled true 开启扬声器，false 关闭扬声器
     */
    @JvmStatic
    fun setSpeakerphoneOn(enabled: Boolean) {
        try {
            audioManager.setSpeakerphoneOn(enabled)
        } catch (e: Exception) {
            log("setSpeakerphoneOn occur an error: ${e.message}")
        }
    }
    
}
