package billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.h_2;

/**
 * 购物组件响应监听接口
 */
public interface ResponseListener {
    /**
     * Called with the billing result and an h_2 response object.
     */
    void onResponse(BillingResult result, h_2 response);
}
