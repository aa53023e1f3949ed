package app.dialog;

/**
 * Told when a window of the {@link DialogQueue} is shown ({@link #onStarted()}) and when it is
 * gone again ({@link #onFinished()}). Set with {@link WindowWrapper.Builder#setCallback}.
 */
public interface DialogCallback {
    void onStarted();

    void onFinished();
}
