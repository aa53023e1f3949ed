package common.ui;

/**
 * Marks an object that is registered for a message or view id only to be looked up later, not
 * called.
 */
public interface UiMarkerInterface {
}
