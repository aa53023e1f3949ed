package compat.permission;

public interface StateListener {
    void onStateA();
    void onStateB();
    void onStateC();
    void onStateD();
    abstract class ListenerHelper {
        /**
         * Both helpers have empty bodies, so calling them produces no callbacks.
         */
        public static void register(StateListener obj) {
        }
        public static void unregister(StateListener obj) {
        }
    }
}
