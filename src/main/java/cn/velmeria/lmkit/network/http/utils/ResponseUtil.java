/*
 * Copies an OkHttp response body into a file in 4096-byte chunks and reports progress after each
 * chunk. A shared close helper logs close failures instead of throwing them.
 */
package cn.velmeria.lmkit.network.http.utils;

import app.context.FileUtils;

import cn.velmeria.lmkit.network.http.model.OnProgressChangeListener;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ResponseUtil {

    private static final int BUFFER_SIZE = 4096;

    /**
     * A null argument is ignored, and an IOException from close is printed, so cleanup in finally
     * blocks cannot replace the method's result.
     */
    public static void close(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when at least one chunk was read and written without error. The file is
     * opened on the first chunk, so an empty body creates no file and returns false. An interrupt,
     * checked between chunks, stops the copy and returns false. An IOException deletes the target
     * path.
     */
    public static boolean streamToFile(String targetFilePath, ResponseBody body, OnProgressChangeListener listener) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            long contentLength = body.contentLength();
            is = body.byteStream();
            if (null != is) {
                int count = 0;
                int size;
                byte[] bytes = new byte[BUFFER_SIZE];
                while (-1 != (size = is.read(bytes))) {
                    if (null == fos) {
                        fos = new FileOutputStream(targetFilePath);
                    }
                    if (Thread.currentThread().isInterrupted()) {
                        return false;
                    }
                    // count is the running total of bytes written, e.g. 4096 after one full chunk.
                    // contentLength may be -1 when the body's length is unknown.
                    count += size;
                    fos.write(bytes, 0, size);
                    if (null != listener) {
                        listener.onProgressChanged(count, contentLength);
                    }
                }
                if (null != fos) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.deleteFile(targetFilePath);
        } finally {
            close(is);
            if (null != fos) {
                close(fos);
            }
        }
        return false;
    }

}
