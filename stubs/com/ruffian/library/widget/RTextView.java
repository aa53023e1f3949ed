// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper-AndroidX): RTextView, an AppCompatTextView whose background (and
// text colours) its helper sets from code.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends AppCompatTextView implements RHelper<RTextViewHelper> {

    private final RTextViewHelper mHelper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes reach the helper, but this stub ignores them; the library applies
        // background and text-colour attributes.
        mHelper = new RTextViewHelper(context, this, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper(context, this, attrs);
    }

    @Override
    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
