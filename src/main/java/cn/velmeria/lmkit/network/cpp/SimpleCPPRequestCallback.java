/*
 * Splits onDone into two calls: code 0 goes to onSuccess with the result, and any other code goes
 * to onFail.
 */
package cn.velmeria.lmkit.network.cpp;

public class SimpleCPPRequestCallback<T> implements CPPRequestCallback<T>{

    public void onFail(int code) {}
    public void onSuccess(T t) {}

    @Override
    public void onDone(int code, T result) {
        if (code != 0) {
            onFail(code);
        }else {
            onSuccess(result);
        }
    }
}
