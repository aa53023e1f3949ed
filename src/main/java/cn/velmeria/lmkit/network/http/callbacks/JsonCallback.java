/*
 * Reads the whole response body as text, parses it as a JSON object and hands it to the subclass.
 * Read and parse errors go to onFailure; any other exception goes to onProcessResponseException
 * instead.
 */
package cn.velmeria.lmkit.network.http.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public abstract class JsonCallback extends AsyncCallback<JSONObject> {
    public JsonCallback() {
    }

    public JsonCallback(Handler handler) {
        super(handler);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onProcessResponseException(Exception e) {}

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Starts empty so the log prints an empty body when reading the body itself failed.
        String result = "";
        try {
            result = response.body().string();
            doResponse(new JSONObject(result), response.headers());
        } catch (IOException | JSONException e) {
            try {
                Request request = call.request();
                Logger2.error("HttpError", "Json URL:" + request.url());
                Logger2.error("HttpError", "Json onResponse body:" + result);
            } catch (Exception ignored) {
            } finally {
                // The call in finally means the failure is still reported if the logging throws.
                doFailure(e);
            }
        } catch (Exception e) {
            Request request = call.request();
            Logger2.error("HttpError", "Json URL:" + request.url());
            Logger2.error("HttpError", "Json onResponse body:" + result);
            Logger2.exception(e, "HttpError", true);
            onProcessResponseException(e);
        }
    }
}
