/*
 * Callback that BuyCoinNewAdapter calls with the tapped row's CoinInfo.
 */
package shop.model;

public interface OnClickBuyListener {
    void onClickBuy(CoinInfo coinInfo);
}
