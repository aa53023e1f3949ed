/*
 * Shows a moment's voice record as a card with avatar and background images, a play button, a
 * waveform animation and a time label, plus delete and change-image controls in edit mode. Clicks
 * on the card, the play button and the edit controls are forwarded to an OnRecordClickListener set
 * from outside. Playback events from AudioPlaybackManager reach a nested listener that holds the
 * view weakly and is registered only while the view is attached. That listener matches each event
 * against the tag stored under R.id.record_play, which is either a MomentInfo checked through
 * CallStatusHelper or a String compared for equality. Matching events drive setPlayState and, for
 * position events, the time label.
 */
package moment.widget;

import app.moment.CallStatusHelper;

import app.moment2.AudioPlaybackManager;

import player.PlayerEventListener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.TimeFormatter;

import app.gift.ImageLoader2;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

public class RecordViewNew extends RelativeLayout implements View.OnClickListener {

    private WebImageProxyView avatarImage;
    private WebImageProxyView bgImage;
    private ImageView playAnimView;
    private ImageView playButton;
    private TextView timeText;
    private ImageView deleteButton;
    private TextView changeImageText;

    private int playIconRes;
    private int pauseIconRes;
    private int loadingIconRes;
    private int stopIconRes;

    /**
     * One AnimationDrawable loaded in initView and reused. State 1 puts it into playAnimView and
     * starts it, and state 0 stops it and swaps in a still image.
     */
    private AnimationDrawable playAnimDrawable;
    /**
     * Created in initView and never cleared, so attach and detach always have a listener to add
     * and remove.
     */
    private RecordViewNewPlayListener playStateListener;

    private OnRecordClickListener recordClickListener;

    //是否编辑模式
    private boolean editMode = false;

    public RecordViewNew(Context context) {
        this(context, null);
    }

    public RecordViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent and attachToRoot true adds the layout's views directly to
        // this RelativeLayout and keeps their layout params.
        LayoutInflater.from(context).inflate(R.layout.view_moment_record, this, true);

        playAnimView = (ImageView) findViewById(R.id.moment_record_play_anmi);
        avatarImage = (WebImageProxyView) findViewById(R.id.moment_record_avatar);
        bgImage = (WebImageProxyView) findViewById(R.id.moment_record_bg);
        playButton = (ImageView) findViewById(R.id.moment_record_play_btn);
        timeText = (TextView) findViewById(R.id.moment_record_play_time);
        deleteButton = (ImageView) findViewById(R.id.moment_record_delete);
        changeImageText = (TextView) findViewById(R.id.moment_record_change_image);

