package device

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.context.AppContext

/**
 * Decides whether the app may read the telephony device id (IMEI/MEID). Callers ask before
 * TelephonyManager.getDeviceId() on API 26–28 and report "" when either answer is true.
 */
object DeviceIdPolicy {

    /**
     * True when the app is not allowed to read the id: READ_PHONE_STATE is not granted (missing from
     * the manifest or denied by the user), or the device owner forbids phone identifiers for this
     * user (a managed/restricted profile that is not the system user).
     */
    @JvmStatic
    fun isDeviceIdRestricted(): Boolean {
        val context = AppContext.getApplication() ?: return true
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        val userManager = context.getSystemService(android.content.Context.USER_SERVICE) as? UserManager
            ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !userManager.isSystemUser) {
            // Secondary and work-profile users share the phone's id with the owner; the owner decides.
            return true
        }
        return false
    }

    /**
     * True when there is no id to read: the device has no telephony radio (tablets, most emulators
     * and TV boxes) or reports no phone type.
     */
    @JvmStatic
    fun isDeviceIdHidden(): Boolean {
        val context = AppContext.getApplication() ?: return true
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return true
        }
        val telephonyManager = context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return true
        return telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
    }
}
