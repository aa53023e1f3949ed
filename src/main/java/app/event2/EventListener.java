package app.event2;

/**
 * Receives the numeric events that the camera and beauty pipeline reports.
 */
public interface EventListener {
    void onEvent(int code);
}
