/*
 * Surface subclass that adds only pass-through constructors and a detach override that just calls
 * the parent.
 */
package chatroom.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

public class LMVGLSurfaceView2 extends LMVGLSurfaceView {
    public LMVGLSurfaceView2(Context context) {
        super(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public LMVGLSurfaceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
