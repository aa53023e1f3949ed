package app.listener;

/**
 * The task listener interface.
 */
public interface TaskListener {

    /** Called when the task starts. */
    void onStart();

    /**
     * Called when the task prints a message.
     *
     * @param message The message.
     */
    void onMessage(String message);

    /**
     * Called when the task makes progress.
     *
     * @param progress The current progress of the task.
     * @param total    The maximum progress of the task.
     */
    void onProgress(long progress, long total);

    /** Called when the task encounters an error. */
    void onError();

    /** Called when the task succeeds. */
    void onSuccess();

}
