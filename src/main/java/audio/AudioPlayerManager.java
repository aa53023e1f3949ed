package audio;

/**
 * Keeps the one media player that plays at a time: a player that starts makes itself current
 * (setCurrentPlayer), which releases the one before it. Screens pause, resume and stop it.
 */
public class AudioPlayerManager {

    private static AudioPlayerManager instance;

    private AudioPlayer2 currentPlayer;

    private AudioPlayerManager() {
    }

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    public AudioPlayer2 getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(AudioPlayer2 player) {
        if (currentPlayer != player) {
            release();
            currentPlayer = player;
        }
    }

    /** Pauses the current player while it plays or buffers. */
    public void pause() {
        if (currentPlayer != null && (currentPlayer.isPlaying() || currentPlayer.isBufferingPlaying())) {
            currentPlayer.pause();
        }
    }

    /** Resumes the current player if pause() (or the user) paused it. */
    public void resume() {
        if (currentPlayer != null && (currentPlayer.isPaused() || currentPlayer.isBufferingPaused())) {
            currentPlayer.restart();
        }
    }

    /** Ends playback of the current player, if it has begun, and forgets it. */
    public void stop() {
        if (currentPlayer != null) {
            if (!currentPlayer.isIdle()) {
                currentPlayer.release();
            }
            currentPlayer = null;
        }
    }

    /** Frees the current player, whatever its state, and forgets it. */
    public void release() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
