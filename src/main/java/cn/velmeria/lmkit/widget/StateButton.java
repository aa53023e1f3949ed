package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import cn.velmeria.lmkit.R;

/**
 * A button drawn from its attributes: background, stroke and text color for the normal, pressed
 * and disabled states, corner radius (or fully round), and the fade between states.
 */
public class StateButton extends AppCompatButton {

    private final GradientDrawable mNormalBackground = new GradientDrawable();
    private final GradientDrawable mPressedBackground = new GradientDrawable();
    private final GradientDrawable mUnableBackground = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        try {
            int defaultTextColor = getCurrentTextColor();
            int normalTextColor = a.getColor(R.styleable.StateButton_normalTextColor, defaultTextColor);
            int pressedTextColor = a.getColor(R.styleable.StateButton_pressedTextColor, normalTextColor);
            int unableTextColor = a.getColor(R.styleable.StateButton_unableTextColor, normalTextColor);
            setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed, android.R.attr.state_enabled},
                            {-android.R.attr.state_enabled}, {}},
                    new int[]{pressedTextColor, unableTextColor, normalTextColor}));

            int duration = a.getInteger(R.styleable.StateButton_animationDuration, 0);
            float radius = a.getDimension(R.styleable.StateButton_state_radius, 0);
            boolean round = a.getBoolean(R.styleable.StateButton_state_round, false);
            float dashWidth = a.getDimension(R.styleable.StateButton_strokeDashWidth, 0);
            float dashGap = a.getDimension(R.styleable.StateButton_strokeDashGap, 0);

            setup(mNormalBackground, a.getColor(R.styleable.StateButton_normalBackgroundColor, 0),
                    a.getDimensionPixelSize(R.styleable.StateButton_normalStrokeWidth, 0),
                    a.getColor(R.styleable.StateButton_normalStrokeColor, 0), dashWidth, dashGap);
            setup(mPressedBackground, a.getColor(R.styleable.StateButton_pressedBackgroundColor, 0),
                    a.getDimensionPixelSize(R.styleable.StateButton_pressedStrokeWidth, 0),
                    a.getColor(R.styleable.StateButton_pressedStrokeColor, 0), dashWidth, dashGap);
            setup(mUnableBackground, a.getColor(R.styleable.StateButton_unableBackgroundColor, 0),
                    a.getDimensionPixelSize(R.styleable.StateButton_unableStrokeWidth, 0),
                    a.getColor(R.styleable.StateButton_unableStrokeColor, 0), dashWidth, dashGap);

            if (round) {
                // fully round: the radius follows the height once the button is laid out
                addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setRadius((b - t) / 2f));
            } else {
                setRadius(radius);
            }

            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, mPressedBackground);
            background.addState(new int[]{-android.R.attr.state_enabled}, mUnableBackground);
            background.addState(new int[]{}, mNormalBackground);
            background.setEnterFadeDuration(duration);
            background.setExitFadeDuration(duration);
            setBackground(background);
        } finally {
            a.recycle();
        }
    }

    private static void setup(GradientDrawable drawable, int color, int strokeWidth, int strokeColor, float dashWidth, float dashGap) {
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        }
    }

    private void setRadius(float radius) {
        mNormalBackground.setCornerRadius(radius);
        mPressedBackground.setCornerRadius(radius);
        mUnableBackground.setCornerRadius(radius);
    }
}
