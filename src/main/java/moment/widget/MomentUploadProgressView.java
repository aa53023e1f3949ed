/*
 * Shows a progress banner for a single moment upload that starts hidden and appears only when
 * setUploadMomentInfo accepts an upload. That call stores the upload, picks a title and thumbnail
 * from its moment type, and pushes its current progress. Later setProgress and setComplete calls
 * act only when given that same object. setComplete also hides the banner again. The thumbnail,
 * title and progress bar fields are bound in onFinishInflate, so the setters depend on that having
 * run first.
 */
package moment.widget;

import app.context.AppContext;

import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.model.MomentUploadInfo;

public class MomentUploadProgressView extends FrameLayout {

    private WebImageProxyView avatarView;
    private TextView titleView;
    private ProgressBar progressBar;

    /**
     * The upload this banner tracks. It is compared by reference in setProgress and setComplete,
     * so updates for any other upload object are ignored.
     */
    private MomentUploadInfo uploadInfo;

    public MomentUploadProgressView(Context context) {
        this(context, null);
    }

    public MomentUploadProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentUploadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.moment_upload_progress_view, this, true);
        // Hidden until setUploadMomentInfo is called with a non-null upload whose status is not 1.
        setVisibility(View.GONE);
    }

    private void setImageWithMomentInfo(MomentUploadInfo info) {
        // Types 2, 6 and 10 show the attachment's cover at size key "l". Types 3, 4, 7, 8 and 9
        // show the attachment itself with the same round corners. Any other type hides the
        // thumbnail.
        switch (info.getMomenType()) {
            case 2:
            case 6:
            case 10:
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setRoundParams(ImageLoader2.getMomentLoader().getRoundParams());
                ImageLoader2.getMomentLoader().displayAttachCover(info.getAttachInfo(), avatarView, ImageLoader2.getMomentLoader().getDisplayOptions(), "l");
                break;
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setRoundParams(ImageLoader2.getMomentLoader().getRoundParams());
                ImageLoader2.getMomentLoader().displayAttach(info.getAttachInfo(), avatarView, ImageLoader2.getMomentLoader().getDisplayOptions());
                break;
            default:
                avatarView.setVisibility(View.GONE);
                break;
        }
    }

    private void setTitleWithMomentType(int momentType) {
        // Types 2 to 4 get the audio text, 6 and 10 the video text, and 7 to 9 the image text.
        // Type 5, type 1 and unlisted types fall back to the generic uploading tip.
        switch (momentType) {
            case 2:
            case 3:
            case 4:
                titleView.setText(AppContext.getString2(R.string.vst_moment_audio_uploading));
                break;
            case 6:
            case 10:
                titleView.setText(AppContext.getString2(R.string.vst_moment_video_uploading));
                break;
            case 7:
            case 8:
            case 9:
                titleView.setText(AppContext.getString2(R.string.vst_moment_image_uploading));
                break;
            default:
                titleView.setText(AppContext.getString2(R.string.moment_uploading_tip));
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.moment_update_view_imageview);
        titleView = findViewById(R.id.moment_update_view_title);
        progressBar = findViewById(R.id.dialog_online_music_progressBar);
    }

    public void setComplete(MomentUploadInfo info) {
        // Uses identity, not equality: an equal but different info object cannot finish this
        // banner. The bar is set to the final progress before the banner is hidden.
        if (uploadInfo != null && uploadInfo == info) {
            progressBar.setProgress(info.getProgress());
            setVisibility(View.GONE);
        }
    }

    public void setProgress(MomentUploadInfo info) {
        if (uploadInfo != null && uploadInfo == info) {
            if (progressBar != null) {
                progressBar.setProgress(info.getProgress());
            }
        }
    }

    public void setUploadMomentInfo(MomentUploadInfo info) {
        // A null info or one with status 1 is ignored, so the banner keeps whatever state it had
        // before.
        if (info != null && info.getStatu() != 1) {
            setVisibility(View.VISIBLE);
            // Must be stored before the setProgress call below, because setProgress only updates
            // the bar for the stored object.
            uploadInfo = info;
            setTitleWithMomentType(info.getMomenType());
            setImageWithMomentInfo(info);
            setProgress(info);
        }
    }
}
