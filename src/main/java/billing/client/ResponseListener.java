package billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsResult;

/**
 * 购物组件响应监听接口
 */
public interface ResponseListener {
    /**
     * Called with the billing result and the product details query result.
     */
    void onResponse(BillingResult result, QueryProductDetailsResult response);
}
