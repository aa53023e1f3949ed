package app.crypto;


import api.web.HttpResult;
import api.web.ResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;

import java.util.List;

/**
 * Completes a product-details query from GooglePayManager.fetchSkuDetails by filling the
 * HttpResult that querySkuDetails created and passing it to the caller's callback.
 */
class SkuDetailsCallback implements ProductDetailsResponseListener {
    final GooglePayManager manager;
    final HttpResult result;
    final ResultCallback callback;

    SkuDetailsCallback(GooglePayManager manager, HttpResult result, ResultCallback callback) {
        this.manager = manager;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult skuDetailsResult) {
        GooglePayManager.log("querySkuDetailsAsync responseCode: " + billingResult.getResponseCode());
        // On code 0 the product list becomes the result object and success is set. Otherwise the
        // result stays unsuccessful with no object, and launchBillingFlow treats that as nothing
        // to launch.
        if (billingResult.getResponseCode() == 0) {
            List<ProductDetails> skuDetailsList = skuDetailsResult.getProductDetailsList();
            GooglePayManager.log("querySkuDetailsAsync skuDetailsList.size: " + skuDetailsList.size());
            result.setObject(skuDetailsList);
            result.setSuccess(true);
        }
        // Unfetched products are only logged. The callback then runs once for each response,
        // whatever the code, so the caller gets a single completion.
        for (UnfetchedProduct skuResult : skuDetailsResult.getUnfetchedProductList()) {
            GooglePayManager.log("querySkuDetailsAsync unfetched productId: " + skuResult.getProductId()
                    + " statusCode: " + skuResult.getStatusCode());
        }
        callback.onCompleted(result);
    }
}
