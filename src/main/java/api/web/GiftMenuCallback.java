/*
 * Turns the gift menu reply into a list of GiftBean objects and delivers it through the shared
 * HttpResult. If the server answers -50001 or -50002 and queryGiftMenu had loaded a file cache,
 * the cached JSON is parsed in place of the reply. Only a live code-0 reply is written back to
 * CacheStore. The menu token in GiftCache is then refreshed from whichever body was parsed, ready
 * for the next request.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import gift.model.GiftBean;
import gift2.GiftCache;
import logging.Logger2;
import cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftMenuCallback extends JsonCallback {
    final HttpResult result;
    final ResultCallback listener;
    /**
     * Menu JSON read from the file cache by queryGiftMenu. It is null when the in-memory token was
     * already set or nothing was cached, and the fallback is then skipped.
     */
    private final JSONObject cache;

    GiftMenuCallback(ResultCallback callback, HttpResult result, JSONObject cache) {
        this.listener = callback;
        this.result = result;
        this.cache = cache;
    }

    @Override public void onResponse(JSONObject object, Headers response) {
        GiftWebApi.logResponse("getGiftBean result", object);
        try {
            int useCache = 0;
            if (cache != null && (object.getInt("code") == -50001 || object.getInt("code") == -50002)) {
                Logger2.debug("getGiftBean log use file cashe data");

                // The reply's token is stored before the swap, because after it object refers to
                // the cached JSON.
                GiftCache.setMenuListToken(object.optString("token"));
                object = cache;
                // Flags the swap so the cached JSON is not written back onto itself below.
                useCache = 1;
            }
            if (object.getInt("code") == 0) {
                JSONArray array = object.getJSONArray("list");
                List<GiftBean> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each field read with a get method is required, so one missing key in any
                    // item aborts the whole list through the catch. The s_ts, m_ts and l_ts stamps
                    // are optional and default to 0.
                    int id = item.getInt("gift_id");
                    String name = item.getString("gift_name");
                    int price = item.getInt("gift_price");
                    int charm = item.getInt("reward_charm");
                    int point = item.getInt("reward_point");
                    int type = item.getInt("gift_type");
                    String unit = item.getString("unit");
                    String typeName = item.getString("gift_type_name");
                    long mStaticSmallTimeStamp = item.optLong("s_ts");
                    long mStaticMediumTimestamp = item.optLong("m_ts");
                    long mStaticLargeTimestamp = item.optLong("l_ts");
                    GiftBean value = new GiftBean(id);
                    value.setGiftName(name);
                    value.setGiftPrice(price);
                    value.setGiftCharm(charm);
                    value.setGiftPoint(point);
                    value.setUnit(unit);
                    value.setGiftType(type);
                    value.setGiftTypeName(typeName);
                    value.setmStaticSmallTimeStamp(mStaticSmallTimeStamp);
                    value.setmStaticMediumTimestamp(mStaticMediumTimestamp);
                    value.setmStaticLargeTimestamp(mStaticLargeTimestamp);
                    list.add(value);
                }
                result.setObject(list);
                result.setSuccess(true);
                // Only a live reply is persisted under the menu cache key; a substituted cache is
                // left as it was.
                if (useCache == 0) {
                    CacheStore.instance.putString("gift_menu_list_cache_key", object.toString());
                }
                // After a swap this reads the cached JSON's token, so it replaces the token stored
                // before the swap.
                GiftCache.setMenuListToken(object.optString("token"));
                listener.onCompleted(result);
            } else {
                Logger2.debug("getGiftBean log use db cashe data");
                // A non-zero code is kept in total; no list is set on the result here.
                result.setTotal(object.optInt("code"));
                listener.onCompleted(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCompleted(result);
            }
        }
    }

    @Override public void onFailure(Exception e) {
        if (listener != null) {
            listener.onCompleted(result);
        }
    }
}
