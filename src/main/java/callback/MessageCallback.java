package callback;

/**
 * ImCallback for one message's state change or revoke; override the events that matter.
 */
public abstract class MessageCallback extends SendCallback {
}
