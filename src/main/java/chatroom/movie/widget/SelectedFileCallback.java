/*
 * Carries the picker and the tapped file into a background task's completion: onComplete casts the
 * result to Boolean and passes all three to MoviePickerUI.handleCheckedFile, while errors go to
 * CallbackErrorHandler.
 */
package chatroom.movie.widget;

import async.CallbackErrorHandler;
import async.CompletionCallback;

import common.gallery.model.ImageFile;

/**
 * 选中视频是否支持的检查结果回调
 */
public final class SelectedFileCallback implements CompletionCallback {
    public final MoviePickerUI picker;
    public final ImageFile file;

    public SelectedFileCallback(MoviePickerUI picker, ImageFile file) {
        this.picker = picker;
        this.file = file;
    }

    @Override
    public final void onComplete(Object result) {
        MoviePickerUI.handleCheckedFile(this.picker, this.file, ((Boolean) result));
    }

    @Override
    public void onError(Throwable throwable) {
        CallbackErrorHandler.handleError(this, throwable);
    }
}
