/*
 * Routes voice audio for whichever registered module is most recent, reacting both to module
 * requests and to device connect and disconnect callbacks from AudioBroadcastManager. Modules
 * register an AudioRouteParam through startListening, and registration, removal and routing are
 * posted onto the main thread. The last inserted entry of the insertion-ordered map supplies
 * defaultSpeakerOn and the SCO check for every routing decision. Each route target sets the audio
 * mode, starts or stops SCO and sets the speakerphone with notification; when the last module
 * unregisters, the listener is cleared and audio is reset.
 */
package common.audio.audioroute

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import logging.Logger2

/**
 * 语音音频路由控制器
 *
 * 这是音频路由功能的具体实现，继承基础路由类，专门处理语音相关功能
 * 注意：这是局部音频路由控制器，负责控制特定模块的音频路由
 */
object VoiceCallAudioRouteController : BaseAudioRouter(), AudioRouteController {

    // 音频模块状态管理 - 统一管理监听器状态
    private val listeningModules = LinkedHashMap<AudioModule, AudioRouteParam>()
    
    // 主线程Handler，确保所有状态管理操作在单一线程执行
    private val mainHandler = Handler(Looper.getMainLooper())

    
    /**
     * 统一处理路由逻辑 - 根据状态进入对应的路由
     */
    private fun routeByState(defaultSpeakerOn: Boolean) {

        // With no registered module nothing is routed. Unlike routeAudio, defaultSpeakerOn is
        // checked first, so true sends audio to the speaker even with bluetooth or wired
        // connected; applyModuleRoute passes false in that case.
        getCurrentParam()?.let {
            when {
                defaultSpeakerOn -> routeToSpeaker()
                AudioBroadcastManager.isBluetoothConnected() -> 
                    routeToBluetooth(it.startScoListener.check())
                AudioBroadcastManager.isWiredPlugged() -> routeToWiredHeadset()
                else -> routeToEarpiece()
            }
        }
    }


    // ===== 监听器管理 - 统一处理参数管理 =====
    
    /**
     * 开始监听 - 注册模块的音频路由参数
     * @param audioRouteParam 包含模块标识和回调的完整参数
     */
    @JvmStatic
    fun startListening(audioRouteParam: AudioRouteParam) {
        // 所有状态操作都在主线程异步执行
        mainHandler.post {
            // Registering the same module again replaces its param but keeps its original position
            // in the LinkedHashMap, so it does not become the current param again.
            registerListener(audioRouteParam.module, audioRouteParam)
        }
    }

    /**
     * 注册监听器 - 直接管理listeningModules，发送启动通知
     */
    private fun registerListener(module: AudioModule, param: AudioRouteParam) {
        log("START_LISTENER: ${module.name}")
        // 添加到监听器Map
        listeningModules[module] = param

        for (key in listeningModules.keys) {
            log("START_LISTENER: listening module = ${key.name}")
        }
        // 设置监听器并发送启动通知
        AudioBroadcastManager.setListener(this)
        // Called after the put so findParam finds the module; it posts reapplyRoute as a further
        // main-thread task rather than routing inline.
        notifyModuleStarted(module)
    }

    /**
     * 注销监听器 - 统一职责处理
     */
    @JvmStatic
    fun stopListening(module: AudioModule) {
        // 所有状态操作都在主线程异步执行
        mainHandler.post {
            unregisterListener(module)
        }
    }
    
    /**
     * 注销监听器 - 统一处理所有注销逻辑
     */
    private fun unregisterListener(module: AudioModule) {
        // Unknown modules are ignored, so a repeated stop has no effect.
        if (listeningModules.remove(module) != null) {
            log("STOP_LISTENER: ${module.name}")
            
            // 当没有更多监听模块时，断开监听器并重置音频
            if (listeningModules.isEmpty()) {
                log("STOP_LISTENER: no listening module. reset now.")
                // Clearing first means device callbacks no longer reach this object;
                // resetAudio(true) then restores normal mode, stops any SCO link and picks the
                // speaker state from current devices.
                AudioBroadcastManager.clearListener()
                resetAudio(true)
            }
        }
    }
    
