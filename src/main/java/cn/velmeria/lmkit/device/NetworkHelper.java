package cn.velmeria.lmkit.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.velmeria.lmkit.R;

/**
 * Network state and small network checks.
 */
public final class NetworkHelper {

    private static final int TIMEOUT_MS = 5000;

    private NetworkHelper() {
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = connectivity(context);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /** Whether a network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** Whether a network is there and usable (connected or connecting). */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * @return 0 with no network, 1 on wifi, 2 on mobile data (wifi wins when both are up)
     */
    public static int getNetworkType(Context context) {
        if (isWifiConnected(context)) {
            return 1;
        }
        if (isMobileConnected(context)) {
            return 2;
        }
        return 0;
    }

    /**
     * @return 1 when the active network goes through a VPN, else 0
     */
    @SuppressLint("MissingPermission")
    public static int getVpnState(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager manager = connectivity(context);
        if (manager == null) {
            return 0;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
    }

    /**
     * Shows the "network unavailable" toast when there is no network.
     *
     * @return true when the network is unavailable (and the toast was shown)
     */
    public static boolean showNetworkUnavailableIfNeed(Context context) {
        if (isAvailable(context)) {
            return false;
        }
        if (context != null) {
            Toast.makeText(context, R.string.common_network_unavailable, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** Whether a GET of the url answers 200. Blocking. */
    public static boolean checkhttp(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Whether a TCP connection to ip:port can be opened. Blocking. */
    public static boolean telnet(String ip, int port) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            return socket.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** The first address the host resolves to, or null. Blocking. */
    public static String host2ip(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /** Every address the host resolves to (empty when it doesn't). Blocking. */
    public static List<String> host2AllIp(String host) {
        List<String> ips = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
        } catch (Exception e) {
            // unresolved: no address
        }
        return ips;
    }

    /** This device's first IPv4 address that is not a loopback one, or null. */
    public static String getLocalIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface to read
        }
        return null;
    }

    /** The wifi gateway as a dotted address, or null when not on wifi. */
    public static String getGatewayAddr(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return null;
        }
        int gateway = dhcpInfo.gateway;
        return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
    }

    /** Takes a high-performance wifi lock with this tag; release it with releaseWifiLock. */
    public static WifiManager.WifiLock acquireWifiLock(Context context, String tag) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiManager.WifiLock lock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, tag);
        lock.setReferenceCounted(false);
        lock.acquire();
        return lock;
    }

    public static void releaseWifiLock(WifiManager.WifiLock lock) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
