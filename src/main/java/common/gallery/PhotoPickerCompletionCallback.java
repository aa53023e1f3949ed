/*
 * Adapter that hands the Boolean result of an asynchronous video-format check back to
 * PhotoPickerUI.onVideoFormatChecked, together with the file and index captured at construction;
 * errors go to CallbackErrorHandler.
 */
package common.gallery;

import async.CallbackErrorHandler;
import async.CompletionCallback;

import common.gallery.model.ImageFile;

public final class PhotoPickerCompletionCallback implements CompletionCallback {
    public final PhotoPickerUI photoPicker;
    public final ImageFile imageFile;
    public final int index;

    public PhotoPickerCompletionCallback(PhotoPickerUI photoPicker, ImageFile imageFile, int index) {
        this.photoPicker = photoPicker;
        this.imageFile = imageFile;
        this.index = index;
    }

    @Override
    public final void onComplete(Object value) {
        // The result must be a Boolean; any other type fails here with ClassCastException.
        photoPicker.onVideoFormatChecked(imageFile, index, (Boolean) value);
    }

    @Override
    public void onError(Throwable e) {
        CallbackErrorHandler.handleError(this, e);
    }
}
