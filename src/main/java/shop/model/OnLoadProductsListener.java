/*
 * Callback signalling that product loading is complete, with no data attached.
 */
package shop.model;

public interface OnLoadProductsListener {
    void onCompleted();
}
