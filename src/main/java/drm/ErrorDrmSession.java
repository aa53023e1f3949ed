package drm;

import util.Checks;

/** A {@link DrmSession} that is always in the error state. */
public final class ErrorDrmSession implements DrmSession {

    private final DrmSessionException error;

    public ErrorDrmSession(DrmSessionException error) {
        this.error = Checks.checkNotNull(error);
    }

    @Override
    public int getState() {
        // A constant: the state never changes, and isOpen stays false.
        return 1;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public DrmSessionException getError() {
        return error;
    }

    @Override
    public CryptoConfig getCryptoConfig() {
        return null;
    }

    /**
     * acquire and release are no-ops, so instances need no pairing and may be shared or dropped.
     */
    @Override
    public void acquire() {
        // Do nothing.
    }

    @Override
    public void release() {
        // Do nothing.
    }
}
