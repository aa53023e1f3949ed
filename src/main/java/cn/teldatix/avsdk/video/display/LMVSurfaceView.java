package cn.teldatix.avsdk.video.display;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import logging.Logger2;

/**
 * SurfaceView that resizes itself to the video aspect ratio according to mode, and exposes the
 * Surface from the last surfaceChanged.
 */
public class LMVSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private float videoWidth, videoHeight;

    private int mode = 0;

    private Surface surface=null;
    public LMVSurfaceView(Context context) {
        super( context );
        getHolder().addCallback( this );
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 or an unset video size keeps the default measurement. The zero check also keeps
        // the divisions below from dividing by zero.
        if (videoWidth == 0 || videoHeight == 0 || mode == 0) {
            return;
        }
        int defaultWidth = getMeasuredWidth();
        int defaultHeight = getMeasuredHeight();
        Logger2.debug("mode: " + mode + ", defaultSize: " + defaultWidth + "*" + defaultHeight);
        Logger2.debug("mode: " + mode + ", videoSize: " + videoWidth + "*" + videoHeight);

        int fixWidth = defaultWidth;
        int fixHeight = defaultHeight;
        // Height over width, e.g. a 1920x1080 video gives 0.5625.
        float videoAspect = videoHeight / videoWidth;
        switch (mode) {
            // keep the height, derive the width
            case 2:
                // e.g. a view height of 1080 with aspect 0.5625 gives width 1920.
                fixWidth = (int)(defaultHeight / videoAspect);
                break;
            // keep the width, derive the height
            case 1:
                fixHeight = (int)(defaultWidth * videoAspect);
                break;
            // grow one side so the video covers the view
            case 3:
                // A video taller than the view grows the height, otherwise the width grows. Either
                // way one side overflows the view instead of leaving bars.
                if (videoAspect > defaultHeight * 1.0f / defaultWidth) {
                    fixHeight = (int)(defaultWidth * videoAspect);
                } else {
                    fixWidth = (int)(defaultHeight / videoAspect);
                }
                break;
            default:
                break;
        }
        Logger2.debug("mode: " + mode + ", fixSize: " + fixWidth + "*" + fixHeight);


        ViewGroup.LayoutParams params = getLayoutParams();
        // Mode 3, or a view without layout params, sets the measured size directly. Other modes
        // rewrite the params for later passes and set the size for this one too, as a layout
        // asked for while measuring does not come. The inequality check stops that from looping.
        if (params == null || mode == 3) {
            setMeasuredDimension(fixWidth, fixHeight);
        }
        else if (params.width != fixWidth || params.height != fixHeight) {
            params.width = fixWidth;
            params.height = fixHeight;
            setLayoutParams(params);
            setMeasuredDimension(fixWidth, fixHeight);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Stores the size and asks for a new layout pass.
     */
    public void setVideoSize(float width, float height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // getSurface returns null until the first surfaceChanged.
        surface =holder.getSurface();

        Logger2.info( "LMVSurfaceView surfaceChanged");
        Log.i("lmv","LMVSurfaceView surfaceChanged mSurface="+surface);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        Logger2.info( "LMVSurfaceView surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
