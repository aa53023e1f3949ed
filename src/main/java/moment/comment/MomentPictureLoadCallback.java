/*
 * Packages an adapter, a position, an image view and display options for an asynchronous load.
 * When the load completes, onComplete calls MomentPictureAdapter.loadPicture with those values and
 * the result cast to Boolean. Errors are passed to CallbackErrorHandler together with this
 * callback.
 */
package moment.comment;

import async.CallbackErrorHandler;
import async.CompletionCallback;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;

import image.view.GestureWebImageProxyView;

import moment.adapter.MomentPictureAdapter;

public final class MomentPictureLoadCallback implements CompletionCallback {
    public final MomentPictureAdapter adapter;
    public final int position;
    public final GestureWebImageProxyView imageView;
    public final DisplayOptions displayOptions;

    public MomentPictureLoadCallback(MomentPictureAdapter adapter, int position, GestureWebImageProxyView imageView,
            DisplayOptions displayOptions) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
        this.displayOptions = displayOptions;
    }

    @Override
    public final void onComplete(Object result) {
        // The result must be a Boolean or null; any other type makes the cast throw
        // ClassCastException.
        MomentPictureAdapter.loadPicture(adapter, position, imageView, displayOptions, (Boolean) result);
    }

    @Override
    public void onError(Throwable t) {
        CallbackErrorHandler.handleError(this, t);
    }
}
