package server;

import android.content.Context;

import webserver.ServerFactory;

/**
 * <p>AndServer default.</p>
 */
public abstract class AndServer {

    /**
     * User agent value with a fixed version string.
     */
    public static final String USER_AGENT = String.format("AndServer/%1$s", "2.1.12");

    /**
     * Create a server instance.
     *
     * @param context The context for this library.
     */
    public static Server.ServerBuilder create(Context context) {
        // Builder is named "default".
        return ServerFactory.builder(context, "default");
    }

}
