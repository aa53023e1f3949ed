/*
 * Adapter that passes a Boolean asynchronous result to PhotoViewerUI.onVideoEditChecked; errors go
 * to CallbackErrorHandler.
 */
package common.gallery;

import async.CallbackErrorHandler;
import async.CompletionCallback;

public final class PhotoViewerFlagCallback implements CompletionCallback {
    public final PhotoViewerUI photoViewer;

    public PhotoViewerFlagCallback(PhotoViewerUI photoViewer) {
        this.photoViewer = photoViewer;
    }

    @Override
    public final void onComplete(Object value) {
        photoViewer.onVideoEditChecked((Boolean) value);
    }

    @Override
    public void onError(Throwable e) {
        CallbackErrorHandler.handleError(this, e);
    }
}
