/*
 * Makes a GL surface view that stretches one side so it keeps a video's aspect ratio once a video
 * size is non-zero. While both dimensions are zero, it uses the default sizing from the measure
 * specs.
 */
package moment.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class MomentVideoRecordFullSurfaceView extends GLSurfaceView {

    private int videoWidth;
    private int videoHeight;

    public MomentVideoRecordFullSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (videoWidth == 0 && videoHeight == 0) {
            width = getDefaultSize(0, widthMeasureSpec);
            height = getDefaultSize(0, heightMeasureSpec);
        } else {
            // Starts from the last measured size. For example, at 1080x1920 with a 1080x1080
            // video, the video ratio 1.0 is less than 1.78, so width becomes 1920 / 1.0 = 1920.
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            // grow one side so the view keeps the video's aspect ratio
            if (videoHeight * 1.0f / videoWidth > height * 1.0f / width) {
                height = (int) (width * (videoHeight * 1.0f / videoWidth));
            } else {
                width = (int) (height / (videoHeight * 1.0f / videoWidth));
            }
        }
        setMeasuredDimension(width, height);
    }
}
