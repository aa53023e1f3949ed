/*
 * Declares a player's operations: setting a data source, playback control, attaching and detaching
 * containers, and state queries.
 */
package app.video.alpha;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.model.DataSource;

public interface AlphaPlayer {

    void setDataSource(DataSource dataSource);

    void play();

    void stop();

    void reset();

    void release();

    void detachContainer(ViewGroup viewGroup);

    void attachContainer(ViewGroup viewGroup);

    boolean isPlaying();

    int getCurrentPosition();
}
