/*
 * Wraps GLSurfaceView with a GLRenderer that both constructors create for this view. The view
 * forwards the fix mode to the renderer and releases it when the view is detached.
 */
package com.velmeria.video.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class LMVGLSurfaceView extends GLSurfaceView {
	private GLRenderer renderer;

	public LMVGLSurfaceView(Context context) {
		super(context);
		initRenderer();
	}

	public LMVGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRenderer();
	}

	private void initRenderer() {
		renderer = new GLRenderer(this);
	}
	
	/**
	 * Only asks for a new layout; the given size is not stored here.
	 */
	public void updateVideoSize(float width, float height) {
		requestLayout();
	}
	
	public void setMode(int mode) {
	}
	public GLRenderer getRenderer() {
		return renderer;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		renderer.release();
	}
	
	public void setFixMode(int fixMode) {
		renderer.setFixMode(fixMode);
	}

}
