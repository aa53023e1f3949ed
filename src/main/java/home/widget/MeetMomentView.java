/*
 * A header view that inflates its meet-moment layout into itself and adds no further behaviour.
 */
package home.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

/**
 * 组局头部布局
 */
public final class MeetMomentView extends RelativeLayout {

    public MeetMomentView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_meet_moment_view, this);
    }
}
