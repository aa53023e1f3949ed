/*
 * Request body that uploads a file and reports, after each chunk, the total size, the bytes left
 * and whether the upload is done.
 */
package cn.velmeria.lmkit.network.http.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.network.http.callbacks.FileUploadProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileUploadProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2 * 1024;

    private final File mFile;
    private final MediaType mContentType;
    @Nullable
    private final FileUploadProgressListener mProgressListener;

    public FileUploadProgressRequestBody(MediaType contentType, File parameter, @Nullable FileUploadProgressListener progressListener) {
        mFile = parameter;
        mContentType = contentType;
        mProgressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        try (Source source = Okio.source(mFile)) {
            Buffer buf = new Buffer();
            Long remaining = contentLength();
            for (long readCount; (readCount = source.read(buf, SEGMENT_SIZE)) != -1; ) {
                sink.write(buf, readCount);

                if (null != mProgressListener) {
                    // The arguments are evaluated left to right, so remaining has already been
                    // reduced when it is compared with zero. For a 5000-byte file read in
                    // 2048-byte chunks, the reports are 2952, 904 and then 0 with done true.
                    mProgressListener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
