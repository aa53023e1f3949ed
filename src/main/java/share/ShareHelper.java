/*
 * Builds the links, titles and texts that the app passes to share targets. It also turns a web
 * page's share request, or a WebView screenshot, into something that can be shared. Most URL
 * builders fill a HashMap with the current user's id and other values, then flatten it with
 * toQueryString and append it to a base URL from ApiUrls. Texts come from string resources, or
 * from ConfigManager2 with a resource as the fallback. The static fields are computed once, when
 * the class is initialized. Some builders use shareBaseUrl, while others call ApiUrls.getHomeUrl()
 * again on every call.
 */
package share;

import toast.ToastUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.pengpeng.R;

import config.ConfigManager2;

import app.chatroom.room.ChatRoomManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import moment.model.MomentInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;
import app.analytics.VersionUtils;
import app.events2.ApiUrls;

public abstract class ShareHelper {

    /**
     * Evaluated once at class initialization, so the uid it carries is that of the user logged in
     * at that moment; with a user id of 0 the bare address is used without a uid parameter.
     */
    public static final String WEB_URL = MasterManager.getMaster().getUserId() == 0 ? "http://share-app.example" : "http://share-app.example?uid=" + MasterManager.getMasterId();
    public static final int APP_ICON_RES = R.raw.app_icon;
    /**
     * The version name is joined directly in front of the file name with no separator, so each app
     * version gets its own icon path.
     */
    public static final String APP_ICON_PATH = PackageHelper.getVersionName(AppContext.getApplication()) + "app_icon.png";
    /**
     * Both base URLs are snapshots taken at class load; builders that read ApiUrls directly
     * instead see any later change.
     */
    public static final String shareBaseUrl = ApiUrls.getHomeUrl();
    public static final String apiBaseUrl = ApiUrls.getAppUrl();

    public static String elbeLiaContent() {
        return AppContext.getApplication().getString(R.string.share_accompany_room_content);
    }

    public static String elbeLiaTitle() {
        return AppContext.getApplication().getString(R.string.vst_string_share_accompany_room_title);
    }

    public static String getMomentShareUrl(MomentInfo info) {
        return buildMomentShareUrl(info);
    }

