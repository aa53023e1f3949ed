/*
 * Passes the response body to the subclass as an unread InputStream.
 */
package cn.velmeria.lmkit.network.http.callbacks;

import androidx.annotation.NonNull;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger2;

public abstract class InputStreamCallback extends AsyncCallback<InputStream> {

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            // Only the no-argument constructor exists here, so no Handler is set and onResponse
            // runs on the calling thread while the body is still open. A null body throws here and
            // is reported as a failure.
            InputStream inputStream = response.body().byteStream();
            doResponse(inputStream, response.headers());
        } catch (Exception e) {
            Request request = call.request();
            Logger2.error("HttpError", "InputStream URL:" + request.url());
            doFailure(e);
        }
    }
}
