/*
 * Shows a small floating player bar for whatever the shared AudioPlaybackManager singleton is
 * playing. The bar starts hidden and slides in or out through show and hide. Player events reach
 * it through a static PlaybackListener that holds the view weakly. Small static helpers forward
 * those events to private methods that refresh the buttons, seek bar, remaining time and the
 * speaker's avatar and name. Each playback event also posts a status code through MessageProxy.
 * The listener is registered at construction and on attach and removed on detach. Taps on the bar
 * pause, start, seek, or open the author's home or the moment's details.
 */
package moment.widget;

import app.gift.ImageLoader2;

import app.moment.CallStatusHelper;

import app.moment2.AudioPlaybackManager;
import app.moment2.MomentHelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.util.TimeFormatter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import home.FrameworkUI;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;
import moment.ui.MomentNewFragment;

import app.analytics.UserCardManager;

import player.PlayerEventListener;

import logging.Logger2;

/**
 * 音频播放控件
 *
 */

public class MomentRecordPlayerView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MomentRecordPlayerView";

    private WebImageProxyView avatarView;
    private TextView nameView;
    private TextView timeView;
    private SeekBar  seekBar;
    private ImageView pauseButton;
    private ImageView startButton;

    // 音频总时长
    private int duration = 0;
    // 音频播放器
    private AudioPlaybackManager player;

    /**
     * Kept in a field so the same instance can be removed in onDetachedFromWindow and added again
     * in onAttachedToWindow.
     */
    private PlaybackListener playbackListener;

    private MomentInfo info;

    public MomentRecordPlayerView(Context context) {
        this(context, null);
    }

    public MomentRecordPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentRecordPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // Child lookups happen in onFinishInflate, so the view fields stay null until that
        // callback has run.
        LayoutInflater.from(context).inflate(R.layout.view_moment_record_player, this, true);
        // Starts hidden; show() is the only path in this class that sets it back to VISIBLE.
        setVisibility(GONE);
        playbackListener = new PlaybackListener(this);
        // Every instance listens to the same singleton player, so all bars reflect the same
        // current media.
        player = AudioPlaybackManager.getInstance();
        player.addListener(playbackListener);
    }

    /**
     * 是否在播放
     */
    private boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Holds the view only weakly so the long-lived player's listener list does not keep a
     * discarded view alive; each callback that touches the view returns early once it has been
     * collected.
     */
    private static class PlaybackListener implements PlayerEventListener {

        private WeakReference viewRef;

        public PlaybackListener(MomentRecordPlayerView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void onStart(Object o) {
            if(viewRef.get() == null) {
                return;
            }
            // A new start resets the progress to zero before the metadata is applied.
            updateControlsOf((MomentRecordPlayerView) viewRef.get());
            applyProgress((MomentRecordPlayerView) viewRef.get(), 0);

            // A MomentInfo source fills avatar and name from the moment; a String source is shown
            // with the current master user's avatar and name.
            if(o instanceof MomentInfo){
                MomentInfo info = (MomentInfo) o;
                applyInfo((MomentRecordPlayerView) viewRef.get(), info);
            }else if(o instanceof String){
                applyUserName((MomentRecordPlayerView) viewRef.get(), MasterManager.getMasterId());
            }
        }

        @Override
        public void onPause(Object o) {
            if(viewRef.get() == null) {
                return;
            }
            updateControlsOf((MomentRecordPlayerView) viewRef.get());
            // Each state change posts message 40200039 with its own code: 1 preparing, 3 prepared,
            // 4 paused, 2 stopped or failed.
            MessageProxy.sendMessage(40200039, 4);
        }

        @Override
        public void onPreparing(Object o) {
            if(viewRef.get() == null) {
                return;
            }
            updateControlsOf((MomentRecordPlayerView) viewRef.get());
            MessageProxy.sendMessage(40200039, 1);
        }

        @Override
        public void onResume(Object o) {

        }

        public void onStop(Object o) {
            if(viewRef.get() == null) {
                return;
            }
            updateControlsOf((MomentRecordPlayerView) viewRef.get());
            applyProgress((MomentRecordPlayerView) viewRef.get(), 0);
            applyTime((MomentRecordPlayerView) viewRef.get(), 0, 0);
            // While the call-interruption flag is set the bar stays visible after a stop;
            // otherwise it hides.
            if(!CallStatusHelper.isInterrupted()){
                ((MomentRecordPlayerView) viewRef.get()).hide();
            }
            MessageProxy.sendMessage(40200039, 2);
        }

        public void onBufferingUpdate(Object o, int i) {

        }

        @Override
        public void onPrepared(Object o) {
            if(viewRef.get() == null) {
                return;
            }
            updateControlsOf((MomentRecordPlayerView) viewRef.get());
            MessageProxy.sendMessage(40200039, 3);
        }

        @Override
        public void onPosition(Object o, int position, int duration) {
            // A zero duration would divide by zero below, so position ticks are ignored until the
            // length is known.
            if(duration == 0){
                return;
            }
            // Ticks that arrive while not playing are dropped so they cannot overwrite a progress
            // that was just reset.
            if(viewRef.get() == null || !isViewPlaying((MomentRecordPlayerView) viewRef.get())){
                return;
            }
            // Integer percent played, e.g. position 30000 with duration 120000 gives 25.
            int percent = (position * 100)/duration;
            applyProgress((MomentRecordPlayerView) viewRef.get(), percent);
            applyTime((MomentRecordPlayerView) viewRef.get(), position, duration);
        }

        @Override
        public void onError(Object o, int duration, int position) {
            if(viewRef.get() == null) {
                return;
            }
            // Errors reset the bar the same way a stop does, but always hide it regardless of the
            // call-interruption flag.
            updateControlsOf((MomentRecordPlayerView) viewRef.get());
            applyProgress((MomentRecordPlayerView) viewRef.get(), 0);
            applyTime((MomentRecordPlayerView) viewRef.get(), 0, 0);
            ((MomentRecordPlayerView) viewRef.get()).hide();
            MessageProxy.sendMessage(40200039, 2);
        }
    }

    /**
     * These static helpers let PlaybackListener reach the private instance methods through the
     * view it references.
     */
    private static boolean isViewPlaying(MomentRecordPlayerView view){
        return view.isPlaying();
    }

    private static void updateControlsOf(MomentRecordPlayerView view){
        view.updateControls();
    }

    private static void applyProgress(MomentRecordPlayerView view, int progress){
        view.updateProgress(progress);
    }

    private static void applyTime(MomentRecordPlayerView view, int pos, int dur){
        view.updateTime(pos, dur);
    }

    private static void applyUserName(MomentRecordPlayerView view, int userID){
        view.updateUserName(userID);
    }

    private static void applyInfo(MomentRecordPlayerView view, MomentInfo info){
        view.bindInfo(info);
    }

    /**
     * Maps the player state code to which of the pause and start buttons is visible; codes other
     * than 1 to 5 leave the buttons unchanged.
     */
    private void updateControls() {
        int state = player.getState();
        // States 1 and 4 end the session: the interruption flag is cleared, the bar hides,
        // setLooping is called and code 2 is broadcast.
        if (state == 1 || state == 4) {
            pauseButton.setVisibility(GONE);
            startButton.setVisibility(VISIBLE);
            CallStatusHelper.setInterrupted(false);
            hide();
            player.setLooping();
            MessageProxy.sendMessage(40200039, 2);
        } else if (state == 2) {
            // In state 2 the pause button appears only once the player reports playing; otherwise
            // the buttons keep their last look.
            if (player.isPlaying()) {
                pauseButton.setVisibility(VISIBLE);
                startButton.setVisibility(GONE);
            }
        } else if (state == 3) {
            pauseButton.setVisibility(VISIBLE);
            startButton.setVisibility(GONE);
        } else if (state == 5) {
            pauseButton.setVisibility(GONE);
            startButton.setVisibility(VISIBLE);
        }
    }

    private void updateProgress(int progress){
        // Every progress update, including resets to 0, is also written to the player through
        // setSeekPercent before the seek bar moves.
        player.setSeekPercent(progress);
        seekBar.setProgress(progress);
    }

    /**
     * Shows remaining rather than elapsed time: duration 90000 with position 30000 leaves 60000,
     * formatted from 60 seconds. The duration is cached for onStopTrackingTouch.
     */
    private void updateTime(int posistion, int duration) {
        if (duration != this.duration) {
            this.duration = duration;
        }
        this.duration = duration;
        int delta = duration - posistion;
        String min_sec = TimeFormatter.formatMinSec(delta / 1000);
        timeView.setText(min_sec);
    }

    private void updateUserName(int userID){
        // Loads the avatar at the xxs size key and renders the name with small emoji faces.
        ImageLoader2.getInstance().loadAvatar(userID, avatarView, "xxs");
        String name = UserCardManager.getUserName(userID);
        SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
        nameView.setText(builder);
    }

    private void bindInfo(MomentInfo info){
        // A null info keeps the previously bound moment and its display.
        if(info == null){
            return;
        }
        this.info = info;

        ImageLoader2.getInstance().loadAvatar(info.getUserId(), avatarView, "xxs");
        String name = MomentHelper.getUserDisplayName(info);
        SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
        nameView.setText(builder);
    }

    public void hide(){
        // Only a visible bar hides, so message 40200054 goes out once per transition.
        if(getVisibility() == VISIBLE){
            animate().translationY(0).alpha(0.0f).setDuration(100).start();
            setVisibility(GONE);
            MessageProxy.sendEmptyMessage(40200054);
        }

    }

    public void show(){
        // Starts one bar-height above its resting place and fully transparent, then slides down
        // while fading in over 100 ms; message 40200053 is posted once per transition.
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
            setPivotY(0);
            setAlpha(0.0f);
            setTranslationY(-getHeight());
            animate().translationY(0).alpha(1.0f).setDuration(100).start();
            MessageProxy.sendEmptyMessage(40200053);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.info(TAG, "onAttachedToWindow");
        // Re-registers after onDetachedFromWindow removed the listener; init has already
        // registered it once, so on the first attach addListener is called a second time.
        if(player != null){
            player.addListener(playbackListener);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // An avatar tap opens the author's home page. The source is tagged with MomentNewFragment
        // when hosted in FrameworkUI, and with the host context's simple class name otherwise.
        if (id == R.id.moment_record_play_avatar) {
            if(player == null){
                return;
            }
            Object data = player.getCurrentMedia();
            if(data instanceof MomentInfo){
                MomentInfo info = (MomentInfo) data;
                if(info != null){
                    Class clazz = null;
                    if(getContext() instanceof FrameworkUI){
                        clazz = MomentNewFragment.class;
                    }else{
                        clazz = getContext().getClass();
                    }
                    FriendHomeUI.startActivity(getContext(), info.getUserId(), 23, 12, clazz.getSimpleName());
                }
            }
        } else if (id == R.id.moment_record_play_btn_pause) {
            // A pause hides the bar immediately, independent of the onPause callback.
            if(player != null && player.isPlaying()){
                player.pause();
                hide();
            }
        } else if (id == R.id.moment_record_play_btn_start) {
            if(player != null){
                // Only calls seekToCurrent; button visibility is left to updateControls when
                // player events arrive.
                player.seekToCurrent();
            }
        } else if (id == R.id.moment_record_play_root) {
            // A tap on the bar opens the moment's details only when the current media is a
            // MomentInfo; String media does nothing.
            if(player == null){
                return;
            }
            Object data = player.getCurrentMedia();
            if(data instanceof MomentInfo){
                MomentInfo info = (MomentInfo) data;
                if(info != null){
                    MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(info);
                    MomentDetailsNewUI.startActivity(getContext(), builder);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(TAG, "onDetachedFromWindow");
        // Unregisters so a detached view receives no player callbacks; onAttachedToWindow adds it
        // back.
        if(player != null){
            player.removeListener(playbackListener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger2.info(TAG, "onFinishInflate");
        // Binds the child views that every update method reads, so this must have run before
        // player events arrive.
        avatarView = (WebImageProxyView) findViewById(R.id.moment_record_play_avatar);
        nameView = (TextView) findViewById(R.id.moment_record_play_user_name);
        timeView = (TextView) findViewById(R.id.moment_record_play_time);
        seekBar = (SeekBar) findViewById(R.id.moment_record_play_seek_bar);
        pauseButton = (ImageView) findViewById(R.id.moment_record_play_btn_pause);
        startButton = (ImageView) findViewById(R.id.moment_record_play_btn_start);

        findViewById(R.id.moment_record_play_root).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Enlarges the seek bar's touch area by 10 on each side so it is easier to grab.
        ViewHelper.expandViewTouchDelegate(seekBar, 10, 10, 10, 10);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger2.verbose(TAG, "onProgressChanged progress = " + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger2.verbose(TAG, "onStartTrackingTouch");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.verbose(TAG, "onStopTrackingTouch");
        // Dragging while playing seeks at once. Otherwise the percent is stored and the remaining
        // time is recomputed from the cached duration, e.g. 50 of 120000 gives position 60000 and
        // shows 60 seconds left.
        int progress = seekBar.getProgress();
        if(player != null && player.isPlaying()){
            player.seekToPercent(progress);
        }else{
            player.setSeekPercent(progress);
            updateTime((progress * duration)/100, duration);
        }
    }
}
