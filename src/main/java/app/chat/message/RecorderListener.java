package app.chat.message;

/**
 * The listener the chat input boxes take in setRecorderListener; the boxes report the recording
 * itself through RecordCompletedListener.
 */
public interface RecorderListener {
}
