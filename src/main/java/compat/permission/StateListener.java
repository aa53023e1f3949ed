package compat.permission;

/**
 * Outcome of a runtime permission request (see PermissionCompat).
 */
public interface StateListener {
    /**
     * The system dialog is about to be shown.
     */
    default void onStart() {
    }

    /**
     * Denied with "don't ask again": only the app settings can grant it now.
     */
    default void onNeverAskAgain() {
    }

    void onDenied();

    void onGranted();
    abstract class ListenerHelper {
        /**
         * Both helpers have empty bodies, so calling them produces no callbacks.
         */
        public static void register(StateListener listener) {
        }
        public static void unregister(StateListener listener) {
        }
    }
}
