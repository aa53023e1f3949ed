/*
 * Copies an encoded image that Fresco delivers into a new file in the app's cache directory and
 * passes the file to the subclass. Fresco calls onProgressUpdate while the download runs, then
 * onNewResultImpl or onFailureImpl. Each end sets mFinished before it reports, so progress is
 * never reported after onSuccess or onFail. Subclasses supply onProgress, onSuccess and onFail.
 */
package cn.velmeria.imagepreview.component.frescoimageloader;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes an encoded image that Fresco fetches into a file of the cache directory, reporting the
 * download's progress and the file.
 */
public abstract class ImageDownloadSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {

    /**
     * Built from the time in milliseconds plus nanoTime, so two subscribers made in the same
     * millisecond still get different names.
     */
    private final File mTempFile;
    /**
     * Volatile because Fresco may report progress on a different thread from the one that delivers
     * the result.
     */
    private volatile boolean mFinished;

    public ImageDownloadSubscriber(Context context) {
        mTempFile = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + "_" + System.nanoTime());
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (!mFinished) {
            // Progress runs from 0 to 1 and is truncated to a whole percent, so 0.456 reports 45.
            onProgress((int) (dataSource.getProgress() * 100));
        }
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Intermediate results come before the last one, and only the finished result is written.
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<PooledByteBuffer> result = dataSource.getResult();
        if (result == null) {
            mFinished = true;
            onFail(new IOException("no image data"));
            return;
        }
        try (InputStream in = new PooledByteBufferInputStream(result.get());
             OutputStream out = new FileOutputStream(mTempFile)) {
            // Copies 8 KB at a time until read returns -1 at the end of the buffer.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            mFinished = true;
            onSuccess(mTempFile);
        } catch (IOException e) {
            mFinished = true;
            onFail(e);
        } finally {
            // Runs on success and on failure, giving the pooled buffer back to Fresco once the
            // copy is done.
            CloseableReference.closeSafely(result);
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        mFinished = true;
        // The cause can be null, so a generic IOException is passed to onFail instead.
        Throwable cause = dataSource.getFailureCause();
        onFail(cause != null ? cause : new IOException("image download failed"));
    }

    protected abstract void onProgress(int progress);

    protected abstract void onSuccess(File image);

    protected abstract void onFail(Throwable t);
}
