package callback;

/**
 * Told when a waiting dialog closes because its duration ran out.
 */
public interface DialogCallback {

    void onTimeout();
}
