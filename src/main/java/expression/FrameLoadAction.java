/*
 * Runs one step of the frame sequence built by playFrames: it asks the image file manager for the
 * bitmap at the frame's path, and FrameBitmapCallback adds the frame and signals the sequence.
 */
package expression;

import android.graphics.drawable.AnimationDrawable;

import chatroom.expression.model.ExpressionAnimInfo;

import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager;

class FrameLoadAction implements ASAction {
    final ExpressionDrawableManager manager;
    final ExpressionAnimInfo info;
    final AnimationDrawable drawable;

    FrameLoadAction(ExpressionDrawableManager manager, ExpressionAnimInfo info, AnimationDrawable drawable) {
        this.manager = manager;
        this.info = info;
        this.drawable = drawable;
    }

    @Override
    public void run(ASCallback callback, Object input) {
        ImageFileManager.getImageBitmap(info.getFileName(), new FrameBitmapCallback(this, callback));
    }
}
