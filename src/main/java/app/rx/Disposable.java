package app.rx;

/**
 * 可释放的资源，诸如订阅
 */
public interface Disposable {
    /**
     * 释放资源
     */
    void dispose();

    /**
     * 判断是否已经被释放
     */
    boolean isDisposed();
}
