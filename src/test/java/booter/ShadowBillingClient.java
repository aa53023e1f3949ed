/*
 * Shadows BillingClient.Builder so that setListener keeps the purchases listener in the shadow and
 * build hands it to a new StoreClient; the real builder's own listener and client are never used.
 * All clients share two static values, the paid switch and the list of unconsumed purchases, and
 * @Resetter clears both between tests. StoreClient answers each asynchronous call by posting to
 * the main looper, so a test sees no answer until that looper runs. build captures whatever
 * listener was set before it, so setListener must come first.
 */
package booter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in on the host for the store's side of in-app billing (the store app's billing service, which these machines
 * lack; the served billing library com.android.billingclient 8.0.0 stays and builds every result, product and
 * purchase from the store's JSON). BillingClient.Builder gives a client that answers as the store would: the
 * connection is set up; the products asked about are priced from the small price list below (USD, one-time offers),
 * the others come back unfetched; a purchase flow answers unpaid (USER_CANCELED, no purchase), and only a test's own
 * call of {@link #setPaid} makes the next flows answer with a paid purchase, which is then listed until it is
 * consumed. Every listener is called on the main thread, as the library does.
 */
@Implements(BillingClient.Builder.class)
public class ShadowBillingClient {

    /** Product id, price in micros, formatted price. */
    private static final Object[][] PRICES = {
            {"coin_100", 990_000L, "$0.99"},
            {"coin_500", 4_990_000L, "$4.99"},
            {"coin_1000", 9_990_000L, "$9.99"},
            {"coin_5000", 49_990_000L, "$49.99"},
    };

    /**
     * Read by every client at each launchBillingFlow call, so a change affects only the flows
     * launched after it.
     */
    private static boolean paid;
    /**
     * Paid purchases not yet consumed: launchBillingFlow adds to it, queryPurchasesAsync copies it
     * and consumeAsync removes by token. Every access holds this list's lock.
     */
    private static final List<Purchase> unconsumed = new ArrayList<>();

    /**
     * The builder being shadowed; setListener returns it, so chained builder calls go on to the
     * real builder.
     */
    @RealObject
    private BillingClient.Builder realBuilder;
    private PurchasesUpdatedListener listener;

    /** A test's own call: the purchase flows that follow are paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Robolectric runs this between tests, so a paid switch or purchases left by one test do not
     * reach the next.
     */
    @Resetter
    public static void reset() {
        paid = false;
        synchronized (unconsumed) {
            unconsumed.clear();
        }
    }

    /**
     * Replaces the real setListener: the listener stays in this shadow and only build reads it.
     */
    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return realBuilder;
    }

    /**
     * Each call gives a fresh client that holds the listener set so far and has its own purchase
     * counter.
     */
    @Implementation
    protected BillingClient build() {
        return new StoreClient(listener);
    }

    /**
     * A result with a response code and nothing else set.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Posts instead of calling, so every answer arrives later on the main thread, whichever thread
     * made the call.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Searches PRICES for the id and builds the product JSON the library parses. For coin_500 this
     * is an in-app product with a one-time offer of 4990000 micros, formatted "$4.99", currency
     * USD and offer token "offer-coin_500". An unknown id gives null, which the query turns into
     * an unfetched product.
     */
    private static ProductDetails priced(String productId) throws Exception {
        for (Object[] price : PRICES) {
            if (price[0].equals(productId)) {
                JSONObject offer = new JSONObject().put("priceAmountMicros", price[1]).put("formattedPrice", price[2])
                        .put("priceCurrencyCode", "USD").put("offerIdToken", "offer-" + productId);
                String json = new JSONObject().put("productId", productId).put("type", BillingClient.ProductType.INAPP)
                        .put("title", productId).put("name", productId).put("description", productId)
                        .put("skuDetailsToken", "details-" + productId).put("oneTimePurchaseOfferDetails", offer)
                        .toString();
                // The library's String constructor is reached by reflection with setAccessible, so
                // it works even if the constructor is not public. Its exceptions, like the JSON
                // ones, pass to the caller.
                Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
                return constructor.newInstance(json);
            }
        }
        return null;
    }

    /**
     * A client that is always ready and connected, prices products from PRICES, keeps paid
     * purchases in the shared list and reports each optional feature as unsupported.
     */
    private static final class StoreClient extends BillingClient {

        private final PurchasesUpdatedListener listener;
        /**
         * Counts this client's paid flows to number order ids and tokens; it starts at 0 for each
         * built client.
         */
        private int purchases;

        StoreClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            // Setup always succeeds, answered on the main thread.
            onMain(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public void endConnection() {
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            // Whatever the feature, the answer is FEATURE_NOT_SUPPORTED.
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
            List<ProductDetails> details = new ArrayList<>();
            List<UnfetchedProduct> unfetched = new ArrayList<>();
            try {
                // Each item of the params' list is cast to a Product; its zza() is used as the
                // product id and its zzb() as the type.
                for (Object item : params.zza()) {
                    QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
                    ProductDetails productDetails = priced(product.zza());
                    if (productDetails != null) {
                        details.add(productDetails);
                    } else {
                        unfetched.add(UnfetchedProduct.fromJson(new JSONObject().put("productId", product.zza())
                                .put("type", product.zzb()).put("statusCode", UnfetchedProduct.StatusCode.PRODUCT_NOT_FOUND)
                                .toString()));
                    }
                }
            } catch (Exception e) {
                // JSON or reflection failures are thrown on the calling thread, before any answer
                // is posted.
                throw new IllegalStateException(e);
            }
            onMain(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK),
                    QueryProductDetailsResult.create(details, unfetched)));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Unpaid: the launch itself reports OK, the listener later gets USER_CANCELED with no
            // purchase, and nothing is stored.
            if (!paid) {
                onMain(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
                return result(BillingResponseCode.OK);
            }
            // Only the first product in the flow params is bought, with quantity 1.
            ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzk().get(0)).zza();
            // Incremented first, so the first paid flow numbers both its order id and its token
            // with 1.
            purchases++;
            Purchase purchase;
            try {
                // The purchase starts unacknowledged, and the account and profile ids given to the
                // flow are copied into it.
                purchase = new Purchase(new JSONObject().put("orderId", "GPA.0000-" + purchases)
                        .put("packageName", activity.getPackageName())
                        .put("productIds", new JSONArray().put(product.getProductId()))
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("purchaseToken", "token-" + purchases).put("quantity", 1).put("acknowledged", false)
                        .put("obfuscatedAccountId", params.zze()).put("obfuscatedProfileId", params.zzf())
                        .toString(), "");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Stored before the listener is posted, so a query made from the listener already
            // lists the purchase.
            synchronized (unconsumed) {
                unconsumed.add(purchase);
            }
            onMain(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
            return result(BillingResponseCode.OK);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
            List<Purchase> list;
            synchronized (unconsumed) {
                // A copy taken under the lock, so later purchases or consumes do not change the
                // posted answer.
                list = new ArrayList<>(unconsumed);
            }
            onMain(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
            synchronized (unconsumed) {
                // Removes every purchase with the token. An unknown token removes nothing and is
                // still answered OK with that token.
                unconsumed.removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
            }
            onMain(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            // Answers OK without changing the stored purchase, whose JSON still says it is not
            // acknowledged.
            onMain(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
        }

        /**
         * The dialog and message calls answer FEATURE_NOT_SUPPORTED at once and never call their
         * listeners.
         */
        @Override
        public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity,
                AlternativeBillingOnlyInformationDialogListener dialogListener) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showExternalOfferInformationDialog(Activity activity,
                ExternalOfferInformationDialogListener dialogListener) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public BillingResult showInAppMessages(Activity activity, InAppMessageParams params,
                InAppMessageResponseListener messageListener) {
            return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }

        @Override
        public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener detailsListener) {
            // The asynchronous alternative-billing, external-offer and config calls post
            // FEATURE_NOT_SUPPORTED, with null details where the listener takes them.
            onMain(() -> detailsListener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
        }

        @Override
        public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener detailsListener) {
            onMain(() -> detailsListener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
        }

        @Override
        public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener configListener) {
            onMain(() -> configListener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
        }

        @Override
        public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener availabilityListener) {
            onMain(() -> availabilityListener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
        }

        @Override
        public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener availabilityListener) {
            onMain(() -> availabilityListener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
        }
    }
}
