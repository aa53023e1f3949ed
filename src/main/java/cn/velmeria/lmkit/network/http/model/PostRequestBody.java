/*
 * Request body that uploads a file and reports the running count of bytes sent and the total size
 * to a progress listener after each chunk.
 */
package cn.velmeria.lmkit.network.http.model;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PostRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 2 * 1024;

    private final File mFile;
    private final String mContentType;
    private final OnProgressChangeListener mProgressListener;

    public PostRequestBody(File parameter, String contentType, OnProgressChangeListener progressListener) {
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
        // The content-type string is parsed each time this is called.
        return MediaType.parse(mContentType);
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(mFile);
            long total = contentLength();
            long current = 0;
            long readCount;
            // Chunks of at most 2 KB are read straight into the sink's buffer, with no separate
            // buffer.
            while ((readCount = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                current += readCount;
                // Flushing each chunk means the reported count matches data passed downstream, not
                // only buffered in the sink.
                sink.flush();
                if (null != mProgressListener) {
                    // The count is cumulative: a 5000-byte file read in 2048-byte chunks reports
                    // 2048, 4096 and then 5000, each against a total of 5000.
                    mProgressListener.onProgressChanged(current, total);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The source is closed even when reading fails. Read errors are printed and thrown to
            // the caller, and an IOException from close is thrown to the caller.
            if (source != null) {
                source.close();
            }
        }
    }
}
