package cn.velmeria.common.support.transmgr;

/**
 * A callback that takes one value.
 */
public interface Action<T> {

    void run(T value);
}
