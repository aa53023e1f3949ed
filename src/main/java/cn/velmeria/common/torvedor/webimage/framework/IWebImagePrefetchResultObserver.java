/*
 * Callback pair that reports the outcome of a prefetch, with untyped payloads.
 */
package cn.velmeria.common.torvedor.webimage.framework;

public interface IWebImagePrefetchResultObserver {
    //预取加载成功的结果
    void onLoadSuccess(Object result);
    //预取加载失败的结果
    void onLoadError(Object error);
}
