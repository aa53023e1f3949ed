/*
 * Shows a recording hint popup pinned just below the status bar. It holds a send icon that loops a
 * three-frame animation, a cancel icon and a tip text. The tip text is a time-limit message when
 * maxDuration is positive, a move-to-cancel message otherwise, or a cancel message. Call
 * setMaxDuration before showNormalTip or resetRecording so the limit text uses it. showPopup
 * displays the prepared contentView, showCancelTip and showNormalTip swap which icon is visible,
 * and dismissPopup hides it.
 */
package common.widget.inputbox;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ShapeDrawableUtils;
import cn.velmeria.pengpeng.R;

public class RecordNewViewer {
    private View contentView;
    private ImageView sendIcon;
    private ImageView cancelIcon;
    private TextView tipText;

    /**
     * Null until the first showPopup; each showPopup replaces it with a new window around the same
     * contentView.
     */
    private PopupWindow popupWindow;
    /**
     * Built lazily by the first startFrameAnimation and reused afterwards, so it stays set as
     * sendIcon's drawable.
     */
    private AnimationDrawable frameAnimation;

    /**
     * Zero or negative means no limit is shown; showNormalTip then falls back to the
     * move-to-cancel text.
     */
    private int maxDuration;

    public RecordNewViewer(Context context) {
        // Inflated without a parent, so the popup's own width and height set in showPopup decide
        // its size.
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_recording_view2, null);
        View contentLayout = contentView.findViewById(R.id.recording_view_lay);
        sendIcon = (ImageView) contentView.findViewById(R.id.recording_view_tip_send);
        cancelIcon = (ImageView) contentView.findViewById(R.id.recording_view_tip_cancel);
        tipText = (TextView) contentView.findViewById(R.id.recording_view_text);

        // Rounded-corner background for the inner layout; 4 dp is converted to pixels for the
        // current screen density.
        Drawable drawable = ShapeDrawableUtils.getRoundCornerDrawable(context.getResources().getColor(R.color.half_transparent),
                ViewHelper.dp2px(context, 4));
        contentLayout.setBackground(drawable);
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the top of the window's visible frame, which showPopup uses as the y offset; for
     * example, a frame top of 72 px places the popup at y = 72, just under the status bar.
     */
    public int getStatusBarHeight(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }


    /**
     * Stops the animation before showNormalTip starts it again, so a reset restarts the loop
     * instead of leaving it running. Passing 0 clears the displayed duration.
     */
    public void resetRecording() {
        stopFrameAnimation();
        onDurationTick(0);
        showNormalTip();
    }

    public void onDurationTick(int duration) {
        // Intentionally empty.
    }

    /**
     * Each frame lasts 400 ms and the loop repeats, so one cycle takes 1200 ms. The drawable is
     * attached to sendIcon only once, when it is first built.
     */
    private void startFrameAnimation() {
        if (frameAnimation == null) {
            frameAnimation = new AnimationDrawable();
            frameAnimation.addFrame(sendIcon.getResources().getDrawable(R.drawable.icon_input_n_voice_send_ani_1), 400);
            frameAnimation.addFrame(sendIcon.getResources().getDrawable(R.drawable.icon_input_n_voice_send_ani_2), 400);
            frameAnimation.addFrame(sendIcon.getResources().getDrawable(R.drawable.icon_input_n_voice_send_ani_3), 400);
            frameAnimation.setOneShot(false);

            sendIcon.setImageDrawable(frameAnimation);
        }

        // The isRunning check lets showNormalTip be called repeatedly without restarting a loop
        // that is already playing.
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    private void stopFrameAnimation() {
        // Tolerates being called before any animation exists, as resetRecording may do before the
        // first showNormalTip.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Dismisses any previous popup first so only one from this viewer is on screen. A width of -1
     * is MATCH_PARENT, and the height is the caller's value in pixels.
     */
    public void showPopup(int height, View parentView) {
        dismissPopup();
        popupWindow = new PopupWindow(contentView, -1, height);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(parentView, Gravity.TOP, 0, getStatusBarHeight(parentView));
        popupWindow.update();
    }

    /**
     * Only swaps the icons; the send animation is not stopped and keeps running while its icon is
     * GONE.
     */
    public void showCancelTip() {
        tipText.setText(R.string.vst_string_message_record_tip_cancel);
        sendIcon.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.VISIBLE);
        Drawable drawable = createTipBackground();
        tipText.setBackground(drawable);
    }

    public void showNormalTip() {
        // String.valueOf passes the limit as text, so with maxDuration 60 the resource's
        // placeholder receives "60".
        if (maxDuration > 0) {
            //显示限制时间
            Resources resources = tipText.getResources();
            String text = String.format(resources.getString(R.string.vst_message_record_tip_limit), String.valueOf(maxDuration));
            tipText.setText(text);
            Drawable drawable = createTipBackground();
            tipText.setBackground(drawable);
        } else {
            tipText.setText(R.string.vst_string_message_record_tip_move_cancel);
            // Clears the coloured background that showCancelTip or a limit tip may have set
            // earlier.
            tipText.setBackground(null);
        }
        sendIcon.setVisibility(View.VISIBLE);
        cancelIcon.setVisibility(View.GONE);
        startFrameAnimation();
    }

    /**
     * A new rounded drawable with 4 dp corners is created on each call.
     */
    private Drawable createTipBackground() {
        return ShapeDrawableUtils.getRoundCornerDrawable(Color.parseColor("#99fc6577"),
                ViewHelper.dp2px(tipText.getContext(), 4));
    }
}
