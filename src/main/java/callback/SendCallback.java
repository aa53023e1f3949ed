package callback;

/**
 * ImCallback to subclass when only some of the events matter: each event does nothing unless
 * overridden.
 */
public abstract class SendCallback implements ImCallback {

    @Override
    public void onSuccess(Object data) {
    }
}
