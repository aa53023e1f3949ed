/*
 * Pairs a BillingResult with the raw purchase list from the same query. Both fields are final and
 * are returned exactly as they were passed to the constructor.
 */
package billing.client;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchasesResult {

    private final List                purchases;
    private final BillingResult billingResult;

    public PurchasesResult(BillingResult billingResult,
                           List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    
    public final BillingResult getBillingResult() {
        return billingResult;
    }

    public final List getPurchases() {
        return this.purchases;
    }
}
