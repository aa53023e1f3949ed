package app.analytics;

import android.text.TextUtils;

import api.web.CommonWebAPI;
import app.prefs.PrefsStore;
import common.model.SplashInfo;
import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom splash images: updateSplashImage fetches the server's splash config, keeps it in
 * PrefsStore and downloads the images not yet on disk; the splash screen then asks for the one
 * whose time window is open now.
 */
public class SplashManager {

    private static final String TAG = "SplashManager";

    private SplashManager() {
    }

    public static void log(String msg) {
        Logger2.log(TAG, msg);
    }

    public static void updateSplashImage() {
        CommonWebAPI.getSplashConfig((isSuccess, picUrls, advUrls) -> {
            if (!isSuccess) {
                return;
            }
            PrefsStore.setSplashInfo(picUrls);
            PrefsStore.setStartPageAdInfo(advUrls);
            for (SplashInfo info : parse(picUrls)) {
                if (!info.isNormal || TextUtils.isEmpty(info.fileName) || hasEnded(info)) {
                    continue;
                }
                File file = new File(localPath(info));
                if (file.exists()) {
                    continue;
                }
                // Downloaded next to the final name and renamed when complete, so a broken
                // download never shows as a splash.
                File temp = new File(file.getAbsolutePath() + ".tmp");
                log("download splash image: " + info.fileName);
                CommonWebAPI.downloadSplashImage(info.fileName, temp.getAbsolutePath(), result -> {
                    if (!temp.renameTo(file)) {
                        log("rename splash image failed: " + info.fileName);
                    }
                });
            }
        });
    }

    /**
     * The splash whose time window contains now, or null.
     */
    public static SplashInfo getAvailableSplash() {
        long now = System.currentTimeMillis();
        for (SplashInfo info : parse(PrefsStore.getSplashInfo())) {
            if (info.isNormal && info.startTimestamp * 1000L <= now && !hasEnded(info)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The downloaded image of the current splash, or null while it is not on disk.
     */
    public static String getSplashPath() {
        SplashInfo info = getAvailableSplash();
        if (info == null || TextUtils.isEmpty(info.fileName)) {
            return null;
        }
        String path = localPath(info);
        return new File(path).exists() ? path : null;
    }

    /**
     * The link of the current splash, or null.
     */
    public static String getSplashUrl() {
        SplashInfo info = getAvailableSplash();
        return info == null ? null : info.url;
    }

    private static boolean hasEnded(SplashInfo info) {
        return info.endTimestamp * 1000L < System.currentTimeMillis();
    }

    private static String localPath(SplashInfo info) {
        return CachePaths.splashDir() + File.separator + info.fileName;
    }

    private static List<SplashInfo> parse(String json) {
        List<SplashInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(new SplashInfo(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            log("parse splash info failed: " + e.getMessage());
        }
        return list;
    }
}
