/*
 * Concrete share card that keeps all of the base class's binding and only supplies the plain
 * link-share layout resource.
 */
package moment.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

class ContentShareDefaultLayout extends ContentShareBaseLayout {
    public ContentShareDefaultLayout(Context context) {
        this(context, null);
    }

    public ContentShareDefaultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentShareDefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

    }
    @Override
    protected int getLayoutId() {
        // Returned while the superclass constructor is still running.
        return R.layout.item_moment_content_share_link;
    }
}
