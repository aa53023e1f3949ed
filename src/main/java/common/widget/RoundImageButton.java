/*
 * Image button with a round background whose colour follows the enabled and pressed states. The
 * background is built in code as a StateListDrawable of oval shapes. The attribute constructor
 * reads the colours and icon, then builds the background and loads the icon. Each colour setter
 * rebuilds the whole background from the current fields, and setIcon reloads the image. Pressed
 * and disabled colours are optional and only get a state entry when set.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.velmeria.pengpeng.R;

public class RoundImageButton extends AppCompatImageView {

    private int iconRes;
    private int normalBackgroundColor;
    // -1 means no pressed / disabled color
    private int pressedBackgroundColor;
    private int disabledBackgroundColor;

    /**
     * Built this way, no attributes are read and no background exists until a colour setter is
     * called.
     */
    public RoundImageButton(Context context) {
        super(context);
    }

    public RoundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);

        updateBackground();

        loadIcon();
    }

    private void readAttributes(AttributeSet attrs) {

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageButton);

        normalBackgroundColor = array.getColor(R.styleable.RoundImageButton_rib_normal_background_color, Color.TRANSPARENT);
        pressedBackgroundColor = array.getColor(R.styleable.RoundImageButton_rib_pressed_background_color, -1);
        disabledBackgroundColor = array.getColor(R.styleable.RoundImageButton_rib_disabled_background_color, -1);

        iconRes = array.getResourceId(R.styleable.RoundImageButton_rib_icon, 0);

        array.recycle();
    }

    private void updateBackground() {
        ShapeDrawable normalDrawable = new ShapeDrawable(new OvalShape());
        normalDrawable.getPaint().setColor(normalBackgroundColor);

        ShapeDrawable pressedDrawable = null;
        // Because -1 is the "none" marker, a colour whose int value equals -1 adds no pressed
        // entry; the disabled check below works the same way.
        if (pressedBackgroundColor != -1) {
            pressedDrawable = new ShapeDrawable(new OvalShape());
            pressedDrawable.getPaint().setColor(pressedBackgroundColor);
        }

        ShapeDrawable disabledDrawable = null;
        if (disabledBackgroundColor != -1) {
            disabledDrawable = new ShapeDrawable(new OvalShape());
            disabledDrawable.getPaint().setColor(disabledBackgroundColor);
        }

        // StateListDrawable uses the first entry that matches, so order matters: disabled is
        // checked first, then pressed, then enabled-normal. Pressing an enabled button therefore
        // shows the pressed colour, not the normal one.
        StateListDrawable backgroundDrawable = new StateListDrawable();
        if (disabledDrawable != null) {
            backgroundDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        }
        if (pressedDrawable != null) {
            backgroundDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        backgroundDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);

        setBackgroundDrawable(backgroundDrawable);
    }

    private void loadIcon() {

        try {
            // If decoding the icon runs out of memory, the error is logged and the previous image
            // stays.
            setImageResource(iconRes);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void setDisabledBackgroundColor(int disabledBackgroundColor) {
        this.disabledBackgroundColor = disabledBackgroundColor;

        updateBackground();
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;

        loadIcon();
    }

    public void setNormalBackgroundColor(int normalBackgroundColor) {
        this.normalBackgroundColor = normalBackgroundColor;

        updateBackground();
    }

    public void setOptions(Options options) {
        throw new NullPointerException();
    }

    public void setPressedBackgroundColor(int pressedBackgroundColor) {
        this.pressedBackgroundColor = pressedBackgroundColor;

        updateBackground();
    }

    public static abstract class Options {

    }
}
