/*
 * Static device checks: location permission and location-service state, a build-string emulator
 * guess, and whether a phone call is in progress. The location and call checks return false rather
 * than throwing when a service is missing or an exception occurs. The permission check logs
 * through Logger2, and the call check logs through it too when the permission is missing or an
 * exception occurs.
 */
package cn.velmeria.lmkit.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import logging.Logger2;

/**
 * 手机辅助
 */

public class PhoneHelper {
    private static final String TAG = "PhoneHelper";

    private PhoneHelper() {
    }

    /**
     * 检查是否有定位权限
     */
    public static boolean hasLocationPermissions(Context context) {
        boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Logger2.log("LBSEnable", "hasFineLocationPermission: " + hasFineLocationPermission);
        Logger2.log("LBSEnable", "hasCoarseLocationPermission: " + hasCoarseLocationPermission);

        // Both fine and coarse permission must be granted; either one alone gives false.
        return hasCoarseLocationPermission && hasFineLocationPermission;
    }

    /**
     * 是否为模拟器
     */
    public static boolean isEmulator() {
        // Only exact matches on these build values count, so an emulator reporting other values
        // returns false.
        boolean checkProperty = Build.BRAND.equals("generic")
                || Build.MODEL.equals("sdk")
                || Build.MODEL.equals("google_sdk");
        boolean checkDisplay = Build.DISPLAY.startsWith("vbox86");
        return checkProperty || checkDisplay;
    }

    /**
     * 是否开启定位
     *
     * @return true：开启 false：GPS和网络定位都没打开或获取失败
     */
    public static boolean isLocationOpen(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        try {
            boolean isEnable1;
            boolean isEnable2;

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return false;
            }

            isEnable1 = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isEnable2 = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Location counts as open if either the GPS or the network provider is on; a null
            // context, a missing LocationManager or any exception gives false.
            return isEnable1 || isEnable2;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否正在使用系统电话
     */
    public static boolean isSystemCalling(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) {
            return false;
        }
        try {
            // From Android 12 the per-subscription call state is read, which needs
            // READ_PHONE_STATE; without that permission the method logs and reports no call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    return telMgr.getCallStateForSubscription() != TelephonyManager.CALL_STATE_IDLE;
                }
                Logger2.log(TAG, "没有READ_PHONE_STATE权限");
                return false;
            }
            // Ringing and off-hook both count as calling, because only idle returns false.
            return telMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception e) {
            Logger2.log(TAG, e.toString());
        }
        return false;
    }
}
