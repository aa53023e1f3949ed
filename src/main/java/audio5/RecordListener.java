/*
 * Defines listener events for a recording's start, for each encoded chunk, and for its end by stop
 * or by cancel.
 */
package audio5;

/**
 * 取消时，会调用onCancel
 * 其他情况，调用onStop
 */
public interface RecordListener {

    void onStart(String path);

    void onCancel(String path);

    void onStop(String path, int after, int total);

    void onData(String tempPath, byte[] encData, int encBytes);
}
