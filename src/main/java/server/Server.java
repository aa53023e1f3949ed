package server;

import java.util.concurrent.TimeUnit;

/**
 * <p>Server.</p>
 */
public interface Server {

    /**
     * Start http server.
     */
    void start();

    /**
     * Get is running.
     *
     * @return true if running, otherwise false.
     */
    boolean isRunning();

    /**
     * Shutdown http server.
     */
    void shutdown();

    /**
     * Get port of this server.
     *
     * @return port.
     */
    int getPort();

    /**
     * Server state listener.
     */
    interface ServerListener {

        /**
         * Server start.
         */
        void onStarted();

        /**
         * Server stop.
         */
        void onStop();

        /**
         * Server error.
         */
        void onError(Exception e);
    }

    /**
     * Build server.
     */
    interface ServerBuilder {

        /**
         * Setting service port.
         *
         * @param port port.
         *
         * @return {@link ServerBuilder}.
         */
        ServerBuilder setPort(int port);

        /**
         * Set timeout.
         *
         * @param socketTimeout timeout.
         * @param timeUnit time unit.
         *
         * @return {@link ServerBuilder}.
         */
        ServerBuilder setTimeout(int socketTimeout, TimeUnit timeUnit);

        /**
         * Set listener.
         *
         * @return {@link ServerBuilder}.
         */
        ServerBuilder setListener(ServerListener listener);

        /**
         * Get server instance.
         *
         * @return {@link Server}.
         */
        Server build();
    }

}
