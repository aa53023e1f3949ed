/*
 * Fetches localized config lists from the server for one config type. It keeps the last good reply
 * as a JSON file for each config type, and a token in AppLanguageManager. getLocalizedConfig sends
 * the stored token, or the token from the file copy when none is stored. When the server answers
 * -50001 or -50002 and a file copy was read, it uses that copy instead of the reply.
 * loadLocalizedFromCache reads only the file. Both turn the "list" array into LocalizedData items
 * and report an ApiResult through ResultCallback.
 */
package api.web;

import android.text.TextUtils;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import localized.model.LocalizedData;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.CachePaths;
import app.events2.ApiUrls;
import language.AppLanguageManager;
import logging.Logger2;

public abstract class LocalizedConfigApi {

    static List parseLocalizedList(JSONObject data) {
        return parseLocalizedData(data);
    }

    static void saveLocalizedCache(int configType, JSONObject data) {
        writeLocalizedCache(configType, data);
    }

    /**
     * Returns the whole cache file as one string, or "" when the file is missing or reading fails.
     * Lines are joined with no separator, because nextLine drops line terminators. The text is
     * then parsed as JSON, where those breaks do not matter.
     */
    private static String readLocalizedCache(int configType) {
        File cacheFile = new File(CachePaths.localizedJsonPath(String.valueOf(configType)));
        if (!cacheFile.exists()) {
            return "";
        }
        try {
            StringBuilder localJson = new StringBuilder();
            Scanner reader = new Scanner(cacheFile, "utf-8");
            while (reader.hasNextLine()) {
                localJson.append(reader.nextLine());
            }
            String cachedJson = localJson.toString();
            reader.close();
            return cachedJson;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The file copy is read only when AppLanguageManager has no token. So finalCacheObject is null
     * whenever a stored token was used, and a -50001/-50002 reply then gives no fallback and ends
     * unsuccessful.
     */
    public static void getLocalizedConfig(int configType, ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        String url = ApiUrls.getRawHost() + "/language/config";

        JSONObject localData = null;
        final HttpRequest request = new HttpRequest(url);
        request.addParam("config_type", configType);
        try {
            String token = AppLanguageManager.getInstance().getToken(configType);
            // A missing or empty token sends the code to the file copy for a token. The parsed
            // copy is kept in localData for a possible fallback later.
            if (token == null || TextUtils.isEmpty(token)) {
                long start = System.currentTimeMillis();
                //get token from file cache
                String localJson = readLocalizedCache(configType);
                if (!TextUtils.isEmpty(localJson)) {
                    localData = new JSONObject(localJson);
                    token = localData.optString("token");
                }
                Logger2.log("getLocalizedConfigData load file cache time=" + (System.currentTimeMillis() - start) + " token=" + token);
            }
            // Sends "" when neither the manager nor the file gave a token.
            request.addParam("token", token == null ? "" : token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JSONObject finalCacheObject = localData;
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.exception(e, "getLocalizedConfigData", false);
                listener.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject data, Headers headers) {
                int code = data.optInt("code", -1);
                boolean useFileCache = false;
                // Example: the server returns -50001 and a file copy was read. The reply's token
                // is saved, and data becomes the cached object, whose own code is checked next. If
                // the cached code is 0, the cached list is parsed. The save below then replaces
                // the token with the cached object's token.
                if (finalCacheObject != null && (code == -50001 || code == -50002)) {
                    //使用 file 缓存
                    Logger2.log("getLocalizedConfigData log use file cashe data");
                    AppLanguageManager.getInstance().saveToken(configType, data.optString("token"));
                    data = finalCacheObject;
                    useFileCache = true;
                    code = data.optInt("code", -1);
                }

                if (code == 0) {
                    List list = parseLocalizedList(data);
                    // A fallback reply is not written back, because the file already holds it.
                    if (!useFileCache) {
                        saveLocalizedCache(configType, data);
                    }
                    // Keeps the token from whichever object was used, for the next request.
                    AppLanguageManager.getInstance().saveToken(configType, data.optString("token"));
                    result.setSuccess(true);
                    result.setObject(list);
                }
                listener.onCompleted(result);
            }
        });
    }

    /**
     * Succeeds whenever the file holds a JSON object, and does not check its "code". It also
     * stores the file's token. An empty or missing file gives an unsuccessful result, and
     * malformed JSON reports failure through the catch.
     */
    public static void loadLocalizedFromCache(int configType, ResultCallback listener) {
        ApiResult result = new ApiResult(false);
        try {
            String localJson = readLocalizedCache(configType);
            if (!TextUtils.isEmpty(localJson)) {
                JSONObject localData = new JSONObject(localJson);
                AppLanguageManager.getInstance().saveToken(configType, localData.optString("token"));
                List list = parseLocalizedData(localData);
                result.setSuccess(true);
                result.setObject(list);
                listener.onCompleted(result);
            } else {
                listener.onCompleted(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onCompleted(result);
        }
    }

    /**
     * Returns an empty list when "list" is absent. Entries that are not JSON objects are skipped.
     * A missing config_id becomes 0, and each item keeps its whole entry as configJson.
     */
    private static List parseLocalizedData(JSONObject responseData) {
        List<LocalizedData> list = new ArrayList<>();
        JSONArray jarray = responseData.optJSONArray("list");
        if (jarray != null) {
            LocalizedData configData;
            JSONObject looseCache;
            for (int j = 0; j < jarray.length(); j++) {
                looseCache = jarray.optJSONObject(j);
                if (looseCache != null) {
                    configData = new LocalizedData();
                    configData.setConfigId(looseCache.optInt("config_id"));
                    configData.setConfigJson(looseCache);
                    list.add(configData);
                }
            }
        }
        return list;
    }


    /**
     * Replaces the whole file with the object's text in UTF-8. If the file is missing and
     * createNewFile returns false, nothing is written. Any exception is printed and then dropped.
     */
    private static void writeLocalizedCache(int configType, JSONObject object) {
        try {
            File localJsonFile = new File(CachePaths.localizedJsonPath(String.valueOf(configType)));
            if (!localJsonFile.exists()) {
                if (!localJsonFile.createNewFile()) {
                    return;
                }
            }
            FileOutputStream fos = new FileOutputStream(localJsonFile);
            fos.write(object.toString().getBytes(StandardCharsets.UTF_8));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
