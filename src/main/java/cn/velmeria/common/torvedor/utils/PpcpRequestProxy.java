package cn.velmeria.common.torvedor.utils;

import java.util.Map;

/**
 * Sends a request over the protocol bridge that the app hands in at start-up, so the base kit
 * needn't know the bridge.
 */
public final class PpcpRequestProxy {

    /** Sends one request (command and its parameters) and gives back the bridge's answer. */
    public interface Delegate {
        String request(String command, Map params);
    }

    private static volatile Delegate sDelegate;

    private PpcpRequestProxy() {
    }

    public static void setDelegate(Delegate delegate) {
        sDelegate = delegate;
    }

    /**
     * @return the bridge's answer, or null when no bridge has been set yet
     */
    public static String request(String command, Map params) {
        Delegate delegate = sDelegate;
        return delegate != null ? delegate.request(command, params) : null;
    }
}
