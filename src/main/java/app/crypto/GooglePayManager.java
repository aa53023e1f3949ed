/*
 * Sells in-app coin items through the Play Billing client and checks each purchase with the
 * backend before the item is consumed. A purchase call first connects the client if needed. It
 * then creates a server order, stores it in memory and in the database, fetches product details
 * and opens the billing flow with the user id and request id encrypted. onPurchasesUpdated, and
 * later re-queries of owned purchases, pass each purchase to handlePurchase, which reports it to
 * the server and consumes the token or schedules another query. The billing client, the connection
 * flag, the retry delay and the pending-order map are shared by all these paths.
 */
package app.crypto;

import toast.ToastUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import scheduling.TaskScheduler;

import runnable.WeakRunnable;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import api.web.CurrencyWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.analytics.AdjustTracker;
import app.context.AppContext;
import app.request.PaymentApi;

import pelnefen.LoginManager2;

import cn.velmeria.common.torvedor.base.manager.AnalyticsManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import com.facebook.common.internal.ImmutableList;

import common.ui.BaseActivity;

import database.DbConfig;
import database.table.config.GoogleOrderTable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import numberformat.CoinShop;

import shop.model.CoinInfo;
import shop.model.GoogleOrder;

import logging.Logger2;

public class GooglePayManager implements PurchaseLauncher, PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * Built on the first connection attempt in startServiceConnection; billing calls go through
     * executeServiceRequest, which runs them directly only after a setup that succeeded.
     */
    private BillingClient billingClient;
    /**
     * Set true only when setup returns code 0 and false on disconnect; executeServiceRequest uses
     * it to run work at once or to connect first.
     */
    private boolean            isServiceConnected = false;
    /**
     * Grows by 30 for each server status that asks for a retry and is reset to 0 on a consume;
     * three retries in a row wait 30, 60 and then 90 seconds.
     */
    private int            retryDelaySeconds = 0;
    private TaskScheduler retryTimer;
    /**
     * Keyed by sku + "_" + user id, for example "sku_12345"; an entry is added when the server
     * order is created and removed when Play reports the purchase. A second order for the same sku
     * and user replaces the first.
     */
    private final Map<String, GoogleOrder>
            pendingOrders = new ConcurrentHashMap<>();
    private final String eventName = "lemo_inapp_purchase";

    /**
     * Package-private so PurchasesQueryCallback can replay purchases; order may be null when the
     * in-memory or stored order could not be found.
     */
    void handlePurchase(Purchase purchase, GoogleOrder order) {
        log("handlePurchase order: " + order + " purchase: " + (purchase != null));
        if (purchase == null) {
            return;
        }
        // Without an order, the request id and user id are recovered first from a developer
        // payload of the form requestId-userId. If there is no payload, they come from the profile
        // and account ids that launchBillingFlow encrypted, and they are decrypted here.
        if (order == null) {
            String developerPayload = purchase.getDeveloperPayload();
            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            String requestId = "";
            String userId = "";
            if (!TextUtils.isEmpty(developerPayload)) {
                log("begin handlePurchase developerPayload：" + developerPayload);
                String[] parts = developerPayload.split("-");
                // Only an exact two-part split is accepted: "abc-42" gives request id "abc" and
                // user id "42", while "a-b-42" leaves both empty.
                if (parts.length == 2) {
                    requestId = parts[0];
                    userId = parts[1];
                }
            } else if (accountIdentifiers != null) {
                String obfuscatedRequestId = accountIdentifiers.getObfuscatedProfileId();
                String obfuscatedUserId = accountIdentifiers.getObfuscatedAccountId();
                log("begin handlePurchase obfuscatedRequestId：" + obfuscatedRequestId + " obfuscatedUserId: " + obfuscatedUserId);
                if (!TextUtils.isEmpty(obfuscatedRequestId) && !TextUtils.isEmpty(obfuscatedUserId)) {
                    requestId = AesCipher.decrypt(Objects.requireNonNull(obfuscatedRequestId));
                    userId = AesCipher.decrypt(Objects.requireNonNull(obfuscatedUserId));
                }
            }
            log("begin handlePurchase requestId：" + requestId + " userId: " + userId);
            // A stored order is found by request id and first sku, or a new one is built with
            // result -2. It is used only if its user id matches the recovered one as text.
            if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(userId)) {
                GoogleOrder orderInDb = findOrderInDb(requestId, purchase.getSkus().get(0));
                if (orderInDb == null) {
                    orderInDb = new GoogleOrder();
                    orderInDb.setRequestId(requestId);
                    orderInDb.setProductId(purchase.getSkus().get(0));
                    orderInDb.setResult(-2);
                    orderInDb.setUserId(Integer.parseInt(userId));
                }
                if (userId.equalsIgnoreCase(String.valueOf(orderInDb.getUserId()))) {
                    order = orderInDb;
                }
            }
            // Purchases that still have no matching order are reported with an empty request id
            // through notifyUnmatchedPurchase.
            if (order == null) {
                notifyUnmatchedPurchase(purchase);
                return;
            }
        }
        // Result 0 is the status that handleQueryOrderResult stores on success, so an order the
        // server has already handled is only consumed and not reported again.
        if (order.getResult() == 0) {
            log("handlePurchase order: " + order + " purchase: " + purchase.getOrderId());
            retryDelaySeconds = 0;
            consumeToken(purchase.getPurchaseToken());
            return;
        }
        int state = purchase.getPurchaseState();
        log("handlePurchase orderId: " + purchase.getOrderId() + " state: " + state);
        // State 1 is PURCHASED in Play Billing; other states get no report or consume here.
        // purchaseOrder holds the reference because order is reassigned above and the lambda needs
        // an effectively final variable.
        if (state == 1) {
            String requestId = order.getRequestId();
            if (requestId == null) {
                requestId = "";
            }
            GoogleOrder purchaseOrder = order;
            CurrencyWebApi.notifyGoogleOrder(order.getUserId(), purchase.getPurchaseToken(), purchase.getOrderId(),
                    requestId, purchase.getSkus().get(0), purchase.getOriginalJson(),
                    result -> handleQueryOrderResult(purchaseOrder, purchase, result));
        }
    }

    private void consume(ConsumeParams params) {
        // Passes this as the listener, so onConsumeResponse receives the outcome.
        billingClient.consumeAsync(params, this);
    }

    /**
     * Receives the result of querySkuDetails and returns silently if it failed or has no products;
     * only the first ProductDetails is launched.
     */
    private void launchBillingFlow(String requestId, Activity activity, HttpResult result) {
        if (result == null || !result.isSuccess() || result.getObject() == null) {
            return;
        }

        List<ProductDetails> productDetailsList =
                (List<ProductDetails>) result.getObject();
        if (productDetailsList.isEmpty()) {
            return;
        }
        ProductDetails productDetails = productDetailsList.get(0);
        try {
            // The master id and the request id are encrypted and sent as account id and profile
            // id, so handlePurchase can decrypt them when a purchase comes back without a known
            // order. Any exception from encryption or launch is only logged.
            String userId = AesCipher.encrypt(String.valueOf(MasterManager.getMasterId()));
            String requestIdEncrypted = AesCipher.encrypt(requestId);
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(userId).setObfuscatedProfileId(requestIdEncrypted).build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            log("launchBillingFlow responseCode: " + billingResult.getResponseCode());
        } catch (Exception e) {
            log("Exception: " + e.toString());
        }
    }

    private void queryAndLaunch(String sku, String requestId, Activity activity) {
        List<String> skus = new ArrayList<>();
        skus.add(sku);
        querySkuDetails(skus, result -> launchBillingFlow(requestId, activity, result));
    }

    /**
     * On success with a non-empty request id, the order is put in pendingOrders and in the
     * database before the flow launches, so onPurchasesUpdated and later queries can match the
     * purchase. Every other case shows a failure toast.
     */
    private void handleCreateOrderResult(String sku, Activity activity, HttpResult result) {
        if (result.isSuccess()) {
            String requestId = (String) result.getObject();
            if (!TextUtils.isEmpty(requestId)) {
                GoogleOrder order = new GoogleOrder(Objects.requireNonNull(requestId), sku, MasterManager.getMasterId());
                order.setRequestDt(System.currentTimeMillis());
                pendingOrders.put(sku + "_" + order.getUserId(), order);
                insertOrder(order);
                executeServiceRequest(() -> queryAndLaunch(sku, requestId, activity));
                return;
            }
            ToastUtils.showResourceDefault(R.string.shop_exchange_failed);
            return;
        }
        ToastUtils.showResourceDefault(R.string.shop_exchange_failed);
    }

    private void runAfterConnect(Runnable runnable) {
        WeakRunnable weakRunnable = new WeakRunnable(runnable);
        // The wrapped runnable runs only after a setup that returns code 0.
        startServiceConnection(weakRunnable);
    }

    /**
     * The server status is read from the result object, or -1 when there is none. For 0 or -107, a
     * new local order is stored with the request id taken from the extra data, so queryOrderFromDb
     * can later find it by order id.
     */
    private void handleNoRequestIdPurchase(Purchase purchase, int userId, HttpResult result) {
        int status = -1;
        if (result.getObject() != null) {
            status = (Integer) result.getObject();
        }
        if (status == 0 || status == -107) {
            GoogleOrder order = new GoogleOrder();
            order.setRequestId((String) result.getExtraData());
            order.setProductId(purchase.getSkus().get(0));
            order.setUserId((userId));
            order.setOrderId(purchase.getOrderId());
            order.setPayResult(0);
            order.setResult(status);
            order.setChargeDt(System.currentTimeMillis());
            log("handleNoRequestIdPurchase add new order = " + order);
            insertOrder(order);
        }
        log("queryGoogleOrderResult result code = " + status);
        // Unlike handleQueryOrderResult, there is no case for -102 or -106 here; -1 and any
        // unlisted status start neither a consume nor a retry.
        switch (status) {
            case -104:
                retryDelaySeconds += 30;
                scheduleRetry();
                break;
            case -107:
                retryDelaySeconds = 0;
                consumeToken(purchase.getPurchaseToken());
                break;
            case 0:
                retryDelaySeconds = 0;
                consumeToken(purchase.getPurchaseToken());
                logFacebookPurchase(purchase);
                MessageProxy.sendEmptyMessage(40090031);
                PaymentApi.queryUserMemberShipState(MasterManager.getMasterId());
        }
    }

    /**
     * The status is written to the order and saved before acting. A later handlePurchase for the
     * same order then sees result 0 and only consumes.
     */
    private void handleQueryOrderResult(GoogleOrder order, Purchase purchase, HttpResult result) {
        int status = -1;
        if (result.getObject() != null) {
            status = (int) result.getObject();
        }
        order.setResult(status);
        order.setChargeDt(System.currentTimeMillis());
        saveOrder(order);
        log("queryGoogleOrderResult result code = " + status);
        switch (status) {
            case 0:
                retryDelaySeconds = 0;
                consumeToken(purchase.getPurchaseToken());
                logFacebookPurchase(purchase);
                MessageProxy.sendEmptyMessage(40090031);
                PaymentApi.queryUserMemberShipState(MasterManager.getMasterId());
                break;
            case -102:
            case -107:
                retryDelaySeconds = 0;
                consumeToken(purchase.getPurchaseToken());
                break;
            // These statuses add 30 seconds to the delay and then query owned purchases again; the
            // second retry in a row waits 60 seconds.
            case -106:
            case -104:
                retryDelaySeconds += 30;
                scheduleRetry();
                break;
        }
    }

    private void startPurchaseInternal(BaseActivity activity, CoinInfo info, int count) {
        requestPurchaseOrder(activity, info, count);
    }

    /**
     * Builds one product of type inapp for each id and queries them in a single call.
     * SkuDetailsCallback fills the HttpResult shared with querySkuDetails and then calls the
     * callback.
     */
    private void fetchSkuDetails(List<String> productIdList, HttpResult result, ResultCallback callback) {
        log("querySkuDetails begin");

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (int i = 0; i < productIdList.size(); i++) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productIdList.get(i))
                            .setProductType("inapp")
                            .build());
        }

        QueryProductDetailsParams skuDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(
                skuDetailsParams,
                new SkuDetailsCallback(this, result, callback));
    }

    /**
     * PurchasesQueryCallback passes each eligible owned purchase back to handlePurchase, together
     * with the stored order that matches its order id.
     */
    private void queryPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                new PurchasesQueryCallback(this));
    }

    private void queryUnconsumedPurchases() {
        log("time to queryUnConsumedPurchase");
        retryUnconsumedQuery();
    }

    public static void log(String msg) {
        Logger2.log("GooglePay", msg);
    }

    /**
     * The timer is created once and reused. The delay is multiplied as a long, so 30 seconds
     * becomes 30000 milliseconds.
     */
    private void scheduleRetry() {
        if (retryTimer == null) {
            retryTimer = new TaskScheduler();
        }
        retryTimer.scheduleDelayed(this::queryUnconsumedPurchases, retryDelaySeconds * 1000L);
    }

    /**
     * Connects the billing client and runs the runnable once setup has succeeded.
     */
    private void startServiceConnection(Runnable runnable) {
        // The client is built once, with this class as the purchase listener so billing-flow
        // results reach onPurchasesUpdated. startConnection still runs on every call, and a
        // runnable whose setup returns a nonzero code is dropped.
        if (billingClient == null) {
            this.billingClient = BillingClient.newBuilder(AppContext.getApplication())
                    .enableAutoServiceReconnection()
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener(this)
                    .build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                log("onBillingSetupFinished responseCode: " + responseCode);
                if (responseCode == 0) {
                    isServiceConnected = true;
                    log("startServiceConnection onBillingSetupFinished");
                    if (runnable != null) {
                        log("startServiceConnection runnable.run");
                        runnable.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeServiceRequest connect again before it
                // runs its work.
                isServiceConnected = false;
            }
        });
    }

    /**
     * Updates an existing row, while insertOrder saves a new one; both are skipped when the table
     * is unavailable. Both run on the single database thread, so they execute in the order they
     * were queued.
     */
    private void saveOrder(GoogleOrder googleOrder) {
        GoogleOrderTable googleOrderTable = DatabaseManager.getDataTable(DbConfig.class, GoogleOrderTable.class);
        if (googleOrderTable == null) {
            return;
        }
        Dispatcher.runOnDBSingleThread(() -> googleOrderTable.updateOrder(googleOrder));
    }

    private void insertOrder(GoogleOrder googleOrder) {
        GoogleOrderTable googleOrderTable = DatabaseManager.getDataTable(DbConfig.class, GoogleOrderTable.class);
        if (googleOrderTable == null) {
            return;
        }
        Dispatcher.runOnDBSingleThread(() -> googleOrderTable.saveOrder(googleOrder));
    }

    private void consumeToken(String purchaseToken) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        executeServiceRequest(() -> consume(consumeParams));
    }

    /**
     * Stops with a toast when the device is offline or the user is not online. Otherwise it asks
     * the server to create an order for the sku, attempt, currency and local price, and
     * handleCreateOrderResult receives the reply.
     */
    private void requestPurchaseOrder(Activity activity, CoinInfo coinInfo, int attempt) {
        if (!NetworkHelper.isConnected(activity) || !MasterManager.isUserOnline()) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        String sku = coinInfo.getProductId();
        CurrencyWebApi.createGoogleOrder(sku, attempt, coinInfo.getSkuCurrencyCode(),
                coinInfo.getLocalPrice(), LoginManager2.getRsaPrivateKey(),
                result -> handleCreateOrderResult(sku, activity, result));
    }

    /**
     * When connected, the work runs on the calling thread. Otherwise a connect-then-run step is
     * posted to the UI thread, and each request made while disconnected starts its own connection
     * attempt.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (runnable == null) {
            log("executeServiceRequest runnable == null");
            return;
        }
        if (isServiceConnected) {
            log("executeServiceRequest isServiceConnected");
            runnable.run();
        } else {
            log("executeServiceRequest startServiceConnection");
            synchronized (this) {
                try {
                    Dispatcher.runOnUiThread(() -> runAfterConnect(runnable));
                } catch (Exception e) {
                    log( "executeServiceRequest exception" + e);
                }
            }
        }
    }

    /**
     * Package-private for PurchasesQueryCallback; returns null when the table is unavailable or no
     * order matches the order id and product id.
     */
    GoogleOrder queryOrderFromDb(String orderId, String productId) {
        GoogleOrderTable googleOrderTable = DatabaseManager.getDataTable(DbConfig.class, GoogleOrderTable.class);
        if (googleOrderTable == null) {
            return null;
        }
        return googleOrderTable.getOrderByOrderId(orderId, productId);
    }

    private GoogleOrder findOrderInDb(String requestId, String sku) {
        GoogleOrderTable googleOrderTable = DatabaseManager.getDataTable(DbConfig.class, GoogleOrderTable.class);
        if (googleOrderTable == null) {
            return null;
        }
        return googleOrderTable.getOrderByRequestId(requestId, sku);
    }

    /**
     * Reports the purchase under the current master id with an empty request id. The same user id
     * is captured for handleNoRequestIdPurchase, which stores any order the server returns.
     */
    private void notifyUnmatchedPurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        int userId = MasterManager.getMasterId();
        CurrencyWebApi.notifyGoogleOrder(userId, purchase.getPurchaseToken(), purchase.getOrderId(), "",
                purchase.getSkus().get(0), purchase.getOriginalJson(), result -> {
                    handleNoRequestIdPurchase(purchase, userId, result);
                });
    }

    /**
     * The amount comes from the CoinShop entry for the sku, not from the purchase, and nothing is
     * logged for an unknown sku. Currency.getInstance throws for a currency code that is not
     * valid.
     */
    public void logFacebookPurchase(Purchase purchase) {
        if (purchase.getSkus().isEmpty()) {
            return;
        }
        CoinInfo coinInfo = CoinShop.findCoinInfo(purchase.getSkus().get(0));
        if (coinInfo == null) {
            return;
        }
        double amount = coinInfo.getLocalPrice();
        String currencyCode = coinInfo.getSkuCurrencyCode();
        // new BigDecimal(4.99) holds the exact binary value 4.99000000000000021316..., and
        // rounding to scale 3 with HALF_UP gives 4.990.
        BigDecimal price = new BigDecimal(amount).setScale(3,
                RoundingMode.HALF_UP);
        Currency currency = Currency.getInstance(currencyCode);
        Bundle params = new Bundle();
        params.putString("lemo_uid", String.valueOf(MasterManager.getMasterId()));
        params.putString("_valueToSum", price.toString());
        params.putString("fb_currency", currency.getCurrencyCode());
        params.putLong("log_time", System.currentTimeMillis() / 1000);
        AnalyticsManager.INSTANCE.getFacebookEventLogger().logEvent(eventName, params);
        AdjustTracker.INSTANCE.trackPay(price, currencyCode, coinInfo.getProductId(),
                purchase.getOrderId(), purchase.getPurchaseToken());
        Logger2.log("GooglePay", "logEventFb: " + price + " " + currency);
    }

    /**
     * A null or empty id list completes the callback at once with an unsuccessful result; a null
     * callback makes the method return without doing anything.
     */
    public void querySkuDetails(List<String> productIdList, ResultCallback callback) {
        HttpResult result = new HttpResult(false);
        if (callback == null || productIdList == null || productIdList.isEmpty()) {
            if (callback != null) {
                callback.onCompleted(result);
            }
            return;
        }
        log("querySkuDetails productIds.size: " + productIdList.size());
        executeServiceRequest(() -> fetchSkuDetails(productIdList, result, callback));
    }

    public void retryUnconsumedQuery() {
        executeServiceRequest(this::queryPurchases);
    }

    @Override
    public void purchase(BaseActivity activity, CoinInfo info, int quantity) {
        // Connects first when needed; the server order is created only after that, and the
        // quantity is passed on as the attempt value.
        executeServiceRequest(() -> startPurchaseInternal(activity, info, quantity));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
        List<Purchase> purchases) {

        // Code 1 (user canceled) shows a cancel toast, and code 7 (item already owned) re-queries
        // owned purchases so the unconsumed one gets handled. Any other code shows it in a failure
        // toast; this includes code 0 with a null list, which shows "0".
        int responseCode = billingResult.getResponseCode();
        log("onPurchasesUpdated responseCode: " + responseCode + " subResponseCode: " + billingResult.getOnPurchasesUpdatedSubResponseCode() +
                " debugMessage: " + billingResult.getDebugMessage());
        if (responseCode != 0 || purchases == null) {
            if (responseCode == 1) {
                toast.ToastUtils.showResourceDefault(R.string.payment_cancel);
            } else if (responseCode == 7) {
                retryUnconsumedQuery();
            } else {
                ToastUtils.showTextDefault(String.format(AppContext.getApplication().getString(R.string.payment_failed),
                        String.valueOf(responseCode)));
            }
            return;
        }

        // The key uses the current master id, so after a user change no pending order matches, and
        // handlePurchase recovers the order from the purchase identifiers instead.
        for (Purchase purchase : purchases) {
            String key = purchase.getSkus().get(0) + "_" + MasterManager.getMasterId();
            GoogleOrder order = pendingOrders.remove(key);
            log("get order from mOrderMap: " + order);
            if (order != null) {
                order.setPayResult(responseCode);
                order.setPaidDt(System.currentTimeMillis());
                // Result -2 stops handlePurchase from treating the order as already settled, which
                // would consume it without reporting it.
                order.setResult(-2);
                order.setOrderId(purchase.getOrderId());
                saveOrder(order);
            }
            handlePurchase(purchase, order);
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // The outcome is only logged; a failed consume is not retried here.
        log("onConsumeResponse responseCode: " + billingResult.getResponseCode());
    }
}
