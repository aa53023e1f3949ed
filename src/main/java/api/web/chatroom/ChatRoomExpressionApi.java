/*
 * Fetches chat-room expression lists, magic-effect lists and single magic details from the gallery
 * server, downloads and unpacks magic archives into a local cache, and parses noble expression
 * lists. Each list method builds an HttpRequest with fixed parameters and sends it asynchronously.
 * In its JsonCallback, a response whose code is 0 is turned into model objects stored in an
 * HttpResult, and the ResultCallback is then called with success true or false. The noble methods
 * also save the raw list JSON in UserSettings, and parseNobleExpressions can rebuild models later
 * from such a saved string. Single-magic lookup is handed to MagicInfoCallback, and archive
 * extraction across downloads is serialized on one static lock.
 */
package api.web.chatroom;

import android.text.TextUtils;

import api.web.HttpRequest;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.analytics.CachePaths;
import app.chatroom.room.ChatRoomManager;
import app.context.FileUtils;
import app.events2.ApiUrls;
import app.prefs.UserSettings;

import chatroom.core.model.MagicInfo;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.ExpressionNobleModel;

import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.FileCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public abstract class ChatRoomExpressionApi {
    // Guards extraction of downloaded magic archives
    private static final Object LOCK = new Object();

    /**
     * Package-level access to the shared extraction lock, so that every synchronized block in this
     * package uses the same monitor object.
     */
    static Object getLock() {
        return LOCK;
    }

    /**
     * Package-level entry point so that MagicInfoCallback logs under this class's debug tag.
     */
    static void logInfo(String message) {
        logDebug(message);
    }

    /**
     * Package-level wrapper that logs the message and then reports the throwable through
     * logException.
     */
    static void logError(String message, Throwable e) {
        logException(message, e);
    }

    /**
     * Formats a media URL from the media base followed by six slash-separated integers, of which
     * only fileId and region vary. For example, fileId 12 and region 3 give the media base
     * followed by 7041/12/3/1/0/1. Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale is.
     */
    public static String buildMagicUrl(int fileId, int region) {
        return String.format(Locale.ENGLISH, ApiUrls.getMediaUrl() + "%d/%d/%d/%d/%d/%d", 7041, fileId, region, 1, 0, 1);
    }

    /**
     * Builds the download path under the avatar base URL. For example, magicId 55 and fileType
     * "zip" give base + "/chatroom/magic/1/55/zip/android/xxhdpi". downloadMagic depends on this
     * path to fetch the archive.
     */
    public static String buildMagicFilePath(int magicId, String fileType) {
        return String.format(Locale.ENGLISH, "%1$s/chatroom/magic/%2$d/%3$d/%4$s/%5$s/%6$s",
                ApiUrls.getAvatarUrl(),
                1,
                magicId,
                fileType,
                "android",
                "xxhdpi");
    }

    /**
     * Requests the room expression list. On success the result holds a List of ExpressionModel,
     * one for each entry of list_info. Fields read with optInt or optString fall back to 0 or ""
     * when they are missing.
     */
    public static void getRoomExpressions(final ResultCallback callback) {
        String url = ApiUrls.getGalleryUrl() + "/emoji/expression_list";
        final HttpResult result = new HttpResult(false);
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                logInfo("getRoomExpression, onResponse, response code=" + (response == null ? "null" : response.optInt("code")));
                try {
                    // getInt throws JSONException when code is missing or not numeric, and the
                    // catch below then reports failure.
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray jarray = response.getJSONArray("list_info");
                        logInfo("getRoomExpression, onResponse, list=" + (jarray == null ? "null" : jarray.length()));
                        if (jarray != null) {
                            List<ExpressionModel> list = new ArrayList<>();
                            // Keeps the server's order. A missing expression_id gives 0, not an
                            // error, so entries are never skipped.
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject item = jarray.getJSONObject(i);
                                ExpressionModel expression = new ExpressionModel();
                                expression.setExpressionID(item.optInt("expression_id"));
                                expression.setExpressionName(item.optString("expression_name"));
                                expression.setExpressionType(item.optInt("expression_type"));
                                expression.setTime(item.optInt("valid_time"));
                                expression.setWeight(item.optInt("weight"));
                                list.add(expression);
                            }

                            // Returns early so that the shared failure path below does not call
                            // the callback a second time.
                            result.setSuccess(true);
                            result.setObject(list);
                            callback.onCompleted(result);
                            return;
                        }
                    }

                } catch (JSONException e) {
                    logError("getRoomExpression", e);
                }
                // Reached when code is nonzero or when parsing threw, so every JSON path ends in
                // exactly one callback call.
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Requests the magic effects available for a background. The region argument is sent as the
     * background id, while the region parameter comes from the current room. On success the result
     * holds a List of MagicInfo.
     */
    public static void getRoomMagicList(int region, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/bg/magic_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1219);
        request.addParam("task_id", 1);
        request.addParam("backgroud_id", region);
        // Needs ChatRoomManager.getRoom() to return a room when the call is made, because its
        // registration region is read synchronously here before sending.
        request.addParam("region", ChatRoomManager.getRoom().getRoomRegRegion());
        logDebug("getRoomMagicList, background_id=" + region);
        request.getAsync(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, Headers headers) {
                logInfo("getRoomMagicList, response code " + (response == null ? "null" : response.optInt("code")));
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray jarray = response.getJSONArray("list");
                        logInfo("getRoomMagicList, response list size=" + (jarray == null ? "null" : jarray.length()));
                        if (jarray != null) {
                            List<MagicInfo> list = new ArrayList<>();
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject item = jarray.getJSONObject(i);
                                MagicInfo info = new MagicInfo();
                                info.setConfigId(item.optInt("config_id"));
                                info.setGetType(item.optInt("get_type"));
                                info.setGetValue(item.optInt("get_value"));
                                // Unlike the opt fields above, magic_id, magic_cost,
                                // magic_duration, magic_description and type use the strict
                                // getters. If any one of them is missing, the whole list fails
                                // rather than just that entry.
                                info.setMagicId(item.getInt("magic_id"));
                                info.setMagicCost(item.getInt("magic_cost"));
                                info.setMagicDuration(item.getString("magic_duration"));
                                info.setMagicDescription(item.getString("magic_description"));
                                info.setMagicType(item.getInt("type"));
                                info.setWeight(item.optInt("weight"));
                                list.add(info);
                            }
                            result.setSuccess(true);
                            result.setObject(list);
                            callback.onCompleted(result);
                            return;
                        }
                    }

                } catch (JSONException e) {
                    logError("getRoomMagicList, backgroundId=" + region, e);
                }
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Looks up one magic by id using the same op_type and region parameters as the list request.
     * Parsing and delivery of the response are handled by MagicInfoCallback, which shares this
     * method's result object.
     */
    public static void getMagicInfo(int magicId, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getGalleryUrl() + "/bg/magic_info";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1219);
        request.addParam("task_id", 1);
        request.addParam("magic_id", magicId);
        request.addParam("region", ChatRoomManager.getRoom().getRoomRegRegion());
        request.getAsync(new MagicInfoCallback(result, callback));
    }

    /**
     * Downloads the magic archive to <magic cache dir>/<id>.zip, unpacks it into that same
     * directory, then deletes the zip. The result carries only success, with no object attached.
     */
    public static void downloadMagic(final int magicId, final ResultCallback callback) {
        String url = buildMagicFilePath(magicId, "zip");
        // For example, magicId 55 gives magicItemDir(55) + "/55.zip", placing the archive beside
        // the files it unpacks into.
        String dir = String.format(Locale.ENGLISH, "%s%s%d%s", CachePaths.magicItemDir(magicId), "/", magicId, ".zip");

        final HttpResult result = new HttpResult();
        logDebug("downloadMagicById, magicId=" + magicId + " filePath=" + dir);
        Http.getAsync(url, new FileCallback(dir) {

            @Override
            public void onResponse(File resp, Headers headers) {
                logInfo("downloadMagicById onResponse, magicId=" + magicId);
                try {
                    // Extraction holds the lock so that two downloads finishing at the same time
                    // never unzip together. Only the unzip runs under the lock; deleting the
                    // archive happens outside it.
                    synchronized (getLock()) {
                        FileUtils.unzip(resp.getAbsolutePath(), CachePaths.magicItemDir(magicId) + "/");
                    }
                    // The delete runs only after a successful unzip. If unzip throws, the catch is
                    // reached first and the zip file stays on disk.
                    FileUtils.deleteFile(resp.getAbsolutePath());
                    result.setSuccess(true);
                    callback.onCompleted(result);
                } catch (Exception e) {
                    logError("downloadMagicById onResponse, magicId=" + magicId, e);
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }

            // Download progress is received but not forwarded, so callers see only the final
            // result.
            @Override
            public void onProgressChanged(long prog, long rate) {
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Requests expressions of one exclusive type from exclusive_list. The response is parsed
     * exactly like getRoomExpressions but read from the "list" key.
     */
    public static void getExclusiveExpressions(int exclusiveType, final ResultCallback callback) {
        String url = ApiUrls.getGalleryUrl() + "/emoji/exclusive_list";
        final HttpResult result = new HttpResult(false);
        HttpRequest request = new HttpRequest(url);
        request.addParam("task_id", 1);
        request.addParam("exclusive_type", exclusiveType);
        logDebug("getRoomProsePowerExpression, exclusiveType=" + exclusiveType);
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                logInfo("getRoomProsePowerExpression, onResponse, response code=" + (response == null ? "null" : response.optInt("code")));
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray jarray = response.getJSONArray("list");
                        logInfo("getRoomProsePowerExpression, onResponse, list size " + (jarray == null ? "null" : jarray.length()));
                        if (jarray != null) {
                            List<ExpressionModel> list = new ArrayList<>();
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject item = jarray.getJSONObject(i);
                                ExpressionModel expression = new ExpressionModel();
                                expression.setExpressionID(item.optInt("expression_id"));
                                expression.setExpressionName(item.optString("expression_name"));
                                expression.setExpressionType(item.optInt("expression_type"));
                                expression.setTime(item.optInt("valid_time"));
                                expression.setWeight(item.optInt("weight"));
                                list.add(expression);
                            }

                            result.setSuccess(true);
                            result.setObject(list);
                            callback.onCompleted(result);
                            return;
                        }
                    }

                } catch (JSONException e) {
                    logError("getRoomProsePowerExpression", e);
                }
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Fetches the interactive noble expression list. The raw list JSON is saved with
     * UserSettings.setRoomActionExpression, and models parsed from that same string are returned.
     */
    public static void getNobleExpressions(final ResultCallback callback) {
        String url = ApiUrls.getGalleryUrl() + "/emoji/interact_expression_list";
        final HttpResult result = new HttpResult(false);
        HttpRequest request = new HttpRequest(url);

        request.addParam("op_type", 1232);
        request.addParam("task_id", 1);
        Logger2.info("getNobleExpressions: url", request.getBaseUrl());
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.info("getNobleExpressions: response", response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray jsonArray = response.getJSONArray("list");
                        // The array is turned back into a string, so that the cached value and the
                        // returned models come from identical text.
                        String data = jsonArray.toString();
                        UserSettings.setRoomActionExpression(data);
                        // parseNobleExpressions swallows its own errors, so a bad entry yields a
                        // shorter list while the result is still marked successful.
                        List<ExpressionNobleModel> expressionNobleModels = parseNobleExpressions(data);

                        result.setSuccess(true);
                        result.setObject(expressionNobleModels);
                        callback.onCompleted(result);
                        return;
                    }
                    // A nonzero code reports failure without touching the cached string, so any
                    // earlier saved value stays in place.
                    result.setSuccess(false);
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Same flow as getNobleExpressions but against noble_list, with the raw JSON cached through
     * setRoomSeatExpressionNoble instead.
     */
    public static void getNobleList(final ResultCallback callback) {
        String url = ApiUrls.getGalleryUrl() + "/emoji/noble_list";
        final HttpResult result = new HttpResult(false);
        HttpRequest request = new HttpRequest(url);

        request.addParam("op_type", 1232);
        request.addParam("task_id", 1);
        Logger2.info("getNobleExpressions: url", request.getBaseUrl());
        request.getAsync(new JsonCallback() {

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try {
                    Logger2.info("getNobleExpressions: response", response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        JSONArray jsonArray = response.getJSONArray("list");
                        String data = jsonArray.toString();
                        UserSettings.setRoomSeatExpressionNoble(data);
                        List<ExpressionNobleModel> expressionNobleModels = parseNobleExpressions(data);

                        result.setSuccess(true);
                        result.setObject(expressionNobleModels);
                        callback.onCompleted(result);
                        return;
                    }
                    result.setSuccess(false);
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.setSuccess(false);
                callback.onCompleted(result);
            }
        });
    }

    private static void logDebug(String message) {
        Logger2.debug("ChatRoomExpressionWebAPI", message);
    }

    /**
     * An empty or null message skips the debug line, but the throwable is still reported.
     */
    private static void logException(String message, Throwable e) {
        if (!TextUtils.isEmpty(message)) {
            logDebug(message);
        }
        reportError(e);
    }

    private static void reportError(Throwable e) {
        Logger2.exception(e, "ChatRoomExpressionWebAPI", true);
    }

    /**
     * Parses a JSON array string of noble expressions, such as the value cached by the noble
     * methods. The returned list is never null.
     */
    public static List<ExpressionNobleModel> parseNobleExpressions(String expressionList) {
        List<ExpressionNobleModel> list = new ArrayList<>();
        try {
            JSONArray jarray = new JSONArray(expressionList);
            // Each item adds is_exclusive to the usual expression fields, and missing values
            // become 0 or "".
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject item = jarray.getJSONObject(i);
                ExpressionNobleModel expression = new ExpressionNobleModel();
                expression.setExpressionID(item.optInt("expression_id"));
                expression.setExpressionName(item.optString("expression_name"));
                expression.setExpressionType(item.optInt("expression_type"));
                expression.setTime(item.optInt("valid_time"));
                expression.setWeight(item.optInt("weight"));
                expression.setExclusive(item.optInt("is_exclusive"));
                list.add(expression);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
