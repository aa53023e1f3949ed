/*
 * Handles the answer to GooglePayManager.queryPurchases by passing each eligible owned purchase
 * back to handlePurchase. This lets unconsumed purchases be reported and consumed after a retry or
 * an already-owned error.
 */
package app.crypto;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import android.text.TextUtils;


import java.util.List;

import shop.model.GoogleOrder;

class PurchasesQueryCallback implements PurchasesResponseListener {
    final GooglePayManager manager;

    PurchasesQueryCallback(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult,
                                    List<Purchase> purchases) {
        GooglePayManager.log("queryPurchases responseCode: " + billingResult.getResponseCode());
        // Only code 0 is processed. A purchase is skipped unless it has an order id and a
        // non-empty account id, which launchBillingFlow sets. The stored order is found by order
        // id and first sku and may be null; handlePurchase then recovers it from the identifiers.
        if (billingResult.getResponseCode() == 0 && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                if (!TextUtils.isEmpty(purchase.getOrderId()) && purchase.getAccountIdentifiers() != null
                    && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                    GooglePayManager.log("begin handlePurchase：" + purchase.getOrderId()
                        + " accountId: " + purchase.getAccountIdentifiers().getObfuscatedAccountId() + " listSize: " + purchases.size());

                    if (!purchase.getSkus().isEmpty()) {
                        GoogleOrder firstOrder = manager.queryOrderFromDb(purchase.getOrderId(),
                            purchase.getSkus().get(0));
                        manager.handlePurchase(purchase, firstOrder);
                    }
                }
            }
        }
    }
}
