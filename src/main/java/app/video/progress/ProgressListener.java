/*
 * Lets callers read and store a progress value as a float percentage.
 */
package app.video.progress;

public interface ProgressListener {
    float getPercent();

    void setPercent(float percent);
}
