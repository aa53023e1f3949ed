package app.crypto;

import billing.client.Purchase;
import billing.client.PurchasesListener;

import android.text.TextUtils;

import com.android.billingclient.api.d_2;

import java.util.List;

import shop.model.GoogleOrder;

/**
 * Re-processes purchases returned by the query, looking up each one's stored order by order id.
 */
class PurchasesQueryCallback implements PurchasesListener {
    final GooglePayManager manager;

    PurchasesQueryCallback(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesResponse(d_2 billingResult,
                                    List<Purchase> purchases) {
        GooglePayManager.log("queryPurchases responseCode: " + billingResult.c());
        // Assumes the purchase list is non-null whenever this callback runs.
        if (billingResult.c() == 0 && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                // Only purchases with an order id and a non-empty first account identifier are
                // handled; the rest are skipped silently.
                if (!TextUtils.isEmpty(purchase.getOrderId()) && purchase.getAccountIdentifiers() != null
                    && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getFirst())) {
                    GooglePayManager.log("begin handlePurchase：" + purchase.getOrderId()
                        + " accountId: " + purchase.getAccountIdentifiers().getFirst() + " listSize: " + purchases.size());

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
