/*
 * Downloads sticker package data, loads emoji keyword ids and per-keyword image lists, and reports
 * expression usage. The two load methods fill shared static state: loadEmojiKeywords replaces
 * KeywordStore.keywordIds, and loadEmojiExpressions stores images in KeywordStore.keywordCache
 * under the given key. Readers of those maps therefore see new data only after the asynchronous
 * responses arrive.
 */
package api.web;

import app.emoji2.TransferTask;
import app.webimage.DynamicEmojiHelper;

import cn.velmeria.lmkit.network.http.callbacks.InputStreamCallback;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import common.widget.inputbox.core.KeywordStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import keywords.KeywordImage;

import app.events2.ApiUrls;

import logging.Logger2;

public abstract class EmojiWebApi {

    public static void downloadEmoji(final TransferTask transferTask, final int pos, String type, final ResultCallback callback) {
        final HttpResult httpResult = new HttpResult();
        // The URL is formed by StickerRepository.formatPackageUrl from the task id, the position,
        // 0 and the type.
        String url = StickerRepository.formatPackageUrl(transferTask.getTaskId(), pos, 0, type);
        new HttpRequestBuilder(url).executeGet(new InputStreamCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.debug("EmojiWebAPI", "onfailure " + e);
                if (callback != null) {
                    callback.onCompleted(httpResult);
                }
            }

            @Override
            public void onResponse(InputStream inputStream, Headers headers) {
                // Success is set before saveStickerStream runs, so the callback reports success
                // whatever happens while saving; the stream is passed straight to
                // DynamicEmojiHelper with the task and position.
                httpResult.setSuccess(true);
                Logger2.debug("EmojiWebAPI", "onresponse " + inputStream);
                DynamicEmojiHelper.saveStickerStream(inputStream, transferTask, pos);
                if (callback != null) {
                    callback.onCompleted(httpResult);
                }
            }
        }, false);

    }

    public static void loadEmojiKeywords() {
        String url = ApiUrls.getBlogUrl() + "/emoji/idx_word";
        new HttpRequestBuilder(url).getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("EmojiWebAPI", "getExpressionKeywords: response  " + response);
                int code = response.optInt("code", -1);
                if (code != 0) {
                    return;
                }
                try {
                    JSONArray imageArr = response.optJSONArray("list");
                    if (imageArr != null && imageArr.length() > 0) {
                        // The old map is cleared only when the new list has entries, so a nonzero
                        // code, a missing list or an empty list keeps the previous keywords.
                        KeywordStore.keywordIds.clear();
                        for (int i = 0; i < imageArr.length(); i++) {
                            JSONObject object = imageArr.getJSONObject(i);
                            if (object != null) {
                                // Each entry maps its k string to its id string, with "" standing
                                // in for a missing field.
                                KeywordStore.keywordIds.put(object.optString("k"), object.optString("id"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadEmojiExpressions(final String key, String targetText, final ResultCallback callback) {
        // Starts as success and carries targetText unchanged, so the caller can match the reply to
        // the text it asked about.
        final HttpResult httpResult = new HttpResult(true);
        httpResult.setObject(targetText);
        String url = ApiUrls.getBlogUrl() + "/emoji/idx_pic_cfg";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("keyword_id", key);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("EmojiWebAPI", "getExpressions: response  " + response);
                int code = response.optInt("code", -1);
                if (code != 0) {
                    return;
                }
                try {
                    JSONArray imageArr = response.optJSONArray("imageinfo");
                    if (imageArr != null && imageArr.length() > 0) {
                        List<KeywordImage> images = new ArrayList<>();
                        for (int i = 0; i < imageArr.length(); i++) {
                            JSONObject imageJson = imageArr.getJSONObject(i);
                            if (imageJson != null) {
                                String imageId = imageJson.optString("pic_id");
                                // ratio defaults to 1.0 and is stored as a percentage truncated to
                                // int: 1.0 gives 100 and 0.756 gives 75.
                                double ratio = imageJson.optDouble("ratio", 1.0);
                                int type = imageJson.optInt("gif");
                                images.add(new KeywordImage(imageId, type, (int)(100d * ratio)));
                            }
                        }
                        KeywordStore.keywordCache.put(key, images);
                    }
                    // Runs only after a code-0 response parses, even when imageinfo is empty and
                    // the cache is untouched; transport failures and other codes never call it.
                    callback.onCompleted(httpResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void recordExpressionStatistics(String expressionWord) {
        // Goes to the pack host; the response is only logged and nothing is reported back.
        String url = ApiUrls.getPackUrl() + "/trace/expression_record";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("word", expressionWord);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.debug("EmojiWebAPI", "statisticsExpression: response  " + response);
            }
        });
    }
}
