/*
 * Holds one download's fixed url, path and proxy choice, plus the state, byte counts and listeners
 * that DownloadManager updates from its worker thread while other threads read them.
 */
package download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One file being fetched: the url, where it goes, how far it is, and who waits for it.
 */
public class DownloadTask {

    /**
     * A task starts WAITING and moves to RUNNING, then SUCCESS or FAILED; cancel can set CANCELLED
     * at any point, and finish leaves it there.
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;

    private final String url;
    private final String filePath;
    private final boolean useProxy;
    /**
     * Copy-on-write, so a listener added while DownloadManager loops over the list does not break
     * the loop; that loop sees the list as it was when it began.
     */
    private final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * These fields are volatile because the download thread writes them and any thread may read
     * them.
     */
    private volatile int state = STATE_WAITING;
    private volatile long receivedLength;
    private volatile long contentLength = -1;

    public DownloadTask(String url, String filePath, boolean useProxy) {
        this.url = url;
        this.filePath = filePath;
        this.useProxy = useProxy;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    public boolean isCancelled() {
        return state == STATE_CANCELLED;
    }

    public long getReceivedLength() {
        return receivedLength;
    }

    void setReceivedLength(long receivedLength) {
        this.receivedLength = receivedLength;
    }

    /**
     * -1 while the server has not told the length.
     */
    public long getContentLength() {
        return contentLength;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Null and a listener already present (by equals) are ignored, so each listener is called once
     * per event.
     */
    public void addListener(DownloadListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    List<DownloadListener2> getListeners() {
        return listeners;
    }
}
