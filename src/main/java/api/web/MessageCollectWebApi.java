/*
 * Sends add, delete and list requests for saved messages to the blog host. Each call starts from
 * CommonWebAPI.buildCommonParams, adds its own fields to that JSONObject and sends the whole
 * object URL-encoded as a single json query parameter. add and delete POST an empty form body,
 * while list uses GET. Every path, including a failure while building the URL, ends with one call
 * to the callback when it is non-null, carrying an HttpResult that is a failure unless the
 * server's code is 0 (or, for list, absent). listCollectsDefault fixes the page size.
 */
package api.web;

import android.text.TextUtils;

import app.events2.ApiUrls;

import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.net.URLEncoder;

import logging.Logger2;

import message.model.MessageCollectListResult;

import okhttp3.FormBody;
import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Server interface for message collection.
 */
public abstract class MessageCollectWebApi {

    /**
     * Add a collection.
     * @param collectType collection type
     * @param sourceType source type
     * @param sourceId source id
     * @param sourceName source name
     * @param senderId original sender user id
     * @param senderName original sender name
     * @param content text body
     * @param filePath file path
     * @param fileName file name
     * @param coverFilePath cover file path
     * @param coverFileName cover file name
     * @param duration duration
     * @param sendDt send time
     * @param callback result; result.getObject() -> success flag
     */
    public static void addCollect(final int collectType,
                                  final int sourceType,
                                  final int sourceId,
                                  final String sourceName,
                                  final int senderId,
                                  final String senderName,
                                  final String content,
                                  final String filePath,
                                  final String fileName,
                                  final String coverFilePath,
                                  final String coverFileName,
                                  final int duration,
                                  final int sendDt,
                                  final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/message_collect/add";
        // Failure by default; this same result is reported if building the URL or the request
        // fails.
        final HttpResult httpResult = new HttpResult(false);
        FormBody formBody;
        String finalUrl;
        try {
            JSONObject param = CommonWebAPI.buildCommonParams();
            param.put("collect_type", collectType);
            param.put("source_type", sourceType);
            param.put("source_id", sourceId);
            // Null or empty strings are sent as "", so every key is always present in the JSON.
            param.put("source_name", TextUtils.isEmpty(sourceName) ? "" : sourceName);
            param.put("sender_id", senderId);
            param.put("sender_name", TextUtils.isEmpty(senderName) ? "" : senderName);
            param.put("content", TextUtils.isEmpty(content) ? "" : content);
            param.put("file_path", TextUtils.isEmpty(filePath) ? "" : filePath);
            param.put("file_name", TextUtils.isEmpty(fileName) ? "" : fileName);
            param.put("cover_file_path", TextUtils.isEmpty(coverFilePath) ? "" : coverFilePath);
            param.put("cover_file_name", TextUtils.isEmpty(coverFileName) ? "" : coverFileName);
            param.put("duration", duration);
            param.put("send_dt", sendDt);

            // The body is empty; all data travels in the URL.
            formBody = new FormBody.Builder().build();
            // URLEncoder with UTF-8 escapes the JSON text for the query, e.g. {"a":1} becomes
            // %7B%22a%22%3A1%7D.
            finalUrl = url + "?json=" + URLEncoder.encode(param.toString(), "UTF-8");
            Logger2.info("MessageCollectWebAPI", "add url:" + finalUrl);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onCompleted(httpResult);
            }
            return;
        }

        Http.postAsync(finalUrl, formBody, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("MessageCollectWebAPI", "add request false");
                if (callback != null) {
                    callback.onCompleted(httpResult);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("MessageCollectWebAPI", "add response:" + response);
                try {
                    // A missing code counts as -1; the code is stored in both the code and total
                    // fields, and the object holds the Boolean outcome.
                    int code = response.optInt("code", -1);
                    httpResult.setCode(code);
                    httpResult.setTotal(code);
                    boolean success = code == 0;
                    // Only code 0 sets success; otherwise it stays false from construction.
                    if (success) {
                        httpResult.setSuccess(true);
                    }
                    httpResult.setObject(success);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (callback != null) {
                        callback.onCompleted(httpResult);
                    }
                }
            }
        });
    }

    /**
     * Delete a collection.
     */
    public static void deleteCollect(final long collectId, final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/message_collect/delete";
        final HttpResult httpResult = new HttpResult(false);
        FormBody formBody;
        String finalUrl;
        try {
            JSONObject param = CommonWebAPI.buildCommonParams();
            param.put("collect_id", collectId);

            formBody = new FormBody.Builder().build();
            finalUrl = url + "?json=" + URLEncoder.encode(param.toString(), "UTF-8");
            Logger2.info("MessageCollectWebAPI", "delete url:" + finalUrl);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onCompleted(httpResult);
            }
            return;
        }

        Http.postAsync(finalUrl, formBody, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("MessageCollectWebAPI", "delete request false");
                if (callback != null) {
                    callback.onCompleted(httpResult);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("MessageCollectWebAPI", "delete response:" + response);
                try {
                    int code = response.optInt("code", -1);
                    httpResult.setCode(code);
                    httpResult.setTotal(code);
                    boolean success = code == 0;
                    // Success comes straight from the comparison, which gives the same outcome as
                    // the branch in addCollect.
                    httpResult.setSuccess(success);
                    httpResult.setObject(success);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (callback != null) {
                        callback.onCompleted(httpResult);
                    }
                }
            }
        });
    }

    /**
     * List collections by type with paging.
     * @param collectType type filter
     * @param lastId paging cursor
     * @param pageSize size
     * @param callback result.getObject() -> MessageCollectListResult
     */
    public static void listCollects(final int collectType,
                                    final long lastId,
                                    final int pageSize,
                                    final ResultCallback callback) {
        final HttpResult httpResult = new HttpResult(false);
        // The json= marker is already part of the base URL, so only the encoded parameters are
        // appended.
        String url = ApiUrls.getBlogUrl() + "/message_collect/list?json=";
        String finalUrl;
        try {
            JSONObject param = CommonWebAPI.buildCommonParams();
            param.put("collect_type", collectType);
            // lastId is the paging cursor sent to the server, and pageSize limits the page.
            param.put("last_id", lastId);
            param.put("page_size", pageSize);

            finalUrl = url + URLEncoder.encode(param.toString(), "UTF-8");
            Logger2.info("MessageCollectWebAPI", "list url:" + finalUrl);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onCompleted(httpResult);
            }
            return;
        }

        Http.getAsync(finalUrl, new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("MessageCollectWebAPI", "list request false");
                if (callback != null) {
                    callback.onCompleted(httpResult);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("MessageCollectWebAPI", "list response:" + response);
                try {
                    // a response without a code counts as success
                    if (!response.has("code") || response.optInt("code", -1) == 0) {
                        httpResult.setSuccess(true);
                        // nextLastId from the parsed page is stored as extra data so the caller
                        // can pass it back as lastId for the next page.
                        MessageCollectListResult parsed = MessageCollectListResult.fromJson(response);
                        httpResult.setObject(parsed);
                        httpResult.setExtraData(parsed.getNextLastId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (callback != null) {
                        callback.onCompleted(httpResult);
                    }
                }
            }
        });
    }

    /**
     * List collections with the default page size.
     */
    public static void listCollectsDefault(int collectType, long lastId, ResultCallback callback) {
        // Fixes the page size at 30 for callers that don't choose one.
        listCollects(collectType, lastId, 30, callback);
    }
}
