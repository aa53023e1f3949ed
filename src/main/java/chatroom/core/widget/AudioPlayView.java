/*
 * Displays one recorded audio clip: an avatar, a play button with play, pause and loading icons, a
 * frame animation while it plays, and a countdown of the clip time. Taps on the root, the play
 * button and the optional delete and change-image buttons go to an AudioRecordActionListener set
 * by the caller; the view itself starts no playback. Playback events arrive from
 * AudioPlaybackManager through a static listener that holds the view weakly. That listener checks
 * that an event belongs to the clip stored in the view's R.id.record_play tag, and only then calls
 * setPlayState or updateTimeText. A view without that tag therefore ignores every playback event.
 */
package chatroom.core.widget;

import app.chatroom.room.RoomHelper;
import app.common.util.TimeFormatter;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.moment.CallStatusHelper;
import app.moment2.AudioPlaybackManager;

import player.PlayerEventListener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import moment.model.MomentInfo;

public class AudioPlayView extends RelativeLayout implements View.OnClickListener {

    private ImageView playAnimView;
    private WebImageProxyView avatar;
    private WebImageProxyView avatarBorder;
    private WebImageProxyView changeImageMask;
    private ImageView playButton;
    private TextView timeText;
    private ImageView deleteButton;
    private TextView changeImageButton;

    /**
     * Drawable ids for the play button's three states, and for the still frame shown when playback
     * stops.
     */
    private int playIconRes, pauseIconRes, loadingIconRes, playAnimIconRes;

    /**
     * A frame animation that sits in playAnimView only while state 1 is active.
     */
    private AnimationDrawable playAnimation;

    /**
     * The clip length. The code divides it by 1000 before formatting it as minutes and seconds.
     */
    private int recordTime;

    /**
     * The last value passed to setActionsVisible.
     */
    private boolean actionsVisible = false;

    private PlayStateListener playStateListener;

