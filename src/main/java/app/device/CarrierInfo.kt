/*
 * Reads and caches the mobile country code and the mobile network code. The country code is read
 * only from the resource Configuration. The network code comes from the SIM subscriber ID when
 * READ_PHONE_STATE is granted below Android Q, and from Configuration otherwise. Values live in
 * volatile fields and are returned once set, while a zero country code or an empty network code is
 * read again on the next call.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat

object CarrierInfo {

    @Volatile private var cachedMcc: Int = 0
    @Volatile private var cachedCarrierId: String = ""
    @Volatile private var cachedConfigMnc: String = ""
    @Volatile private var cachedSimMnc: String = ""
    @Volatile private var cachedMnc: String = ""

    @JvmStatic
    fun getMcc(context: Context?): Int {
        if (context == null) return 0
        if (cachedMcc > 0) return cachedMcc

        val resources = context.resources ?: return 0
        val configuration = resources.configuration ?: return 0
        cachedMcc = configuration.mcc
        return cachedMcc
    }

    @JvmStatic
    fun getMnc(context: Context?): String {
        if (context == null) return ""
        if (!TextUtils.isEmpty(cachedMnc)) return cachedMnc

        // From Android Q on, the SIM path is never taken, whatever permission is held.
        val hasPhonePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        cachedMnc = if (hasPhonePermission) readSimMnc(context) else readConfigMnc(context)
        return cachedMnc
    }

    private fun readConfigMnc(context: Context): String {
        val resources = context.resources ?: return ""
        val configuration = resources.configuration ?: return ""
        return configuration.mnc.toString()
    }

    private fun readSimMnc(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return ""
        val simOperator = telephonyManager.subscriberId
        if (simOperator == null || simOperator.isEmpty()) return ""
        // Takes characters 3 and 4 of the subscriber ID, the two digits after its three-digit
        // country code.
        return simOperator.substring(3, 5)
    }

}
