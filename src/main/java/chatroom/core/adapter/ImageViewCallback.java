/*
 * Delivers bitmap load results into an ImageView held through a weak reference. A result is
 * applied only while the view's tag still equals the request key, so a view that has since been
 * reused for another key is left alone. On failure the view gets a failure placeholder under the
 * same check, and cancellation does nothing.
 */
package chatroom.core.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback;
import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

public class ImageViewCallback implements FrescoBitmapCallback<Bitmap> {

    /**
     * A weak reference, so a pending load does not keep the view alive; a collected view makes
     * every callback a no-op.
     */
    private WeakReference viewRef;

    public ImageViewCallback(ImageView imageView) {
        this.viewRef = new WeakReference(imageView);
    }

    /**
     * Skips the update when the view is gone, the tag is null, or the view's tag no longer equals
     * it.
     */
    public void setBitmapIfTagged(String tag, Bitmap bitmap) {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null && tag != null && tag.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFailure(String key, Throwable t) {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null && key != null && key.equals(imageView.getTag())) {
            // Like success, a failure sets the placeholder only when the tag still matches.
            imageView.setImageResource(R.drawable.default_avatar_failed);
        }
    }

    /**
     * Success goes through the same tag check as any direct call to setBitmapIfTagged.
     */
    @Override
    public void onSuccess(String key, Bitmap result) {
        setBitmapIfTagged(key, result);
    }

    /**
     * Cancellation leaves the view unchanged.
     */
    @Override
    public void onCancel(String key) {

    }
}
