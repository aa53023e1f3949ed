/*
 * Parses the preload shop reply into a product list, with the ids to preload in extraData and the
 * is_use_preload flag in attachment. On codes -50001 or -50002, with a cached JSON from
 * queryPreloadShopList, the cached body is parsed instead. Only a fresh code-0 body is written
 * back to CacheStore, and the preload token in GiftCache is refreshed from whichever body was
 * parsed. Each path through onResponse ends in one onCompleted call.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import gift.model.GiftProduct;
import gift2.GiftCache;
import logging.Logger2;
import cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PreloadGiftCallback extends JsonCallback {
    final HttpResult result;
    final ResultCallback listener;
    /**
     * Preload JSON read from the file cache by queryPreloadShopList. It is null when the in-memory
     * token was set or nothing was cached.
     */
    private final JSONObject cache;

    PreloadGiftCallback(ResultCallback callback, HttpResult result, JSONObject cache) {
        this.listener = callback;
        this.result = result;
        this.cache = cache;
    }

    @Override public void onResponse(JSONObject object, Headers response) {
        try {
            GiftWebApi.logResponse("queryPreloadGiftList", object);
            int usePreload = 0;
            if (cache != null && (object.getInt("code") == -50001 || object.getInt("code") == -50002)) {
                Logger2.debug("queryPreloadGiftProductConfigList log use file cashe data");

                // The live reply's token is stored before object is switched to the cached body.
                GiftCache.setPreloadShopListToken(object.optString("token"));
                object = cache;
                usePreload = 1;
            }
            if (object.getInt("code") == 0) {
                JSONObject objList = object.getJSONObject("list");
                // Both product_info and preload_product_ids are required, so a missing one sends
                // the listener an unparsed result through the catch.
                JSONArray shops = objList.getJSONArray("product_info");
                JSONArray preloadIds = objList.getJSONArray("preload_product_ids");
                long update = System.currentTimeMillis();
                List<GiftProduct> productList = new ArrayList<>();
                for (int i = 0; i < shops.length(); i++) {
                    JSONObject product = shops.getJSONObject(i);
                    GiftProduct giftProduct = GiftWebApi.parseGiftProduct(product, update);
                    productList.add(giftProduct);
                }
                List<Integer> preloadProductIds = new ArrayList<>();
                for (int i = 0; i < preloadIds.length(); i++) {
                    int id = preloadIds.getInt(i);
                    preloadProductIds.add(id);
                }
                result.setObject(productList);
                result.setExtraData(preloadProductIds);
                // is_use_preload counts as 0 when missing.
                result.setAttachment(object.optInt("is_use_preload"));
                result.setSuccess(true);
                // Only a fresh reply is written under the preload cache key; a substituted cache
                // is left unchanged.
                if (usePreload == 0) {
                    CacheStore.instance.putString("gift_preload_shop_list_cache_key",
                        object.toString());
                }
                // After a swap this stores the cached body's token, replacing the one saved from
                // the live reply.
                GiftCache.setPreloadShopListToken(object.optString("token"));
            } else {
                // With no cached JSON passed in, codes -50001 and -50002 arrive here. The preload
                // ids and flag are still read from the live reply's list, while no product list is
                // set.
                if (object.optInt("code") == -50001 || object.optInt("code") == -50002) {
                    JSONObject objList = object.getJSONObject("list");
                    JSONArray preloadIds = objList.getJSONArray("preload_product_ids");
                    List<Integer> preloadProductIds = new ArrayList<>();
                    for (int i = 0; i < preloadIds.length(); i++) {
                        int id = preloadIds.getInt(i);
                        preloadProductIds.add(id);
                    }
                    result.setExtraData(preloadProductIds);
                    result.setAttachment(object.optInt("is_use_preload"));
                }
                // Every non-zero code is copied into total, including the two fallback codes
                // handled above.
                result.setTotal(object.optInt("code"));
                Logger2.warn("GiftInfoManager", "queryPreloadGiftProductConfigList onResponse result:" + object.toString());
            }
            listener.onCompleted(result);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.warn("GiftInfoManager", "queryPreloadGiftProductConfigList onResponse e = " + e.toString());
            listener.onCompleted(result);
        }
    }

    @Override public void onFailure(Exception e) {
        listener.onCompleted(result);
    }
}
