/*
 * Keeps a process-wide cache of link configurations fetched from ActivityListApi and tells whether
 * a page URL matches one of them. getConfigs returns the shared list. It forces a fetch when the
 * list is empty, and otherwise refetches only once ten minutes have passed since the last attempt.
 * The list is refilled only inside the API callback, so a first call can return it still empty.
 * findConfigIndex walks a list through isSameLink, which first compares URLs stripped of scheme,
 * fragment and tracking parameters, then falls back to comparing host, path, port and the config's
 * query parameters.
 */
package app.analytics;

import android.net.Uri;
import android.text.TextUtils;

import api.web.chatroom.ActivityListApi;

import logging.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 浏览器链接管理器
 * 用于管理活动配置的缓存和链接匹配
 */
public abstract class BrowserLinkManager {

    /**
     * Shared live list handed to callers. The copy-on-write type lets callers iterate while the
     * callback clears and refills it, though a reader between clear and addAll sees it empty.
     */
    private static final List<LinkConfig> configs = new CopyOnWriteArrayList<>();
    private static long lastFetchTime = 0;
    private static final long REFRESH_INTERVAL = 10 * 60 * 1000; // 10分钟时间窗口

    /**
     * One entry of the aggregation activity list: a titled link, optionally limited (limitType 1)
     * to users with at least the given online minutes or wealth.
     */
    public static class LinkConfig {
        private final String title;
        private final String url;
        private final int id;
        private final long endTime;
        private final int limitType;
        private final long minOnlineMinutes;
        private final long minWealth;

        public LinkConfig(String title, String url, int id, long endTime, int limitType, long minOnlineMinutes, long minWealth) {
            this.title = title;
            this.url = url;
            this.id = id;
            this.endTime = endTime;
            this.limitType = limitType;
            this.minOnlineMinutes = minOnlineMinutes;
            this.minWealth = minWealth;
        }

        public String getTitle() { return title; }
        public String getUrl() { return url; }
        public int getId() { return id; }
        public long getEndTime() { return endTime; }
        public int getLimitType() { return limitType; }
        public long getMinOnlineMinutes() { return minOnlineMinutes; }
        public long getMinWealth() { return minWealth; }
    }

