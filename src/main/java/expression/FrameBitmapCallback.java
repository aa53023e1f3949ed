/*
 * Receives one decoded bitmap for a FrameLoadAction and wraps it in a BitmapDrawable. It appends
 * that drawable to the action's AnimationDrawable with the frame's duration and tells the action
 * sequence to continue; a timeout or missing bitmap reports an error instead.
 */
package expression;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.function.actionseq.ASCallback;

class FrameBitmapCallback implements Callback {

    private final FrameLoadAction loadAction;
    private final ASCallback callback;

    FrameBitmapCallback(FrameLoadAction loadAction, ASCallback callback) {
        this.loadAction = loadAction;
        this.callback = callback;
    }

    @Override
    public void onTimeout(int viewId) {
        callback.onError("");
    }

    /**
     * Success depends only on a non-null bitmap; the result code is not read.
     */
    public void onBitmapLoaded(int viewId, int result, Bitmap bm) {
        if (bm != null) {
            BitmapDrawable drawable = new BitmapDrawable(bm);
            // Gives the drawable the bitmap's own density for scaling.
            drawable.setTargetDensity(bm.getDensity());
            loadAction.drawable.addFrame(drawable, loadAction.info.getDuration());
            callback.onComplete("");
        } else {
            callback.onError("");
        }
    }

    @Override
    public void onCallback(int viewId, int result, Object o) {
        onBitmapLoaded(viewId, result, (Bitmap) o);
    }
}
