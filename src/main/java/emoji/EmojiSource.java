/*
 * Cache key for emoji loading, holding an optional local file path and a web URL. toString prints
 * both.
 */
package emoji;

public class EmojiSource {

    /**
     * When this is empty, the disk cache builds a file name from webPath instead.
     */
    private String localPath;
    private String webPath;

    public String getLocalPath() {
        return localPath;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    @Override
    public String toString() {
        return "{" + "localPath:" + localPath + ", webPath:" + webPath + "}";
    }
}
