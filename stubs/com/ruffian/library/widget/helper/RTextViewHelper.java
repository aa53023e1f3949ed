// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX): the helper of RTextView/REditText,
// adding state text colours to the background helper.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {

    private Integer mTextColorNormal;
    private Integer mTextColorPressed;
    private Integer mTextColorSelected;

    /**
     * Text-colour attributes in XML are ignored here as well, whereas the library's helper reads
     * them.
     */
    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    public RTextViewHelper setTextColorNormal(int color) {
        mTextColorNormal = color;
        return applyTextColor();
    }

    public RTextViewHelper setTextColorPressed(int color) {
        mTextColorPressed = color;
        return applyTextColor();
    }

    public RTextViewHelper setTextColorSelected(int color) {
        mTextColorSelected = color;
        return applyTextColor();
    }

    private RTextViewHelper applyTextColor() {
        int normal = mTextColorNormal != null ? mTextColorNormal : mView.getCurrentTextColor();
        int pressed = mTextColorPressed != null ? mTextColorPressed : normal;
        int selected = mTextColorSelected != null ? mTextColorSelected : normal;
        mView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressed, selected, normal}));
        return this;
    }
}
