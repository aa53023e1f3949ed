/*
 * Static GET and POST helpers that share one OkHttpClient, created on first use with a network
 * interceptor, fixed timeouts and custom DNS. Async variants enqueue the call and hand the
 * response to the caller's Callback. Sync variants execute the call and return the body, which the
 * caller must close. Most sync entry points first run checkOnUiThread. The GET convenience
 * wrappers log and report IOExceptions and return null, "" or false, while the POST-based calls
 * let IOException propagate. Overloads taking Headers follow the plain ones.
 */
package cn.velmeria.lmkit.network.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.network.http.callbacks.FileUploadProgressListener;
import cn.velmeria.lmkit.network.http.model.BitmapWrapper;
import cn.velmeria.lmkit.network.http.model.FileUploadProgressRequestBody;
import cn.velmeria.lmkit.network.http.model.HttpRequestOnMainThreadError;
import cn.velmeria.lmkit.network.http.model.OnProgressChangeListener;
import cn.velmeria.lmkit.network.http.model.PostRequestBody;
import cn.velmeria.lmkit.network.http.utils.ResponseUtil;
import cn.velmeria.lmkit.network.httpdns.OkHttpDns;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Http 同步请求可能导致主线程卡死，因此调试模式下会检查调用线程
 */
public class Http {

    /**
     * Milliseconds, applied with TimeUnit.MILLISECONDS: 20 s each for write and read, and 10 s for
     * connect.
     */
    public static final int DEFAULT_WRITE_TIMEOUT = 20 * 1000;
    public static final int DEFAULT_READ_TIMEOUT = 20 * 1000;
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000;

    private static final String LOG_EXCEPTION_TAG = "Http.Exception";

    /**
     * 如果当前在进入到逻辑模块时，已在UI线程方里，一般就会导致这里断言
     */
    private static void checkOnUiThread() {
        // Throws only when the debug config is on. In other builds a sync call on the UI thread
        // goes ahead and blocks it.
        if (DebugConfig.isEnabled() && Dispatcher.isOnUiThread()) {
            throw new HttpRequestOnMainThreadError("Sync-Http Call MUST NOT On UI Thread!!");
        }
    }

    /**
     * OkHttp calls the Callback on its own background thread, not the UI thread.
     */
    public static void getAsync(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        client().newCall(request).enqueue(callback);
    }

