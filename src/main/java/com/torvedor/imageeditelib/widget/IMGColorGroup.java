package com.torvedor.imageeditelib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The pen colors of the editor: one radio button per color, the color kept in the button's tag.
 * A group that the layout leaves empty fills itself with the standard palette, the first color
 * checked.
 */
public class IMGColorGroup extends RadioGroup {

    public static final int[] COLORS = {
            Color.WHITE, Color.BLACK, 0xFFFF3B30, 0xFFFFCC00, 0xFF4CD964, 0xFF007AFF, 0xFFAF52DE
    };

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        fillIfEmpty();
    }

    void fillIfEmpty() {
        if (getChildCount() == 0) {
            setOrientation(HORIZONTAL);
            int size = (int) (28 * getResources().getDisplayMetrics().density);
            int margin = (int) (6 * getResources().getDisplayMetrics().density);
            for (int color : COLORS) {
                RadioButton button = new RadioButton(getContext());
                button.setId(View.generateViewId());
                button.setTag(color);
                button.setButtonTintList(ColorStateList.valueOf(color));
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                addView(button, params);
            }
            check(getChildAt(0).getId());
        }
    }

    /**
     * The color of the checked button; white while none is checked.
     */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked instanceof CompoundButton && checked.getTag() instanceof Integer) {
            return (Integer) checked.getTag();
        }
        return Color.WHITE;
    }

    /**
     * Checks the button of the given color, if the group has one.
     */
    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Integer && (Integer) child.getTag() == color) {
                check(child.getId());
                return;
            }
        }
    }
}
