/*
 * Callback that receives a billing result and the raw list of owned purchases.
 */
package billing.client;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * 购买记录查询结果监听接口
 */
public interface PurchasesListener {
    void onPurchasesResponse(BillingResult result, List purchasesList);
}
