/*
 * Shows video in a TextureView, either fitted to the video's shape or cropped. Without crop,
 * setVideoSize stores the video size and requests a layout; onMeasure then sizes the view to the
 * video's aspect ratio within the space the parent allows, swapping the width and height specs at
 * 90° or 270°. With crop, setVideoSize instead sets a transform matrix that scales the frame to
 * cover the whole view and cuts off the overflow. In that mode the stored size is left unchanged.
 */
package moment.video;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;
import android.view.View;

/**
 * 支持缩放以及旋转的TextureView
 */
public class YwTextureView extends TextureView {

    private boolean needCrop;
    private int videoWidth;
    private int videoHeight;

    public YwTextureView(Context context) {
        super(context);
    }

    public YwTextureView(Context context, boolean needCrop) {
        super(context);
        this.needCrop = needCrop;
    }

    /**
     * TextureView first stretches the frame to the view. The pre steps undo that stretch back to
     * the video's own size and center it, then postScale grows it around the view center by the
     * larger ratio. For a 1920×1080 video in a 1080×1080 view: dx = -420, dy = 0, maxScale =
     * max(0.5625, 1) = 1, so 420 px are cut from each side.
     */
    private void applyVideoTransform(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) return;
        float textureWidth = getWidth();
        float textureHeight = getHeight();
        float videoTargetWidth = videoWidth;
        float videoTargetHeight = videoHeight;
        // video中心通过translate将video放在textureView的中心
        float dx = (getWidth() - videoWidth) / 2.0f;
        float dy = (getHeight() - videoHeight) / 2.0f;
        // 先还原为视频原始尺寸
        float targetScaleWidth = videoTargetWidth / getWidth();
        float targetScaleHeight = videoTargetHeight / getHeight();
        // 按较大的缩放比铺满textureView，超出部分被裁剪
        float maxScale = Math.max(textureWidth / videoTargetWidth, textureHeight / videoTargetHeight);
        Matrix matrix = new Matrix();
        matrix.preTranslate(dx, dy);
        matrix.preScale(targetScaleWidth, targetScaleHeight);
        matrix.postScale(maxScale, maxScale, getWidth() / 2.0f, getHeight() / 2.0f);
        this.setTransform(matrix);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (needCrop) {
            applyVideoTransform(videoWidth, videoHeight);
            return;
        }
        // Layout is requested only on a real change, so repeated reports of the same size cost no
        // extra measure pass.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    /* 按视频宽高比测量 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 旋转90°或者270°的时候，置换width/height
        float rotation = getRotation();
        // Rotation is applied after layout, so a view turned 90° or 270° shows its width
        // vertically; measuring against swapped specs makes it fit. Only these exact angles swap.
        if (rotation == 90 || rotation == 270) {
            int temp = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = temp;
        }
        // Used while no video size is known: getDefaultSize gives the spec size for EXACTLY or
        // AT_MOST and 0 for UNSPECIFIED.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // Aspect ratios are compared by multiplying integers across instead of dividing. For a
        // 1920×1080 video in an exact 1080×1920 slot, 1920·1920 > 1080·1080, so the video counts
        // as wider: width = 1080, height = 1080·1080/1920 = 607.
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // 已经确切知道宽度和高度
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // 当前容器和video宽高比
                if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
                    // video比容器窄，按高度计算宽度
                    width = videoWidth * heightSpecSize / videoHeight;
                    height = heightSpecSize;
                } else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
                    // video比容器宽，按宽度计算高度
                    width = widthSpecSize;
                    height = videoHeight * widthSpecSize / videoWidth;
                } else {
                    width = widthSpecSize;
                    height = heightSpecSize;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) { // 确切知道宽
                // With only the width fixed, the height follows the aspect ratio. If that height
                // exceeds an AT_MOST cap, it is clamped and the width is worked out again.
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) { // 确切知道高
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            } else {
                // 当前容器比较小时才缩放
                width = videoWidth;
                height = videoHeight;
                // The height cap is checked first and the width cap second, so the result keeps
                // the aspect ratio within both limits, up to integer rounding.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    @Override
    public void setRotation(float rotation) {
        // A new angle changes which spec onMeasure treats as the width, so it needs a relayout;
        // setting the same angle again skips it.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
