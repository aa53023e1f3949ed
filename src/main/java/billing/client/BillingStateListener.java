/*
 * Callback pair that reports billing setup completion and service disconnection.
 */
package billing.client;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
