/*
 * Overlays one video cell in a list with a cover image, a loading spinner, a play button, a delete
 * button and a rounded background, all inflated into itself. The player's state codes toggle these
 * views so that the cover shows whenever nothing is rendering. A tap on play starts the attached
 * videoPlayer, releasing it first when it is not idle. Delete taps go to the registered
 * DeleteClickListener. No progress is tracked, so updateProgress does nothing and getSeekBar
 * returns null.
 */
package moment.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class MomentListController extends YwVideoPlayerController implements View.OnClickListener{

    private WebImageProxyView coverImage; // 封面图片
    private ProgressBar progressBar;
    private ImageView playButton;
    private ImageView deleteButton;
    private View filletBg;
    private DeleteClickListener deleteClickListener;

    private Context context;

    public MomentListController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /* 初始化 */
    private void initViews(){
        LayoutInflater.from(context).inflate(R.layout.moment_video_list_player_controller, this,true);
        coverImage = (WebImageProxyView) findViewById(R.id.dynamic_video_image);
        progressBar = (ProgressBar) findViewById(R.id.dynamic_video_progressbar);
        playButton = (ImageView) findViewById(R.id.dynamic_video_play);
        deleteButton = (ImageView) findViewById(R.id.dynamic_video_delete);
        filletBg = findViewById(R.id.dynamic_video_fillet_bg);
        // Both buttons share onClick, which tells them apart by view id.
        playButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void hideChangeBrightness() {

    }

    /**
     * Here the play button is hidden while preparing (1) and while playing (3), and shown again on
     * error (-1) or in reset. At completion (7) it keeps the hidden state set at 3, so only the
     * cover comes back.
     */
    @Override
    protected void onPlayStateChanged(int videoState) {
        switch (videoState){
            case 1 :   // 准备中
                progressBar.setVisibility(VISIBLE);
                playButton.setVisibility(INVISIBLE);
                coverImage.setVisibility(VISIBLE);
                break;
            case -1 :  // 播放出错
                progressBar.setVisibility(INVISIBLE);
                playButton.setVisibility(VISIBLE);
                coverImage.setVisibility(VISIBLE);
                break;
            case 7:    // 播放完成
                cancelUpdateProgressTimer();
                coverImage.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                break;
            case 0 :
                break;
            case 2:
                break;
            case 3 :   // 播放中
                playButton.setVisibility(INVISIBLE);
                coverImage.setVisibility(INVISIBLE);
                progressBar.setVisibility(INVISIBLE);
                break;
            case 4:    // 播放中断
                progressBar.setVisibility(INVISIBLE);
                break;
            case 5:    // 缓冲中
                progressBar.setVisibility(VISIBLE);
                break;
            case 6:
                progressBar.setVisibility(VISIBLE);
                break;
            default:;
        }
    }

    /**
     * Puts the cell back to its resting look. YwVideoPlayer calls this when a controller is
     * attached, on release, and before it opens a changed url.
     */
    @Override
    protected void reset() {
        coverImage.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    protected void onPlayModeChanged(int mode) {

    }

    @Override
    protected void showChangePosition(long position, int duration) {

    }

    @Override
    protected void showChangeVolume(int volume) {

    }

    @Override
    protected void updateProgress() {

    }

    /**
     * The return type is ImageView, so callers need a cast to use WebImageProxyView members.
     */
    public ImageView getCoverImage(){
        return coverImage;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dynamic_video_play ){
            // Playback starts from idle. The button is only visible when idle or after an error,
            // so a tap in any other state comes after an error and release() resets it first.
            if (videoPlayer.isIdle()){
                videoPlayer.start();
            } else {
                videoPlayer.release();
                videoPlayer.start();
            }
        }else if (id == R.id.dynamic_video_delete){
            // The listener is optional; if none is set, delete taps do nothing.
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick();
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE; the same holds for
     * setFilletBgVisibility.
     */
    public void setDeleteVisibility(int visibility){
        deleteButton.setVisibility(visibility);
    }

    public void setFilletBgVisibility(int visibility){
        filletBg.setVisibility(visibility);
    }

    public void setOnDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Implemented by the owner of the cell to act on delete taps; onClick calls it only when one
     * has been set.
     */
    public interface DeleteClickListener{
        void onDeleteClick();
    }

    @Override
    public void setImage(int image) {

    }

    public void setImageUrl(String url){

    }

    @Override
    public void setLenght(long lenght) {

    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * This always returns null here, so shared code that asks a controller for its seek bar must
     * check for null.
     */
    public SeekBar getSeekBar(){
        return null;
    }
}
