// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX): RFrameLayout, a FrameLayout whose background
// its helper sets from code.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RFrameLayout extends FrameLayout implements RHelper<RBaseHelper<FrameLayout>> {

    private final RBaseHelper<FrameLayout> mHelper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach the helper, but this stub ignores them; the library applies them to
        // the background.
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    @Override
    public RBaseHelper<FrameLayout> getHelper() {
        return mHelper;
    }
}
