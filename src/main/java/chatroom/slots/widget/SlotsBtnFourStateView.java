/*
 * Draws a slot-machine button as one ImageView whose image is chosen from four drawables by two
 * flags, enabled and pressed. The image is tagged "light" or "dark" to record which family is
 * showing. Touch events update the pressed flag, and a release inside the view while enabled calls
 * the listener given to setOnBtnClickListener. startBlink and stopBlink run a blink on the main
 * thread through a handler whose messages call handleBlink, and both read and write that tag and
 * the shared blinkCount. Each setter stores its value and calls refreshState, so the image is
 * redrawn right away.
 */
package chatroom.slots.widget;

import app.norveria.NorveRiaManager;

import app.context.AppContext;

import logging.Logger2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

public class SlotsBtnFourStateView extends FrameLayout {

    /**
     * The what code of blink messages: handleBlink only steps the blink for messages carrying it,
     * and stopBlink removes queued ones by it.
     */
    private final int blinkMessageId = 109;
    /**
     * Remaining blink steps. startBlink sets it to 3 and each step lowers it by one. stopBlink
     * sets it to 0, so a step that still arrives only settles the image.
     */
    private int blinkCount = 3;

    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private Drawable notEnabledDrawable;
    private Drawable notEnabledPressDrawable;

    private ImageView imageView;

    /**
     * This flag is kept apart from View.setEnabled, and getIsEnabled and the click check read only
     * this field.
     */
    private boolean isEnabledState = true; //按钮状态
    private boolean isPressedState = false; //按钮状态

    /**
     * All four fallbacks load the same app_icon resource, so a view given no drawables shows one
     * image in every state.
     */
    private final Drawable defaultNormalDrawable = AppContext.getDrawable(R.drawable.app_icon);
    private final Drawable defaultPressedDrawable = AppContext.getDrawable(R.drawable.app_icon);
    private final Drawable defaultNotEnabledDrawable = AppContext.getDrawable(R.drawable.app_icon);
    private final Drawable defaultNotEnabledPressDrawable = AppContext.getDrawable(R.drawable.app_icon);

    private View.OnClickListener clickListener;

    private boolean animating = false;

    private final Handler mainHandler = new MainHandler(this);

    /**
     * Runs on the main looper, so handleBlink and its delayed steps touch the ImageView on the UI
     * thread. The weak reference lets the view be collected while blink messages are still queued,
     * and a message that arrives after that is dropped.
     */
    private static class MainHandler extends Handler {
        WeakReference viewRef;

        public MainHandler(SlotsBtnFourStateView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void handleMessage(Message msg) {
            SlotsBtnFourStateView view = (SlotsBtnFourStateView) viewRef.get();
            if (view != null) {
                view.handleBlink(msg);
            }
        }
    }

    /**
     * Each blink message lowers blinkCount, switches a lit image to the dim one, restores the lit
     * image after 200 ms and queues the next step at 400 ms. After startBlink (count 3), steps run
     * at 0, 400 and 800 ms, and the step at 1200 ms finds the count at 0. That step settles on the
     * lit image if NorveRiaManager reports a win, otherwise on the dim one.
     */
    private void handleBlink(Message msg) {
        if (blinkCount <= 0) {
            if (NorveRiaManager.INSTANCE.isHasWon()){
                imageView.setImageDrawable(normalDrawable);
                imageView.setTag("light");
            }else {
                imageView.setImageDrawable(notEnabledDrawable);
                imageView.setTag("dark");
            }
            return;
        }

        // Only blink messages step the blink. The count is lowered before the image changes, so
        // the check above ends the chain one message after the third step.
        if (msg.what == blinkMessageId) {
            blinkCount--;

                // Dims only when the lit family is showing, and a pressed image also counts as
                // lit. refreshState sets the tag during inflation, so it is present here.
                if (imageView.getTag().equals("light")){
                    imageView.setImageDrawable(notEnabledDrawable);
                    imageView.setTag("dark");
                }


            // 200ms后恢复亮色，400ms后进行下一次闪烁
            mainHandler.postDelayed(() -> {
                showNormalState();
            }, 200);

            mainHandler.sendEmptyMessageDelayed(blinkMessageId, 400);
        }
    }

    /**
     * When the view is built from code, init passes null attrs, so every styled attribute takes
     * its default.
     */
    public SlotsBtnFourStateView(@NonNull Context context) {
        super(context);
        init();
    }

    public SlotsBtnFourStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void init() {
        loadAttributes(null);
    }

