/*
 * Adapter that passes the Boolean result of an asynchronous video-format check to
 * PhotoViewerUI.onVideoFormatChecked along with the captured file; errors go to
 * CallbackErrorHandler.
 */
package common.gallery;

import async.CallbackErrorHandler;
import async.CompletionCallback;

import common.gallery.model.ImageFile;

public final class PhotoViewerCompletionCallback implements CompletionCallback {
    public final PhotoViewerUI photoViewer;
    public final ImageFile imageFile;

    public PhotoViewerCompletionCallback(PhotoViewerUI photoViewer, ImageFile imageFile) {
        this.photoViewer = photoViewer;
        this.imageFile = imageFile;
    }

    @Override
    public final void onComplete(Object value) {
        // A non-Boolean result fails with ClassCastException.
        photoViewer.onVideoFormatChecked(imageFile, (Boolean) value);
    }

    @Override
    public void onError(Throwable e) {
        CallbackErrorHandler.handleError(this, e);
    }
}
