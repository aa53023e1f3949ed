package moment.widget;

import async.CallbackErrorHandler;
import async.CompletionCallback;
import moment.model.MomentInfo;

/**
 * Passes the URL string it receives on to ContentVideoBaseLayout.playVideo for the given layout,
 * while the layout still shows the moment the URL was looked up for.
 */
public final class ContentUrlCallback implements CompletionCallback {
    public final ContentVideoBaseLayout layout;
    private final MomentInfo momentInfo;

    public ContentUrlCallback(ContentVideoBaseLayout contentVideoBaseLayout, MomentInfo momentInfo) {
        this.layout = contentVideoBaseLayout;
        this.momentInfo = momentInfo;
    }

    @Override
    public final void onComplete(Object url) {
        // A lookup that ends after the layout was bound to another moment is dropped.
        if (layout.momentInfo != momentInfo) return;
        // The result must be a String, otherwise this line throws ClassCastException.
        ContentVideoBaseLayout.playVideo(this.layout, (String) url);
    }

    @Override
    public void onError(Throwable error) {
        CallbackErrorHandler.handleError(this, error);
    }
}
