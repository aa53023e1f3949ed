// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX): RImageView, an AppCompatImageView whose background
// its helper sets from code.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RImageView extends AppCompatImageView implements RHelper<RBaseHelper<ImageView>> {

    private final RBaseHelper<ImageView> mHelper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach the helper, but this stub ignores them; the library applies them to
        // the background.
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    @Override
    public RBaseHelper<ImageView> getHelper() {
        return mHelper;
    }
}
