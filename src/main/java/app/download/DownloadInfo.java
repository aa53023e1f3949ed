/*
 * Mutable holder for one download's state. Only the URL is set at construction; path, file name,
 * downloaded length, total length and last-modified value are filled in later through setters, and
 * nothing here checks them or relates them to each other.
 */
package app.download;

public class DownloadInfo {

    private String url;

    private long downloadedLength;

    private long totalLength;

    private String path;

    private long lastModified;

    private String fileName;

    /**
     * The URL is the only value fixed at creation. Every numeric field starts at 0 and every other
     * reference field starts at null until its setter runs.
     */
    public DownloadInfo(String url){
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setTotalLength(long length){
        this.totalLength = length;
    }
}
