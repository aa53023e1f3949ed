package app.crypto;

import billing.client.ResponseListener;

import api.web.HttpResult;
import api.web.ResultCallback;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;

import java.util.List;

/**
 * Fills the shared HttpResult from a product details query and always reports it to the callback.
 */
class SkuDetailsCallback implements ResponseListener {
    final GooglePayManager manager;
    final HttpResult result;
    final ResultCallback callback;

    SkuDetailsCallback(GooglePayManager manager, HttpResult result, ResultCallback callback) {
        this.manager = manager;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onResponse(d_2 billingResult, h_2 skuDetailsResult) {
        GooglePayManager.log("querySkuDetailsAsync responseCode: " + billingResult.c());
        // On any non-zero code the result stays unsuccessful and has no object.
        if (billingResult.c() == 0) {
            List<f_2> skuDetailsList = skuDetailsResult.a();
            GooglePayManager.log("querySkuDetailsAsync skuDetailsList.size: " + skuDetailsList.size());
            result.setObject(skuDetailsList);
            result.setSuccess(true);
        }
        // Ids that could not be fetched are only logged; they don't change success.
        for (i_2 skuResult : (List<i_2>) skuDetailsResult.b()) {
            GooglePayManager.log("querySkuDetailsAsync unfetched productId: " + skuResult.a()
                    + " statusCode: " + skuResult.b());
        }
        callback.onCompleted(result);
    }
}
