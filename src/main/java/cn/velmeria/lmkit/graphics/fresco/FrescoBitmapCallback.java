package cn.velmeria.lmkit.graphics.fresco;

/**
 * Told how fetching an image ended; key is the url that was asked for.
 */
public interface FrescoBitmapCallback<T> {

    void onSuccess(String key, T result);

    void onFailure(String key, Throwable throwable);

    void onCancel(String key);
}
