/*
 * Exposes a wrapped object together with an enabled flag.
 */
package app.wrapper;

public interface ValueHolder {
    boolean isEnabled();

    Object getTarget();
}