    /**
     * Returns null when the request throws IOException. HTTP error statuses such as 404 are not
     * exceptions, so their body is returned like any other.
     */
    public static ResponseBody get(String url) {
        try {
            return getResponseBody(url);
        } catch (IOException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    /**
     * Returning the Call lets the caller cancel it.
     */
    public static Call getAsyncCall(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        Call call = client().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static ResponseBody getResponseBody(String url) throws IOException {
        checkOnUiThread();
        Request request = new Request.Builder().url(url).build();
        // Only the body is returned. Closing it releases the response and its connection.
        return client().newCall(request).execute().body();
    }

    /**
     * @return 当 HTTP 请求异常时，返回空串，不会返回NULL。
     */
    @NonNull
    public static String getString(String url) {
        try {
            // string() reads the whole body into memory and closes it.
            return getResponseBody(url).string();
        } catch (IOException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    /**
     * 当 HTTP 请求异常或者 响应为 NULL 时，返回 NULL
     */
    @Nullable
    public static JSONObject getJson(String url) {
        try {
            // A failed request gives "" from getString, and new JSONObject("") throws
            // JSONException, so a network failure also ends here as null and is logged a second
            // time.
            return new JSONObject(getString(url));
        } catch (JSONException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    public static Bitmap getBitmap(String url) {
        // try-with-resources closes the body even when decoding fails. decodeStream returns null
        // for data it cannot decode, and OutOfMemoryError is caught as well.
        try (ResponseBody responseBody = getResponseBody(url)) {
            return BitmapFactory.decodeStream(responseBody.byteStream());
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public static BitmapWrapper getBitmapWrapper(String url) {
        BitmapWrapper result = new BitmapWrapper();
        try (ResponseBody responseBody = getResponseBody(url)) {
            // OkHttp reports -1 when the length is unknown, for example with a chunked response
            // without Content-Length.
            result.bytes = responseBody.contentLength();
            result.bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
            // Both fields are reset because bytes may already be set when decoding runs out of
            // memory.
            result.bytes = 0;
            result.bitmap = null;
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return result;
    }

    public static byte[] getBytes(String url) {
        try {
            // bytes() buffers the entire body in memory and then closes it.
            return getResponseBody(url).bytes();
        } catch (IOException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    public static boolean getFile(String url, String localFilePath) {
        return getFile(url, localFilePath, null);
    }

    public static boolean getFile(String url, String localFilePath, OnProgressChangeListener listener) {
        try {
            // Returns false if the request throws; otherwise it returns whatever streamToFile
            // reports.
            return ResponseUtil.streamToFile(localFilePath, getResponseBody(url), listener);
        } catch (IOException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public static void postAsync(String url, RequestBody requestBody, Callback callback) {
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // The URL is used as the log tag.
        Logger2.debug(url, request.toString());
        client().newCall(request).enqueue(callback);
    }

    public static ResponseBody post(String url, RequestBody requestBody) throws IOException {
        checkOnUiThread();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        return client().newCall(request).execute().body();
    }

    public static ResponseBody postString(String url, String mediaType, String postString) throws IOException {
        // MediaType.parse returns null for a malformed type string. OkHttp then sends the string
        // as UTF-8 with no Content-Type header.
        return post(url, RequestBody.create(MediaType.parse(mediaType), postString));
    }

    public static ResponseBody postFile(String url, String mediaType, final File file) throws IOException {
        return postFile(url, mediaType, file, null);
    }

    public static ResponseBody postFile(String url, String mediaType, final File file, final OnProgressChangeListener listener) throws IOException {
        return post(url, new PostRequestBody(file, mediaType, listener));
    }

    public static void postFileAsync(String url, String mediaType, final File file, Callback callback) {
        // Sends the whole file as the body, without progress reporting.
        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(mediaType), file)).build();
        client().newCall(request).enqueue(callback);
    }

    public static void postFileAsyncWithProgress(String url, String mediaType, final File file, Callback callback, FileUploadProgressListener progressListener) {
        Request request = new Request.Builder().url(url).post(new FileUploadProgressRequestBody(MediaType.parse(mediaType), file, progressListener)).build();
        client().newCall(request).enqueue(callback);
    }

    public static void postInputStreamAsync(String url, String mediaType, final InputStream inputStream, Callback callback) {
        final MediaType type = MediaType.parse(mediaType);
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                // available() counts only the bytes readable without blocking. It matches the full
                // length for in-memory streams such as ByteArrayInputStream, and 0 is reported if
                // it throws.
                try {
                    return inputStream.available();
                } catch (IOException e) {
                    e.printStackTrace();
                    return 0;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is closed once it has been written, so this body can be written only
                // once.
                try {
                    sink.writeAll(Okio.source(inputStream));
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client().newCall(request).enqueue(callback);
    }

    public static JSONObject postJson(String url, RequestBody requestBody) throws IOException {
        try {
            // Only JSONException is caught here; an IOException from post reaches the caller.
            return new JSONObject(post(url, requestBody).string());
        } catch (JSONException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    public static ResponseBody postMultiFile(String url, String mediaType, File imageFile, String params) throws IOException {
        // Runs synchronously like post, but without the UI-thread check.
        Request request = new Request.Builder().url(url).post(createMultipartBody(MediaType.parse(mediaType), imageFile, params, null)).build();
        return client().newCall(request).execute().body();
    }

    public static void postMutiFileAsyncWithProgress(String url, String mediaType, File file, String params, Callback callback, @Nullable FileUploadProgressListener progressListener) {
        Request request = new Request.Builder().url(url).post(createMultipartBody(MediaType.parse(mediaType), file, params, progressListener)).build();
        client().newCall(request).enqueue(callback);
    }

    public static Call postMutiFileAsyncWithProgressReturnCall(String url, String mediaType, File file, String params, Callback callback, @Nullable FileUploadProgressListener progressListener) {
        // Same as the method above, but it returns the Call so the upload can be cancelled.
        Request request = new Request.Builder().url(url).post(createMultipartBody(MediaType.parse(mediaType), file, params, progressListener)).build();
        Call call = client().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds a form-data body with two parts: "json" holding the params text, and "file" holding
     * the file under its own name. The given media type applies only to the file part.
     */
    private static RequestBody createMultipartBody(MediaType mediaType, File imageFile, String params, @Nullable FileUploadProgressListener progressListener) {
        FileUploadProgressRequestBody requestBody = new FileUploadProgressRequestBody(mediaType, imageFile, progressListener);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("json", params)
                .addFormDataPart("file", imageFile.getName(), requestBody)
                .build();
    }

    /**
     * 提供一个简单的获取默认的OkHttpClient的访问接口
     */
    @NonNull
    public static OkHttpClient client() {
        return OkHttpClientHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, the first time getInstance
     * triggers this class's initialization.
     */
    private static class OkHttpClientHolder {
        @NonNull
        private static final OkHttpClient INSTANCE = createOkHttpClient();

        static OkHttpClient getInstance() {
            return INSTANCE;
        }

        @NonNull
        private static OkHttpClient createOkHttpClient() {
            // addInterceptor places NetworkStat at the application level, so it sees each call
            // once, before redirects and retries.
            return new OkHttpClient.Builder()
                    .addInterceptor(new NetworkStat())//Add the network monitoring
                    .connectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .dns(OkHttpDns.INSTANCE)
                    .build();
        }
    }

    //以下为带请求头信息的接口

    public static ResponseBody get(String url, Headers headers) {
        try {
            return getResponseBody(url, headers);
        } catch (IOException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Unlike the no-header getJson, the null check is needed because this getString returns null
     * on failure.
     */
    public static JSONObject getJson(String url, Headers headers) {
        try {
            String json = getString(url, headers);
            if (json == null) {
                return null;
            }
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public static void getAsync(String url, Headers headers, Callback callback) {
        // headers() replaces every header on the builder with the given set.
        Request request = new Request.Builder().url(url).headers(headers).build();
        client().newCall(request).enqueue(callback);
    }

    /**
     * Returns null on IOException, where the no-header getString returns "".
     */
    public static String getString(String url, Headers headers) {
        try {
            return getResponseBody(url, headers).string();
        } catch (IOException e) {
            Logger2.exception(e, LOG_EXCEPTION_TAG, true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public static ResponseBody getResponseBody(String url, Headers headers) throws IOException {
        // Same thread check as the no-header variant.
        checkOnUiThread();
        Request request = new Request.Builder().url(url).headers(headers).build();
        return client().newCall(request).execute().body();
    }

    public static void postFileAsync(String url, Headers headers, String mediaType, final File file, Callback callback) {
        // Same as the no-header postFileAsync, plus the given headers.
        Request request = new Request.Builder().url(url).headers(headers).post(RequestBody.create(MediaType.parse(mediaType), file)).build();
        client().newCall(request).enqueue(callback);
    }

    public static void postFileAsyncWithProgress(String url, Headers headers, String mediaType, final File file, Callback callback, FileUploadProgressListener progressListener) {
        Request request = new Request.Builder().url(url).headers(headers).post(new FileUploadProgressRequestBody(MediaType.parse(mediaType), file, progressListener)).build();
        client().newCall(request).enqueue(callback);
    }

    /**
     * Sync POST with headers. It checks the thread first and lets IOException propagate to the
     * caller.
     */
    public static ResponseBody post(String url, Headers headers, RequestBody requestBody) throws IOException {
        checkOnUiThread();
        Request request = new Request.Builder().url(url).headers(headers).post(requestBody).build();
        return client().newCall(request).execute().body();
    }

    public static void postAsync(String url, Headers headers, RequestBody requestBody, Callback callback) {
        Request request = new Request.Builder().url(url).headers(headers).post(requestBody).build();
        client().newCall(request).enqueue(callback);
    }
}
