package audio;

/**
 * A media player view of the moment and show-off screens, as AudioPlayerManager sees it.
 * States: idle, preparing, prepared, playing, paused, buffering while playing or paused,
 * completed, error.
 */
public interface AudioPlayer2 {

    void start();

    /** Resumes a paused player, or plays a completed or failed one again. */
    void restart();

    void pause();

    void seekTo(long position);

    void setVolume(int volume);

    /** Stops playback and frees the player. */
    void release();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isCompleted();

    boolean isError();

    boolean isFullScreen();

    long getCurrentPosition();

    long getDuration();

    int getMaxVolume();

    int getVolume();

    String getUrl();
}
