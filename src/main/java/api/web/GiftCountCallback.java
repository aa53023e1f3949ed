/*
 * Handles the gift summary reply for one peer. On code 0 it builds a GiftCountResult from the
 * per-category counts and the rare product list, saves it under the new token in GiftWallCache,
 * and passes the shared HttpResult to the listener. On other codes it may instead return the
 * cached summary that queryGiftProductCount read before sending. The peer id, old token and cached
 * summary captured at construction must therefore come from the same request. Each path through
 * onResponse ends in one onCompleted call.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import gift.model.GiftProduct;
import app.profile.GiftWallCache;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.model.GiftCountResult;

class GiftCountCallback extends JsonCallback {
    final HttpResult result;
    final ResultCallback listener;
    private final int peerId;
    private final String token;
    /**
     * Summary read from GiftWallCache before the request. It may be null when nothing was cached,
     * and the fallback branch then passes null to both the cache and the result.
     */
    private final GiftCountResult cachedResult;

    GiftCountCallback(ResultCallback callback, HttpResult result, int peerId, String token,
        GiftCountResult cachedResult) {
        this.listener = callback;
        this.result = result;
        this.peerId = peerId;
        this.token = token;
        this.cachedResult = cachedResult;
    }

    @Override public void onResponse(JSONObject object, Headers response) {
        try {
            GiftWebApi.logResponse("giftProductCount", object);
            if (object.getInt("code") == 0) {
                // optInt yields 0 for a missing count, so an absent category reads as zero rather
                // than failing the parse.
                int normalCount = object.optInt("gift_count_normal");
                int preciousCount = object.optInt("gift_count_precious");
                int collectionCount = object.optInt("gift_count_collection");
                int rareCount = object.optInt("gift_count_rare");
                int totalCount = object.optInt("gift_count_total");

                // Unlike the counts, the rare list is required. A missing key throws and jumps to
                // the catch, which leaves the result untouched.
                JSONArray listArr = object.getJSONArray("rare_gift_product_list");
                // One timestamp for the whole batch, so every parsed product carries the same
                // update time.
                long update = System.currentTimeMillis();
                List<GiftProduct> productList = new ArrayList<>();
                for (int i = 0; i < listArr.length(); i++) {
                    JSONObject productObj = listArr.getJSONObject(i);
                    GiftProduct giftProduct =
                        GiftWebApi
                            .parseGiftProduct(productObj, update);
                    productList.add(giftProduct);
                }
                GiftCountResult countResult = new GiftCountResult(normalCount, preciousCount,
                    collectionCount, rareCount, totalCount, productList);
                // The old token names the cache entry being replaced, and the response's token
                // field becomes its new key.
                GiftWallCache.updateToken(peerId, token, object.optString("token"), countResult);
                result.setObject(countResult);
                result.setSuccess(true);
            } else {
                // This tests the total already stored in the shared HttpResult, not the response
                // code. When that total is -50001 or -50002, the cached summary is returned as a
                // success under the response's token.
                if (result.getTotal() == -50001 || result.getTotal() == -50002) {
                    Logger2.debug("giftProductCount log use cashe data");
                    GiftWallCache
                        .updateToken(peerId, token, object.optString("token"), cachedResult);
                    result.setObject(cachedResult);
                    result.setSuccess(true);
                } else {
                    // Otherwise the server's code is copied into total, so the listener can read
                    // why the request failed.
                    result.setTotal(object.optInt("code"));
                    result.setSuccess(false);
                }
            }
            listener.onCompleted(result);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onCompleted(result);
        }
    }

    @Override public void onFailure(Exception e) {
        if (listener != null) {
            listener.onCompleted(result);
        }
    }
}
