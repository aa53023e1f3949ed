/*
 * Single-method callback reporting whether an exchange finished successfully.
 */
package shop.model;

public interface OnExchangeListener {
    void onCompleted(boolean success);
}
