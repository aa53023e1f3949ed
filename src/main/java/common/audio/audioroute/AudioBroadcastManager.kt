/*
 * Tracks Bluetooth, Bluetooth SCO and wired headset state from system broadcasts and tells an
 * AudioRouteController when routing should start, stop or react to a device change. initialize
 * registers one receiver for four actions and seeds the flags from AudioOutputManager's current
 * state; after that the receiver keeps the flags current through the private handlers. startSco
 * sets scoRetrying, so a later SCO disconnect or error restarts SCO up to 10 times before giving
 * up; an SCO connect, a Bluetooth disconnect or stopSco ends the retrying. The public getters
 * report these cached flags rather than querying the system.
 */
package common.audio.audioroute

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import app.context.AppContext
import logging.Logger2

internal object AudioBroadcastManager {

    /**
     * Fetched from the Application context once, when this object is first accessed.
     */
    private val audioManager = AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var bluetoothConnected = false
    private var bluetoothScoConnected = false
    private var wiredHeadsetPlugged = false

    /**
     * With no listener the flags still change, but nothing is notified.
     */
    private var listener: AudioRouteController? = null

    // Whether it needs retry to connect BluetoothSco if it has not been connected.
    private var scoRetrying = false
    /**
     * Restarts done in the current retry run; reset to 0 on SCO connect and when retrying gives
     * up.
     */
    private var scoTryCount = 0

