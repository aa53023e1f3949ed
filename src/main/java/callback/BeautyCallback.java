package callback;

/**
 * Outcome of BeautyManager.initBeauty: the beauty module is ready, can't be used, or the user chose
 * to go on while its resources download in the background.
 */
public interface BeautyCallback {

    void onInitSuccess();

    void onInitFailed();

    void onDownloadInBackground();
}
