package app.chat.message;

public interface RecordCompletedListener {
    /**
     * A finished voice recording: its file name, its local path and its length in seconds.
     */
    void onRecordCompleted(String fileName, String filePath, int duration);
}
