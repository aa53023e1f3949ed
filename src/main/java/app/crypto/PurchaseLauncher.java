/*
 * The single purchase entry point, implemented by GooglePayManager.
 */
package app.crypto;

import common.ui.BaseActivity;

import shop.model.CoinInfo;

public interface PurchaseLauncher {
    void purchase(BaseActivity activity, CoinInfo info, int quantity);
}
