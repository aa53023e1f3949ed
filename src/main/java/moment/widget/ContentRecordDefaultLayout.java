/*
 * Default non-forwarded voice-moment layout: it supplies R.layout.layout_content_record to the
 * base class and sets vertical orientation, and ContentRecordBaseLayout does all binding and click
 * handling.
 */
package moment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

class ContentRecordDefaultLayout extends ContentRecordBaseLayout {

    public ContentRecordDefaultLayout(Context context) {
        this(context, null);
    }

    public ContentRecordDefaultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRecordDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        // Returns a constant because the base constructor calls this before this class's fields
        // exist.
        return R.layout.layout_content_record;
    }
}
