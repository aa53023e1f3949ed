/*
 * Recording card for a forwarded voice moment. It uses the relay record layout resource and
 * overrides getRecordContent so the text is prefixed with the forwarded author's display name;
 * everything else comes from ContentRecordBaseLayout.
 */
package moment.widget;

import app.moment2.MomentHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

/**
 * 转发录音动态 内容布局
 */
class ContentRelayRecordlayout extends ContentRecordBaseLayout {

    public ContentRelayRecordlayout(Context context) {
        this(context, null);
    }

    public ContentRelayRecordlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRelayRecordlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_content_record_relay;
    }

    @Override
    protected String getRecordContent(MomentInfo input) {
        // input is the displayed moment, which for a relay is already the forwarded one, so the
        // name shown is the forwarded author's.
        return MomentHelper.getUserDisplayName(input);
    }
}
