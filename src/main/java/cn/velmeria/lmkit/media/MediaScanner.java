/*
 * Passes a list of paths to Android's media scanner one at a time over a single connection.
 * start() creates and connects the connection. Once it is connected, the client scans the first
 * path, and each completed scan is forwarded to the caller's listener before the next path is
 * scanned, so scans never overlap. After the last path the connection is disconnected and cleared,
 * which allows start() to run again. While a connection exists, further start() calls are ignored.
 */
package cn.velmeria.lmkit.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner {
    private Context mContext;
    private MediaScannerConnection mMediaScannerConn;

    public MediaScanner(Context context){
        mContext = context;
    }

    /***
     * start scanning the given files one after another
     * @param filePathArray
     * @param listener
     */
    public void start(final String[] filePathArray, final MediaScannerConnection.OnScanCompletedListener listener){
        // A second call during a run drops its paths silently; it does not queue them.
        if (mMediaScannerConn != null) {
            return;
        }

        mMediaScannerConn = new MediaScannerConnection(mContext,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    // Index of the next path to scan. It lives in this client only, so each
                    // start() begins at 0.
                    private int mNext;

                    @Override
                    public void onMediaScannerConnected() {
                        scanNextPath();
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (listener != null) {
                            listener.onScanCompleted(path, uri);
                        }
                        scanNextPath();
                    }

                    private void scanNextPath() {
                        // With 3 paths, the calls scan indices 0, 1 and 2, and the fourth call
                        // disconnects. With an empty array the first call disconnects at once and
                        // the listener never fires.
                        if (mNext >= filePathArray.length) {
                            if (mMediaScannerConn != null) {
                                mMediaScannerConn.disconnect();
                                mMediaScannerConn = null;
                            }
                            return;
                        }
                        if (mMediaScannerConn != null) {
                            mMediaScannerConn.scanFile(filePathArray[mNext], null);
                        }
                        mNext++;
                    }
                });
        mMediaScannerConn.connect();
    }

    public void stop() {
        if (mMediaScannerConn != null) {
            // Before the connection is established, nothing is disconnected and the field stays
            // set, so start() keeps returning early.
            if (mMediaScannerConn.isConnected()) {
                mMediaScannerConn.disconnect();
                mMediaScannerConn = null;
            }
        }
    }

}
