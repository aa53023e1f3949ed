/*
 * Builds image URLs for user avatars, group avatars, user backgrounds and room backgrounds, and
 * makes two requests: setting the user's avatar and fetching a default avatar by gender. The URL
 * builders only format strings over base URLs from ApiUrls. The user avatar path uses a fixed
 * segment 2 and substitutes "0" when no file name is known. Both requests report through a
 * ResultCallback with an HttpResult that starts unsuccessful and is updated from the response
 * code.
 */
package api.web;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONObject;

import app.events2.ApiUrls;

/**
 * 获取用户头像web api
 */
public abstract class AvatarApi {
    /**
     * Maps null or empty input to "0" so the generated URL never has an empty path segment.
     */
    private static String defaultIfEmpty(String source) {
        if ((source == null) || TextUtils.isEmpty(source))
            return "0";
        return source;
    }

    /**
     * 获取用户头像地址
     *
     * @param size        尺寸
     */
    public static String getUserAvatarUrl(int userId, String accountName, String size) {
        // Example: with base B, userId 42, accountName "a.jpg" and size "s", the result is
        // B/avatar/user/2/42/a.jpg/s. Whatever is passed as accountName becomes the fourth path
        // segment unchanged.
        return String.format(Locale.ENGLISH, "%1$s/avatar/user/%2$d/%3$d/%4$s/%5$s", ApiUrls.getUploadUrl(), 2, userId, accountName, size);
    }

    public static String getUserAvatarUrlByFileName(int userId, String avatarFileName, String size) {
        return getUserAvatarUrl(userId, defaultIfEmpty(avatarFileName), size);
    }

    public static String getUserAvatarFileName(UserCard card) {
        // A null card, or a card with an empty file name, yields "0".
        return defaultIfEmpty(card != null ? card.getAvatarFileName() : null);
    }

    public static String getUserAvatarUrlByCard(int userId, UserCard card, String size) {
        String avatarFileName = getUserAvatarFileName(card);
        return getUserAvatarUrlByFileName(userId, avatarFileName, size);
    }

    /**
     * 获取群组头像地址
     */
    public static String getGroupAvatarUrl(int groupId, String size) {
        return String.format(Locale.ENGLISH, "%1$s/avatar/group/%2$d/%3$d/%4$s", ApiUrls.getUploadUrl(), 1, groupId, size);
    }

    /**
     * 获取用户背景图片地址
     */
    public static String getUserBackgroundUrl(String accountName) {
        // Unlike the avatar URLs, this one uses the avatar base URL and a fixed size segment "l".
        return String.format(Locale.ENGLISH, "%1$s/background/user/%2$d/%3$s/%4$s", ApiUrls.getAvatarUrl(), 1, "l", accountName);
    }

    public static void setUserAvatar(String avatarPath, final ResultCallback callback) {
        // The result starts as failure so onFailure can hand it back unchanged. callback must not
        // be null, because both paths call it without a check.
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getUserSettingUrl()+"/user_avatar_set";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("file_name",avatarPath);
        // The request's parameters are also serialized to JSON and sent as the single form field
        // "json" in the POST body.
        request.addFormField("json", request.toJsonObject().toString());
        request.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // Missing fields read as -1. The raw code goes into the object slot and the forbid
                // duration into the page slot, so callers must read it from there. Example: code 5
                // with forbid_duration 3600 gives success false, object 5 and page 3600.
                int code = response.optInt("code", -1);
                int forbidDuration = response.optInt("forbid_duration", -1); //获取违规限制时间

                result.setSuccess(code == 0);
                result.setObject(code);
                result.setPage(forbidDuration);

                callback.onCompleted(result);
            }
        },false);
    }

    /**
     * 获取默认头像
     */
    public static void getDefaultAvatar(int gender, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getBlogUrl()+"/avatar/default";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("gender",gender);
        request.addParam("task_id", 1);
        request.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if(callback != null){
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                try{
                    // getInt throws when code is missing or not numeric. The catch handles that,
                    // and the finally still calls back with the unsuccessful result.
                    int code = response.getInt("code");
                    if (code == 0){
                        result.setSuccess(true);
                    }
                    result.setObject(code); //0 为成功

                }catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }
        });
    }
}
