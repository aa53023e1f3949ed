/*
 * Downloads a response body into the file at the given path, reporting progress and then the
 * finished file. Progress, result and failure all go through the shared Handler, so they arrive on
 * the same thread in the order they were posted.
 */
package cn.velmeria.lmkit.network.http.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.network.http.model.OnProgressChangeListener;
import cn.velmeria.lmkit.network.http.utils.ResponseUtil;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger2;

public abstract class FileCallback extends AsyncCallback<File> implements OnProgressChangeListener{

    private final String mPath;

    public FileCallback(String path) {
        mPath = path;
    }

    public FileCallback(String path, Handler handler){
        super(handler);
        mPath = path;
    }

    private void doProgressChanged(final long finished, final long total) {
        Handler handler = getHandler();
        if(handler != null){
            handler.post(() -> onProgressChanged(finished, total));
        }else {
            onProgressChanged(finished, total);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is streamed to mPath with progress passed to doProgressChanged; the File result
        // is built only when the copy reports success.
        if(ResponseUtil.streamToFile(mPath, response.body(), this::doProgressChanged)){
            doResponse(new File(mPath), response.headers());
        }else {
            Request request = call.request();
            Logger2.error("HttpError", "File URL:" + request.url() + "   " + call.isCanceled());
            // A cancelled call fails with InterruptedIOException and any other copy failure with a
            // plain IOException, so the listener can tell a cancel from an error.
            if (call.isCanceled()) {
                doFailure(new InterruptedIOException());
            } else {
                doFailure(new IOException());
            }
        }
    }
}
