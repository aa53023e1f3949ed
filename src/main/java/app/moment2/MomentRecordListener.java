/*
 * Callbacks for a finished recording, a background-music reset and incoming moment news.
 */
package app.moment2;

import moment.model.MomentNews;

public interface MomentRecordListener {
    void onRecordFinished(int type, int duration);
    void onBgMusicReset();
    void onNewsReceived(MomentNews news);
}
