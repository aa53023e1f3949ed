/*
 * Static client for the gift-related HTTP endpoints. Each query method builds a URL with its
 * parameters, sends it asynchronously, and turns the JSON reply into model objects on a fresh
 * HttpResult passed to the caller's ResultCallback. Most reply handlers treat a code of 0 as
 * success. The menu, shop, preload and gift-count queries first read a cached body or token and
 * hand the reply to a separate callback class that can fall back on it. parseGiftProduct is the
 * product parser shared by these handlers and those classes. The remaining helpers build asset
 * URLs and common request parameters.
 */
package api.web;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import backpack.model.SellableConfig;

import chatroom.core.model.BlinkBox;
import chatroom.core.model.Doll;
import chatroom.core.model.InteractBoxFireAnimInfo;
import chatroom.core.model.InteractBoxResult;
import chatroom.core.model.PraisePrivilegeModel;
import chatroom.core.model.RoomGiftPraisePrivilegeConfig;
import chatroom.core.model.ThankTextConfig;
import chatroom.core.model.ThankTextResponse;
import chatroom.luckdraw.model.GiftShard;
import chatroom.luckdraw.model.GiftShardRecord;

import app.events2.ApiUrls;
import app.gift.image.GiftImageCheckManager;
import app.profile.GiftWallCache;
import app.apiurl.GsonUtils;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;
import gift2.GiftCache;
import kotlin.Pair;
import jsonutil.JsonUtils;
import logging.Logger2;
import cache.CacheStore;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;
import cn.velmeria.lmkit.utils.DataUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gift.model.BadgeBean;
import gift.model.GiftDetails;
import gift.model.GiftGenerator;
import gift.model.GiftProduct;
import gift.model.GiftProductTokenData;
import gift.model.SeriesInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.model.GiftCountResult;

public abstract class GiftWebApi {

