// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: the media player that
// decodes the video for the PlayerController.
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;
import com.ss.ugc.android.alpha_player.model.VideoInfo;
import java.io.IOException;

public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String desc);
    }

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

    void initMediaPlayer() throws Exception;

    void setOnCompletionListener(OnCompletionListener completionListener);

    void setOnPreparedListener(OnPreparedListener preparedListener);

    void setOnErrorListener(OnErrorListener errorListener);

    void setOnFirstFrameListener(OnFirstFrameListener firstFrameListener);

    void setSurface(Surface surface);

    void setDataSource(String dataPath) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void setLooping(boolean looping);

    void setScreenOnWhilePlaying(boolean onWhilePlaying);

    VideoInfo getVideoInfo() throws Exception;

    String getPlayerType();
}
