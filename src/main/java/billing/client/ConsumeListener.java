/*
 * Callback that receives the result of a consume call together with its purchase token.
 */
package billing.client;

import com.android.billingclient.api.BillingResult;

/**
 * 消耗操作结果监听接口
 */
public interface ConsumeListener {
    void onConsumeResponse(BillingResult result, String token);
}