    /**
     * Receives every tap. Each click handler checks it for null, so taps made before
     * setOnRecordClickListener is called are dropped.
     */
    private AudioRecordActionListener recordClickListener;

    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Attaches the layout to this view, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_room_audio_play, this, true);

        playAnimView = findViewById(R.id.moment_record_play_anmi);
        avatar = findViewById(R.id.moment_record_avatar);
        avatarBorder = findViewById(R.id.moment_record_avatar_border);
        changeImageMask = findViewById(R.id.moment_record_change_image_mask);
        playButton = findViewById(R.id.moment_record_play_btn);
        timeText = findViewById(R.id.moment_record_play_time);
        deleteButton = findViewById(R.id.moment_record_delete);
        changeImageButton = findViewById(R.id.moment_record_change_image);

        playIconRes = R.drawable.moment_record_view_play;
        pauseIconRes = R.drawable.moment_record_view_pause;
        loadingIconRes = R.drawable.moment_record_view_loading;
        playAnimIconRes = R.drawable.moment_record_view_anim_1;

        playAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.moment_record_view_play_anmi);

        // The root and the play button both report onRecordClick, and both pass playButton rather
        // than the tapped view, so the listener gets the same arguments from either.
        findViewById(R.id.record_root).setOnClickListener(OnSingleClickListener.wrap(1000, v -> {
            onRecordPlayClick(v);
        }));

        playButton.setOnClickListener(OnSingleClickListener.wrap(1000, v -> {
            onPlayButtonClick(v);
        }));

        // Starts with the delete and change-image actions hidden and with no click listeners.
        setActionsVisible(false);

        // Registered with the manager here, re-registered in onAttachedToWindow and removed in
        // onDetachedFromWindow.
        playStateListener = new PlayStateListener(this);
        AudioPlaybackManager.getInstance().addListener(playStateListener);

        // The border and the change-image mask are fixed drawables, loaded with round options.
        ImageLoader2.getDefaultLoader().display(R.drawable.moment_record_avatar_border, avatarBorder, ImageLoader2.getDefaultLoader().getRoundOptions(), ImageLoader2.getDefaultLoader().getPlaceholderOptions());
        ImageLoader2.getDefaultLoader().display(R.drawable.moment_record_change_image_mask, changeImageMask, ImageLoader2.getDefaultLoader().getRoundOptions(), ImageLoader2.getDefaultLoader().getPlaceholderOptions());
    }

    private void onRecordPlayClick(View view) {
        if (recordClickListener != null) {
            recordClickListener.onRecordClick(playButton);
        }
    }

    private void onPlayButtonClick(View view) {
        if (recordClickListener != null) {
            recordClickListener.onRecordClick(playButton);
        }
    }

    /**
     * Shows the time remaining, not the time elapsed. With recordTime 65000 and a position of
     * 20500, (65000 - 20500) / 1000 = 44 is formatted. A position of 0 shows zero rather than the
     * full length.
     */
    private void updateTimeText(int currentPosition) {
        if (currentPosition == 0) {
            String  currentTime = TimeFormatter.formatMinSec(0);
            timeText.setText(currentTime);
        } else {
            String  currentTime = TimeFormatter.formatMinSec((recordTime - currentPosition) / 1000);
            timeText.setText(currentTime);
        }
    }

    /**
     * Click listeners are attached only while the buttons are visible and are cleared when they
     * are hidden, so onClick receives these two ids only in the visible state.
     */
    public void setActionsVisible(boolean visible) {
        actionsVisible = visible;
        if (visible) {
            deleteButton.setVisibility(VISIBLE);
            changeImageButton.setVisibility(VISIBLE);
            changeImageMask.setVisibility(VISIBLE);

            changeImageButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        } else {
            deleteButton.setVisibility(GONE);
            changeImageButton.setVisibility(GONE);
            changeImageMask.setVisibility(GONE);

            changeImageButton.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
        }
    }

    /**
     * Applies the room's round-corner parameters before loading, so the avatar is drawn with them.
     */
    public void setAvatar(Uri resPath) {
        avatar.setRoundParams(RoomHelper.getRoundCornerParams());
        WebImageManager.instance.getPresenter().display(resPath, avatar, RoomHelper.getAvatarDisplayOptions());
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the two action buttons are wired to this handler.
        if (view.getId() == R.id.moment_record_delete) {
            if (recordClickListener != null) {
                recordClickListener.onDeleteClick(deleteButton);
            }
        } else if (view.getId() == R.id.moment_record_change_image) {
            if (recordClickListener != null) {
                recordClickListener.onChangeImageClick(changeImageButton);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes before adding, so the listener that initView already added is not registered a
        // second time on the first attach.
        if (playStateListener != null) {
            AudioPlaybackManager.getInstance().removeListener(playStateListener);
            AudioPlaybackManager.getInstance().addListener(playStateListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach stops events for a view that is off screen. The listener
        // is added back when the view is reattached.
        if (playStateListener != null) {
            AudioPlaybackManager.getInstance().removeListener(playStateListener);
        }
    }

    public void setOnRecordClickListener(AudioRecordActionListener l) {
        this.recordClickListener = l;
    }

    // 0: stopped, 1: playing, 2: buffering
    public void setPlayState(int state) {
        // Runs for every state, so the buffering rotation stops as soon as another state is set.
        // For a state value outside 0 to 2, this is the only effect.
        playButton.clearAnimation();
        switch (state) {
            case 1:
                playButton.setImageResource(pauseIconRes);
                playAnimView.setImageDrawable(playAnimation);
                // Replaces the still frame with the animation drawable and starts it.
                playAnimation.start();
                break;

            case 0:
                playButton.setImageResource(playIconRes);
                playAnimation.stop();
                playAnimView.setImageResource(playAnimIconRes);
                // Resets the time text to the full clip length, undoing the countdown left by
                // updateTimeText.
                setRecordTime(recordTime);
                break;

            case 2:
                // The rotation is loaded fresh on each buffering call and given a linear
                // interpolator, so it turns at a constant speed.
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.moment_record_buffering_rotate);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);

                playButton.setImageResource(loadingIconRes);
                playButton.startAnimation(rotate);
                break;
        }
    }

    public void setRecordTime(String time) {
        // A null or non-numeric string throws inside the try block and leaves 0, so the text shows
        // zero time. For "65000", the int overload receives 65000 and shows 65 seconds.
        int recordTime = 0;

        try {
            Integer iTime = Integer.valueOf(time);
            recordTime = iTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        setRecordTime(recordTime);
    }

    public void setRecordTime(int time) {
        recordTime = time;
        // Integer division drops the remainder, so 65999 also gives 65.
        String  currentTime = TimeFormatter.formatMinSec((time) / 1000);
        timeText.setText(currentTime);
    }

    /**
     * Callback for taps. Each method receives a button view, and onRecordClick always receives
     * playButton.
     */
    public interface AudioRecordActionListener {

        void onRecordClick(View view);

        void onDeleteClick(View view);

        void onChangeImageClick(View view);

    }

    /**
     * Static, and holding the view only through a WeakReference, so the manager's listener list
     * does not keep a discarded view alive. Every handler returns early once the view has been
     * collected.
     */
    private static class PlayStateListener implements PlayerEventListener {

        private WeakReference viewRef;

        public PlayStateListener(AudioPlayView audioRecordView) {
            viewRef = new WeakReference(audioRecordView);
        }

        /**
         * Preparation changes nothing on screen.
         */
        @Override
        public void onPrepared(Object owner) {

        }

        @Override
        public void onStart(Object owner) {
            if (viewRef.get() == null) {
                return;
            }
            // For a MomentInfo owner, the owner is not compared with the tag; the view reacts when
            // its own tagged MomentInfo is the one CallStatusHelper reports as current. A String
            // owner must equal the tag. Owners of any other type are ignored, and the handlers
            // below match owners the same way.
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        ((AudioPlayView) viewRef.get()).setPlayState(1);
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    ((AudioPlayView) viewRef.get()).setPlayState(1);
                }
            }
        }

        @Override
        public void onResume(Object owner) {
            // A resume shows the same playing state as onStart.
            if (viewRef.get() == null) {
                return;
            }
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        ((AudioPlayView) viewRef.get()).setPlayState(1);
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    ((AudioPlayView) viewRef.get()).setPlayState(1);
                }
            }
        }

        // Not an event of PlayerEventListener: the player never calls this.
        public void onBuffering(Object owner) {
            // Switches the button to the rotating loading icon through state 2.
            if (viewRef.get() == null) {
                return;
            }
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        ((AudioPlayView) viewRef.get()).setPlayState(2);
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    ((AudioPlayView) viewRef.get()).setPlayState(2);
                }
            }
        }

        /**
         * onStopped, onCompleted and onError all return the view to state 0.
         */
        // Not an event of PlayerEventListener: the player never calls this.
        public void onStopped(Object owner) {
            // Returns the view to its stopped look through state 0.
            if (viewRef.get() == null) {
                return;
            }
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        ((AudioPlayView) viewRef.get()).setPlayState(0);
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    ((AudioPlayView) viewRef.get()).setPlayState(0);
                }
            }
        }

        // Not an event of PlayerEventListener: the player never calls this.
        public void onBufferingUpdate(Object owner, int percents) {

        }

        @Override
        public void onCompletion(Object owner) {
            // Completion gives the same reset to state 0 as onStopped.
            if (viewRef.get() == null) {
                return;
            }
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        ((AudioPlayView) viewRef.get()).setPlayState(0);
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    ((AudioPlayView) viewRef.get()).setPlayState(0);
                }
            }
        }

        @Override
        public void onError(Object owner, int percents, int time) {
            // Both int arguments are ignored; an error only resets the view to state 0.
            if (viewRef.get() == null) {
                return;
            }
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        ((AudioPlayView) viewRef.get()).setPlayState(0);
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    ((AudioPlayView) viewRef.get()).setPlayState(0);
                }
            }
        }

        @Override
        public void onPosition(Object owner, int percents, int time) {
            if (viewRef.get() == null) {
                return;
            }
            if (owner instanceof MomentInfo) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag instanceof MomentInfo) {
                    MomentInfo tag = (MomentInfo) viewTag;
                    if (CallStatusHelper.getInstance().isCurrent(tag)) {
                        // The value named percents is passed to updateTimeText as the current
                        // position. Zero or negative values leave the text unchanged.
                        if (percents > 0) {
                            ((AudioPlayView) viewRef.get()).updateTimeText(percents);
                        }
                    }
                }
            } else if (owner instanceof String) {
                Object viewTag = ((AudioPlayView) viewRef.get()).getTag(R.id.record_play);
                if (viewTag != null && viewTag.equals(owner)) {
                    if (percents > 0) {
                        ((AudioPlayView) viewRef.get()).updateTimeText(percents);
                    }
                }
            }
        }
    }
}
