package callback;

/**
 * Told once an event has been handed to the background sender: null when it was scheduled, or the
 * error that stopped it.
 */
public interface ScheduleCallback {

    void onScheduled(Throwable error);
}