    private val headsetReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Sticky broadcasts replayed at registration are ignored; the state at registration
            // comes from initialize's own checks instead.
            if (isInitialStickyBroadcast) {
                return
            }
            when (intent.action) {
                // Bluetooth
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    log("======∨∨∨ BluetoothAdapter.ACTION_STATE_CHANGED ∨∨∨======")
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    log("ACTION_STATE_CHANGED state: ${bluetoothStateName(state)}")
                    // Both OFF and TURNING_OFF count as a disconnect, so one power-off can call
                    // onBluetoothDisconnected twice.
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        onBluetoothDisconnected()
                    }
                    log("======∧∧∧ BluetoothAdapter.ACTION_STATE_CHANGED ∧∧∧======")
                }
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    log("======∨∨∨ BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED ∨∨∨======")
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)
                    log("ACTION_CONNECTION_STATE_CHANGED state: ${connectionStateName(state)}")
                    logAudioDevices()
                    // CONNECTING and DISCONNECTING states are logged but change nothing.
                    if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                        onBluetoothDisconnected()
                    } else if (state == BluetoothAdapter.STATE_CONNECTED) {
                        onBluetoothConnected()
                    }
                    log("======∧∧∧ BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED ∧∧∧======")
                }
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    log("======∨∨∨ AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED ∨∨∨======")
                    val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                    log("ACTION_SCO_AUDIO_STATE_UPDATED state: ${scoStateName(state)}")
                    when (state) {
                        AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                            onScoConnected()
                        }
                        AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                            onScoDisconnected()
                        }
                        // An SCO error is handled like a disconnect, so it also triggers a retry
                        // while scoRetrying is set.
                        AudioManager.SCO_AUDIO_STATE_ERROR -> onScoDisconnected()
                    }
                    log("======∧∧∧ AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED ∧∧∧======")
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    log("======∨∨∨ Intent.ACTION_HEADSET_PLUG ∨∨∨======")
                    // The state extra is 1 when plugged; a missing extra defaults to 0 and is
                    // treated as unplugged.
                    val state = intent.getIntExtra("state", 0)
                    log("ACTION_HEADSET_PLUG state: ${if (state == 1) "Plugged" else "unPlugged"}")
                    logAudioDevices()
                    if (state == 1) {
                        onWiredPlugged()
                    } else {
                        onWiredUnplugged()
                    }
                    log("======∧∧∧ Intent.ACTION_HEADSET_PLUG ∧∧∧======")
                }
            }
        }
    }

    /**
     * Registers [headsetReceiver] and logs the current audio devices and headset state.
     * Call it only once, it does not check whether [headsetReceiver] is already registered.
     */
    @JvmStatic
    fun initialize() {
        log("======∨∨∨ AudioOutputManager#Init ∨∨∨======")
        registerReceiver3()
        logAudioDevices()
        // The handlers are called directly here, so a listener set before initialize is notified;
        // with both Bluetooth and a wired headset present it gets startRouting and then
        // stopRouting.
        if (AudioOutputManager.isBluetoothA2dpConnected()) {
            log("Bluetooth headset connected.")
            onBluetoothConnected()
        } else {
            log("Bluetooth headset disconnected.")
        }
        if (AudioOutputManager.hasWiredOrUsbHeadset()) {
            log("Wired headset plugged.")
            onWiredPlugged()
        } else {
            log("Wired headset unplugged.")
        }
        log("======∧∧∧ AudioOutputManager#Init ∧∧∧======")
    }

    private fun log(data: String) = Logger2.log("AudioBroadcast", data)

    private fun onBluetoothConnected() {
        bluetoothConnected = true
        listener?.startRouting()
    }

    private fun onBluetoothDisconnected() {
        bluetoothConnected = false
        // Cleared so that the SCO disconnect following a Bluetooth loss does not start a retry.
        scoRetrying = false
        listener?.onDeviceDisconnected()
    }

    private fun onScoConnected() {
        bluetoothScoConnected = true
        scoRetrying = false
        scoTryCount = 0
        log("BluetoothConnected = $bluetoothConnected, BluetoothScoConnected = true, WiredHeadsetPlugged = $wiredHeadsetPlugged")
    }

    private fun onScoDisconnected() {
        bluetoothScoConnected = false
        // A retry is allowed while scoTryCount is 0 to 9; after the tenth restart it is 10, so the
        // next disconnect gives up, giving at most 10 restarts per run.
        val canTryStartSco = scoRetrying && scoTryCount < 10
        if (canTryStartSco) {
            log("Try start sco again. tryCount = $scoTryCount")
            // startSco sets scoRetrying again; if it throws, the flag is cleared and no further
            // retry follows.
            startSco()
            scoTryCount++
        } else {
            log("Start sco fail. tryCount = $scoTryCount")
            log("BluetoothConnected = $bluetoothConnected, BluetoothScoConnected = $bluetoothScoConnected, WiredHeadsetPlugged = $wiredHeadsetPlugged")
            // Reset so the next startSco begins with the full budget of 10 restarts.
            scoTryCount = 0
            scoRetrying = false
        }
    }

    private fun onWiredPlugged() {
        wiredHeadsetPlugged = true
        // A plugged wired headset calls stopRouting; unplugging calls onDeviceConnected.
        listener?.stopRouting()
    }

    private fun onWiredUnplugged() {
        wiredHeadsetPlugged = false
        listener?.onDeviceConnected()
    }

    private fun logAudioDevices() {
        // Used only for logging the current output devices.
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val n = devices.size
        for (i in 0 until n) {
            val outputDevice = devices[i]
            val id = outputDevice.id
            val name = outputDevice.productName
            val type = outputDevice.type
            log("devices[$i].getId = $id, name = $name, getType = $type")
        }
    }

    @JvmStatic
    fun setListener(listener: AudioRouteController) {
        // Only one listener is kept; a new one replaces the old.
        this.listener = listener
    }

    private fun registerReceiver3() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        // The registerReceiver overload taking flags exists from API 26; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            AppContext.getApplication().registerReceiver(headsetReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            AppContext.getApplication().registerReceiver(headsetReceiver, intentFilter)
        }
    }

    @JvmStatic
    fun clearListener() {
        listener = null
    }

    @JvmStatic
    fun isBluetoothConnected(): Boolean = bluetoothConnected

    @JvmStatic
    fun isScoConnected(): Boolean = bluetoothScoConnected

    @JvmStatic
    fun isScoRetrying(): Boolean = scoRetrying

    @JvmStatic
    fun isWiredPlugged(): Boolean = wiredHeadsetPlugged

    /**
     * Names for logging only; an unrecognised value is logged with its number.
     */
    private fun bluetoothStateName(state: Int): String = when (state) {
        BluetoothAdapter.STATE_OFF -> "STATE_OFF"
        BluetoothAdapter.STATE_TURNING_ON -> "STATE_TURNING_ON"
        BluetoothAdapter.STATE_ON -> "STATE_ON"
        BluetoothAdapter.STATE_TURNING_OFF -> "STATE_TURNING_OFF"
        else -> "UNKNOWN($state)"
    }

    private fun connectionStateName(state: Int): String = when (state) {
        BluetoothAdapter.STATE_DISCONNECTED -> "STATE_DISCONNECTED"
        BluetoothAdapter.STATE_CONNECTING -> "STATE_CONNECTING"
        BluetoothAdapter.STATE_CONNECTED -> "STATE_CONNECTED"
        BluetoothAdapter.STATE_DISCONNECTING -> "STATE_DISCONNECTING"
        else -> "UNKNOWN($state)"
    }

    private fun scoStateName(state: Int): String = when (state) {
        AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> "SCO_AUDIO_STATE_DISCONNECTED"
        AudioManager.SCO_AUDIO_STATE_CONNECTED -> "SCO_AUDIO_STATE_CONNECTED"
        AudioManager.SCO_AUDIO_STATE_CONNECTING -> "SCO_AUDIO_STATE_CONNECTING"
        AudioManager.SCO_AUDIO_STATE_ERROR -> "SCO_AUDIO_STATE_ERROR"
        else -> "UNKNOWN($state)"
    }

    fun startSco() {
        try {
            // Set before starting so the disconnect or error broadcasts that follow a failed start
            // can trigger a retry; an exception clears it again.
            scoRetrying = true
            audioManager.isBluetoothScoOn = true
            audioManager.startBluetoothSco()
        } catch (e: Exception) {
            scoRetrying = false
            log("AudioManager#startBluetoothSco() occur error! msg: " + e.message)
        }
    }

    /**
     * Undoes startSco in reverse order. scoRetrying is cleared first so no restart follows.
     */
    fun stopSco() {
        try {
            scoRetrying = false
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        } catch (e: Exception) {
            log("AudioManager#stopBluetoothSco() occur error! msg: " + e.message)
        }
    }
}
