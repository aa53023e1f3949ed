/*
 * Reads network and device details: a coarse connection label, the telephony device id, a wlan MAC
 * address, the SIM's country and network codes and the first non-loopback IPv4 address. The
 * methods are stateless and independent. A missing context, service or permission, a restricted
 * API level or a caught exception yields a fallback such as an empty string, 0 or the
 * no-connection label.
 */
package cn.velmeria.lmkit.utils

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import device.DeviceIdPolicy
import logging.Logger2
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

object PhoneNetworkAndIdentifierUtil {

    private const val NO_CONNECTION = "no connection"
    private const val WIFI = "WIFI"
    private const val GPRS = "GPRS"

    /**
     * 网络类型
     */
    @JvmStatic
    fun checkNetworkType(context: Context?): String {
        if (context == null) return NO_CONNECTION
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NO_CONNECTION
        val networkInfo = manager.activeNetworkInfo ?: return NO_CONNECTION
        // Any active network other than a connected Wi-Fi one, including a disconnected Wi-Fi
        // network, is reported as GPRS.
        return if (networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) WIFI else {
            GPRS
        }
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getIMEI(context: Context): String {
        // From Android 10 the id is never read; on 8.0 and above the DeviceIdPolicy checks can
        // also suppress it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ""
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (DeviceIdPolicy.isDeviceIdRestricted() || DeviceIdPolicy.isDeviceIdHidden())) {
            return ""
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A denied permission, an empty id or any exception all end in an empty string.
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                val deviceId = telephonyManager.deviceId
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId
                }
            } catch (e: SecurityException) {
                Logger2.info("getIMEI", "happen SecurityException")
                e.printStackTrace()
            } catch (e: Exception) {
                Logger2.info("getIMEI", e.toString())
                e.printStackTrace()
            }
        }
        return ""
    }

    @JvmStatic
    fun getMacAddress(context: Context?): String {
        // The context is ignored, and the address always comes from the network interfaces.
        return obtainMacAddressForAndroidM()
    }

    @Suppress("DEPRECATION")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getMacAddressForUnder23(context: Context?, defaultMac: String): String {
        // Stays defaultMac without a context, WifiManager or connection info, and becomes empty
        // when the reported address is null.
        var mac = defaultMac
        context ?: return defaultMac
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        wifiManager?.apply {
            var wifiInfo: WifiInfo? = null
            try {
                wifiInfo = connectionInfo
            } catch (nullPointer: NullPointerException) {
                nullPointer.printStackTrace()
            }
            if (wifiInfo != null) {
                mac = wifiInfo.macAddress ?: ""
            }
        }
        return mac
    }

    /**
     * 获取sim卡的mcc
     */
    @JvmStatic
    fun getSimMcc(context: Context?): Int {
        context ?: return 0
        return context.resources?.configuration?.mcc ?: 0
    }

    /**
     * 获取Sim卡的mnc.
     */
    @JvmStatic
    fun getSimMnc(context: Context?): String {
        context ?: return ""
        // The subscriber id is used only below Android 10 with READ_PHONE_STATE granted.
        return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            getSimMncWithTelephonyManager(context)
        }else{
            getSimMncWithConfiguration(context)
        }
    }

    private fun getSimMncWithConfiguration(context: Context): String {
        // The int is printed as a decimal, so leading zeros are lost, e.g. 01 becomes "1".
        return context.resources?.configuration?.mnc?.toString() ?: ""
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getSimMncWithTelephonyManager(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        val subscriberId = telephonyManager.subscriberId
        if (subscriberId.isNullOrEmpty()) return ""
        // Takes the two characters after the first three, so an id starting 46001 gives "01".
        return subscriberId.substring(3, 5)
    }

    private fun obtainMacAddressForAndroidM(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            // The first interface whose name contains wlan and that has a hardware address is
            // used, and without one the result is empty.
            val macNiff = all.asSequence()
                .filter { it.name.contains("wlan") && it.hardwareAddress != null }
                .firstOrNull()
                ?: return ""
            val macByte = macNiff.hardwareAddress!!
            // Each byte is masked to 0–255 and written as unpadded lowercase hex, so bytes 0x0A,
            // 0x1B give "a:1b".
            return macByte.joinToString(":") { Integer.toHexString(it.toInt() and 0xFF) }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun obtainPdsnIp(): String {
        try {
            val enNet = NetworkInterface.getNetworkInterfaces()
            var netInterface: NetworkInterface
            while (enNet.hasMoreElements()) {
                netInterface = enNet.nextElement()
                val enAddress = netInterface.inetAddresses
                while (enAddress.hasMoreElements()){
                    val inetAddress = enAddress.nextElement()
                    // The first non-loopback IPv4 address in enumeration order wins, whatever the
                    // interface type.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) return inetAddress.hostAddress ?: ""
                }
            }
        } catch (e: Exception) {
            //do nothing
        }
        return ""
    }
}
