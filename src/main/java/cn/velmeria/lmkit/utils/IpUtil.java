/*
 * Converts IPv4 addresses between dotted strings, byte arrays and unsigned longs, finds the
 * device's current IPv4 address, and runs the system ping. The long and int forms keep the first
 * octet in the lowest byte, so bytesToLong, longToIp and intIP2StringIP share one order, and
 * ipToLong and longToIp round-trip. The resolving and parsing methods print the stack trace and
 * return 0, null or an empty string instead of throwing.
 */
package cn.velmeria.lmkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import app.context.FileUtils;
import logging.Logger2;

public class IpUtil {

    // The first byte is the lowest one; the result is unsigned.
    public static long bytesToLong(byte d[]) {
        return ((((long) d[3] << 24) & 0xFF000000l)
                | (((long) d[2] << 16) & 0xFF0000l)
                | (((long) d[1] << 8) & 0xFF00l)
                | ((long) d[0] & 0xFFl)) & 0xFFFFFFFFl;
    }

    /**
     * Returns an empty string when no network is connected, when the active network is neither
     * mobile nor Wi-Fi, or when listing interfaces fails.
     */
    public static String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        String ip = "";
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // The loop does not filter by interface, so it returns the first non-loopback
                    // IPv4 address on any listed interface.
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet4Address) {
                                    ip = inetAddress.getHostAddress();
                                    return ip;
                                }
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                ip = intIP2StringIP(ipAddress);
                return ip;
            }
        } else {
            return ip;
        }
        return ip;
    }

    /**
     * InetAddress may query DNS here and block. Null, empty or unresolvable names give 0.
     */
    public static long getIpAddressByDomainName(String domainName) {
        if (domainName == null || domainName.equals("")) {
            return 0;
        }
        try {
            InetAddress address = InetAddress.getByName(domainName);

            String ip = address.getHostAddress();

            return ipToLong(ip);
        } catch (Exception e) {
            e.printStackTrace();
            return 0l;
        }
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * Pads every part of a dotted IP address to three digits and joins the parts.
     *
     * @param ipAddress dotted IP address
     * @return the padded parts without separators
     */
    public static String ipAddressToAll(String ipAddress) {
        StringBuilder sb = new StringBuilder();
        String[] split = ipAddress.split("\\.");
        for (String s : split) {
            if (s.length() == 1) {
                sb.append("00" + s);
            } else if (s.length() == 2) {
                sb.append("0" + s);
            } else {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public static byte[] ipToBytesByInet(String ipAddress) {
        try {
            return InetAddress.getByName(ipAddress).getAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null array from a failed lookup makes bytesToLong throw, and this catch turns that into 0.
     */
    public static long ipToLong(String ipAddress) {
        try {
            return bytesToLong(ipToBytesByInet(ipAddress));
        } catch (Exception e) {
            e.printStackTrace();
            return 0l;
        }
    }

    /**
     * Bits above the lowest 32 are ignored.
     */
    public static String longToIp(long i) {
        return ((i) & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + ((i >> 24) & 0xFF);
    }

    /**
     * Runs ping with four packets and a four-second deadline, with the argument appended to the
     * command line. The result is "success" or "failed" by exit status, then a newline, then all
     * output lines joined without separators, then a final newline.
     */
    public static String ping(String command) {
        String line;
        String result = "";
        StringBuilder strBuilder = new StringBuilder();
        Process process = null;
        try {
            Logger2.log("start ping " + command);
            process = Runtime.getRuntime().exec("ping -c 4 -w 4 " + command);
            int status;
            // The timed waitFor exists only from API level 26. Older releases wait without a
            // limit, bounded only by ping's own -w deadline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (process.waitFor(5, TimeUnit.SECONDS)) {
                    status = process.exitValue();
                } else {
                    process.destroy();
                    Logger2.log("ping " + command + " timed out");
                    return "failed: ping timed out";
                }
            } else {
                status = process.waitFor();
            }
            Logger2.log("ping " + command + " status = " + status);
            InputStream stdin = process.getInputStream();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(stdin));

            result = status == 0 ? "success" : "failed";
            strBuilder.append(result).append("\n");
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
            strBuilder.append("\n");
            return strBuilder.toString();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            // This is empty if the failure came before the exit status was read; otherwise it is
            // only the status word, with no output.
            return result;
        } finally {
            // This also runs after the timeout return, so the streams are closed and the process
            // is destroyed on every path.
            if (process != null) {
                FileUtils.closeQuietly(process.getInputStream());
                FileUtils.closeQuietly(process.getErrorStream());
                FileUtils.closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }
    }
}