        playIconRes = R.drawable.moment_record_view_play;
        pauseIconRes = R.drawable.moment_record_view_pause;
        loadingIconRes = R.drawable.moment_record_view_loading;
        // Still image shown in playAnimView whenever state 0 is set.
        stopIconRes = R.drawable.moment_record_view_anim_1;
        playAnimDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.moment_record_view_play_anmi);

        // Both handlers pass playButton as the view argument rather than the clicked view, so only
        // the interface method called tells the receiver whether the card or the button was
        // clicked.
        findViewById(R.id.record_root).setOnClickListener(OnSingleClickListener.wrap(1000, this::onRootClicked));
        playButton.setOnClickListener(OnSingleClickListener.wrap(1000, this::onRecordButtonClicked));
        // Starts outside edit mode, so the delete and change-image controls stay hidden and have
        // no click listener until setEditMode(true).
        setEditMode(false);
        // Only created here; registration with AudioPlaybackManager waits for onAttachedToWindow.
        playStateListener = new RecordViewNewPlayListener(this);
    }

    private void onRootClicked(View v) {
        if (recordClickListener != null) {
            recordClickListener.onRootclick(playButton);
        }
    }

    private void onRecordButtonClicked(View v) {
        if (recordClickListener != null) {
            recordClickListener.onRecordClick(playButton);
        }
    }

    /**
     * Visibility and click handling change together, so the hidden controls cannot reach onClick.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            deleteButton.setVisibility(VISIBLE);
            changeImageText.setVisibility(VISIBLE);
            changeImageText.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        } else {
            deleteButton.setVisibility(GONE);
            changeImageText.setVisibility(GONE);
            changeImageText.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
        }
    }

    /**
     * time is in milliseconds and reaches TimeFormatter as whole seconds. Integer division drops
     * the remainder, so 65999 ms becomes 65 and 999 ms becomes 0.
     */
    private void showTime(int time) {
        String timeStr;
        if (time == 0) {
            timeStr = TimeFormatter.formatMinSec(0);
            timeText.setText(timeStr);
        } else {
            timeStr = TimeFormatter.formatMinSec(time / 1000);
            timeText.setText(timeStr);
        }
    }

    /**
     * 0 shows the play icon, stops the waveform and shows the still image. 1 shows the pause icon
     * and runs the waveform. 2 spins the loading icon and leaves the waveform as it was, and other
     * values only clear the button's animation.
     */
    public void setPlayState(int playState) {
        //清空原状态的动画
        playButton.clearAnimation();

        switch (playState) {
            case 0:
                playButton.setImageResource(playIconRes);
                // AnimationDrawable.start() does nothing while the drawable is already running, so
                // stopping it here lets the next state 1 restart the frames from the first one.
                playAnimDrawable.stop();
                playAnimView.setImageResource(stopIconRes);
                break;
            case 1:
                playButton.setImageResource(pauseIconRes);
                playAnimView.setImageDrawable(playAnimDrawable);
                playAnimDrawable.start();
                break;
            case 2:
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.moment_record_buffering_rotate);
                animation.setInterpolator(new LinearInterpolator());
                playButton.setImageResource(loadingIconRes);
                // The rotation runs on playButton itself, which is why every setPlayState call
                // clears the button's animation first.
                playButton.startAnimation(animation);
                break;
        }
    }

    /**
     * The string is parsed as milliseconds, so "15000" passes 15 seconds to the formatter. Null or
     * non-numeric input is caught, printed and treated as 0 ms, so the label then shows zero time.
     */
    public void setRecordTime(String time) {
        int timeMs = 0;
        try {
            timeMs = Integer.valueOf(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showTime(timeMs);
    }

    public void setRecordTime(int mSecond) {
        showTime(mSecond);
    }

    public void loadAttachInfo(AttachInfo info) {
        // A null AttachInfo leaves both images as they were. Otherwise the same attachment is
        // drawn into the avatar and the background, each with the loader's round params set first.
        if (info != null) {
            avatarImage.setRoundParams(ImageLoader2.getInstance().getRoundParams());
            bgImage.setRoundParams(ImageLoader2.getInstance().getRoundParams());
            ImageLoader2.getInstance().displayAttach(info, avatarImage, ImageLoader2.getInstance().getDefaultOptions());
            ImageLoader2.getInstance().displayAttach(info, bgImage, ImageLoader2.getInstance().getDefaultOptions());
        }
    }

    public void loadImage(String url) {
        // Evicting the URI from Fresco's image pipeline first makes both views fetch the URL again
        // instead of reusing a cached copy.
        Fresco.getImagePipeline().evictFromCache(ImageLoader2.getInstance().getUri(url));
        ImageLoader2.getInstance().displayImage(url, avatarImage, ImageLoader2.getInstance().getDefaultOptions(), ImageLoader2.getInstance().getRoundParams());
        // The background uses the loader's background options while the avatar uses the default
        // options; both get the round params.
        ImageLoader2.getInstance().displayImage(url, bgImage, ImageLoader2.getInstance().getBackgroundOptions(), ImageLoader2.getInstance().getRoundParams());
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id because this one listener serves both edit-mode controls; any
        // other id is ignored.
        int id = v.getId();
        if (id == R.id.moment_record_delete) {
            if (recordClickListener != null) {
                recordClickListener.onDeleteClick(deleteButton);
            }
        } else if (id == R.id.moment_record_change_image) {
            if (recordClickListener != null) {
                recordClickListener.onChangeImageClick(changeImageText);
            }
        }
    }

    public void setOnRecordClickListener(OnRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because registration happens only here, a view that is never attached receives no
        // playback events.
        if (playStateListener != null) {
            AudioPlaybackManager.getInstance().addListener(playStateListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing on detach stops the manager from calling into a view that has left the window.
        if (playStateListener != null) {
            AudioPlaybackManager.getInstance().removeListener(playStateListener);
        }
    }

    /**
     * 使用弱引用持有RecordView的引用
     */
    private static class RecordViewNewPlayListener implements PlayerEventListener {
        /**
         * When the referent has been collected, every callback returns at its first check.
         */
        private WeakReference<RecordViewNew> viewRef;

        public RecordViewNewPlayListener(RecordViewNew recordView) {
            viewRef = new WeakReference<>(recordView);
        }

        /**
         * Buffering-update and preparing events are ignored.
         */
        public void onBufferingUpdate(Object object, int currentPosition) {

        }

        @Override
        public void onError(Object object, int completeInt, int totalPosition) {
            // A MomentInfo payload counts only if the view's tag is also a MomentInfo that
            // CallStatusHelper reports as current. A String payload counts only if it equals the
            // tag, and any other payload is ignored. A matching error resets the view to state 0.
            if (viewRef.get() == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                // In the MomentInfo branch the payload is never compared with the tag; whether the
                // tagged MomentInfo is current decides.
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        viewRef.get().setPlayState(0);
                    }
                }
            } else if (object instanceof String) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    viewRef.get().setPlayState(0);
                }
            }
        }

        @Override
        public void onPosition(Object object, int completeInt, int totalPosition) {
            if (viewRef.get() == null) {
                return;
            }

            // num starts as totalPosition and becomes totalPosition minus completeInt when the two
            // differ. For example, 30000 and 12000 give 18000, shown as 18 seconds, while equal
            // values show the full totalPosition.
            int num = totalPosition;

            if (object instanceof MomentInfo) {
                Object tag = viewRef.get().getTag(R.id.record_play);

                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        // While completeInt is 0 or negative nothing is shown, so the label keeps
                        // its previous text.
                        if (completeInt > 0) {

                            if (totalPosition != completeInt) {
                                num = totalPosition - completeInt;
                            }

                            viewRef.get().showTime(num);
                        }
                    }
                }
            } else if (object instanceof String) {
                // The String branch repeats the same calculation, with equality of payload and tag
                // as the only test.
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    if (completeInt > 0) {

                        if (totalPosition != completeInt) {
                            num = totalPosition - completeInt;
                        }

                        viewRef.get().showTime(num);
                    }
                }
            }
        }

        /**
         * Stop and completion, like error, put the view back into state 0.
         */
        public void onStop(Object object) {
            if (viewRef.get() == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        viewRef.get().setPlayState(0);
                    }
                }
            } else if (object instanceof String) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    viewRef.get().setPlayState(0);
                }
            }
        }

        @Override
        public void onCompletion(Object object) {
            if (viewRef.get() == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        viewRef.get().setPlayState(0);
                    }
                }
            } else if (object instanceof String) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    viewRef.get().setPlayState(0);
                }
            }

        }

        /**
         * Buffering switches to state 2, the spinning loading icon.
         */
        public void onBuffering(Object object) {
            if (viewRef.get() == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        viewRef.get().setPlayState(2);
                    }
                }
            } else if (object instanceof String) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    viewRef.get().setPlayState(2);
                }
            }
        }

        /**
         * Resume and start both switch to state 1, the pause icon with the waveform running.
         */
        @Override
        public void onResume(Object object) {
            if (viewRef.get() == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        viewRef.get().setPlayState(1);
                    }
                }
            } else if (object instanceof String) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    viewRef.get().setPlayState(1);
                }
            }
        }

        @Override
        public void onStart(Object object) {
            if (viewRef.get() == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag instanceof MomentInfo) {
                    MomentInfo info = (MomentInfo) tag;
                    if (CallStatusHelper.getInstance().isCurrent(info)) {
                        viewRef.get().setPlayState(1);
                    }
                }
            } else if (object instanceof String) {
                Object tag = viewRef.get().getTag(R.id.record_play);
                if (tag != null && tag.equals(object)) {
                    viewRef.get().setPlayState(1);
                }
            }
        }

        @Override
        public void onPreparing(Object object) {

        }
    }

    /**
     * 播放和删除的回调
     */
    public interface OnRecordClickListener {
        /**
         * Receives playButton, as onRecordClick does.
         */
        void onRootclick(View v);

        void onRecordClick(View v);

        /**
         * Receives deleteButton and is reachable only in edit mode.
         */
        void onDeleteClick(View v);

        /**
         * Receives changeImageText and is reachable only in edit mode.
         */
        void onChangeImageClick(View v);
    }
}