    /**
     * 通知模块已启动 - 模块已注册时重新应用路由策略
     * @param module 模块类型
     */
    @JvmStatic
    fun notifyModuleStarted(module: AudioModule) {
        Logger2.logThread("VoiceCallAudioRouteController", true)

        // findParam runs on the calling thread before the post; a module whose startListening task
        // is still queued is skipped.
        if(findParam(module) != null){
            // 处理模块状态监听
            mainHandler.post {
               // 直接重新应用路由策略
                reapplyRoute()
            }
        }
    }

    /**
     * 重新应用当前路由策略 - 使用当前参数的defaultSpeakerOn和startScoListener
     */
    private fun reapplyRoute() {
        // Routes for the most recently registered module, not necessarily the one that triggered
        // the call.
        getCurrentParam()?.let { param ->
            routeAudio(param.defaultSpeakerOn, param.startScoListener.check())
        }
    }
    
    /**
     * 从参数中查找指定模块
     */
    private fun findParam(module: AudioModule): AudioRouteParam? {
        return listeningModules[module]
    }
    
    /**
     * 取当前生效的参数（最后一个）
     */
    private fun getCurrentParam(): AudioRouteParam? {
        val values = listeningModules.values
        // Example: modules A then B registered gives B; after B stops, A becomes current again.
        return if (values.isNotEmpty()) values.last() else null
    }

    /**
     * 统一日志方法
     */
    private fun log(message: String) {
        Logger2.log("VoiceCallAudioRouteController", message)
    }
    
    /**
     * 路由音频到指定模块
     * @param module 目标音频模块
     * @param defaultSpeakerOn 是否开启扬声器
     */
    @JvmStatic
    fun routeModule(module: AudioModule, defaultSpeakerOn: Boolean) {
        Logger2.logThread("VoiceCallAudioRouteController", true)
        if(findParam(module) != null){
            mainHandler.post {
                routeByState(defaultSpeakerOn)
            }
        }
    }
    
    /**
     * 根据当前音频设备状态为模块应用路由。
     *
     * 行为说明：
     * - 仅处理已注册模块；
     * - 当外设已连接（蓝牙/有线）时，强制扬声器为关，并按模块的 startScoListener 尝试建立/停止 SCO；
     * - 未连接外设时，按 defaultSpeakerOn 决策是否开启扬声器。
     */
    @JvmStatic
    fun updateModuleRoute(module: AudioModule, defaultSpeakerOn: Boolean) {
        Logger2.logThread("VoiceCallAudioRouteController", true)
        // The registration check happens here and again in routeModule, so routing runs two
        // main-thread tasks after this call.
        if(findParam(module) != null) {
            mainHandler.post {
                applyModuleRoute(module, defaultSpeakerOn)
            }
        }
    }

    /**
     * 应用路由的内部实现。
     * 说明：
     * - 外设在线（蓝牙/有线）时，扬声器强制为 false；
     * - 未在线时，根据 defaultSpeakerOn 设置扬声器；
     * - 调用 routeModule 触发统一的路由修正逻辑。
     */
    private fun applyModuleRoute(module: AudioModule, defaultSpeakerOn: Boolean) {
        val isUseExternalDevice = AudioBroadcastManager.isBluetoothConnected()
                || AudioBroadcastManager.isWiredPlugged()
        // Example: bluetooth connected with defaultSpeakerOn true gives false, so routeByState
        // falls through to bluetooth; with nothing connected, true reaches the speaker branch.
        val speakerOn = if (isUseExternalDevice) false else defaultSpeakerOn
        routeModule(module, speakerOn)
    }
    
    override fun routeToWiredHeadset() {
        val broadcastManager = AudioBroadcastManager
        log("RouteToWiredHeadset: BluetoothConnected = ${broadcastManager.isBluetoothConnected()}, BluetoothScoConnected = ${broadcastManager.isScoConnected()}, WiredHeadsetPlugged = ${broadcastManager.isWiredPlugged()}")
        
        // 设置音频模式为通信模式
        AudioOutputManager.setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
        
        // 停止蓝牙SCO连接
        log("RouteToWiredHeadset: stopBluetoothSco.")
        // SCO is stopped unconditionally, whether or not a link is up.
        broadcastManager.stopSco()
        // 关闭扬声器
        AudioOutputManager.setSpeakerphoneOnAndNotify(false)
        log("RouteToWiredHeadset: speakerphoneOn false.")
    }
    
