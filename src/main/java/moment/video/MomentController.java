/*
 * Drives the overlay of a full video view. It inflates its layout into itself, then reacts to the
 * player's numeric state codes by showing or hiding the cover image and the loading spinner, and
 * by starting or cancelling the progress timer. While that timer runs, updateProgress writes the
 * played share into the seek bar as a percentage. It reaches the player through videoPlayer, which
 * YwVideoPlayer.setController assigns, and reset clears the overlay between videos.
 */
package moment.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * 控制器
 * */
public class MomentController extends YwVideoPlayerController {

    private WebImageProxyView coverImage; // 封面图片
    private ProgressBar progressBar;
    private SeekBar seekBar;

    private Context context;

    public MomentController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /* 初始化 */
    private void initViews(){
        // Attaching with true makes this controller the parent of the inflated views, so the
        // findViewById calls below search its own children and must come after this line.
        LayoutInflater.from(context).inflate(R.layout.moment_video_player_controller, this,true);
        coverImage = (WebImageProxyView) findViewById(R.id.dynamic_video_image);
        progressBar = (ProgressBar) findViewById(R.id.dynamic_video_progressbar);
        seekBar = (SeekBar) findViewById(R.id.dynamic_video_seekbar);
    }

    /**
     * These base-class hooks are left empty, so position, volume, brightness and mode changes show
     * nothing on this overlay.
     */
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
     * The codes follow YwVideoPlayer's playbackState. The cover stays up until state 3, which the
     * player sets only once frames render, so no blank surface shows. It comes back at state 7,
     * but never while looping, because the player skips completion in that case.
     */
    @Override
    protected void onPlayStateChanged(int videoState) {
        switch (videoState){
            case 1:   // 准备中
                progressBar.setVisibility(VISIBLE);
                break;
            case -1:  // 播放出错
                cancelUpdateProgressTimer();
                break;
            case 7:   // 播放完成
                cancelUpdateProgressTimer();
                coverImage.setVisibility(VISIBLE);
                break;
            case 0:
                break;
            case 2:
                // Seek bar updates begin once the player is prepared and are cancelled on error,
                // on completion or in reset.
                startUpdateProgressTimer();
                break;
            case 3:
                coverImage.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                break;
            case 4:   // 播放中断
                progressBar.setVisibility(GONE);
                break;
            case 5:   // 缓冲中
                progressBar.setVisibility(VISIBLE);
                break;
            case 6:
                progressBar.setVisibility(VISIBLE);
                break;
            default:;
        }
    }

    @Override
    protected void reset() {
        // Both the played and the buffered tracks go back to zero so the next video starts from an
        // empty bar. The seek bar is hidden nowhere in this class.
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        coverImage.setVisibility(VISIBLE);
        cancelUpdateProgressTimer();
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
        // The 100f makes the division floating point so fractions are not lost; for example, 15000
        // of 60000 gives 25.0, which is stored as 25.
        int position = (int) (videoPlayer.getCurrentPosition() * 100f / videoPlayer.getDuration());
        seekBar.setProgress(position);
    }

    /**
     * Exposed so that callers can load the cover picture themselves, because setImage and
     * setImageUrl are left empty here.
     */
    public WebImageProxyView getCoverImage(){
        return coverImage;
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

    public SeekBar getSeekBar(){
        return seekBar;
    }

}
