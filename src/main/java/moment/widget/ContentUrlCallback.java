package moment.widget;

import async.CallbackErrorHandler;
import async.CompletionCallback;

/**
 * Passes the URL string it receives on to ContentVideoBaseLayout.playVideo for the given layout.
 */
public final class ContentUrlCallback implements CompletionCallback {
    public final ContentVideoBaseLayout layout;

    public ContentUrlCallback(ContentVideoBaseLayout contentVideoBaseLayout) {
        this.layout = contentVideoBaseLayout;
    }

    @Override
    public final void onComplete(Object obj) {
        // The result must be a String, otherwise this line throws ClassCastException.
        ContentVideoBaseLayout.playVideo(this.layout, (String) obj);
    }

    @Override
    public void onError(Throwable error) {
        CallbackErrorHandler.handleError(this, error);
    }
}
