package common.ui;

/**
 * Callback registered per message id with a MessageActor.
 */
public interface MessageHandler extends ResultCallback {
}
