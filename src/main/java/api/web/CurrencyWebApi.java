/*
 * Wraps the app's coin, points, bank and Google Play order endpoints as static asynchronous calls
 * whose outcome reaches the caller only through a ResultCallback, never as a return value. Each
 * method builds an HttpRequestBuilder against a URL from ApiUrls and creates an HttpResult before
 * sending. It fills that result inside a JsonCallback and then hands it to the callback. Most
 * results start as failures and become successes only when the server answers with code 0; the two
 * record lookups start as successes and are switched to failure instead. createGoogleOrder puts
 * the server's request_id in the result object, and notifyGoogleOrder sends a request_id and
 * returns the server's one as extra data. One static Gson serves the list parsers, while
 * parseCoinInfo and parseTradeInfo turn single JSON entries into model objects.
 */
package api.web;

import android.text.TextUtils;

import app.crypto.GooglePayManager;
import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import talvivan.model.BankInfo;
import talvivan.model.ExchangeCoinPayOption;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.model.CoinInfo;
import shop.model.TradeInfo;

import jsonutil.JsonUtils;

import vip.model.PayOption;

/**
 * @Desc 金币web接口
 */
public abstract class CurrencyWebApi {
    /**
     * One instance is shared, through getGson, by the callbacks that deserialize whole lists.
     */
    private static final Gson gson = new Gson();
    /**
     * Computed once during class initialization, so it keeps whatever ApiUrls.getRootUrl()
     * returned at that moment; later changes to the root are not reflected here.
     */
    public static final String rechargeUrl = ApiUrls.getRootUrl() + "/index/recharge";

    /**
     * Package-level access to the shared Gson used by getExchangeCoinPayOptions and
     * getExchangeCoinConfig.
     */
    static Gson getGson() {
        return gson;
    }

    /**
     * Package-level entry to the private builder; getPointRecords and getCoinRecords call it for
     * each array element and skip the entry when it returns null.
     */
    static TradeInfo parseTradeInfo(JSONObject object) {
        return buildTradeInfo(object);
    }

