/*
 * Minimal video source base: a started flag plus pause and resume hooks for subclasses.
 */
package app.camera.gl;

public abstract class VideoSource {
    protected boolean started = false;

    public boolean isStarted() {
        return this.started;
    }

    public abstract void onPause();

    public abstract void onResume();
}
