/*
 * Describes a video player that a caller drives through setup, preparation and playback calls.
 * Results are reported through four nested single-method listener interfaces, which are registered
 * with the setOn methods. The interface itself enforces no order of calls.
 */
package player;

import android.view.Surface;

import com.ss.ugc.android.alpha_player.model.VideoInfo;

import java.io.IOException;

public interface VideoPlayer {
    void setSurface(Surface surface); // 设置渲染画布

    void setMuted(boolean mute);

    void setLooping(boolean isLooping);

    void setOnPreparedListener(PreparedListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void prepare();

    void prepareAsync();

    void start();

    boolean isPlaying();

    void pause();

    void stop();

    void reset();

    void release();

    int getCurrentPosition();

    String getDataSource();

    /**
     * Declared to throw IOException, so callers must catch or declare it.
     */
    void setDataSource(String videoAbsolutePath) throws IOException;

    /**
     * Declared to throw any Exception, so callers must catch Exception itself.
     */
    VideoInfo getVideoInfo() throws Exception;

    // 视频播放完成
    interface CompletionListener {
        void onCompletion();
    }

    // 准备工作完成
    interface PreparedListener {
        void onPrepared();
    }

    interface SeekCompleteListener {
        void onSeekComplete();
    }

    // 视频播放发生错误
    interface ErrorListener {
        void onError(int what, int extra, String desc);
    }
}
