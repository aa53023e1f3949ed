package cn.velmeria.lmkit.network.cpp;

/**
 * Told how a request over the protocol bridge ended: code 0 is success, with its result.
 */
public interface CPPRequestCallback<T> {

    void onDone(int code, T obj);
}
