package download;

import api.web.HttpResult;

/**
 * Listener of a file download made through HttpRequestBuilder (game packets): progress as bytes
 * arrive, then one completion whose result holds the downloaded File on success.
 */
public interface MusicCallback {

    void onProgressChanged(long progress, long total);

    void onCompleted(HttpResult result);
}
