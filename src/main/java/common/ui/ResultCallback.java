package common.ui;

/**
 * Single-method callback that delivers one result of type T.
 */
interface ResultCallback<T> {
    void onResult(T result);
}
