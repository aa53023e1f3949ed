/*
 * Video player controller overlay that shows only a cover image, a play button and a progress
 * spinner. The three views are inflated once in the constructor. onPlayStateChanged switches their
 * visibility by state code, and reset restores the cover and play button. All other controller
 * hooks do nothing.
 */
package common.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.velmeria.pengpeng.R;

import moment.video.YwVideoPlayerController;

public class PhotoViewController extends YwVideoPlayerController {
    private Context context;
    private ProgressBar progressBar;
    private ImageView playView;
    private ImageView imageView;


    public PhotoViewController(Context context) {
        super(context);
        // Kept only for inflating the layout in initViews.
        this.context = context;
        initViews();

    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.photo_view_video_player_controller, this, true);
        imageView = findViewById(R.id.dynamic_video_image);
        progressBar = findViewById(R.id.dynamic_video_progressbar);
        playView = findViewById(R.id.dynamic_video_play);
    }

    /**
     * Shows or hides the cover image, play button and progress bar for the given player state.
     */
    @Override
    protected void onPlayStateChanged(int state) {
        // The codes are compared as given. Any state not listed leaves all three views as they
        // were, and each case changes only the views it names; state 5, for example, shows the
        // spinner and leaves the play button as it is.
        switch (state) {
            case 1:
                progressBar.setVisibility(VISIBLE);
                playView.setVisibility(INVISIBLE);
                break;
            case 3:
                // The only state that hides the cover and spinner together, leaving nothing of
                // this overlay visible.
                playView.setVisibility(INVISIBLE);
                imageView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case 4:
                progressBar.setVisibility(GONE);
                playView.setVisibility(VISIBLE);
                break;
            case 5:
                progressBar.setVisibility(VISIBLE);
                break;
            case 6:
                progressBar.setVisibility(VISIBLE);
                break;
            case 7:
                // Brings back the cover and play button but leaves the spinner's visibility
                // unchanged.
                imageView.setVisibility(VISIBLE);
                playView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * This controller shows only the cover, the play button and a spinner, so the play mode, the
     * progress and the drag gestures (position, volume, brightness) change nothing on it.
     */
    @Override
    protected void onPlayModeChanged(int playMode) {
    }

    @Override
    protected void updateProgress() {
    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
    }

    @Override
    protected void hideChangePosition() {
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
    }

    @Override
    protected void hideChangeVolume() {
    }

    @Override
    protected void hideChangeBrightness() {
    }

    @Override
    protected void reset() {
        // Shows the cover and play button again without touching the spinner, and stops the
        // progress timer so no further updates run.
        playView.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        cancelUpdateProgressTimer();
    }

    /**
     * Title, image resource and length are ignored by this controller.
     */
    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void setLenght(long length) {

    }

    /**
     * Gives callers the cover view that states 3 and 7 and reset hide and show.
     */
    public ImageView getImageView() {
        return imageView;
    }
}
