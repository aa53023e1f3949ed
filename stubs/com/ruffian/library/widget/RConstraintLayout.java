// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX): RConstraintLayout, a ConstraintLayout whose background
// its helper sets from code.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RConstraintLayout extends ConstraintLayout implements RHelper<RBaseHelper<ConstraintLayout>> {

    private final RBaseHelper<ConstraintLayout> mHelper;

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach the helper, but this stub ignores them; the library applies them to
        // the background.
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    @Override
    public RBaseHelper<ConstraintLayout> getHelper() {
        return mHelper;
    }
}
