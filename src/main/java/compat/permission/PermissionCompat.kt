package compat.permission

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.context.AppContext

/**
 * Runtime permissions and the flags that differ between Android versions, in one place.
 *
 * Requests from a FragmentActivity report their outcome to the given [StateListener] (or
 * callback); from any other context the system dialog is only asked for.
 */
object PermissionCompat {

    // ----------------------------------------------------------- flags

    /**
     * Flags for a PendingIntent nobody else may change (immutable where the platform knows it).
     */
    @JvmStatic
    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    }

    /**
     * Flags for a PendingIntent the receiver fills in (mutable from Android 12 on, where it must be
     * said).
     */
    @JvmStatic
    fun getMutablePendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    }

    /**
     * Whether exact alarms may be set (Android 12 asks the user for it).
     */
    @JvmStatic
    fun canScheduleExactAlarms(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        val alarmManager = AppContext.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        return alarmManager?.canScheduleExactAlarms() ?: false
    }

    /**
     * Lets the WebView open file: URLs (off by default from Android 11).
     */
    @JvmStatic
    fun allowWebViewFileAccess(webView: WebView?) {
        webView?.settings?.allowFileAccess = true
    }

    // ----------------------------------------------------------- media

    private fun mediaPermissions(withUserSelected: Boolean): Array<String> {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && withUserSelected -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Whether the app may read the user's pictures and videos (all of them, or on Android 14 the
     * ones the user picked).
     */
    @JvmStatic
    fun hasMediaAccess(): Boolean {
        val context = AppContext.getApplication()
        if (Api34Compat.hasOnlySelectedMediaAccess()) return true
        return mediaPermissions(false).all { isGranted(context, it) }
    }

    /**
     * Pictures and videos: full access only.
     */
    @JvmStatic
    fun requestMediaPermission(activity: Activity?, listener: StateListener?) {
        request(activity, mediaPermissions(false), listener, anyGrantedIsEnough = false)
    }

    /**
     * Pictures and videos, where on Android 14 access to the picked ones only is enough.
     */
    @JvmStatic
    fun requestMediaPermissionWithFlag(activity: Activity?, listener: StateListener?) {
        request(activity, mediaPermissions(true), listener, anyGrantedIsEnough = true)
    }

    /**
     * Asks again which pictures and videos the app may see (Android 14 "select photos").
     */
    @JvmStatic
    fun requestMediaVisualSelected(activity: Activity?, listener: StateListener?) {
        request(activity, mediaPermissions(true), listener, anyGrantedIsEnough = true, askAgain = true)
    }

    // ----------------------------------------------------------- audio / bluetooth / notifications

    @JvmStatic
    fun requestRecordAudioPermission(activity: Activity?) {
        request(activity, arrayOf(Manifest.permission.RECORD_AUDIO), null, anyGrantedIsEnough = false)
    }

    /**
     * Asks for the Bluetooth headset permission (Android 12) and then runs [callback], whatever the
     * answer: Bluetooth only changes where the sound goes.
     */
    @JvmStatic
    fun requestBluetoothConnectWithCallback(context: Context?, callback: (() -> Unit)?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            callback?.invoke()
            return
        }
        request(context as? Activity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), object : StateListener {
            override fun onDenied() {
                callback?.invoke()
            }

            override fun onNeverAskAgain() {
                callback?.invoke()
            }

            override fun onGranted() {
                callback?.invoke()
            }
        }, anyGrantedIsEnough = false)
    }

    @JvmStatic
    fun requestBluetoothConnectSilently(context: Context?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        request(context as? Activity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), null, anyGrantedIsEnough = false)
    }

    /**
     * Runs [callback] once notifications may be posted (asking for it on Android 13).
     */
    @JvmStatic
    fun requestNotificationPermissionWithCallback(activity: Activity?, callback: (() -> Unit)?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            callback?.invoke()
            return
        }
        request(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), object : StateListener {
            override fun onDenied() {
            }

            override fun onGranted() {
                callback?.invoke()
            }
        }, anyGrantedIsEnough = false)
    }

    // ----------------------------------------------------------- telephony

    /**
     * Whether a phone call (or another app's voice call) holds the audio.
     */
    @JvmStatic
    fun isTelephonyCalling(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return false
        val mode = audioManager.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * Reports every change of the phone's call state (TelephonyManager.CALL_STATE_*). Throws when
     * the phone state may not be read.
     */
    @JvmStatic
    fun listenCallState(context: Context, listener: (Int) -> Unit) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) {
                    listener(state)
                }
            }
            telephony.registerTelephonyCallback(ContextCompat.getMainExecutor(context), callback)
        } else {
            @Suppress("DEPRECATION")
            telephony.listen(object : PhoneStateListener() {
                @Deprecated("Deprecated in Java")
                override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                    listener(state)
                }
            }, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    // ----------------------------------------------------------- requests

    private fun isGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun request(
        activity: Activity?,
        permissions: Array<String>,
        listener: StateListener?,
        anyGrantedIsEnough: Boolean,
        askAgain: Boolean = false
    ) {
        val context: Context = activity ?: AppContext.getApplication()
        val granted = permissions.filter { isGranted(context, it) }
        val enough = if (anyGrantedIsEnough) granted.isNotEmpty() else granted.size == permissions.size
        if (enough && !askAgain) {
            listener?.onGranted()
            return
        }
        if (activity is FragmentActivity && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
            val fragment = PermissionRequestFragment()
            fragment.arguments = Bundle().apply {
                putStringArray(PermissionRequestFragment.ARG_PERMISSIONS, permissions)
                putBoolean(PermissionRequestFragment.ARG_ANY_GRANTED, anyGrantedIsEnough)
            }
            fragment.listener = listener
            activity.supportFragmentManager.beginTransaction().add(fragment, PermissionRequestFragment.TAG).commitNow()
        } else if (activity != null) {
            listener?.onStart()
            ActivityCompat.requestPermissions(activity, permissions, PermissionRequestFragment.REQUEST_CODE)
        } else {
            listener?.onDenied()
        }
    }

    /**
     * Asks for the permissions once it is added, tells the listener the outcome and removes itself.
     */
    class PermissionRequestFragment : Fragment() {

        internal var listener: StateListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) {
                // Re-created after the process was ended: nobody waits for the answer any more.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            val permissions = requireArguments().getStringArray(ARG_PERMISSIONS) ?: emptyArray()
            listener?.onStart()
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val anyGrantedIsEnough = requireArguments().getBoolean(ARG_ANY_GRANTED)
            val grantedCount = grantResults.count { it == PackageManager.PERMISSION_GRANTED }
            val granted = grantResults.isNotEmpty() &&
                (if (anyGrantedIsEnough) grantedCount > 0 else grantedCount == grantResults.size)
            val callback = listener
            listener = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            when {
                callback == null -> Unit
                granted -> callback.onGranted()
                permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
                    .any { !shouldShowRequestPermissionRationale(it) } -> callback.onNeverAskAgain()
                else -> callback.onDenied()
            }
        }

        companion object {
            const val TAG = "PermissionCompat"
            const val REQUEST_CODE = 0x5E1
            const val ARG_PERMISSIONS = "permissions"
            const val ARG_ANY_GRANTED = "any_granted"
        }
    }
}
