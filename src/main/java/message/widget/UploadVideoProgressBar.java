package message.widget;

import upload.UploadListener;

import android.content.Context;
import android.util.AttributeSet;

import message.model.VideoAttachmentData;

import moment.widget.PieImageView;

/**
 * A pie-style video upload progress indicator. It only moves forward, stays between 5 and 98
 * percent, and copies each new value into the VideoAttachmentData held as the view's tag.
 */
public class UploadVideoProgressBar extends PieImageView implements UploadListener {

    public UploadVideoProgressBar(Context context) {
        super(context);
    }

    public UploadVideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPercentChanged(int percent) {
        // Zero or less shows 5 so the pie is visible at the start; the cap of 98 holds until the
        // response arrives.
        if (percent <= 0) {
            percent = 5;
        } else if (percent > 98) {
            percent = 98;
        }

        // Values at or below the current progress are dropped, so 40 arriving after 50 changes
        // nothing.
        if (percent > getProgress()) {
            setProgress(percent);
            VideoAttachmentData data = (VideoAttachmentData) getTag();
            if (data != null) {
                data.setUploadProgress(percent);
            }
        }
    }

    @Override
    public void onResponseReceived() {
        setProgress(98);
        setVisibility(GONE);
    }

    @Override
    public void onProgress(long now, long total) {
        // Float maths gives 33 for now 1 and total 3. A total of 0 gives infinity, which casts to
        // the largest int and clamps to 98. If now is also 0, the result is NaN, which casts to 0
        // and shows as 5.
        onPercentChanged((int) ((now * 100f) / total));
    }
}
