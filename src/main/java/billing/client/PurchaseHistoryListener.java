/*
 * Callback that receives a billing result and the raw purchase history list.
 */
package billing.client;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseHistoryListener {
    void onPurchaseHistoryResponse(BillingResult result, List purchasesHistoryList);
}
