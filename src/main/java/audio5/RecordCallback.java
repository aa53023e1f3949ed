/*
 * Defines callbacks for when recording is prepared and for periodic progress ticks.
 */
package audio5;

/**
 * 录音进行过程中，会给出进程
 */
public interface RecordCallback {
    void onPrepare();
    void onProgress(int total);
}
