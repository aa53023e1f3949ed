/*
 * Classifies the connection as 1 for Wi-Fi, 2 for mobile or 0 for none, and checks Wi-Fi first.
 * detectNetworkType only returns the code. refreshNetworkStatus also stores it in networkType,
 * which getNetworkType reads, and reports whether the code differs from the stored one.
 */
package network;

import android.content.Context;

import app.context.AppContext;

import cn.velmeria.lmkit.device.NetworkHelper;

import logging.Logger2;

/**
 * 网络状态
 */
public abstract class NetworkType {

    /**
     * Starts at 0 and is updated only by refreshNetworkStatus.
     */
    private static byte networkType;

    public static byte getNetworkType(){
       return networkType;
    }

    public static byte detectNetworkType() {
        Context context = AppContext.getApplication();
        final boolean hasWifi = NetworkHelper.isWifiConnected(context);
        final boolean hasMobile = NetworkHelper.isMobileConnected(context);
        if (hasWifi) {
            // 当前为wifi网络
            return 1;
        } else if (hasMobile) {
            //已连接上GPRS网络
            return 2;
        } else {
            // 未连接上网络
            return 0;
        }
    }

    /**
     * 检测网络是否连接并判断网络状态
     */
    public static boolean refreshNetworkStatus() {
        // 检测过程出现异常时按已改变处理
        boolean hasChanged = true;
        try {
            final Context context = AppContext.getApplication();
            // Earlier state is read before networkType is overwritten. If a check throws, the
            // method returns true and networkType may keep its old value.
            final boolean wasWifi = networkType == 1;
            final boolean wasMobile = networkType == 2;

            boolean hasWifi = NetworkHelper.isWifiConnected(context);
            boolean hasMobile = false;
            if (hasWifi) {
                //当前为wifi网络
                hasChanged = !wasWifi;
                networkType = 1;
            } else {
                hasMobile = NetworkHelper.isMobileConnected(context);
                // Mobile is checked only when Wi-Fi is down, so the log shows mobile false
                // whenever Wi-Fi is connected.
                if (hasMobile) {
                    //已连接上GPRS网络
                    hasChanged = !wasMobile;
                    networkType = 2;
                }else{
                    //未连接上网络
                    hasChanged = networkType != 0;
                    networkType = 0;
                }
            }
            Logger2.log(" checkNetworkConnection, network status:" + networkType + " wifi:" + hasWifi + " mobile:" + hasMobile);
        } catch (Exception e) {
            Logger2.exception(e, "network", true);
        }
        return hasChanged;
    }
}