    override fun routeToBluetooth(isStartSco: Boolean) {
        log("RouteToBluetooth: isStartSco = $isStartSco")
        val broadcastManager = AudioBroadcastManager
        log("RouteToBluetooth: BluetoothConnected = ${broadcastManager.isBluetoothConnected()}, BluetoothScoConnected = ${broadcastManager.isScoConnected()}, WiredHeadsetPlugged = ${broadcastManager.isWiredPlugged()}")
        
        // 根据SCO需求设置音频模式
        val audioMode = if (isStartSco) {
            AudioManager.MODE_IN_COMMUNICATION
        } else {
            AudioManager.MODE_NORMAL
        }
        AudioOutputManager.setAudioMode(audioMode)
        
        // startSco is only called when no link is up and no retry is running; otherwise only a log
        // line is written.
        if (isStartSco) {
            if (!broadcastManager.isScoConnected()) {
                if (!broadcastManager.isScoRetrying()) {
                    log("RouteToBluetooth: startBluetoothSco.")
                    broadcastManager.startSco()
                } else {
                    log("RouteToBluetooth: Trying start bluetooth sco.")
                }
            } else {
                log("RouteToBluetooth: Bluetooth SCO is connected.")
            }
        } else {
            log("RouteToBluetooth: stopBluetoothSco.")
            broadcastManager.stopSco()
        }
        
        // 关闭扬声器
        AudioOutputManager.setSpeakerphoneOnAndNotify(false)
        log("RouteToBluetooth: speakerphoneOn false.")
    }

    /**
     * Sends audio to bluetooth using the current module's SCO check; nothing happens without a
     * registered module.
     */
    override fun startRouting() {
        getCurrentParam()?.apply {
            routeToBluetooth(startScoListener.check())
        }
    }

    /**
     * Same guard as startRouting, but always takes the wired headset path.
     */
    override fun stopRouting() {
        getCurrentParam()?.apply {
            routeToWiredHeadset()
        }
    }

    override fun routeToSpeaker() {
        val broadcastManager = AudioBroadcastManager
        log("RouteToSpeaker: BluetoothConnected = ${broadcastManager.isBluetoothConnected()}, BluetoothScoConnected = ${broadcastManager.isScoConnected()}, WiredHeadsetPlugged = ${broadcastManager.isWiredPlugged()}")
        
        // 设置音频模式为普通模式
        AudioOutputManager.setAudioMode(AudioManager.MODE_NORMAL)
        
        // 停止蓝牙SCO连接
        log("RouteToSpeaker: stopBluetoothSco.")
        broadcastManager.stopSco()
        // 开启扬声器
        AudioOutputManager.setSpeakerphoneOnAndNotify(true)
        log("RouteToSpeaker: speakerphoneOn true.")
    }
    
    override fun routeToEarpiece() {
        val broadcastManager = AudioBroadcastManager
        log("RouteToEarpiece: BluetoothConnected = ${broadcastManager.isBluetoothConnected()}, BluetoothScoConnected = ${broadcastManager.isScoConnected()}, WiredHeadsetPlugged = ${broadcastManager.isWiredPlugged()}")
        
        // 设置音频模式为通信模式
        AudioOutputManager.setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
        
        // 停止蓝牙SCO连接
        log("RouteToEarpiece: stopBluetoothSco.")
        broadcastManager.stopSco()
        // 关闭扬声器（使用听筒）
        AudioOutputManager.setSpeakerphoneOnAndNotify(false)
        log("RouteToEarpiece: speakerphoneOn false.")
    }
    
    /**
     * Only bluetooth is checked on connect; any other case goes to speaker or earpiece by the
     * current defaultSpeakerOn.
     */
    override fun onDeviceConnected() {
        getCurrentParam()?.apply {
            if(AudioBroadcastManager.isBluetoothConnected()){
                routeToBluetooth(startScoListener.check())
            } else if(defaultSpeakerOn){
                routeToSpeaker()
            } else {
                routeToEarpiece()
            }
        }
    }
    
    /**
     * On disconnect a still-plugged wired headset is preferred; bluetooth is not checked here, and
     * otherwise defaultSpeakerOn picks speaker or earpiece.
     */
    override fun onDeviceDisconnected() {
        getCurrentParam()?.apply {
            if(AudioBroadcastManager.isWiredPlugged()){
                routeToWiredHeadset()
            } else if(defaultSpeakerOn){
                routeToSpeaker()
            } else {
                routeToEarpiece()
            }
        }
    }
    
}