    /**
     * Reads the enabled flag and four drawables, and replaces each missing one with its fallback.
     * If reading throws, the stack trace is printed and any field not yet set stays null;
     * refreshState skips null drawables. The TypedArray is recycled whenever it was obtained, and
     * the image view is inflated afterwards even after a failure.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.SlotsBtnFourStateView);

            isEnabledState = a.getBoolean(R.styleable.SlotsBtnFourStateView_isBtnEnabled, true);
            normalDrawable = a.getDrawable(R.styleable.SlotsBtnFourStateView_slots_normal_drawable);
            if (normalDrawable == null) {
                normalDrawable = defaultNormalDrawable;
            }
            pressedDrawable = a.getDrawable(R.styleable.SlotsBtnFourStateView_slots_pressed_drawable);
            if (pressedDrawable == null) {
                pressedDrawable = defaultPressedDrawable;
            }
            notEnabledDrawable = a.getDrawable(R.styleable.SlotsBtnFourStateView_slots_not_enabled_drawable);
            if (notEnabledDrawable == null) {
                notEnabledDrawable = defaultNotEnabledDrawable;
            }
            notEnabledPressDrawable = a.getDrawable(R.styleable.SlotsBtnFourStateView_slots_not_enabled_press_drawable);
            if (notEnabledPressDrawable == null) {
                notEnabledPressDrawable = defaultNotEnabledPressDrawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        inflateImageView();
    }

    private void inflateImageView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // lookup searches the new children. refreshState then shows the starting image and sets
        // the tag that the blink code reads.
        View view = inflater.inflate(R.layout.slot_four_state_image_view, this);
        imageView = view.findViewById(R.id.iv_image_btn);
        refreshState();
    }

    /**
     * Always returns true, so this view keeps receiving the rest of a gesture it started. A click
     * needs the press to last until ACTION_UP: once a move leaves the bounds, pressed is cleared,
     * moving back inside does not set it again, and that release fires nothing. A disabled button
     * still shows its pressed image but never calls the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressedState = true;
                Logger2.debug("SlotsBtnFourStateView down");
                refreshState();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                Logger2.debug("SlotsBtnFourStateView move");
                if (isOutOfBounds(x, y)) {
                    isPressedState = false;
                    refreshState();
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger2.debug("SlotsBtnFourStateView up, isPressed: " + isPressedState);
                if (!isPressedState) {
                    break;
                }
                isPressedState = false;
                // The unpressed image is restored before the listener runs, so the listener sees
                // the settled state.
                refreshState();
                Logger2.debug("SlotsBtnFourStateView up, isEnabled: " + isEnabledState);
                if (!isEnabledState) {
                    break;
                }
                // 点击事件
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isPressedState = false;
                refreshState();
                Logger2.debug("SlotsBtnFourStateView cancel");
                break;
            case MotionEvent.ACTION_OUTSIDE:
                isPressedState = false;
                Logger2.debug("SlotsBtnFourStateView outside");
                refreshState();
                break;
        }
        return true;
    }

    /**
     * Uses view-local coordinates, and the edges count as inside: with a width of 100, x = 100 is
     * in bounds and 101 is out.
     */
    private boolean isOutOfBounds(int x, int y) {
        if (x < 0 || x > getWidth()) {
            Logger2.debug("SlotsBtnFourStateView x: " + x + "< 0 or > " + getWidth());
            return true;
        }
        if (y < 0 || y > getHeight()) {
            Logger2.debug("SlotsBtnFourStateView y: " + y + "< 0 or > " + getHeight());
            return true;
        }
        return false;
    }

    /**
     * Sets the count to 0, then clears every pending message and runnable on the handler,
     * including a delayed restore. It then settles the image with the same win check that ends a
     * normal blink.
     */
    public void stopBlink(){
        blinkCount = 0;
        mainHandler.removeMessages(blinkMessageId);
        mainHandler.removeCallbacksAndMessages(null);

        if (NorveRiaManager.INSTANCE.isHasWon()){
            imageView.setImageDrawable(normalDrawable);
            imageView.setTag("light");
        }else {
            imageView.setImageDrawable(notEnabledDrawable);
            imageView.setTag("dark");
        }
    }

    /**
     * Reports this view's own enabled flag, not View.isEnabled.
     */
    public boolean getIsEnabled(){
        return isEnabledState;
    }

    /**
     * The first step runs as soon as the main looper handles this message, and later steps follow
     * 400 ms apart.
     */
    public void startBlink(){
        blinkCount = 3;
        mainHandler.sendEmptyMessage(blinkMessageId);
    }

    /**
     * Sets the lit image and tag whatever the enabled flag is, so a blink can show the lit image
     * on a disabled button until it settles.
     */
    private void showNormalState() {
        imageView.setImageDrawable(normalDrawable);
        imageView.setTag("light");
    }

    /**
     * Enabled states tag the image "light" and disabled ones "dark". If the pressed drawable is
     * null, the unpressed one of the same family is used; if that is null too, the image stays as
     * it was. Does nothing before the ImageView is inflated.
     */
    private void refreshState() {
        if (imageView != null) {
            if (isEnabledState) {
                if (isPressedState && pressedDrawable != null) {

                    imageView.setImageDrawable(pressedDrawable);
                    imageView.setTag("light");
                } else if (normalDrawable != null) {
                    imageView.setImageDrawable(normalDrawable);
                    imageView.setTag("light");
                }
            } else {
                if (isPressedState && notEnabledPressDrawable != null) {

                    imageView.setImageDrawable(notEnabledPressDrawable);
                    imageView.setTag("dark");
                } else if (notEnabledDrawable != null) {
                    imageView.setImageDrawable(notEnabledDrawable);
                    imageView.setTag("dark");
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, and null stops click delivery.
     */
    public void setOnBtnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * This and the drawable setters below redraw at once, and a null drawable falls back as
     * refreshState describes.
     */
    public void setmIsEnabled(boolean mIsEnabled) {
        isEnabledState = mIsEnabled;
        refreshState();
    }

    public void setmNormalDrawable(Drawable mNormalDrawable) {
        this.normalDrawable = mNormalDrawable;
        refreshState();
    }

    public void setmNotEnablePressedDrawable(Drawable mNotEnablePressedDrawable) {
        this.notEnabledPressDrawable = mNotEnablePressedDrawable;
        refreshState();
    }

    public void setmNotEnabledDrawable(Drawable mNotEnabledDrawable) {
        this.notEnabledDrawable = mNotEnabledDrawable;
        refreshState();
    }

    public void setmPressedDrawable(Drawable mPressedDrawable) {
        this.pressedDrawable = mPressedDrawable;
        refreshState();
    }
}
