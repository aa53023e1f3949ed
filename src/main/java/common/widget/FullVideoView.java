/*
 * Sizes a VideoView to cover the space its parent offers while keeping the video's aspect ratio.
 * setVideoSize stores the video dimensions and requests layout, and onMeasure then stretches one
 * side so the other matches the offered size.
 */
package common.widget;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

public class FullVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public FullVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 根据视频的属性调整它的测量尺寸，使视频保持它的高宽比例
        int width = View.getDefaultSize(0, widthMeasureSpec);  // 默认屏幕高宽
        int height = View.getDefaultSize(0, heightMeasureSpec);

        // Until a video size is set, the view takes the offered size unchanged.
        if (videoWidth == 0 && videoHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Example: offered 1080x1920 with a 1920x1080 video gives ratio 0.5625, below 1.78, so
            // width becomes 1920 / 0.5625 = 3413 and height stays 1920.
            if (videoHeight*1f/videoWidth > height*1f/width) { // 视频比例比屏幕高宽比高
                height = (int) (width * (videoHeight*1f/videoWidth));
            } else { // 视频比例比屏幕高宽比低
                width = (int) (height / (videoHeight*1f/videoWidth));
            }
            setMeasuredDimension(width, height);
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }
}
