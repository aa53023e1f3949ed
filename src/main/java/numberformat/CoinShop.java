/*
 * Static store for coin purchase products and currency state. Coin products come from the server
 * config and are priced by a Google Play billing product query in querySkuDetails. They are cached
 * in coinProducts only when at least one product gets a price. Guard products come from the
 * server, and the guard withdraw config comes from a cached JSON string or the server. The balance
 * checks read the master's coin counts and open a buy-coin dialog when the balance is short.
 * updateCurrencyInfo and updateBalance copy server values onto the master and then push totals to
 * other modules.
 */
package numberformat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import api.web.CurrencyWebApi;
import api.web.GuardWebApi;

import app.apiurl.ApiUrlCache;
import app.apiurl.GsonUtils;
import app.prefs.AppCache;
import app.request.PaymentApi;
import app.crypto.GooglePayManager;
import app.crypto.PayManagerHolder;
import app.game.GameRoomJsBridge;
import app.game2.AmericanRouletteManager;
import app.ui.SelvoVexDataStore;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import chatroom.dice.AppDataHolder;
import client.ClientHolder;
import dialog.ConfirmDialog;
import farm2.FarmManager;
import logging.Logger2;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import profile.guard.model.GuardConfig;

import shop.BuyCoinActUI;
import shop.model.CoinInfo;
import shop.model.CurrencyInfo;
import shop.model.GuardWithdrawConfig;
import shop.model.OnLoadProductsListener;

public abstract class CoinShop {

    /**
     * Holds the priced coin products and also serves as the lock for findCoinInfo and
     * querySkuDetails. Its contents are replaced only after a billing query yields at least one
     * priced product.
     */
    private static final List coinProducts = new ArrayList();
    /**
     * Its contents are replaced only by a successful, non-empty guard product response; failures
     * keep the old list.
     */
    private static List allProducts = new ArrayList();
    private static GuardConfig guardConfig = null;
    private static int retryCount = 0;
    /**
     * Stays null until it is parsed from the cache in loadGuardConfig or set by a fetchGuardConfig
     * response.
     */
    private static GuardWithdrawConfig guardWithdrawConfig = null;
    private static final MutableLiveData balanceLiveData = new MutableLiveData<>();


    /**
     * Example: 100 total coins and count 100 give true; count 101 gives false.
     */
    public static boolean hasEnoughTotalCoins(int count) {
        return MasterManager.getMaster().getTotalCoinCount() >= count;
    }

    public static boolean hasEnoughGoldCoins(int count) {
        return MasterManager.getMaster().getGoldCoinCount() >= count;
    }

    public static List getCoinProducts() {
        return coinProducts;
    }

    /**
     * With a cached list, the listener is told at once and prices are refreshed; it hears
     * onCompleted a second time if that refresh finds any priced product. Otherwise the coin
     * config is requested first.
     */
    public static void loadCoinProducts(final OnLoadProductsListener listener) {

        final List copy = coinProducts;
        if (!copy.isEmpty()) {
            listener.onCompleted();
            querySkuDetails(copy, listener);
            return;
        }

        // The listener is notified after every response, success or not, without waiting for the
        // price query started here.
        CurrencyWebApi.getCoinConfig(1, (result) -> {
            if (result.isSuccess() && result.getObject() != null && !((List) result.getObject()).isEmpty()) {
                querySkuDetails((List) result.getObject(), listener);
            }

            listener.onCompleted();
        });
    }

