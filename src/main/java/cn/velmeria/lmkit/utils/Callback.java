/*
 * Callback interface carrying a result code, an error code and data, plus a timeout notice.
 */
package cn.velmeria.lmkit.utils;

public interface Callback<T> {
    int RESULT_SUCCESS = 0;
    int RESULT_FAILED = -1;
    int RESULT_SUCCESS_FROM_LOCAL = -2;

    void onCallback(int result, int errorCode, T data);
    void onTimeout(int waitTime);
}