    /**
     * The values are appended unencoded, except lang; the locale tag is encoded because it may
     * contain characters not allowed in a query.
     */
    public static String dailySignUrl(String id) {

        Map<String, Object> map = new HashMap<>();

        map.put("ywuid", MasterManager.getMasterId());
        map.put("ywver", VersionUtils.getVersionMinor());
        map.put("c_type", 1);
        map.put("sign_id", id);

        StringBuilder sb = new StringBuilder();

        sb.append(ApiUrls.getFixedBaseUrl()).append("sign/go.php?");

        try {
            map.put("lang", URLEncoder.encode(Locale.getDefault().toLanguageTag(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, the query is appended even if encoding fails; lang is
            // then simply missing from the map.
            sb.append(toQueryString(map));
        }

        return sb.toString();
    }

    public static String inviteFriendContent() {
        // A configured value overrides the built-in resource text, which is used only when the
        // config has none.
        String txt = ConfigManager2.getString(ConfigManager2.INVITE_FRIEND_CONTENT,
                AppContext.getApplication().getString(R.string.vst_string_share_talk_something_an));
        return txt;
    }

    public static String inviteFriendTitle() {
        return ConfigManager2.getString(ConfigManager2.INVITE_FRIEND_TITLE,
                AppContext.getApplication().getString(R.string.vst_string_share_invite_friend_title));
    }

    public static String zenlaRioContent() {
        return AppContext.getApplication().getString(R.string.share_music_room_content);
    }

    public static String zenlaRioTitle() {
        return AppContext.getApplication().getString(R.string.share_music_room_title);
    }

    /**
     * Produces the home URL plus "web-moment-share/dist/?" and userid, threadId and user_id, e.g.
     * "...?userid=7&threadId=42&user_id=9", with the pair order set by HashMap iteration.
     */
    public static String buildMomentShareUrl(MomentInfo info) {

        Map<String, Object> params = newUserParamsSimple(true);

        params.put("threadId", info.getMomentId());
        params.put("user_id", info.getUserId());
        String paramsString = toQueryString(params);

        String shareUrl = ApiUrls.getHomeUrl() + "web-moment-share/dist/?";

        return shareUrl + paramsString;
    }

    public static String roomContent() {
        return AppContext.getApplication().getString(R.string.share_room_content);
    }

    public static String roomTitle() {
        return AppContext.getApplication().getString(R.string.share_room_title);
    }

    public static String shareRoomUrl(String liveID) {
        // The live id is appended as given, with no encoding.
        String roomUrl = ApiUrls.getActivityContentUrl() + "?id=" + liveID;
        return roomUrl;
    }

    public static String appTitle() {
        return AppContext.getApplication().getString(R.string.share_app_title);
    }

    public static String appShareUrl() {
        // The map holds only userid, so the result looks like the home URL followed by
        // "shareyuwan?userid=123".
        Map<String, Object> params = newUserParams(4, true);
        String paramsString = toQueryString(params);

        String shareUrl = ApiUrls.getHomeUrl() + "shareyuwan?";

        return shareUrl + paramsString;
    }

    /**
     * Returns a fresh mutable map that callers add their own keys to; with isShareUserInfo false
     * it is empty.
     */
    private static Map<String, Object> newUserParams(int shareType, boolean isShareUserInfo) {
        Map<String, Object> map = new HashMap<>();
        if (isShareUserInfo) {
            map.put("userid", MasterManager.getMasterId());
        }
        return map;
    }

    private static Map<String, Object> newUserParamsSimple(boolean isShareUserInfo) {
        Map<String, Object> map = new HashMap<>();

        if (isShareUserInfo) {
            map.put("userid", MasterManager.getMasterId());
        }
        return map;
    }

    public static String inviteFriendUrl() {
        Map<String, Object> params = newUserParams(2, true);
        String url = shareBaseUrl + "invitefriend?" + toQueryString(params);
        return url;
    }

    public static String zenlaRioUrl(int roomId) {
        Map<String, Object> params = newUserParams(3, true);
        params.put("room_id", roomId);
        // The query comes after "#", so under URL rules it belongs to the fragment and is not sent
        // to the server.
        return shareBaseUrl + "music_room/dist/index.html#/?" + toQueryString(params);
    }

    public static String shareRecordUrl(String shareID) {
        Map<String, Object> map = new HashMap<>();
        map.put("share_id", shareID);
        map.put("ywuid", MasterManager.getMasterId());
        // The url_from value is the type of the chat room that ChatRoomManager currently holds.
        map.put("url_from", ChatRoomManager.getRoom().getRoomType());
        // The raw name is stored first so that the map still has a user_name if the encoding below
        // throws; a successful encode overwrites it.
        map.put("user_name", MasterManager.getMasterName());

        try {
            map.put("user_name", URLEncoder.encode(MasterManager.getMasterName(), "UTF-8"));
            return shareBaseUrl + "share_record?" + toQueryString(map);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return shareBaseUrl + "share_record?" + toQueryString(map);

    }

    public static String buildNumUrl(String serverCode, HashMap arg, boolean useFixedBaseUrl) {
        Map<String, Object> map = new HashMap<>();

        map.put("c", serverCode);
        map.put("ywuid", MasterManager.getMasterId());
        map.put("ywver", VersionUtils.getVersionMinor());
        map.put("c_type", 1);

        if (arg != null) {
            // Entries from arg are added after the base keys, so an arg key such as "c" or "ywuid"
            // replaces the value set above.
            map.putAll(arg);
        }

        StringBuilder sb = new StringBuilder();

        sb.append(useFixedBaseUrl ? ApiUrls.getFixedBaseUrl() : ApiUrls.getImageUrl()).append("num/go.php?");

        try {
            // user_name and lang are put after arg, so they override any entries of the same name
            // from arg.
            map.put("user_name", URLEncoder.encode(MasterManager.getMasterName(), "UTF-8"));
            map.put("lang", URLEncoder.encode(Locale.getDefault().toLanguageTag(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            sb.append(toQueryString(map));
        }

        return sb.toString();
    }

    /**
     * Each entry is written as "&key=value" and the leading "&" is then cut off, e.g. {a=1, b=2}
     * gives "&a=1&b=2", then "a=1&b=2". Keys and values go in through String.valueOf without
     * encoding, so a null value appears as "null", and the pair order follows the map's iteration.
     */
    public static String toQueryString(Map map) {
        StringBuilder result = new StringBuilder();

        for (Object key : map.keySet()) {
            result.append("&");
            result.append(key);
            result.append("=");
            result.append(map.get(key));
        }

        return result.substring(1, result.length());
    }

    /**
     * Builds a small JSON object such as {"tid":3,"addr":"..."} and returns it as text; a
     * JSONException is only printed, and the object built so far is returned.
     */
    public static String buildLocationJson(int tid, String addr) {
        JSONObject locationJson = new JSONObject();

        try {
            locationJson.put("tid", tid);
            locationJson.put("addr", addr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return locationJson.toString();
    }

    /**
     * Only shows a default toast with the given string resource id; nothing else is sent.
     */
    public static void sendShare(int shareTitle) {
        ToastUtils.showResourceDefault(shareTitle);
    }

    /**
     * The share parameters a web page hands over as a JSON object (id, title, content, image,
     * url, types, scene, cash_hidden, ...). Every key is kept as a string; without a url the
     * page's own url is shared.
     */
    public static HashMap<String, String> buildShareParams(String jsonStr, String pageUrl) throws JSONException {
        HashMap<String, String> params = new HashMap<>();
        if (jsonStr != null && jsonStr.length() > 0) {
            JSONObject shareJson = new JSONObject(jsonStr);
            Iterator<String> keys = shareJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns every value into text, so numbers, booleans and nested objects
                // or arrays arrive as their JSON string form. A JSON null gives an empty string.
                params.put(key, shareJson.optString(key));
            }
        }
        // Falls back to pageUrl when the JSON had no url or an empty one, and also when jsonStr
        // was null or empty; a malformed jsonStr throws before this point.
        if (!params.containsKey("url") || params.get("url").length() == 0) {
            params.put("url", pageUrl);
        }
        return params;
    }

    /**
     * The share parameters a page left under "shareTo" in the browser's deferred-call cache.
     */
    public static HashMap<String, String> buildShareParamsFromMap(Map<String, String> funcCache, String pageUrl) throws JSONException {
        // A null funcCache fails here, and a cache without "shareTo" produces a map that holds
        // only the page url.
        return buildShareParams(funcCache.get("shareTo"), pageUrl);
    }


    /**
     * Shares what the web page shows as a picture: the WebView is drawn into a PNG in the cache folder, which
     * {@link common.ui.ScreenshotShareDialog} shows above the share targets. The MBTI result page is captured
     * the same way as any other page.
     */
    public static void shareWebViewAsImage(android.app.Activity activity, android.webkit.WebView webView, boolean isMbti) {
        // A view that is not yet laid out has a width or height of 0, and a bitmap of that size
        // cannot be created, so the method returns without sharing.
        if (activity == null || webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(webView.getWidth(), webView.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        // Draws only the view's current visible size, not content that has scrolled out of view.
        webView.draw(new android.graphics.Canvas(bitmap));
        // The millisecond timestamp keeps one capture from overwriting an earlier one in the cache
        // folder.
        java.io.File file = new java.io.File(activity.getCacheDir(), "web_share_" + System.currentTimeMillis() + ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            // On a write failure the dialog is never opened; the finally block below still frees
            // the bitmap.
            return;
        } finally {
            // The bitmap is freed after compression in every case; the dialog later reads the
            // file, not the bitmap.
            bitmap.recycle();
        }
        new common.ui.ScreenshotShareDialog().showScreenshotDialog(activity, file.getAbsolutePath());
    }
}
