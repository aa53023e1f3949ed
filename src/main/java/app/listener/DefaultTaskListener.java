package app.listener;

/**
 * A stub {@link TaskListener} that implements methods with default blank implementations.
 */
public abstract class DefaultTaskListener implements TaskListener {

    /**
     * onError gets no default here, so every subclass must still implement it.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onSuccess() {
    }

}
