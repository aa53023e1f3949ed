/*
 * Finds the size of a remote resource by opening an HTTP connection and reading its Content-Length
 * response header. An exception, an error status or a missing header yields -2. The finally block
 * disconnects the connection on every path.
 */
package cn.velmeria.lmkit.utils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http相关的帮助类
 */
public class HttpUtil {
    /**
     * 功   能：获取文件大小</p>
     * param url  ：网址</p>
     * return     ：文件大小</p>
     * return -2：异常、响应码>=400或无Content-Length</p>
     */
    public static long getFileSize(String url) {
        long size = -2;
        HttpURLConnection connection = null;
        URL u;
        try {
            u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setRequestProperty("User-Agent", "NetFox");
            int responseCode = connection.getResponseCode();
            // Any status of 400 or above counts as failure; the finally block still disconnects
            // before -2 is returned.
            if (responseCode >= 400) {
                return -2;
            }
            String key;
            // The header walk starts at index 1, because HttpURLConnection gives index 0 to the
            // status line, which has a null key. Only the exact spellings Content-Length and
            // content-length match, so a header sent as CONTENT-LENGTH leaves size at -2. A
            // non-numeric value throws NumberFormatException, which the catch below turns into -2.
            for (int i = 1; (key = connection.getHeaderFieldKey(i)) != null; i++) {
                if ("Content-Length".equals(key)) {
                    String field = connection.getHeaderField(key);
                    size = Long.parseLong(field);
                    break;
                }
                if ("content-length".equals(key)) {
                    String field = connection.getHeaderField(key);
                    size = Long.parseLong(field);
                    break;
                }
            }

        } catch (Exception e) {
            size = -2;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return size;
    }
}
