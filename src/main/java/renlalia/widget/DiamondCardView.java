/*
 * Frame layout that clips its children to a diamond touching the midpoints of its four edges.
 * onSizeChanged rebuilds the diamond path for the new size, and dispatchDraw clips child drawing
 * to that path. setClipEnabled switches the clip on or off and redraws.
 */
package renlalia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DiamondCardView extends FrameLayout {

    private Path       path        = new Path();
    private boolean    clipEnabled = true;

    public DiamondCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DiamondCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With an empty path, for example before the first size change, children draw unclipped.
        if (clipEnabled && !path.isEmpty()){
            canvas.save();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
        else super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only while clipping is on, so it holds the last size seen with
        // clipping enabled.
        if (clipEnabled){
            path.reset();
            // For w 200 and h 100, the corners are (100,0), (200,50), (100,100) and (0,50).
            path.moveTo(w/2f, 0);
            path.lineTo(w,h/2f);
            path.lineTo(w/2f,h);
            path.lineTo(0,h/2f);
            path.close();
        }
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
        invalidate();
    }

}
