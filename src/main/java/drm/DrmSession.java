package drm;

import java.io.IOException;

/**
 * Manages a DRM session.
 */
public interface DrmSession {

    /**
     * Thrown when an {@link Exception} occurs while managing a DRM session. See {@link #getCause()} for
     * the underlying cause.
     */
    class DrmSessionException extends IOException {

        /**
         * As an IOException it can be thrown where only IOException is declared. The message is
         * cause.toString(), or null when cause is null.
         */
        public DrmSessionException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Returns the current state of the session.
     */
    int getState();

    /**
     * Returns whether the session is open.
     */
    boolean isOpen();

    /**
     * Returns the error of the session, or {@code null}.
     *
     * @return The error, or {@code null}.
     */
    DrmSessionException getError();

    /**
     * Returns the {@link CryptoConfig} of this session, or null.
     *
     * @return The {@link CryptoConfig} of this session, or null.
     */
    CryptoConfig getCryptoConfig();

    /**
     * Acquires this session.
     */
    void acquire();

    /**
     * Releases this session.
     */
    void release();
}
