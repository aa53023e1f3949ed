/*
 * Base for OkHttp callbacks that turn a finished call into a typed result. Subclasses implement
 * OkHttp's onResponse, build the value, and pass it to doResponse, or pass an error to doFailure.
 * When a Handler is given, the user-facing callbacks are posted to its thread; otherwise they run
 * on the thread that delivered the call result.
 */
package cn.velmeria.lmkit.network.http.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;

import logging.Logger2;

public abstract class AsyncCallback<T> implements Callback {
    private Handler mHandler;

    public AsyncCallback(){
    }

    public AsyncCallback(Handler handler){
        mHandler = handler;
    }

    public abstract void onFailure(Exception exception);

    public abstract void onResponse(T response, Headers headers);

    protected Handler getHandler() {
        return mHandler;
    }

    protected void doFailure(final Exception exception) {
        // The error is logged before dispatch, so it is logged whichever thread later handles it.
        Logger2.exception(exception, "HttpError", true);
        if(mHandler != null){
            mHandler.post(() -> onFailure(exception));
        }else {
            onFailure(exception);
        }
    }

    protected void doResponse(final T response, final Headers headers) {
        if(mHandler != null){
            mHandler.post(() -> onResponse(response, headers));
        }else {
            onResponse(response, headers);
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Request request = call.request();
        Logger2.error("HttpError", "URL:" + request.url());
        doFailure(e);
    }
}
