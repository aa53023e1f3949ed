/*
 * Generic one-method callback that delivers a single result value.
 */
package common.ui;

public interface ResultCallback<T> {
    void onResult(T result);
}
