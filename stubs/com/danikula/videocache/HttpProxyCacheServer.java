// Stand-in for AndroidVideoCache (com.danikula:videocache), not served by any reachable registry. The library runs a
// local HTTP proxy that caches what a player streams; the stand-in runs no proxy: getProxyUrl() gives the cached
// file when one is in the cache directory, and otherwise the original url, which the player then streams directly.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        if (allowCachedFileUri && isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        return url;
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    public void shutdown() {
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, md5(url) + extension(url));
    }

    private static String extension(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        return dot != -1 && dot > slash && dot + 2 + 4 > url.length() ? url.substring(dot) : "";
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
