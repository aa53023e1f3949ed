/*
 * Parses the gift shop reply into a ShopListResult. The result holds shop groups, their products,
 * series descriptions and several lists of product ids, one per category. It follows the same
 * cache fallback as the menu callback. On codes -50001 or -50002, with a cached JSON passed in by
 * queryGiftShopProducts, the cached body is parsed instead, and only a fresh code-0 body is
 * written back to CacheStore. The shop list token in GiftCache is refreshed from whichever body
 * was parsed, and the listener is called once on each reply path.
 */
package api.web;

import android.text.TextUtils;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import com.google.gson.reflect.TypeToken;

import gift2.GiftCache;
import logging.Logger2;
import cache.CacheStore;
import app.apiurl.GsonUtils;

import gift.model.GiftProduct;
import gift.model.GiftShop;
import gift.model.SeriesInfo;
import gift.model.ShopListResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftShopCallback extends JsonCallback {
    final HttpResult result;
    final ResultCallback listener;
    /**
     * Shop list JSON read from the file cache by queryGiftShopProducts. It is null when the
     * in-memory token was already set or nothing was cached, and no fallback then happens.
     */
    private final JSONObject cache;

    GiftShopCallback(ResultCallback callback, HttpResult result, JSONObject cache) {
        this.listener = callback;
        this.result = result;
        this.cache = cache;
    }

    @Override public void onResponse(JSONObject object, Headers response) {
        GiftWebApi.logResponse("getGiftShopProducts result:", object);
        try {
            int useCache = 0;
            if (cache != null && (object.getInt("code") == -50001 || object.getInt("code") == -50002)) {
                Logger2.debug("getGiftShopProducts log use file cashe data");
                // The live reply's token is saved before object is switched to the cached body.
                GiftCache.setShopListToken(object.optString("token"));
                object = cache;
                useCache = 1;
            }
            if (object.getInt("code") == 0) {
                // The list object and its group_info and product_info arrays are required. Any one
                // missing throws and sends the listener the result unparsed.
                JSONObject j = object.getJSONObject("list");
                JSONArray shops = j.getJSONArray("group_info");
                JSONArray products = j.getJSONArray("product_info");
                // These arrays are read with optJSONArray, so each is null when its key is absent.
                JSONArray bestFriendArray = j.optJSONArray("bestfriend_infos");
                JSONArray praiseArray = j.optJSONArray("praise_exclusive");
                JSONArray weaponInfos = j.optJSONArray("weapon_infos");
                JSONArray beckoninfos = j.optJSONArray("beckon_monster_infos");
                JSONArray praiseProduct = j.optJSONArray("praise_product");
                JSONArray mSticker = j.optJSONArray("sticker_infos");
                JSONArray mAnswerBook = j.optJSONArray("answer_book_infos");
                // series_infos is kept as raw text and handed to Gson below. It stays null when
                // the key is absent, which leaves the series list empty.
                String seriesInfos = null;
                if (j.has("series_infos")) {
                    seriesInfos = j.getString("series_infos");
                }
                List<GiftShop> shopList = new ArrayList<>();
                for (int i = 0; i < shops.length(); i++) {
                    JSONObject entry = shops.getJSONObject(i);
                    GiftShop shop = new GiftShop(entry.getInt("group_id"));
                    shop.setShopName(entry.getString("group_name"));
                    // Only an is_valid of exactly 1 marks the group valid; 0, 2 or any other value
                    // marks it invalid.
                    shop.setIsValid(entry.getInt("is_valid") == 1 ? true : false);
                    // A missing max_timestamp becomes 0.
                    shop.setMaxTimestamp(entry.optLong("max_timestamp"));
                    shopList.add(shop);
                }
                // One timestamp shared by every product of this reply, passed to parseGiftProduct
                // as the update time.
                long updateDT = System.currentTimeMillis();
                List<GiftProduct> productList = new ArrayList<>();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    GiftProduct giftProduct = GiftWebApi
                        .parseGiftProduct(product, updateDT);
                    productList.add(giftProduct);
                }
                List<SeriesInfo> seriesInfoList = new ArrayList<>();
                if (!TextUtils.isEmpty(seriesInfos)) {
                    // The anonymous TypeToken subclass keeps the generic List<SeriesInfo> type,
                    // which Gson needs because the element type is erased at run time.
                    seriesInfoList.addAll(GsonUtils.instance.getGson().<List<SeriesInfo>>fromJson(seriesInfos,
                            new TypeToken<List<SeriesInfo>>() {
                            }.getType()));
                }
                // Each id list copies its array's integers in order. getInt throws on a
                // non-numeric entry, which ends in the catch with the result unparsed.
                List<Integer> bestFriendList = new ArrayList<>();
                for (int i = 0; i < bestFriendArray.length(); i++) {
                    int productId = bestFriendArray.getInt(i);
                    bestFriendList.add(productId);
                }
                List<Integer> praiseList = new ArrayList<>();
                for (int i = 0; i < praiseArray.length(); i++) {
                    int productId = praiseArray.getInt(i);
                    praiseList.add(productId);
                }
                List<Integer> mWeaponList = new ArrayList<>();
                // The weapon, beckon monster, praise product, sticker and answer book arrays are
                // null-checked, so a missing key leaves that list empty instead of failing.
                if (weaponInfos != null) {
                    for (int i = 0; i < weaponInfos.length(); i++) {
                        int productId = weaponInfos.getInt(i);
                        mWeaponList.add(productId);
                    }
                }
                List<Integer> mBeckonMonsterInfos = new ArrayList<>();
                if (beckoninfos != null) {
                    for (int i = 0; i < beckoninfos.length(); i++) {
                        int productId = beckoninfos.getInt(i);
                        mBeckonMonsterInfos.add(productId);
                    }
                }

                List<Integer> praiseproductlist = new ArrayList<>();
                if (praiseProduct != null) {
                    for (int i = 0; i < praiseProduct.length(); i++) {
                        int productId = praiseProduct.getInt(i);
                        praiseproductlist.add(productId);
                    }
                }
                List<Integer> stickerlist = new ArrayList<>();
                if (mSticker != null) {
                    for (int i = 0; i < mSticker.length(); i++) {
                        int productId = mSticker.getInt(i);
                        stickerlist.add(productId);
                    }
                }
                List<Integer> mAnswerBookInfos = new ArrayList<>();
                if (mAnswerBook != null) {
                    for (int i = 0; i < mAnswerBook.length(); i++) {
                        int productId = mAnswerBook.getInt(i);
                        mAnswerBookInfos.add(productId);
                    }
                }
                // The ten arguments are positional, and seven of them share the List<Integer>
                // type. Swapping two id lists still compiles but files the ids under the wrong
                // category.
                ShopListResult shopListResult =
                    new ShopListResult(shopList, productList, seriesInfoList, bestFriendList,
                        praiseList,
                        mWeaponList, mBeckonMonsterInfos, praiseproductlist, stickerlist,
                        mAnswerBookInfos);
                result.setObject(shopListResult);
                result.setSuccess(true);
                // Only a fresh reply is stored under the shop cache key; a substituted cache is
                // not rewritten.
                if (useCache == 0) {
                    CacheStore.instance.putString("gift_shop_list_cache_key", object.toString());
                }
                // After a swap this reads the cached body's token and overwrites the one saved
                // from the live reply.
                GiftCache.setShopListToken(object.optString("token"));
            } else {
                // A non-zero code is only logged. Unlike the menu callback, total is not set, so
                // the listener gets the result as the caller built it.
                Logger2.debug("getGiftShopProducts onResponse result:" + object.toString());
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