    /**
     * 检测谷歌订单支付结果
     *
     * @param user_id        用户id
     * @param purchase_token token
     * @param order_id       订单id
     * @param request_id     请求id
     * @param product_id     产品id
     * @param signature      校验码
     * @param callback       结果回调
     */
    public static void notifyGoogleOrder(int user_id, String purchase_token, String order_id, String request_id, String product_id, String signature, final ResultCallback callback) {
        String url = ApiUrls.getStaticUrl() + "/google/notify";
        // The object is preset to -1, so the failure path reports -1 as the code, the same value
        // optInt falls back to when a response lacks code.
        final HttpResult result = new HttpResult(false);
        result.setObject(-1);
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        // task_id and p_type go through addParam while the purchase details below go through
        // addFormField; keep each new field on the builder method its neighbours use.
        builder.addParam("task_id", "1");
        builder.addParam("p_type", 0);
        builder.addFormField("user_id", user_id);
        builder.addFormField("purchase_token", purchase_token);
        builder.addFormField("order_id", order_id);
        builder.addFormField("request_id", request_id);
        builder.addFormField("product_id", product_id);
        builder.addFormField("signature", signature);
        GooglePayManager.log("queryGoogleOrderResult order_id: " + order_id + ", request_id: " + request_id);
        builder.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                // On a transport failure success stays false and the object stays -1.
                Logger2.info("CurrencyWebAPI", "google/notify response faild:" + e.toString());
                Logger2.exception(e, "GooglePay", true);
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("CurrencyWebAPI", "google/notify response :" + response.toString());
                GooglePayManager.log("queryGoogleOrderResult response: " + response);
                // Any parsed response counts as success even when code is nonzero, so callers must
                // read the integer object: a body of {"code":3} gives success true, object 3 and
                // extra data "" when request_id is absent.
                result.setSuccess(true);
                result.setObject(response.optInt("code", -1));
                result.setExtraData(response.optString("request_id", ""));
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        }, true);
    }

    /**
     * 申请谷歌订单
     *
     * @param product_id    商品id
     * @param product_type  产品类型
     * @param currency_type 货币类型
     * @param local_price   本地价格
     * @param token         用于签名的token
     * @param callback      结果回调
     */
    public static void createGoogleOrder(String product_id, int product_type, String currency_type, double local_price, String token, final ResultCallback callback) {
        String url = ApiUrls.getStaticUrl() + "/google/create_order";
        // Starts as a failure with no object; only a code-0 answer sets success and stores
        // request_id.
        final HttpResult result = new HttpResult(false);
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("product_id", product_id);
        builder.addParam("product_type", product_type);
        builder.addParam("currency_type", currency_type);
        // The price is sent as Java's decimal text, so 30 becomes "30.0" and 0.99 stays "0.99".
        builder.addParam("local_price", String.valueOf(local_price));
        // sign(token) runs after all four addParam calls and its output is added as the sign form
        // field, so a parameter added after this line is not yet in the builder when signing
        // happens.
        builder.addFormField("sign", builder.sign(token));
        builder.executePost(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("CurrencyWebAPI", "/google/create_order response failed:" + e.toString());
                HttpRequestBuilder.log("applyForGoogleOrder JSONObject: " + e.getCause());
                Logger2.exception(e, "GooglePay", true);
                if (callback != null) {
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.info("CurrencyWebAPI", "/google/create_order response :" + response.toString());
                HttpRequestBuilder.log("applyForGoogleOrder JSONObject: " + response);
                try {
                    // getInt throws JSONException when code is missing or not numeric; the catch
                    // then reports the unchanged failure result.
                    int code = response.getInt("code");
                    if (code == 0) {
                        result.setSuccess(true);
                        if (callback != null) {
                            // optString gives "" when request_id is absent, so a code-0 answer
                            // without it still reports success with an empty id; the id is stored
                            // only when a callback exists.
                            result.setObject(response.optString("request_id"));
                            callback.onCompleted(result);
                        }
                    } else {
                        // A nonzero code reports success false with no object set.
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onCompleted(result);
                    }
                }
            }
        }, true);
    }

    /**
     * 获取充值选项金币
     *
     * @param callback 回调方法
     */
    public static void getCoinConfig(int taskId, final ResultCallback callback) {
        // Without a callback there is nowhere to deliver the list, so no request is sent at all.
        if (callback == null) {
            return;
        }
        String url = ApiUrls.getStaticUrl() + "/core/coin_config";
        final HttpResult result = new HttpResult(false);
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("op_type", 1031);
        builder.addParam("task_id", taskId);
        builder.addParam("token", 0);
        Logger2.info("coin_config", "url :" + builder.buildUrl(true));
        // This JsonCallback is built with Dispatcher.getMainHandler(), unlike the other calls in
        // this class, which use the no-argument constructor.
        builder.getAsync(new JsonCallback(Dispatcher.getMainHandler()) {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("CurrencyWebAPI", "coin_config response  failed :" + e.toString());
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // A fresh list is built for each response and attached only on code 0, so a
                // nonzero code reaches the callback with success false and no object.
                List<CoinInfo> coinInfos = new ArrayList<>();
                try {
                    Logger2.info("CurrencyWebAPI", "coin_config response :" + response.toString());
                    int code = response.getInt("code");
                    if (code == 0) {
                        // getJSONArray and getJSONObject throw when products_info or an element is
                        // missing or of the wrong type; the catch then reports failure and drops
                        // any entries already parsed.
                        JSONArray jsonArray = response.getJSONArray("products_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                CoinInfo coinInfo = parseCoinInfo(jsonObject);
                                // parseCoinInfo returns null only for a null element or an
                                // exception while filling, and such entries are skipped instead of
                                // failing the whole list.
                                if (coinInfo != null) {
                                    GooglePayManager.log(coinInfo.getProductId());
                                    coinInfos.add(coinInfo);
                                }
                            }
                        }
                        result.setSuccess(true);
                        result.setObject(coinInfos);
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
     * Uses opt* lookups, so missing keys become defaults instead of errors: strings become "", num
     * and give_num become 0, and price becomes NaN. The descript value feeds both setDescript and
     * setDesc. Returns null for null input or when a setter throws.
     */
    public static CoinInfo parseCoinInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            CoinInfo coinInfo = new CoinInfo();
            coinInfo.setDescript(jsonObject.optString("descript"));
            coinInfo.setCurrencySymbol(jsonObject.optString("currency_symbol"));
            coinInfo.setTitle(jsonObject.optString("title"));
            coinInfo.setPrice(jsonObject.optDouble("price"));
            coinInfo.setNum(jsonObject.optInt("num"));
            coinInfo.setDesc(jsonObject.optString("descript"));
            coinInfo.setProductId(jsonObject.optString("product_id"));
            coinInfo.setGiveNum(jsonObject.optInt("give_num"));
            return coinInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike parseCoinInfo, reads user_id, peer_id, change_value, reason, insert_dt and trade_id
     * with throwing get* lookups, so an entry missing any of them returns null and is dropped by
     * the caller. Only insert_timestamp is optional: a missing value becomes 0 and is stored
     * through both setInsertTimestamp and setInsertDt.
     */
    private static TradeInfo buildTradeInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setId(JsonUtils.getLong(jsonObject, "id"));
            tradeInfo.setUserId(jsonObject.getInt("user_id"));
            tradeInfo.setPeerId(jsonObject.getInt("peer_id"));
            tradeInfo.setChangeValue(jsonObject.getDouble("change_value"));
            tradeInfo.setReason(jsonObject.getInt("reason"));
            long timestamp = jsonObject.optLong("insert_timestamp");
            tradeInfo.setInsertTimestamp(timestamp);
            tradeInfo.setInsertDt(timestamp);
            // The insert_dt text is kept separately through setCHNInsertDt, next to the numeric
            // timestamp above.
            tradeInfo.setCHNInsertDt(jsonObject.getString("insert_dt"));
            tradeInfo.setTradeId(jsonObject.getLong("trade_id"));
            return tradeInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取银行配置列表
     *
     * @param callback 结果回调
     */
    public static void getBankConfig(final ResultCallback callback) {
        // Uses the blog host rather than the static host most calls in this class use.
        String url = ApiUrls.getBlogUrl() + "/invite/bank_cfg";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        final HttpResult result = new HttpResult(false);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // A missing code counts as -1 and fails; code 0 succeeds even when list is absent
                // or empty, giving an empty list.
                if (response.optInt("code", -1) == 0) {
                    result.setSuccess(true);
                    List<BankInfo> banks = new ArrayList<>();
                    JSONArray jsonArray = response.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        Gson bankGson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optString on an object element yields its JSON text, which a local
                            // Gson maps to BankInfo; elements that give empty text are skipped.
                            String jsonString = jsonArray.optString(i);
                            if (!TextUtils.isEmpty(jsonString)) {
                                banks.add(bankGson.fromJson(jsonString, BankInfo.class));
                            }
                        }
                    }
                    result.setObject(banks);
                }
                callback.onCompleted(result);
            }
        });
    }

    /**
     * 获取交易记录
     *
     * @param user_id   用户id
     * @param TradeId   交易id
     * @param task_id   任务id
     * @param getTypeId 获取的类型id
     * @param callback  结果回调
     */
    public static void getPointRecords(int user_id, long TradeId, int task_id, int getTypeId, final ResultCallback callback) {
        String url = ApiUrls.getStaticUrl() + "/core/user_point_record";
        final List<TradeInfo> records = new ArrayList<>();
        // Starts as success with the records list already attached; the callbacks fill that same
        // list and only ever switch success to false, so a failed result can still carry entries
        // added before a JSONException.
        final HttpResult result = new HttpResult(true);

        result.setObject(records);

        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.addParam("select_type", getTypeId);
        builder.addParam("task_id", task_id);
        builder.addParam("author_id", user_id);
        builder.addParam("trade_id", TradeId);
        // insert_dt is always sent empty here, while getCoinRecords sends the caller's value.
        builder.addParam("insert_dt", "");

        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("getHistory", "res:" + response.toString(), false);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // getJSONArray and getJSONObject throw when bean_info or an element is
                        // missing or not an object, and the catch marks the result failed; entries
                        // that parseTradeInfo rejects are simply skipped.
                        JSONArray jsonArray = response.getJSONArray("bean_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                TradeInfo tradeInfo = parseTradeInfo(object);
                                if (tradeInfo != null) {
                                    records.add(tradeInfo);
                                }
                            }
                        }
                        // getInt throws when finish is missing, turning an otherwise parsed page
                        // into a failure. A finish of 0 sets end to true and any other value sets
                        // it to false, so finish 1 gives end false.
                        int finish = response.getInt("finish");
                        result.setEnd(finish == 0);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                    } else if (callback != null) {
                        result.setSuccess(false);
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        result.setSuccess(false);
                        callback.onCompleted(result);
                    }
                }
            }
        });
    }

    /**
     * 获取波浪支付列表
     */
    public static void getExchangeCoinPayOptions(final ResultCallback callback) {
        String url = ApiUrls.getStaticUrl() + "/invite/get_coin_config";
        final HttpResult result = new HttpResult(false);
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.warn("getExchangeCoinConfig fail with " + e.toString());
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                // A null response is reported with the initial failure result.
                if (response == null) {
                    callback.onCompleted(result);
                    return;
                }
                // With Integer.MIN_VALUE as the default, a missing code cannot be taken for 0 and
                // is treated like any other nonzero code.
                int code = response.optInt("code", Integer.MIN_VALUE);
                if (code != 0) {
                    callback.onCompleted(result);
                    return;
                }
                try {
                    JSONArray jsonArray = response.getJSONArray("list");
                    String jsonString = jsonArray.toString();
                    // The whole list array is re-serialized and parsed in one pass; the TypeToken
                    // subclass keeps the List<PayOption> element type available to Gson at
                    // runtime.
                    List<PayOption> temp = getGson().fromJson(jsonString, new TypeToken<List<PayOption>>() {
                    }.getType());
                    List<PayOption> options = new ArrayList<>();
                    // Only the pay value of each parsed option survives; every new PayOption gets
                    // 0, 0d and a fixed currency label for its other arguments, whatever the
                    // server sent.
                    for (PayOption payOption : temp) {
                        options.add(new PayOption(0, payOption.getPayValue(), 0d, "NT$"));
                    }
                    result.setSuccess(true);
                    result.setObject(options);
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }
        });
    }

    /**
     * 获取波币历史记录
     *
     * @param user_id        用户id
     * @param insert_dt      记录存储时间
     * @param task_id        任务id
     * @param select_type    选择类型
     * @param last_history_id 最后一个id的值
     * @param callback       回调接口
     */
    public static void getCoinRecords(int user_id, String insert_dt, int task_id, int select_type,long last_history_id, final ResultCallback callback) {
        String url = ApiUrls.getStaticUrl() + "/core/user_coin_record";
        final List<TradeInfo> records = new ArrayList<>();
        // Same pattern as getPointRecords: success first, the shared records list filled in place,
        // success switched off on any error.
        final HttpResult result = new HttpResult(true);

        result.setObject(records);

        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        // id carries the caller's last history id as the paging cursor, and trade_id is always 0.
        builder.addParam("id",last_history_id);
        builder.addParam("select_type",select_type);
        builder.addParam("task_id",task_id);
        builder.addParam("author_id",user_id);
        builder.addParam("trade_id",0);//交易id
        builder.addParam("insert_dt",insert_dt);

        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }

            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                Logger2.log("getHistory", "res:" + response.toString(), false);
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        // Entries come from coin_info; a missing array or a non-object element
                        // sends the call to the catch and a failure result.
                        JSONArray jsonArray = response.getJSONArray("coin_info");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                TradeInfo tradeInfo = parseTradeInfo(object);
                                if (tradeInfo != null) {
                                    records.add(tradeInfo);
                                }
                            }
                        }
                        // Same end mapping as getPointRecords: finish 0 gives end true, any other
                        // value false, and a missing finish fails the call.
                        int finish = response.getInt("finish");
                        result.setEnd(finish == 0);
                        if (callback != null) {
                            callback.onCompleted(result);
                        }
                    } else if (callback != null) {
                        result.setSuccess(false);
                        callback.onCompleted(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        result.setSuccess(false);
                        callback.onCompleted(result);
                    }
                }
            }
        });
    }

    /**
     * 获取支持的wan币列表
     *
     * @param callback 回调
     */
    public static void getExchangeCoinConfig(final ResultCallback callback) {
        // Same null, code and list checks as getExchangeCoinPayOptions, but the parsed
        // ExchangeCoinPayOption list is returned unchanged.
        String url = ApiUrls.getStaticUrl() + "/invite/exchange_coin_config";
        HttpRequestBuilder builder = new HttpRequestBuilder(url);
        final HttpResult result = new HttpResult(false);
        builder.getAsync(new JsonCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger2.info("CurrencyWebAPI", "getExchangeCoinConfig fail with " + e.toString());
                callback.onCompleted(result);
            }

            @Override
            public void onResponse(JSONObject response, Headers headers) {
                if (response == null) {
                    callback.onCompleted(result);
                    return;
                }
                int code = response.optInt("code", Integer.MIN_VALUE);
                if (code != 0) {
                    callback.onCompleted(result);
                    return;
                }
                try {
                    Logger2.info("CurrencyWebAPI", "getExchangeCoinConfig  " + response.toString());
                    JSONArray jsonArray = response.getJSONArray("list");
                    String jsonString = jsonArray.toString();
                    List<ExchangeCoinPayOption> temp = getGson().fromJson(jsonString, new TypeToken<List<ExchangeCoinPayOption>>() {
                    }.getType());
                    result.setSuccess(true);
                    result.setObject(temp);
                    callback.onCompleted(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setSuccess(false);
                    callback.onCompleted(result);
                }
            }
        });
    }
}