    /**
     * Runs on a new thread, because the file cache is read and parsed before the request is sent.
     * It sends the in-memory menu token from GiftCache or, when that is empty, the token stored in
     * the cached JSON. GiftMenuCallback falls back on that same cached JSON only for codes -50001
     * or -50002.
     */
    public static void queryGiftMenu(final ResultCallback callback) {

        Dispatcher.runOnNewThread(new Runnable() {
            public void run() {
                // A new result per call, shared between this method and the callback object that
                // fills it.
                final HttpResult result = new HttpResult(false);

                String url =
                    ApiUrls.getSecureBaseUrl() + "/gift/menu_list";

                HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
                requestBuilder.addParam("op_type", 1186);
                requestBuilder.addParam("task_id", MasterManager.getMasterId());
                // Only an empty in-memory token triggers a read of the file cache. Otherwise
                // giftMenuJson stays null and GiftMenuCallback has no cache to fall back on.
                String preloadShopListToken = GiftCache.getMenuListToken();

                JSONObject giftMenuJson = null;

                try {
                    if (TextUtils.isEmpty(preloadShopListToken)) {
                        long tm = System.currentTimeMillis();
                        String cache =
                            CacheStore.instance.getString("gift_menu_list_cache_key");
                        // TextUtils.isEmpty already covers null, so the cache is parsed only when
                        // non-empty text was stored.
                        if (cache != null && !TextUtils.isEmpty(cache)) {
                            giftMenuJson = new JSONObject(cache);
                            preloadShopListToken = giftMenuJson.optString("token");
                        }

                        Logger2.debug("getGiftBean load file cache time="
                            + (System.currentTimeMillis() - tm) + " token="
                            + preloadShopListToken);
                    }
                    // If the cached text is not valid JSON, the JSONObject constructor throws
                    // before this line, and the request goes out with no token parameter.
                    requestBuilder.addParam("token", preloadShopListToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The parsed cache travels with the callback, so any fallback uses the same JSON
                // whose token was sent.
                requestBuilder.getAsync(new GiftMenuCallback(callback, result, giftMenuJson));
            }
        });
    }

    /**
     * Fetches the generator list and merges rows by gift_id, each row adding one required material
     * to its gift's GiftGenerator. For example, rows (gift 10, needs 3 x2), (gift 10, needs 4 x1)
     * and (gift 11, needs 0 x5) give one generator for gift 10 with two materials. The gift 11 row
     * is dropped because need_gift_id is 0.
     */
    public static void queryGiftGenerator(final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);

        String url =
            ApiUrls.getSecureBaseUrl() + "/gift/generator_list";

        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 1185);
        requestBuilder.addParam("task_id", MasterManager.getMasterId());
        requestBuilder.getAsync(new JsonCallback() {

            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                logResponse("getGiftGenerator result", object);
                try {
                    if (object.getInt("code") == 0) {

                        JSONArray array = object.getJSONArray("list");
                        SparseArray<GiftGenerator> arrays = new SparseArray<>();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            int gift_id = item.getInt("gift_id");
                            int need_gift_id = item.getInt("need_gift_id");
                            int need_count = item.getInt("need_count");
                            // Rows whose material id or count is zero describe no material and are
                            // skipped. A gift whose rows are all like that gets no generator at
                            // all.
                            if (need_gift_id == 0 || need_count == 0) {
                                continue;
                            }
                            // The SparseArray keeps one generator per gift_id, so later rows for
                            // the same gift extend the generator made by the first row.
                            GiftGenerator generator = arrays.get(gift_id);
                            if (generator == null) {
                                generator = new GiftGenerator(gift_id);
                                arrays.put(gift_id, generator);
                            }
                            generator.addMaterial(need_gift_id, need_count);
                        }
                        // The merged generators go to the caller as a list built from the
                        // SparseArray's values.
                        result.setObject(DataUtils.valueListAtSparseArray(arrays));
                        result.setSuccess(true);
                        callback.onCompleted(result);
                    } else {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fetches one page of gift trade records for the given symbol and type. The records, the end
     * flag and the server's symbol are returned on the result.
     */
    public static void queryGiftInOutRecord(String symbol, int type, final ResultCallback callback) {
        final HttpResult result = new HttpResult(false);
        // extraData starts as Integer.MAX_VALUE and keeps that value on any failure. Only a parsed
        // reply replaces it with the returned symbol String, so its type shows whether the page
        // was read.
        result.setExtraData(Integer.MAX_VALUE);

        String url =
            ApiUrls.getSecureBaseUrl() + "/gift/list";

        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.addParam("op_type", 1171);
        requestBuilder.addParam("symbol", symbol);
        requestBuilder.addParam("type", type);
        requestBuilder.addParam("task_id", MasterManager.getMasterId());

        requestBuilder.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                logResponse("getGiftInOutRecord result:", object);
                try {
                    if (object.getInt("code") == 0) {
                        // This local shadows the symbol parameter: the server's symbol, not the
                        // one sent, is what goes to extraData.
                        String symbol = object.getString("symbol");
                        int finished = object.getInt("finish");
                        List<GiftDetails> list = new ArrayList<>();
                        JSONArray array = object.getJSONArray("list");
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject item = array.getJSONObject(index);
                            GiftDetails value = new GiftDetails();
                            // trade_id is read through JsonUtils.getLong rather than getInt.
                            value.setTradeId(JsonUtils.getLong(item, "trade_id"));
                            value.setUserId(item.getInt("user_id"));
                            value.setPeerId(item.getInt("peer_id"));
                            value.setGiftId(item.getInt("gift_id"));
                            value.setGiftType(item.getInt("gift_type"));      // 计费类型
                            // is_gashapon and is_knapsack are optional and count as 0 when
                            // missing. Every other field here uses a get method, so one missing
                            // key fails the whole page.
                            value.setIsGashapon(item.optInt("is_gashapon"));  // 是否扭蛋
                            value.setGiftChange(item.getInt("change_value")); // 计费值变化
                            value.setGiveModule(item.getInt("give_module"));  // 赠送模块
                            value.setReason(item.getInt("reason"));           // 原因
                            value.setCoinChange(item.getInt("coin_change_value"));     // 金币变化值
                            value.setPointChange(item.getInt("point_change_value"));   // 履历变化值
                            value.setCharmChange(item.getInt("charm_change_value"));   // 魅力值变化值
                            value.setInsertDT(item.getInt("insert_timestamp"));
                            value.setBackpack(item.optInt("is_knapsack") == 1);
                            list.add(value);
                        }
                        // end is true when finish is 0 and false for any other value.
                        result.setEnd(finished == 0);
                        result.setExtraData(symbol);
                        result.setObject(list);
                        result.setSuccess(true);
                        callback.onCompleted(result);
                    } else {
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Looks up one product by id, sending the master's registration region, and returns it parsed
     * by parseGiftProduct with the current time as its update time.
     */
    public static void queryGiftProduct(int giftId, final ResultCallback callback) {
        String url =
            String.format(Locale.ENGLISH, "%1$s/gift/item_info", ApiUrls.getSecureBaseUrl());

        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("region", MasterManager.getMaster().getRegRegion());
        request.addParam("product_id", giftId);
        final HttpResult result = new HttpResult(false);
        Logger2.log("getGiftProduct: url=" + url);
        request.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    if (object.getInt("code") == 0) {
                        JSONObject j = object.getJSONObject("product_info");
                        // A missing product_info object, or a missing required product key, ends
                        // in the catch with the result still as first built.
                        GiftProduct product = parseGiftProduct(j, System.currentTimeMillis());

                        result.setObject(product);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Reads one product from the gift list JSON. A missing required key throws the JSONException
     * unchecked (callers catch it with their other parse errors).
     */
    public static GiftProduct parseGiftProduct(JSONObject j, long updateDT) {
        // Delegates to parseGiftProductChecked and rethrows its JSONException through sneakyThrow.
        // The method then declares no checked exception, yet the object thrown is still the
        // original JSONException.
        try {
            return parseGiftProductChecked(j, updateDT);
        } catch (JSONException e) {
            // E is inferred as RuntimeException, so the compiler accepts this throw without a
            // throws clause. The throw keyword is never reached at run time, because sneakyThrow
            // always throws first.
            throw GiftWebApi.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Generic rethrow helper. The cast to E is erased at run time, so no ClassCastException occurs
     * and the caller's catch (JSONException) still matches the thrown object.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    /**
     * Maps one product JSON object onto a GiftProduct. Nine keys are read with a get method and
     * throw when absent: product_id, product_name, product_weight, product_price, shop_group_id,
     * is_new, animation_type, personal_animation_type and product_is_valid. The keys read with an
     * opt method fall back to their defaults instead.
     */
    private static GiftProduct parseGiftProductChecked(JSONObject j, long updateDT) throws JSONException {
        GiftProduct p = new GiftProduct(j.getInt("product_id"));
        p.setProductName(j.getString("product_name"));
        p.setProductWeight(j.getInt("product_weight"));
        p.setProductPrice(j.getInt("product_price"));
        p.setProductType(j.optInt("product_type"));
        p.setProductTag(j.optString("product_tag"));
        p.setProductDesc(j.optString("product_desc"));
        p.setProductUrl(j.optString("product_url"));
        p.setSeriesId(j.optInt("series_id", 0));
        // product_flower_url feeds the slogan URL, while product_slogan_url below feeds the banner
        // slogan URL. Key names and setter names do not match, so map them by key.
        p.setProductSloganUrl(j.optString("product_flower_url"));
        p.setShopId(j.getInt("shop_group_id"));
        p.setBeginDate(JsonUtils.getLong(j, "begin_dt"));
        p.setEndDate(JsonUtils.getLong(j, "end_dt"));
        // Only a value of exactly 1 makes is_new or product_is_valid true.
        p.setIsNew(j.getInt("is_new") == 1 ? true : false);
        p.setRoomAnimType(j.getInt("animation_type"));
        p.setMeAnimType(j.getInt("personal_animation_type"));
        p.setIsValid(j.getInt("product_is_valid") == 1 ? true : false);
        // is_svga is stored as an int format code, not converted to a boolean.
        p.setAnimFormat(j.optInt("is_svga"));
        p.setSound(j.optInt("is_sound") == 1);
        p.setBroadcast(j.optInt("is_broadcast") == 1);

        p.setGiftId(j.optInt("gift_id"));

        p.setGiftCount(j.optInt("gift_count"));

        p.setAvailableType(j.optInt("available_type"));
        p.setAvailableValue(j.optInt("available_value"));
        p.setImageStaticSmallTimestamp(j.optLong("static_s_ts"));
        p.setImageStaticMediumTimestamp(j.optLong("static_m_ts"));
        p.setImageStaticLargeTimestamp(j.optLong("static_l_ts"));
        p.setAnimateSvgaTimestamp(j.optLong("animate_svga_ts"));
        p.setAnimateMp4Timestamp(j.optLong("animate_mp4_ts"));
        p.setAnimateWebpTimestamp(j.optLong("animate_webp_ts"));
        p.setSoundTimestamp(j.optLong("sound_ts"));
        p.setStaticHighlightSts(j.optLong("static_highlight_s_ts"));
        p.setStaticHighlightLts(j.optLong("static_highlight_l_ts"));

        p.setAnimateHighlightMp4Ts(j.optLong("animate_highlight_mp4_ts"));
        p.setHighlightAvatarCount(j.optInt("highlight_avatar_count"));
        p.setProductBannerSloganUrl(j.optString("product_slogan_url"));

        p.setSloganShowConfig(j.optInt("slogan_configured"));
        p.setSloganShowType(j.optInt("slogan_show_type"));
        // The slogan begin and end times are read as int, unlike begin_dt and end_dt, which go
        // through JsonUtils.getLong.
        p.setStartDt(j.optInt("slogan_begin_dt"));
        p.setEndDt(j.optInt("slogan_end_dt"));
        p.setStaticSloganTs(j.optInt("static_slogan_ts"));

        p.setRare(j.optInt("is_rare"));

        // updateDT is the caller's local receive time, shared by every product in the batch;
        // token_dt comes from the server.
        p.setUpdateDT(updateDT);
        p.setTokenDT(j.optInt("token_dt"));
        // Hands the raw JSON and the product id to GiftImageCheckManager once all fields are set.
        GiftImageCheckManager.INSTANCE.logServerImageData(j, p.getProductId());
        return p;
    }

    /**
     * Same parse as queryGiftProduct, but against the product_info endpoint. The id is sent as
     * gift_id and no region parameter is added.
     */
    public static void queryGiftProductInfo(int productId, final ResultCallback callback) {
        String url =
            String.format(Locale.ENGLISH, "%1$s/gift/product_info", ApiUrls.getSecureBaseUrl());

        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("gift_id", productId);
        final HttpResult result = new HttpResult(false);

        request.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("getGiftProduct", object);
                    if (object.getInt("code") == 0) {
                        JSONObject j = object.getJSONObject("product_info");

                        GiftProduct g =
                            parseGiftProduct(j, System.currentTimeMillis());
                        result.setObject(g);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Runs on the Dispatcher's common thread and loads the shop list with the same token and
     * file-cache scheme as queryGiftMenu, using the shop token and shop cache key. It adds the
     * user honor values after the token and passes any parsed cache to GiftShopCallback for its
     * fallback.
     */
    public static void queryGiftShopProducts(UserHonor userHonor, final ResultCallback callback) {

        Dispatcher.runOnCommonThread(() -> {
            final HttpResult result = new HttpResult(false);

            String url =
                ApiUrls.getSecureBaseUrl() + "/gift/shop_list";

            HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
            requestBuilder.addParam("op_type", 1178);
            requestBuilder.addParam("task_id", MasterManager.getMasterId());
            // An in-memory shop token skips the file cache, leaving shopListJson null so
            // GiftShopCallback cannot substitute a cached body.
            String preloadShopListToken = GiftCache.getShopListToken();

            JSONObject shopListJson = null;

            try {
                if (TextUtils.isEmpty(preloadShopListToken)) {
                    long tm = System.currentTimeMillis();
                    String cache = CacheStore.instance.getString("gift_shop_list_cache_key");
                    if (!TextUtils.isEmpty(cache)) {
                        // Invalid cached text throws here, so the token parameter below is skipped
                        // and the request is sent without it.
                        shopListJson = new JSONObject(cache);
                        preloadShopListToken = shopListJson.optString("token");
                    }

                    Logger2.debug("getGiftShopProducts load file cache time="
                        + (System.currentTimeMillis() - tm) + " token="
                        + preloadShopListToken);
                }
                requestBuilder.addParam("token", preloadShopListToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // When userHonor is null, only room_dur is added.
            addUserHonorParams(requestBuilder, userHonor);
            requestBuilder.getAsync(
                new GiftShopCallback(callback, result, shopListJson));
        });
    }

    /**
     * Requests interact box configs for the given product ids. The ids go as a product_ids array
     * inside the URL-encoded json query value, together with CommonWebAPI's common params. Entries
     * that parseInteractBoxEntry rejects for having no sub products are left out of the list.
     */
    public static void queryInteractBoxInfo(final ResultCallback callback, Integer... id) {
        String url = String.format(Locale.ENGLISH, "%1$s/gift/interact_box_config_items?json=",
            ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            JSONArray array = new JSONArray();
            for (Integer product : id) {
                array.put(product);
            }
            jsonObject.put("product_ids", array);
            // UTF-8 is a charset every Java platform must support, so the encoding branch of this
            // catch is not expected to run. A JSONException from put would leave the URL ending in
            // json= with no value.
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger2.log("getInteractBoxInfo url:" + url, false);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("getInteractBoxInfo", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("list");
                        long updateDT = System.currentTimeMillis();
                        List<InteractBoxResult> list = new ArrayList<>();
                        // Reused for each entry; a null return marks a box without sub products,
                        // and that box is skipped.
                        InteractBoxResult boxResult = null;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entry = array.getJSONObject(i);
                            boxResult = parseInteractBoxEntry(entry, updateDT);
                            if (boxResult != null) {
                                list.add(boxResult);
                            }
                        }
                        result.setObject(list);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fetches one series config by id. The whole reply is deserialized by Gson into SeriesInfo, so
     * field mapping follows SeriesInfo's Gson names rather than code here.
     */
    public static void querySeriesInfo(int id, final ResultCallback callback) {
        String url = String.format(Locale.ENGLISH, "%1$s/gift/series_config_item?json=",
            ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            jsonObject.put("series_id", id);
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("getSeriesInfoBySeriesId", object);
                    if (object.getInt("code") == 0) {
                        SeriesInfo info = GsonUtils.instance.getGson().
                                fromJson(object.toString(), SeriesInfo.class);
                        result.setObject(info);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Parses the parent product, its sub products and their fire animation entries. At most four
     * sub products are kept, and the animation list is not trimmed. For example, six
     * sub_product_infos entries keep the first four, while none at all makes the method return
     * null.
     */
    private static InteractBoxResult parseInteractBoxResult(JSONObject object, long updateDT)
            throws JSONException {
        GiftProduct parentProduct = parseGiftProduct(object, updateDT);
        JSONArray array = object.optJSONArray("sub_product_infos");
        JSONArray animArray = object.optJSONArray("sub_product_animate_infos");
        List<GiftProduct> childProducts = new ArrayList<>();
        List<InteractBoxFireAnimInfo> animInfos = new ArrayList<>();
        // optJSONArray gives null for a missing key, and this check then skips the loop.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject childJson = array.getJSONObject(i);
                if (childJson != null) {
                    GiftProduct child = parseGiftProduct(childJson, updateDT);
                    childProducts.add(child);
                }
            }
        }
        if (animArray != null && animArray.length() > 0) {
            for (int i = 0; i < animArray.length(); i++) {
                JSONObject childJson = animArray.getJSONObject(i);
                if (childJson != null) {
                    InteractBoxFireAnimInfo animInfo = parseFireAnimInfo(childJson);
                    animInfos.add(animInfo);
                }
            }
        }
        // subList returns a view backed by the original list, not a copy, holding elements 0 to 3.
        if (childProducts.size() > 4) {
            childProducts = childProducts.subList(0, 4);
        }
        // A box without sub products returns null even though its parent parsed, and
        // queryInteractBoxInfo drops it.
        if (childProducts.size() > 0) {
            return new InteractBoxResult(parentProduct, childProducts, animInfos);
        }
        return null;
    }

    /**
     * Package-visible entry point that forwards to the private parser, so other classes in api.web
     * can parse an entry.
     */
    static InteractBoxResult parseInteractBoxEntry(JSONObject object, long updateDT)
            throws JSONException {
        return parseInteractBoxResult(object, updateDT);
    }

    /**
     * Reads only opt values, so a missing key gives 0 or false and never throws. Only is_svga
     * equal to 1 sets the SVGA flag.
     */
    private static InteractBoxFireAnimInfo parseFireAnimInfo(JSONObject jsonObject) {
        int giftId = jsonObject.optInt("product_id");
        boolean isSvga = jsonObject.optInt("is_svga") == 1;
        long animateSvgaTs = jsonObject.optLong("animate_svga_ts");
        long animateSvgaLargeTs = jsonObject.optLong("animate_svga_l_ts");
        long animateMp4Ts = jsonObject.optLong("animate_mp4_ts");
        long animateMp4LargeTs = jsonObject.optLong("animate_mp4_l_ts");
        return new InteractBoxFireAnimInfo(giftId, isSvga, animateSvgaTs, animateSvgaLargeTs,
            animateMp4Ts, animateMp4LargeTs);
    }

    /**
     * Runs on a new thread. It reads the cached token and summary for peerId from GiftWallCache,
     * then sends the token and peer_id inside the json query value. Both are passed to
     * GiftCountCallback, which stores the new token or returns the cached summary.
     */
    public static void queryGiftProductCount(int peerId, final ResultCallback callback) {

        Dispatcher.runOnNewThread(() -> {
            String url = String.format(Locale.ENGLISH, "%1$s/gift/gift_product_summary?json=", ApiUrls.getSecureBaseUrl());
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            // put and encode run after the pair is read, so if either fails, the token and summary
            // already read still reach the callback.
            String token = "";
            GiftCountResult cacheGiftCountResult = null;
            try {
                Pair<String, GiftCountResult> pair = GiftWallCache.getTokenResult(peerId);
                token = pair.getFirst();
                cacheGiftCountResult = pair.getSecond();
                Logger2.log("giftProductCount token=" + token);
                jsonObject.put("token", token);
                jsonObject.put("peer_id", peerId);
                url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Logger2.log("giftProductCount url:" + url, false);
            final HttpResult result = new HttpResult(false);
            Http.getAsync(url, new GiftCountCallback(callback, result, peerId, token, cacheGiftCountResult));
        });

    }

    /**
     * Fetches the list of product ids with their token_dt values. Both fields are optional and
     * count as 0 when missing.
     */
    public static void queryGiftProductTokenList(final ResultCallback callback) {
        String url = String.format(Locale.ENGLISH, "%1$s/gift/gift_product_token_list?json=",
            ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.log("giftProductTokenList url:" + url, false);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("giftProductTokenList", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("data_list");
                        List<GiftProductTokenData> list = new ArrayList<>();
                        JSONObject itemObj;
                        GiftProductTokenData itemData;
                        for (int i = 0; i < array.length(); i++) {
                            itemObj = array.getJSONObject(i);
                            int productId = itemObj.optInt("product_id");
                            int tokenDt = itemObj.optInt("token_dt");
                            itemData = new GiftProductTokenData(productId, tokenDt);
                            list.add(itemData);
                        }
                        result.setObject(list);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fetches the gift wall product list for one peer. Each entry is parsed with parseGiftProduct
     * under one shared update time.
     */
    public static void queryGiftWallConfig(int peerId, final ResultCallback callback) {
        String url = String.format(Locale.ENGLISH, "%1$s/gift/gift_wall_cfg?json=",
            ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            jsonObject.put("peer_id", peerId);
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.log("gift_wall_cfg url:" + url, false);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("giftWallCfg", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("list");
                        long updateDT = System.currentTimeMillis();
                        List<GiftProduct> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entry = array.getJSONObject(i);
                            GiftProduct product = parseGiftProduct(entry, updateDT);
                            list.add(product);
                        }
                        result.setObject(list);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Runs on a new thread. It loads the preload shop list with the common user level params and a
     * token from GiftCache or, when that is empty, from the preload file cache. Any parsed cache
     * goes to PreloadGiftCallback for its -50001 and -50002 fallback.
     */
    public static void queryPreloadShopList(final ResultCallback callback) {
        Dispatcher.runOnNewThread(() -> {
            String url =
                ApiUrls.getSecureBaseUrl() + "/gift/preload_shop_list";

            HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
            final HttpResult result = new HttpResult(false);
            // The user level params are added before the token.
            addCommonParams(requestBuilder);

            JSONObject preloadShopListJson = null;
            try {
                String preloadShopListToken = GiftCache.getPreloadShopListToken();
                if (TextUtils.isEmpty(preloadShopListToken)) {
                    long tm = System.currentTimeMillis();
                    String cache =
                        CacheStore.instance.getString(
                            "gift_preload_shop_list_cache_key");
                    if (cache != null && !TextUtils.isEmpty(cache)) {
                        preloadShopListJson = new JSONObject(cache);
                        preloadShopListToken = preloadShopListJson.optString("token");
                    }

                    Logger2.debug("queryPreloadGiftProductConfigList load file cache time="
                        + (System.currentTimeMillis() - tm) + " token="
                        + preloadShopListToken);
                }

                // Logs the token finally chosen, whether it came from GiftCache or from the file
                // cache.
                Logger2.debug("queryPreloadGiftProductConfigList load token="
                    + preloadShopListToken);
                requestBuilder.addParam("token", preloadShopListToken);
            } catch (Exception e) {
                e.printStackTrace();
            }

            requestBuilder.getAsync(
                new PreloadGiftCallback(callback, result, preloadShopListJson));
        });
    }

    /**
     * 通过商品id集合获取商品集合
     */
    public static void queryItemInfoList(List<Integer> productIds, final ResultCallback callback) {
        // The ids go as a product_ids array in the json query value. Each entry of the reply's
        // product_info array is parsed under one update time, and one missing required key fails
        // the whole list.
        String url = String.format(Locale.ENGLISH, "%1$s/gift/item_info_list?json=",
            ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            JSONArray array = new JSONArray();
            for (Integer productId : productIds) {
                array.put(productId);
            }
            jsonObject.put("product_ids", array);
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger2.log("itemInfoList url:" + url, false);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("itemInfoList", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("product_info");
                        long updateDT = System.currentTimeMillis();
                        List<GiftProduct> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject entry = array.getJSONObject(i);
                            GiftProduct product = parseGiftProduct(entry, updateDT);
                            list.add(product);
                        }
                        result.setObject(list);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fetches one doll config from the raw host. Every field is read with an opt method, so only
     * the code decides success. extraData receives the reply code on every response, -1 when the
     * code key is missing; onFailure leaves it unset.
     */
    public static void queryDollConfig(int dollId, final ResultCallback callback) {
        String url = ApiUrls.getRawHost() + "/doll/doll_config";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("doll_id", dollId);
        final HttpResult result = new HttpResult(false);
        request.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                Log.i("alu-blinkbox", "queryDollConfig:" + object.toString());
                int code = object.optInt("code", -1);
                if (code == 0) {
                    Doll doll = new Doll(object.optInt("doll_id"), 0);
                    doll.setDollName(object.optString("doll_name"));
                    doll.setDollType(object.optInt("doll_type"));
                    doll.setOrder(object.optInt("order_id"));
                    doll.setCardFilename(object.optString("card_filename"));
                    doll.setDollFilename(object.optString("doll_filename"));
                    doll.setDollIconFilename(object.optString("doll_icon_filename"));
                    doll.setVideoFilename(object.optString("video_filename"));
                    result.setSuccess(true);
                    result.setObject(doll);
                }
                result.setExtraData(code);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Fetches one blind box series with its dolls, each doll mapped the same way as in
     * queryDollConfig. Entries of doll_list that are not objects are skipped, and extraData
     * receives the code as in queryDollConfig.
     */
    public static void querySeriesConfig(int seriesId, final ResultCallback callback) {
        String url = ApiUrls.getRawHost() + "/doll/series_config";
        HttpRequestBuilder request = new HttpRequestBuilder(url);
        request.addParam("series_id", seriesId);
        final HttpResult result = new HttpResult(false);
        request.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                Log.i("alu-blinkbox", "querySeriesConfig:" + object.toString());
                int code = object.optInt("code", -1);
                if (code == 0) {
                    BlinkBox blinkBox = new BlinkBox(object.optInt("series_id"));
                    blinkBox.setSeriesName(object.optString("series_name"));
                    blinkBox.setRewardMsg(object.optString("reward_msg"));
                    blinkBox.setSvgaFilename(object.optString("svga_filename"));
                    JSONArray dollArray = object.optJSONArray("doll_list");
                    if (dollArray != null && dollArray.length() > 0) {
                        for (int i = 0; i < dollArray.length(); i++) {
                            JSONObject dollJson = dollArray.optJSONObject(i);
                            if (dollJson != null) {
                                Doll doll = new Doll(dollJson.optInt("doll_id"), 0);
                                doll.setDollName(dollJson.optString("doll_name"));
                                doll.setDollType(dollJson.optInt("doll_type"));
                                doll.setOrder(dollJson.optInt("order_id"));
                                doll.setCardFilename(dollJson.optString("card_filename"));
                                doll.setDollFilename(dollJson.optString("doll_filename"));
                                doll.setDollIconFilename(dollJson.optString("doll_icon_filename"));
                                doll.setVideoFilename(dollJson.optString("video_filename"));
                                blinkBox.getDolls().add(doll);
                            }
                        }
                    }
                    result.setSuccess(true);
                    result.setObject(blinkBox);
                }
                result.setExtraData(code);
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Appends the filename to a fixed path under the upload URL, without encoding it. For example,
     * "a.png" gives <upload url>/doll/doll/1/a.png; the three helpers below differ only in the
     * folder segment.
     */
    public static String dollImageUrl(String filename) {
        return ApiUrls.getUploadUrl() + "/doll/doll/1/" + filename;
    }

    public static String dollVideoUrl(String filename) {
        return ApiUrls.getUploadUrl() + "/doll/video/1/" + filename;
    }

    public static String cardImageUrl(String filename) {
        return ApiUrls.getUploadUrl() + "/doll/card/1/" + filename;
    }

    public static String dollSvgaUrl(String filename) {
        return ApiUrls.getUploadUrl() + "/doll/svga/1/" + filename;
    }

    /**
     * Fetches the sellable config. The callback is called only when the code is 0 and a callback
     * was given; transport failures and parse errors are only logged, so the caller then gets no
     * call.
     */
    public static void querySellableConfig(final ResultCallback callback) {
        String url = ApiUrls.getBlogUrl() + "/product/sellable_config?json=";
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                Logger2.log("sellableConfig:" + e.toString());
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("sellableConfig", object);
                    if (object.getInt("code") == 0 && callback != null) {
                        // Uses a new Gson instance rather than the shared GsonUtils one used
                        // elsewhere in this class.
                        SellableConfig sellableConfig = new Gson().
                                fromJson(object.toString(), SellableConfig.class);
                        callback.onCompleted(new HttpResult(true, sellableConfig));
                    }
                } catch (JSONException e) {
                    Logger2.log("sellableConfig:" + e.toString());
                }
            }
        });
    }

    /**
     * Fetches the ids of preloaded backpack gifts, sending the common user level params. A missing
     * code counts as -1 and ends as a failure, while entries that are not objects are skipped.
     */
    public static void queryPreloadGiftList(final ResultCallback callback) {
        String url = ApiUrls.getSecureBaseUrl() + "/gift/preload_backpack_gift_list";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        final HttpResult result = new HttpResult(false);
        addCommonParams(requestBuilder);
        requestBuilder.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                if (object.optInt("code", -1) == 0) {
                    JSONArray array = object.optJSONArray("list");
                    List<Integer> list = new ArrayList<>();
                    JSONObject itemJson;
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            itemJson = array.optJSONObject(i);
                            if (itemJson != null) {
                                list.add(itemJson.optInt("product_id"));
                            }
                        }
                    }
                    result.setObject(list);
                    result.setSuccess(true);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Adds the user's wealth, online time, charm and noble values from UserSettings, plus the last
     * room duration from PrefsStore.
     */
    private static void addCommonParams(HttpRequestBuilder builder) {
        // wealth grade charm room_dur noble
        builder.addParam("wealth", UserSettings.getUserWealth());
        builder.addParam("grade", UserSettings.getUserOnline());//在线时长
        builder.addParam("charm", UserSettings.getUserCharm());
        // Integer division by 1000, so a stored 90500 is sent as 90.
        builder.addParam("room_dur", PrefsStore.getLastJoinRoomDuTime() / 1000L);
        builder.addParam("noble", UserSettings.getUserNoble());
    }

    /**
     * Sends the same parameter names as addCommonParams but takes the values from the given
     * UserHonor. room_dur is always added from PrefsStore, and the honor fields only when
     * userHonor is not null.
     */
    private static void addUserHonorParams(HttpRequestBuilder builder, UserHonor userHonor) {
        if (userHonor != null) {
            builder.addParam("wealth", userHonor.getWealth());
            builder.addParam("grade", userHonor.getOnlineMinutes());
            builder.addParam("charm", userHonor.getmCharmGift());
            builder.addParam("noble", userHonor.getNoble());
        }
        builder.addParam("room_dur", PrefsStore.getLastJoinRoomDuTime() / 1000L);
    }

    /**
     * Fetches the shard exchange configs for the master user. The reply's mData array is
     * deserialized as a list of GiftShard through the shared Gson instance.
     */
    public static void queryExchangeConfigList(final ResultCallback callback) {
        String url =
            String.format(Locale.ENGLISH, "%1$s/gift_shard/exchange_config_list?json=",
                ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            jsonObject.put("user_id", MasterManager.getMasterId());
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger2.debug("exchangeConfigList:" + url);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("exchangeConfigList", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("mData");
                        List<GiftShard> exchanges = new ArrayList<>();
                        if (array != null) {
                            exchanges.addAll(GsonUtils.instance.getGson().
                                    <List<GiftShard>>fromJson(array.toString(),
                                            new TypeToken<List<GiftShard>>() {
                                            }.getType()));
                        }
                        result.setObject(exchanges);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fetches one page of shard records for a user, starting at startOffset. On success, extraData
     * holds the server's start_offset (0 when missing), meant to be passed back as startOffset for
     * the next page.
     */
    public static void queryUserShardDetails(int userId, int startOffset,
        final ResultCallback callback) {
        String url =
            String.format(Locale.ENGLISH, "%1$s/gift_shard/user_shard_details?json=",
                ApiUrls.getSecureBaseUrl());
        JSONObject jsonObject = CommonWebAPI.buildCommonParams();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("start_offset", startOffset);
            url += URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger2.debug("userShardDetails:" + url);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("userShardDetails", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("list");
                        List<GiftShardRecord> records = new ArrayList<>();
                        if (array != null) {
                            records.addAll(GsonUtils.instance.getGson().
                                    <List<GiftShardRecord>>fromJson(array.toString(),
                                            new TypeToken<List<GiftShardRecord>>() {
                                            }.getType()));
                        }
                        result.setObject(records);
                        // A missing finished key defaults to 0, which sets end to true.
                        result.setEnd(object.optInt("finished", 0) == 0);
                        result.setExtraData(object.optInt("start_offset", 0));
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * Fetches badge configs for the given ids, sent as badge_ids in the json query value. Each
     * badge needs all six fields, so one missing key fails the whole list through the catch.
     */
    public static void queryBadgeData(List<Integer> ids, final ResultCallback callback) {
        String url = null;
        try {
            JSONObject jsonObject = CommonWebAPI.buildCommonParams();
            JSONArray badgeArray = new JSONArray();
            for (Integer productId : ids) {
                badgeArray.put(productId);
            }
            jsonObject.put("badge_ids", badgeArray);
            url = ApiUrls.getRawHost() +
                "/badge/badge_item_config" + "?json=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger2.log("getBadgeData url:" + url, false);
        final HttpResult result = new HttpResult(false);
        Http.getAsync(url, new JsonCallback() {
            @Override public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                try {
                    logResponse("getBadgeData", object);
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("mData");
                        List<BadgeBean> list = new ArrayList<>();
                        int badgeId;
                        String badgeName, descText, iamgeLFilename, iamgeSFilename, insertDt;
                        JSONObject itemObj;
                        for (int i = 0; i < array.length(); i++) {
                            itemObj = array.getJSONObject(i);
                            badgeId = itemObj.getInt("badge_id");
                            badgeName = itemObj.getString("badge_name");
                            descText = itemObj.getString("desc_text");
                            iamgeLFilename = itemObj.getString("image_l_filename");
                            iamgeSFilename = itemObj.getString("image_s_filename");
                            insertDt = itemObj.getString("insert_dt");
                            list.add(
                                new BadgeBean(badgeId, badgeName, descText, iamgeLFilename,
                                    iamgeSFilename, insertDt));
                        }
                        result.setObject(list);
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                    }
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * For example, type 2 with badgeName "b" and name "x.png" gives <upload
     * url>/badge/image/1/2/b/x.png.
     */
    public static String badgeImageUrl(int type, String badgeName, String name) {
        return String.format(Locale.ENGLISH, "%1$s/badge/image/%2$d/%3$d/%4$s/%5$s",
            ApiUrls.getUploadUrl(), 1, type, badgeName, name);
    }

    /**
     * For example, ("l", "x", 5) gives <api url>/highlight_gift/l/x/s/5, with the timestamp as the
     * last path segment.
     */
    public static String highlightGiftUrl(String sizeName, String imageName, long ts) {
        return String.format(Locale.ENGLISH, "%1$s/highlight_gift/%2$s/%3$s/s/%4$d",
            ApiUrls.getApiUrl(), sizeName, imageName, ts);
    }

    /**
     * Takes no image name; the format segment is always "webp". For example, ("m", 7) gives <api
     * url>/gift/product/2/animate/m/webp/7.
     */
    public static String animateWebpUrl(String sizeName, long ts) {
        return String.format(Locale.ENGLISH, "%1$s/gift/product/%2$d/animate/%3$s/%4$s/%5$d",
            ApiUrls.getApiUrl(), 2, sizeName, "webp", ts);
    }

    /**
     * Same layout as staticGiftUrl except for the animate segment and the extra s before the
     * timestamp.
     */
    public static String animateSvgaUrl(String sizeName, String imageName, long ts) {
        return String.format(Locale.ENGLISH, "%1$s/gift/product/%2$d/animate/%3$s/%4$s/s/%5$d",
            ApiUrls.getApiUrl(), 3, sizeName, imageName, ts);
    }

    public static String staticGiftUrl(String sizeName, String imageName, long ts) {
        return String.format(Locale.ENGLISH, "%1$s/gift/product/%2$d/static/%3$s/%4$s/%5$d",
            ApiUrls.getApiUrl(), 3, sizeName, imageName, ts);
    }

    /**
     * 获取礼物的夸一夸属性值
     */
    public static void queryPraisePrivilege(final ResultCallback callback) {
        // Gson maps the whole reply onto PraisePrivilegeModel, and only its data list goes to the
        // caller. After a JSONException from the code check, the callback still runs with the
        // result as first built.
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/praise_privilege/get_cfg";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                e.printStackTrace();
                Logger2.info("GiftWebApi  praisePrivilege", " 拉取praisePrivilege失败" + e.getMessage());
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                Logger2.info("GiftWebApi  praisePrivilege", object.toString());
                try {
                    if (object.getInt("code") == 0) {
                        PraisePrivilegeModel model = new Gson().fromJson(object.toString(),
                            PraisePrivilegeModel.class);
                        List<RoomGiftPraisePrivilegeConfig> configList = model.getDataList();
                        result.setSuccess(true);
                        result.setObject(configList);
                    } else {
                        result.setSuccess(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * 获取感谢词
     */
    public static void queryThankWord(final ResultCallback callback) {
        // Same flow as queryPraisePrivilege, with the reply mapped onto ThankTextResponse and only
        // its data list returned.
        final HttpResult result = new HttpResult(false);
        String url = ApiUrls.getRawHost() + "/praise_privilege/get_thank";
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(url);
        requestBuilder.getAsync(new JsonCallback() {
            @Override public void onFailure(Exception e) {
                Logger2.info("GiftWebApi  getThankWord", " 拉取getThankWord失败" + e.getMessage());
                result.setSuccess(false);
                callback.onCompleted(result);
            }

            @Override public void onResponse(JSONObject object, Headers response) {
                Logger2.info("GiftWebApi  getThankWord", object.toString());
                try {
                    if (object.getInt("code") == 0) {
                        ThankTextResponse thankTextResponse = new Gson().fromJson(object.toString(),
                            ThankTextResponse.class);
                        List<ThankTextConfig> configList = thankTextResponse.getDataList();
                        result.setSuccess(true);
                        result.setObject(configList);
                    } else {
                        result.setSuccess(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Called by most reply handlers here and by the callback classes with a tag and the raw reply,
     * so any logging added here runs on each of those responses.
     */
    public static void logResponse(String method, JSONObject object) {
        // Intentionally a no-op.
    }
}
