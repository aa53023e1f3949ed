/*
 * Shows a moment's audio record as a square tile with an image, a play/stop icon and either a
 * play-count line or a tip text, and keeps the icon in step with shared audio playback. The
 * constructor reads XML attributes, and initView uses them to pick big or little icons before
 * inflating the children. A static nested listener registered with AudioPlaybackManager receives
 * player events. When CallStatusHelper reports the MomentInfo stored on this view under
 * R.id.record_play as current, the listener calls setPlayState with 0, 1 or 2. The listener is
 * added in initView and on each attach, and removed on detach.
 */
package moment.widget;

import app.moment.CallStatusHelper;

import app.moment2.AudioPlaybackManager;

import player.PlayerEventListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import moment.model.MomentInfo;

public class RecordView extends RelativeLayout {
    private WebImageProxyView imageView;
    private TextView tipText;
    private TextView playCountText;
    private ImageView playStopIcon;
    /**
     * Drawable ids chosen once in initView; setPlayState swaps the icon among these three.
     */
    private int playIconRes;
    private int stopIconRes;
    private int bufferingIconRes;
    private RecordViewPlayListener playListener;

    private boolean bigButton;
    private boolean square;
    private boolean showTextTip;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initView, which depends on bigButton and showTextTip.
        // Unset attributes fall back to big button true, square false and text tip false, and
        // recycle releases the TypedArray once the values are copied.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RecordView, defStyleAttr, 0);
        bigButton = array.getBoolean(R.styleable.RecordView_is_big_button, true);
        square = array.getBoolean(R.styleable.RecordView_is_square, false);
        showTextTip = array.getBoolean(R.styleable.RecordView_has_text_tip, false);
        array.recycle();
        initView();
    }

    private void initView() {
        if (bigButton) {
            playIconRes = R.drawable.icon_moment_record_view_play_big;
            stopIconRes = R.drawable.icon_moment_record_view_stop_big;
        } else {
            playIconRes = R.drawable.icon_moment_record_view_play_little;
            stopIconRes = R.drawable.icon_moment_record_view_stop_little;
        }

        // Buffering always uses the little icon, whatever bigButton says.
        bufferingIconRes = R.drawable.icon_moment_record_view_buffering_little;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null parent the inflated root's layout_ attributes are not applied, and addView
        // then gives it this RelativeLayout's default layout params.
        View rootView = inflater.inflate(R.layout.custom_moment_record_view, null);
        addView(rootView);

        imageView = (WebImageProxyView) findViewById(R.id.moment_record_image);
        tipText = (TextView) findViewById(R.id.text_tip);
        playCountText = (TextView) findViewById(R.id.moment_record_play_count);
        playStopIcon = (ImageView) findViewById(R.id.play_or_stop);
        // Starts in the idle look, the same image setPlayState(0) shows.
        playStopIcon.setImageResource(playIconRes);
        // The tip replaces the play count only until setPlayCount is called, which shows the count
        // and hides the tip again.
        if (showTextTip) {
            tipText.setText(R.string.vst_string_moment_audition);
            tipText.setVisibility(VISIBLE);
            playCountText.setVisibility(GONE);
        } else {
            tipText.setVisibility(GONE);
        }
        // Registered here and again on each attach. The listener holds this view only weakly.
        playListener = new RecordViewPlayListener(this);
        AudioPlaybackManager.getInstance().addListener(playListener);
    }

    public WebImageProxyView getImageView() {
        return imageView;
    }

    //高度与宽度一致
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because the height spec is never consulted, a layout_height set on this view has no
        // effect on its measured height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setPlayCount(int playCount) {
        playCountText.setVisibility(VISIBLE);
        tipText.setVisibility(GONE);
        // Zero shows a separate prompt string instead of a number. Values 1 to 9999 are shown as
        // they are, while 10000 and above and any negative value become "9999+". For example,
        // 12345 gives the count prefix, a space and 9999+.
        if (playCount == 0) {
            playCountText.setText(R.string.moment_record_play_click);
        } else {
            String countStr = (playCount > 0 && playCount < 10000) ? String.valueOf(playCount) : "9999+";
            playCountText.setText(getContext().getString(R.string.vst_string_moment_record_play_count) + " " + countStr);
        }
    }

    /**
     * 0 shows the play icon, 1 the stop icon and 2 the buffering icon spinning. Any other value
     * only clears the running animation and keeps the current image.
     */
    public void setPlayState(int playState) {
        //清空原状态的动画
        playStopIcon.clearAnimation();

        switch (playState) {
            case 0:
                playStopIcon.setImageResource(playIconRes);
                break;
            case 1:
                playStopIcon.setImageResource(stopIconRes);
                break;
            case 2:
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.moment_record_buffering_rotate);
                // A LinearInterpolator set in code replaces any interpolator from the animation
                // resource, giving a constant-speed spin.
                animation.setInterpolator(new LinearInterpolator());
                playStopIcon.setImageResource(bufferingIconRes);
                playStopIcon.startAnimation(animation);
                break;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with removeListener in onDetachedFromWindow, so events stop reaching this view
        // while it is detached.
        AudioPlaybackManager.getInstance().addListener(playListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playListener != null) {
            AudioPlaybackManager.getInstance().removeListener(playListener);
        }
    }

    /**
     * 使用弱引用持有RecordView的引用
     */
    private static class RecordViewPlayListener implements PlayerEventListener {
        /**
         * Once the view has been garbage-collected, get() returns null and each acting callback
         * returns without doing anything.
         */
        private WeakReference<RecordView> viewRef;

        public RecordViewPlayListener(RecordView recordView) {
            viewRef = new WeakReference<>(recordView);
        }

        public void onBufferingUpdate(Object object, int currentPosition) {

        }

        @Override
        public void onError(Object object, int completeInt, int totalPosition) {
            // Every acting callback follows the same steps: return if the view is gone, act only
            // on MomentInfo payloads, then change the icon only if the MomentInfo tagged on the
            // view is current for CallStatusHelper. Errors reset the icon to state 0.
            RecordView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                // The payload object is never compared with the tag; the decision rests on the
                // view's own tagged MomentInfo.
                MomentInfo info = (MomentInfo) view.getTag(R.id.record_play);
                if (CallStatusHelper.getInstance().isCurrent(info)) {
                    view.setPlayState(0);
                }
            }
        }

        /**
         * Position, buffering-update and preparing events leave the icon unchanged.
         */
        @Override
        public void onPosition(Object object, int completeInt, int totalPosition) {

        }

        /**
         * Stop, like completion and error, returns the icon to state 0.
         */
        public void onStop(Object object) {
            RecordView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                MomentInfo info = (MomentInfo) view.getTag(R.id.record_play);
                if (CallStatusHelper.getInstance().isCurrent(info)) {
                    view.setPlayState(0);
                }
            }
        }

        @Override
        public void onCompletion(Object object) {
            RecordView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                MomentInfo info = (MomentInfo) view.getTag(R.id.record_play);
                if (CallStatusHelper.getInstance().isCurrent(info)) {
                    view.setPlayState(0);
                }
            }
        }

        /**
         * Buffering switches to state 2, the spinning buffering icon.
         */
        public void onBuffering(Object object) {
            RecordView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                MomentInfo info = (MomentInfo) view.getTag(R.id.record_play);
                if (CallStatusHelper.getInstance().isCurrent(info)) {
                    view.setPlayState(2);
                }
            }
        }

        /**
         * Resume and start both switch to state 1, the stop icon.
         */
        @Override
        public void onResume(Object object) {
            RecordView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                MomentInfo info = (MomentInfo) view.getTag(R.id.record_play);
                if (CallStatusHelper.getInstance().isCurrent(info)) {
                    view.setPlayState(1);
                }
            }
        }

        @Override
        public void onStart(Object object) {
            RecordView view = viewRef.get();
            if (view == null) {
                return;
            }

            if (object instanceof MomentInfo) {
                MomentInfo info = (MomentInfo) view.getTag(R.id.record_play);
                if (CallStatusHelper.getInstance().isCurrent(info)) {
                    view.setPlayState(1);
                }
            }
        }

        @Override
        public void onPreparing(Object object) {

        }
    }
}
