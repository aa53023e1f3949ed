/*
 * Static helper for downloadable emoji packs. It downloads a pack's zip to a temp file, unzips it
 * into the emoji directory and records the pack id as used. It also fetches the pack list, builds
 * per-emoji URLs, and keeps the used pack ids in user settings as a colon-separated string.
 * Listeners for downloads sit in a synchronized map keyed by pack id: they are added when a
 * download starts and removed on success, unzip failure or network failure. A shared lock keeps
 * two unzips from running at once.
 */
package app.image;

import app.context.FileUtils;
import app.analytics.CachePaths;
import app.events2.ApiUrls;
import app.prefs.UserSettings;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.LruCache;

import api.web.ResultCallback;
import api.web.HttpRequestBuilder;
import api.web.HttpResult;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.cache.MemLruCache;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.FileCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.model.DynamicEmoji;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public abstract class DynamicEmojiManager {
    private static LruCache pendingDownloads = new LruCache<>(5);
    private static MemLruCache bitmapCache = new MemLruCache<>();
    /**
     * Collections.synchronizedMap makes each put and remove atomic across the caller thread and
     * the HTTP callback threads.
     */
    private static Map downloadCallbacks = Collections.synchronizedMap(new HashMap<>());
    /**
     * Shared monitor that serializes unzipping across concurrent downloads.
     */
    private static Object lock = new Object();

    /**
     * 2 * 1024 * 1024 = 2097152 bytes; the cache takes its size in KB (2048) in the static block.
     */
    private static int cacheSize = 2 * 1024 * 1024;

    static {
        bitmapCache.setMaxSize(cacheSize / 1024);
    }

    static Map getCallbacks() {
        return downloadCallbacks;
    }

    static Object getLock() {
        return lock;
    }


    public static void clearCaches() {
        pendingDownloads.evictAll();
        downloadCallbacks.clear();
        bitmapCache.clear();
    }

    public static boolean downloadDynamicEmojiZip(EmoticonInfo emoticonInfo, DownloadListener callbacksListener) {
        // The listener is registered before the request is sent. Starting a second download for
        // the same id replaces the earlier listener in the map.
        downloadCallbacks.put(emoticonInfo.getEmoticonId(), callbacksListener);

        String emojiIdUrl = String.format("%s%s/%s/%s", ApiUrls.getMediaUrl(), 7027,
                MasterManager.getMasterId(), emoticonInfo.getEmoticonId());

        // For example, pack id 12 gives <tempDir>/12.zip.
        final String path = String.format("%s%s%d%s", CachePaths.tempDir(), "/", emoticonInfo.getEmoticonId(), ".zip");
        Logger2.log(" downDynamicEmojiZip   url " + emojiIdUrl);
        // onStart runs synchronously on the caller's thread, before any network work.
        callbacksListener.onStart();
        Http.getAsync(emojiIdUrl, new FileCallback(path) {
            @Override
            public void onProgressChanged(long currentSize, long totalSize) {
                // For example, 512 of 2048 bytes gives 0.25 × 100 = 25. This is called directly on
                // the download callback, not posted to the UI thread.
                int progress = (int) ((currentSize / (float) totalSize) * 100);
                callbacksListener.onProgress(progress);
            }

            @Override
            public void onResponse(File file, Headers headers) {
                try {
                    synchronized (getLock()) {
                        Logger2.log(" 开始解压 下载的文件    " + Thread.currentThread());
                        FileUtils.unzip(path, CachePaths.emojiDir() + "/");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On an unzip error the listener hears onFailure on the UI thread, the temp
                    // zip is deleted, and the id is unregistered.
                    Dispatcher.runOnUiThread(callbacksListener::onFailure);
                    FileUtils.deleteFile(path);
                    getCallbacks().remove(emoticonInfo.getEmoticonId());
                    return;
                }
                // Marking the pack as used and reporting completion are both posted to the UI
                // thread, so they run in that order there.
                Dispatcher.runOnUiThread(() -> {
                    addUsedEmoji(emoticonInfo.getEmoticonId());
                    callbacksListener.onCompleted();
                });
                // The temp zip is removed once unpacked; the extracted files stay in the emoji
                // directory.
                FileUtils.deleteFile(path);

                getCallbacks().remove(emoticonInfo.getEmoticonId());
            }

            @Override
            public void onFailure(Exception e) {
                // A network failure unregisters the id and reports onFailure on the UI thread.
                getCallbacks().remove(emoticonInfo.getEmoticonId());
                Dispatcher.runOnUiThread(callbacksListener::onFailure);
            }
        });
        // This always returns true; the real outcome reaches the caller only through the listener.
        return true;
    }


    public static Map getCallbackMap() {
        return downloadCallbacks;
    }


    public static String fetchOrderList(ResultCallback resultCallback) {
        // The result starts unsuccessful, so the failure paths can report it unchanged.
        HttpResult result = new HttpResult(false);

        final String path = ApiUrls.getBlogPackUrl();

        HttpRequestBuilder builder = new HttpRequestBuilder(path);
        builder.addParam("op_type", 1113);
        // The callback is given the main handler, and resultCallback may be null on every path.
        builder.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    int code = response.getInt("code");
                    result.setExtraData(response.get("order_id"));
                    result.setSuccess(code == 0);
                    // setEnd gets true only when finish equals the Integer 0.
                    result.setEnd(response.get("finish").equals(0));
                    if (response.has("list")) {
                        List list = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries without emoticon_id come back null from fromJson and are
                            // skipped.
                            EmoticonInfo emoticonInfo = EmoticonInfo.fromJson(jsonArray.getJSONObject(i));
                            if (emoticonInfo != null) {
                                list.add(emoticonInfo);
                            }
                        }
                        result.setObject(list);
                    }
                    if (resultCallback != null) {
                        resultCallback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    // A parse error still reports the result, with whatever fields were set before
                    // the throw.
                    e.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onCompleted(result);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (resultCallback != null) {
                    // On network failure the callback gets the result exactly as constructed.
                    resultCallback.onCompleted(result);
                }
            }
        });

        return "";
    }

    public static String buildEmojiUrl(DynamicEmoji dynamicEmoji, int zipId) {
        // The path segments are, in order: 7028, master id, zip id, emoji id and emoji name.
        return String.format("%s%s/%s/%s/%s/%s", ApiUrls.getMediaUrl(), 7028,
                MasterManager.getMasterId(), zipId, dynamicEmoji.getId(), dynamicEmoji.getName());
    }

    /**
     * 已经使用过的表情包id
     */
    public static SparseIntArray getUsedEmojiIds() {
        // Parses the stored colon-separated ids into a SparseIntArray that maps each id to itself.
        SparseIntArray emojiIds = new SparseIntArray();
        String usedEmojiInfo = UserSettings.getEmojiUsedInfo();
        Logger2.log(" usedInfo  " + usedEmojiInfo);
        if (TextUtils.isEmpty(usedEmojiInfo)) {
            // An empty or missing setting is read as ids 1 and 2.
            usedEmojiInfo = "1:2";
        }
        // "no" is the marker removeUsedEmoji writes when the last id is removed, and it yields an
        // empty set.
        if (usedEmojiInfo.equals("no")) {
            return emojiIds;
        }
        String[] usedEmojis = usedEmojiInfo.split(":");
        for (int i = 0; i < usedEmojis.length; i++) {
            // Each segment must parse as an int, otherwise parseInt throws NumberFormatException.
            int id = Integer.parseInt(usedEmojis[i]);
            // append falls back to put for keys that are out of order or repeated, so duplicate
            // ids collapse into one.
            emojiIds.append(id, id);
        }
        return emojiIds;
    }


    /**
     * Round-trips the id set through settings; SparseIntArray keeps keys ascending, so the saved
     * string is sorted. For example, "2:1" plus 5 is saved as "1:2:5", and re-adding 2 leaves it
     * as "1:2:5".
     */
    public static void addUsedEmoji(int emojiId) {
        SparseIntArray emojiIds = getUsedEmojiIds();
        emojiIds.put(emojiId, emojiId);

        StringBuilder builder = new StringBuilder();
        // After the put the array holds at least one entry, so index 0 exists.
        builder.append(emojiIds.valueAt(0));
        for (int i = 1; i < emojiIds.size(); i++) {
            builder.append(":");
            builder.append(emojiIds.valueAt(i));
        }
        UserSettings.setEmojiUsedInfo(builder.toString());
    }

    public static void removeUsedEmoji(int emojiId) {
        SparseIntArray emojiIds = getUsedEmojiIds();

        // Each stored value equals its key, so a mismatch means the id is not stored and nothing
        // is written.
        if (emojiIds.get(emojiId) != emojiId) {
            return;
        }

        emojiIds.removeAt(emojiIds.indexOfKey(emojiId));

        StringBuilder builder = new StringBuilder();
        if (emojiIds.size() > 0) {
            builder.append(emojiIds.valueAt(0));
            for (int i = 1; i < emojiIds.size(); i++) {
                builder.append(":");
                builder.append(emojiIds.valueAt(i));
            }
        } else {
            // "no" is written instead of an empty string, because an empty string would read back
            // as the default ids 1 and 2.
            builder.append("no");
        }

        UserSettings.setEmojiUsedInfo(builder.toString());
    }


    /**
     * onStart is called on the caller's thread and onProgress on the download callback;
     * onCompleted and onFailure are posted to the UI thread.
     */
    public static interface DownloadListener {

        void onStart();

        void onCompleted();

        void onFailure();

        void onProgress(int percent);
    }
}