    /**
     * Returns the index of the first entry whose URL matches by isSameLink. It returns -1 for a
     * null or empty list, for no match, or when currentUrl is empty.
     */
    public static int findConfigIndex(String currentUrl, List<LinkConfig> configList) {
        if (configList == null || configList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < configList.size(); i++) {
            LinkConfig config = configList.get(i);
            if (isSameLink(currentUrl, config.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The returned list is the live cache, not a snapshot, so its contents change when a fetch
     * completes.
     */
    public static List<LinkConfig> getConfigs() {
        if (configs.isEmpty()) {
            // 配置为空时立即请求，不等待异步回调
            fetchConfigs(true);
        } else {
            // 检查是否需要刷新
            refreshConfigsIfStale();
        }
        return configs;
    }

    private static void fetchConfigs(boolean forceRefresh) {
        if (!forceRefresh && System.currentTimeMillis() - lastFetchTime < REFRESH_INTERVAL) {
            return;
        }
        // Stamped before the request is sent, so for ten minutes after any attempt, whether it
        // succeeded or not, non-forced calls skip fetching.
        lastFetchTime = System.currentTimeMillis();

        ActivityListApi.fetchAggregationActivityList(response -> {
            if (response.isSuccess()) {
                // The response object is cast to a list of LinkConfig; a failed response or a null
                // list leaves the previous entries in place.
                List<LinkConfig> newConfigs = (List<LinkConfig>) response.getObject();
                if (newConfigs != null) {
                    configs.clear();
                    configs.addAll(newConfigs);
                }
            }
        });
    }

    /**
     * Forces a request regardless of the ten-minute interval.
     */
    public static void refreshConfigs() {
        fetchConfigs(true);
    }

    // 比较两个链接
    private static boolean isSameLink(String currentUrl, String configUrl) {
        if (TextUtils.isEmpty(currentUrl) || TextUtils.isEmpty(configUrl)) {
            return false;
        }

        // 先用精确匹配，再用宽松匹配
        String normalized1 = normalizeUrl2(currentUrl);
        String normalized2 = normalizeUrl2(configUrl);

        Logger2.info("isSameLink :  normalizeUrl(currentUrl):" + normalized1 +
            " normalizeUrl(configUrl):" + normalized2 +
            " configUrl:" + configUrl + " currentUrl:" + currentUrl);

        return normalized1.equals(normalized2) || isSameUrl(currentUrl, configUrl);
    }

    // 当前页要包含配置链接里的所有参数，且 host、path、端口相同
    // 当前页多出的参数不影响匹配（例如 ywptype 等）
    private static boolean isSameUrl(String currentUrl, String configUrl) {
        Uri current = parseUri(currentUrl);
        Uri config = parseUri(configUrl);
        if (current == null || config == null) {
            return false;
        }
        // Compare host, path, port
        if (!TextUtils.equals(getNormalizedHost(current), getNormalizedHost(config))) {
            return false;
        }
        if (!TextUtils.equals(getNormalizedPath(current), getNormalizedPath(config))) {
            return false;
        }
        if (!isSamePort(current, config)) {
            return false;
        }
        // Compare query parameters
        for (String name : config.getQueryParameterNames()) {
            // getQueryParameter gives the first decoded value or null, so a config parameter
            // absent from the current page fails the match.
            if (!TextUtils.equals(current.getQueryParameter(name), config.getQueryParameter(name))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSamePort(Uri uri1, Uri uri2) {
        int port1 = uri1.getPort();
        int port2 = uri2.getPort();
        // getPort is -1 when no port is written, so a missing port on either side matches any
        // port, e.g. a.com:8080 against a.com.
        return port1 == port2 || port1 == -1 || port2 == -1;
    }

    private static String getNormalizedHost(Uri uri) {
        String host = uri.getHost();
        return host == null ? "" : host.toLowerCase();
    }

    private static String getNormalizedPath(Uri uri) {
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Keeps a lone slash while stripping trailing ones, so /p// becomes /p, and / or //
        // becomes the empty string, which equals a URL with no path.
        while (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }
        return "/".equals(path) ? "" : path;
    }

    /**
     * 要忽略的埋点参数：完全匹配参数名
     */
    private static final String[] TRACKING_PARAMS = {"ywver", "ywctype", "ywptype", "ywuid", "ywsid", "ywfrom"};

    /**
     * Builds a comparison key, not a URL. After scheme and fragment are stripped, each tracking
     * parameter with its value and trailing & is replaced by the separator before it, e.g.
     * a.com/p?ywver=1&x=2 becomes a.com/p?x=2. The host is not lowercased here.
     */
    private static String normalizeUrl2(String url) {
        String result = url.trim();
        // 去掉 http/https 协议头
        if (result.startsWith("http://")) {
            result = result.substring(7);
        } else if (result.startsWith("https://")) {
            result = result.substring(8);
        }
        // 去掉锚点
        int hashIndex = result.indexOf('#');
        if (hashIndex >= 0) {
            result = result.substring(0, hashIndex);
        }
        // 去掉埋点参数
        for (String param : TRACKING_PARAMS) {
            result = result.replaceAll("([?&])" + param + "=[^&]*&?", "$1");
        }
        // 清理多余的 ?&
        result = result.replace("?&", "?").replace("&&", "&");
        // 去掉尾部 ? & /
        while (result.endsWith("?") || result.endsWith("&") || result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private static Uri parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            String trimmedUrl = url.trim();
            // 无协议时自动补 https:// 以正确 parse
            if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
                trimmedUrl = "https://" + trimmedUrl;
            }
            return Uri.parse(trimmedUrl);
        } catch (Exception e) {
            Logger2.error("BrowserLinkManager", "parseWebUri error: " + url + ", " + e.getMessage());
        }
        return null;
    }

    /**
     * Non-forced, so the interval check in fetchConfigs decides whether a request goes out.
     */
    private static void refreshConfigsIfStale() {
        fetchConfigs(false);
    }
}
