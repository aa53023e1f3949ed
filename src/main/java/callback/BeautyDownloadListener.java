package callback;

/**
 * Choice made in the beauty resource download dialog: the download finished, or the user let it go
 * on in the background.
 */
public interface BeautyDownloadListener {

    void onDownloadSuccess();

    void onBackgroundDownload();
}