    /**
     * Returns the first cached product whose id equals productId exactly, case included, or null;
     * null entries and entries with empty ids are skipped.
     */
    public static CoinInfo findCoinInfo(String productId) {

        List copy = coinProducts;
        synchronized (copy) {
            Iterator iterator = copy.iterator();

            CoinInfo coinInfo;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                coinInfo = (CoinInfo) iterator.next();
            } while (coinInfo == null || TextUtils.isEmpty(coinInfo.getProductId()) || !coinInfo.getProductId().equals(productId));

            return coinInfo;
        }
    }

    public static List getAllProducts() {
        return allProducts;
    }


    public static void loadAllProducts(final OnLoadProductsListener listener) {
        GuardWebApi.getGuardCoinProductList((result) -> {
            if (result.isSuccess() && result.getObject() != null && !((List) result.getObject()).isEmpty()) {
                allProducts.clear();
                allProducts.addAll((Collection) result.getObject());
            }

            listener.onCompleted();
        });
    }

    public static void loadGuardConfig() {

        // Parses the cached JSON only when no config is loaded yet; an empty value or a parse
        // failure leaves the config null, and failures are logged.
        if (guardWithdrawConfig == null) {
            try {
                String value = AppCache.getCurrencyTitle();
                if (!TextUtils.isEmpty(value)) {
                    guardWithdrawConfig = GsonUtils.instance.getGson().fromJson(value, GuardWithdrawConfig.class);
                }

            } catch (Exception e) {
                Logger2.exception(e, "getGuardConfig", true);
            }

        }

    }

    public static GuardWithdrawConfig getGuardWithdrawConfig() {
        // On a miss it tries the cache and also forces a server fetch. The fetched value is set by
        // that fetch's callback, so this call may still return null.
        if (guardWithdrawConfig == null) {
            loadGuardConfig();
            fetchGuardConfig(true);
        }

        return guardWithdrawConfig;
    }

    public static MutableLiveData getBalanceLiveData() {
        return balanceLiveData;
    }

    public static void refreshGuardInfo() {
        // Requests currency info with the master id as both arguments; does nothing when there is
        // no master.
        if (MasterManager.getMaster() != null) {
            PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        }

    }

    /**
     * Collects the product ids, asks the billing manager for their details, and copies each
     * one-time offer's price onto the matching CoinInfo. Products with no matching detail or no
     * one-time offer are dropped, and the products that remain replace coinProducts.
     */
    public static void querySkuDetails(final List products, final OnLoadProductsListener listener) {
        final List validProducts = new ArrayList();
        GooglePayManager payMgr = (GooglePayManager) PayManagerHolder.getInstance();
        List productIds = new ArrayList();
        synchronized (coinProducts) {
            Iterator iterator = products.iterator();

            while (iterator.hasNext()) {
                CoinInfo coinInfo = (CoinInfo) iterator.next();

                // A bad entry, such as a null CoinInfo, is logged with the whole product list as
                // JSON and reported to Crashlytics; the loop then goes on to the next entry.
                try {
                    productIds.add(coinInfo.getProductId());
                } catch (Exception e) {
                    Logger2.exception(e, "querySkuDetails " + GsonUtils.instance.getGson().toJson(products), true);
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.recordException(e);
                }
            }
        }

        payMgr.querySkuDetails(productIds, (result) -> {
            if (result.isSuccess() && result.getObject() != null) {
                Iterator skuIterator = ((List) result.getObject()).iterator();

                while (skuIterator.hasNext()) {
                    ProductDetails skuDetails = (ProductDetails) skuIterator.next();
                    Iterator productIterator = products.iterator();

                    while (productIterator.hasNext()) {
                        CoinInfo coinInfo = (CoinInfo) productIterator.next();
                        String productId = coinInfo == null ? null : coinInfo.getProductId();
                        // Ids match ignoring case, unlike findCoinInfo; each detail prices only
                        // the first matching product.
                        if (productId == null || !productId.equalsIgnoreCase(skuDetails.getProductId())) {
                            continue;
                        }

                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = skuDetails.getOneTimePurchaseOfferDetails();
                        if (oneTimePurchaseOfferDetails == null) {
                            continue;
                        }

                        coinInfo.setSkuPrice(oneTimePurchaseOfferDetails.getFormattedPrice());
                        coinInfo.setSkuCurrencyCode(oneTimePurchaseOfferDetails.getPriceCurrencyCode());
                        // Converts micros to units: 4990000 micros becomes 4.99.
                        coinInfo.setLocalPrice(oneTimePurchaseOfferDetails.getPriceAmountMicros() / 1000000.0D);
                        validProducts.add(coinInfo);
                        break;
                    }
                }

                // A result with no priced products leaves the cached list as it is and does not
                // notify the listener.
                if (validProducts.size() > 0) {
                    synchronized (coinProducts) {
                        coinProducts.clear();
                        coinProducts.addAll(validProducts);
                        Logger2.log("GooglePay", "querySkuDetails " + coinProducts.toString());
                    }

                    listener.onCompleted();
                }
            }

            try {
                // Runs after every callback, whatever the outcome; exceptions from posting it are
                // ignored.
                Dispatcher.runOnUiThread(payMgr::retryUnconsumedQuery);
            } catch (Exception ignored) {
            }
        });
    }

    public static void fetchGuardConfig(boolean isForce) {
        // Runs when the endpoint is allowed or the call is forced. A non-null config disables the
        // endpoint so later unforced calls skip the request, then the config is stored and message
        // 40010021 is posted; a null result changes nothing.
        if (ApiUrlCache.isAllowed("/guard/config") || isForce) {
            GuardWebApi.getGuardConfig((result) -> {
                // This local shadows the field, which is why the assignment below names CoinShop
                // explicitly.
                GuardWithdrawConfig guardWithdrawConfig = (GuardWithdrawConfig) result.getObject();
                if (guardWithdrawConfig != null) {
                    ApiUrlCache.markDisabled("/guard/config");
                    CoinShop.guardWithdrawConfig = guardWithdrawConfig;
                    MessageProxy.sendEmptyMessage(40010021);
                }

            });
        }

    }

    public static void resetRetryCount() {
        retryCount = 0;
    }

    public static void showBuyCoinDialog(Context context) {
        // A null context does nothing. A finishing or destroyed Activity is skipped, since showing
        // a dialog over a dead window fails on Android.
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }

            ConfirmDialog dialog = (new ConfirmDialog.ConfirmDialogBuilder(context, 1)).build();
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // Confirm dismisses the dialog and opens the buy-coin screen; cancel does
                    // nothing.
                    dialog.dismiss();
                    BuyCoinActUI.startActivity(context);
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();

        }
    }

    public static boolean checkAndShowBuyCoin(Context context, int count, boolean isGoldCheck) {
        // Returns true when the balance is short and the dialog was shown. Example: 50 gold coins,
        // count 80 and isGoldCheck true show the dialog and return true.
        return isGoldCheck ? checkGoldCoinsOrShowDialog(context, count) : checkTotalCoinsOrShowDialog(context, count);
    }


    /**
     * 总币余额不足时弹出购买对话框并返回true
     **/
    public static boolean checkTotalCoinsOrShowDialog(Context context, int count) {
        if (!hasEnoughTotalCoins(count)) {
            showBuyCoinDialog(context);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 金币余额不足时弹出购买对话框并返回true
     **/
    public static boolean checkGoldCoinsOrShowDialog(Context context, int count) {
        if (!hasEnoughGoldCoins(count)) {
            showBuyCoinDialog(context);
            return true;
        } else {
            return false;
        }
    }

    public static void updateBalance(CurrencyInfo info) {
        Master master = MasterManager.getMaster();
        // Nothing is applied or posted while the master's user id is 0.
        if (master.getUserId() != 0) {
            int balance = info.getCash();
            // Integer.MIN_VALUE marks an absent cash value; message 40090026 is posted with the
            // master's balance either way.
            if (balance != Integer.MIN_VALUE) {
                master.setBalance(balance);
            }

            MessageProxy.sendMessage(40090026, master.getBalance());
        }

    }

    /**
     * Copies each present field of info onto the master, then pushes totals to the modules that
     * depend on them. The absent marker differs by field: Integer.MIN_VALUE for most counts, -1
     * for the freeze chip count and both exchange certs, null for the freeze map, an empty list
     * for pet shards and an empty string for the creator plan values.
     */
    public static void updateCurrencyInfo(CurrencyInfo info) {
        Master master = MasterManager.getMaster();
        if (master.getUserId() != 0) {
            int coins = info.getCoins();
            if (coins != Integer.MIN_VALUE) {
                master.setGoldCoinCount(coins);
            }

            int beans = info.getBean();
            if (beans != Integer.MIN_VALUE) {
                master.setGoldBeanCount(beans);
            }

            int points = info.getPoints();
            if (points != Integer.MIN_VALUE) {
                master.setPointsCount(points);
            }

            int bindCoins = info.getBindCoins();
            if (bindCoins != Integer.MIN_VALUE) {
                master.setBindCoinCount(bindCoins);
            }

            int expireCoins = info.getExpireBindCoins();
            if (expireCoins != Integer.MIN_VALUE) {
                master.setExpireCoinCount(expireCoins);
            }

            int shard = info.getShard();
            if (shard != Integer.MIN_VALUE) {
                master.setShardCount(shard);
            }

            if (info.getFreezeChipCounts() != -1) {
                master.setFreezeChipCount(info.getFreezeChipCounts());
            }

            if (info.getFreezeMap() != null) {
                master.setFreezeMap(info.getFreezeMap());
            }

            if (info.getGiftShard() != Integer.MIN_VALUE) {
                master.setGiftShardCount(info.getGiftShard());
            }

            if (info.getPetShard() != Integer.MIN_VALUE) {
                master.setPetShardCount(info.getPetShard());
            }

            // getPetShardList must not return null here; an empty list keeps the master's current
            // shards.
            if (!info.getPetShardList().isEmpty()) {
                master.setPetShardList(info.getPetShardList());
            }

            if (!TextUtils.isEmpty(info.getCreatorPlanCurrencyValue())) {
                master.setCreatorPlanCurrencyValue(info.getCreatorPlanCurrencyValue());
            }

            if (!TextUtils.isEmpty(info.getCreatorPlanCurrencyType())) {
                master.setCreatorPlanCurrencyType(info.getCreatorPlanCurrencyType());
            }

            if (info.getExchgCert() != -1) {
                master.setExchgCert(info.getExchgCert());
            }

            if (info.getYouthExchgCert() != -1) {
                master.setmYouthExchgCert(info.getYouthExchgCert());
            }

            // This push runs after every applied update, even one that changed nothing, and uses
            // the master's current totals.
            MessageProxy.sendMessage(40090003, master.getPointsCount());
            FarmManager.INSTANCE.getCropManager().setActive(master.getTotalCoinCount());
            if (info.getCoupon() != Integer.MIN_VALUE) {
                FarmManager.INSTANCE.getCropManager().setMode(info.getCoupon());
            }

            // The gold coin count is cast to int for ClientHolder.
            ClientHolder.setGoldCoins((int) master.getGoldCoinCount());
            AppDataHolder.setTotalCoins(master.getTotalCoinCount());
            AmericanRouletteManager.INSTANCE.getGameViewModel().updateBalance(master.getTotalCoinCount());
            SelvoVexDataStore.INSTANCE.updateCoins(master.getTotalCoinCount());
            GameRoomJsBridge.getInstance().pushCurrencyChange();
        }

    }
}
