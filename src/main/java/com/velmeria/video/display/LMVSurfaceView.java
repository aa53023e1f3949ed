/*
 * Shows video on a SurfaceView and resizes itself to the video's aspect ratio. updateVideoSize and
 * setMode set the state that onMeasure reads, and updateVideoSize asks for a new layout so the
 * size is worked out again. The holder callback keeps the current Surface, which is set when the
 * surface changes and cleared when it is destroyed. As a result, getSurface returns null before
 * the first change and after destruction.
 */
package com.velmeria.video.display;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.velmeria.video.log.VideoLog;

public class LMVSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private float videoWidth;
	private float videoHeight;
	private int mode = 0;
	private Surface mSurface = null;
	
	public LMVSurfaceView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}
	
	public Surface getSurface() {
		return mSurface;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Resizing is skipped until both video dimensions are known and a mode other than 0 is
		// set. After that, the size from super.onMeasure is the starting point.
		if (videoWidth != 0 && videoHeight != 0 && mode != 0) {
			
			int measuredWidth = getMeasuredWidth();
			int measuredHeight = getMeasuredHeight();
			int fixWidth = measuredWidth;
			int fixHeight = measuredHeight;
			
			VideoLog.debug("mode: " + mode + ", defaultSize: " + fixWidth + "*" + fixHeight);
			VideoLog.debug("mode: " + mode + ", videoSize: " + videoWidth + "*" + videoHeight);
			
			// ratio is height over width. A 1920x1080 video gives 0.5625, so mode 1 on a view
			// measured 1000 pixels wide gives a height of 562, since the cast truncates.
			float ratio = videoHeight / videoWidth;
			switch (mode) {
			case 1: //适宽
				fixHeight = (int) (fixWidth * ratio);
				break;
			case 2: //适高
				fixWidth = (int) (fixHeight / ratio);
				break;
			case 3: //保持比例铺满
				float defaultRatio = (float) (measuredHeight) / measuredWidth;
				// Mode 3 keeps the ratio and fills the view, letting the other side run past it. A
				// video proportionally taller than the view keeps the width and grows the height;
				// otherwise it keeps the height and grows the width.
				if (ratio > defaultRatio) { //宽铺满
					fixHeight = (int) (fixWidth * ratio);
				} else { //高铺满
					fixWidth = (int) (fixHeight / ratio);
				}
				break;
			default:
				break;
			}
			
			VideoLog.debug("mode: " + mode + ", fixSize: " + fixWidth + "*" + fixHeight);
			
			ViewGroup.LayoutParams lp = getLayoutParams();
			// Layout params are rewritten only when they differ. Setting them asks for another
			// layout, and repeating that on every measure would never settle. That layout does not
			// come when asked for while measuring, so the size is set for this pass too.
			if ((lp == null) || (mode == 3)) {
				setMeasuredDimension(fixWidth, fixHeight);
			} else {
				if ((lp.width != fixWidth) || (lp.height != fixHeight)) {
					lp.width = fixWidth;
					lp.height = fixHeight;
					setLayoutParams(lp);
					setMeasuredDimension(fixWidth, fixHeight);
				}
			}
		}
		
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void updateVideoSize(float width, float height) {
		videoWidth = width;
		videoHeight = height;
		requestLayout();
	}
	
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		// The surface is taken only once its format and size are known, not at creation.
		mSurface = surfaceholder.getSurface();
		VideoLog.info("LMVSurfaceView surfaceChanged");
		Log.i("lmv", "LMVSurfaceView surfaceChanged mSurface=" + mSurface);
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
		VideoLog.info("LMVSurfaceView surfaceCreated");
	}
	
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		mSurface = null;
	}

}
