/*
 * GLSurfaceView that creates a VideoRenderer bound to itself in each constructor and hands it out
 * through getRenderer. setVideoSize stores the size and asks for a new layout, setMode stores the
 * mode, and setFixMode passes a rotation angle to the renderer. The renderer is released when the
 * view is detached from its window.
 */
package cn.teldatix.avsdk.video.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.video.VideoRenderer;

public class LMVGLSurfaceView extends GLSurfaceView {
    private VideoRenderer renderer;
    private float videoWidth, videoHeight;
    private int mode = 0;

    public LMVGLSurfaceView(Context context) {
        super( context );

        initRenderer();
    }

    /**
     * Both constructors call this, so each view gets exactly one renderer.
     */
    private void initRenderer(){
        renderer = new VideoRenderer( this );
    }

    public void setVideoSize(float width, float height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public VideoRenderer getRenderer() {
        return renderer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach handling, and the view keeps the reference, so any
        // renderer call made after detach goes to a released renderer.
        renderer.release();

    }

    public void setFixMode(int angle) {
        renderer.setRotation(angle);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public LMVGLSurfaceView(Context context, AttributeSet attrs) {
        super( context, attrs );
        initRenderer();
    }
}
