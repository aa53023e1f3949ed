/*
 * Holds one audio module's settings plus its function groups, keyed by group name. The companion
 * builds a default module with three groups, speakerOn, speakerOff and reset. Each is filled
 * through AudioFunctionRegistry.create, so every default module gets its own fresh group and
 * function objects.
 */
package app.audio

import android.media.MediaRecorder

/**
 * 模块对象.
 *
 * 将相关的音频功能集合在一起
 *
 */
data class ModuleConfig(
    var opModule: Int = 0,
    val operationMap: MutableMap<String, FunctionGroup> = LinkedHashMap(),
    /**
     * 铃声
     */
    var ringStreamType: Int = 0,
    /**
     * 对外音量
     */
    var streamType: Int = 0,
    /**
     * 录音
     */
    var recordSourceType: Int = MediaRecorder.AudioSource.MIC,
    var sampleRates: String = "",
    /**
     * 音效参数
     */
    var equalizerValue: String = "2:6:7:2:0:0:4:-1:0:0",
    /**
     * 闹钟
     */
    var alarmType: Int = 0,
    /**
     * 播闹间隔
     */
    var alarmInterval: Int = 60,
    /**
     * 录音时是否使用蓝牙 SCO
     */
    var useBluetoothScoRecord: Int = 0,
    var enableAgc: Int = 0,
    /**
     * 回声消除方式
     */
    var useWebRTCAec: Int = 3,
    var ecTailMs: Int = 20
) {
    /**
     * 添加功能组
     */
    fun addFunctionGroup(functionGroup: FunctionGroup?) {
        // A null group is silently ignored rather than stored.
        if (functionGroup == null) return
        putFunctionGroup(functionGroup.name, functionGroup)
    }

    /**
     * @param name
     * 组名称
     */
    private fun putFunctionGroup(name: String, group: FunctionGroup) {
        // Groups are keyed by name, so a second group with the same name replaces the first; with
        // the default LinkedHashMap it keeps the first one's position.
        operationMap[name] = group
    }

    companion object {
        fun createDefaultConfig(): ModuleConfig {
            val defaultConfig = ModuleConfig()

            /*
            内置组三条：打开/关闭扬声器、重置
             */
            // 内置配置组（打开扬声器）
            val groupSpeaker = FunctionGroup("speakerOn")
            groupSpeaker.addFunction(AudioFunctionRegistry.create("setSpeakerphoneOn", 1))
            defaultConfig.addFunctionGroup(groupSpeaker)

            // 内置配置组（关闭扬声器）
            val groupSpeakerOff = FunctionGroup("speakerOff")
            groupSpeakerOff.addFunction(AudioFunctionRegistry.create("setSpeakerphoneOn", 0))
            defaultConfig.addFunctionGroup(groupSpeakerOff)

            // 内置配置：重置
            val reset = FunctionGroup("reset")
            // Reset lists setMode with 0 first, then speakerphone off with 0, in that order.
            reset.addFunction(AudioFunctionRegistry.create("setMode", 0))
            reset.addFunction(AudioFunctionRegistry.create("setSpeakerphoneOn", 0))
            defaultConfig.addFunctionGroup(reset)
            return defaultConfig
        }
    }
}
