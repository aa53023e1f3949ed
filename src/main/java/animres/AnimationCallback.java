/*
 * Listener for an animation's start, pause, stop, completion and play-state changes.
 */
package animres;

public interface AnimationCallback {
    public void onStop();

    public void onPlayStateChanged(boolean isPlaying);

    public void onStart();

    public void onPause();

    public void onComplete();

}
