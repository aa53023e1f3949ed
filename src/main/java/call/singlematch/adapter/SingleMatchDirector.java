/*
 * Supplies danmaku views for string items: obtainView inflates a new row layout for each item and
 * puts the string into its first child TextView, and onViewRecycled clears that text. Both methods
 * assume the row is a LinearLayout whose first child is a TextView.
 */
package call.singlematch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.danmaku.DanmakuDirector;

/**
 * 弹幕消息管理器
 */
public class SingleMatchDirector extends DanmakuDirector<String> {

    public SingleMatchDirector(Context context) {
        super(context);
    }

    @Override
    protected void onViewRecycled(View v) {
        LinearLayout layout = (LinearLayout) v;
        TextView contentView = (TextView) layout.getChildAt(0);
        contentView.setText("");
    }

    @Override
    public View obtainView(String item, View child) {
        String model = item;
        // The child argument is ignored, and a fresh view is inflated with no parent on every
        // call.
        View null_view = LayoutInflater.from(getContext()).inflate(R.layout.item_single_match_danmaku, null);

            // Tags an untagged view with "tag_" plus the current time in milliseconds.
            if (null_view.getTag() == null) {
                null_view.setTag("tag_" + System.currentTimeMillis());
            }

            LinearLayout layout = (LinearLayout)null_view;
            TextView contentView = (TextView) layout.getChildAt(0);
            contentView.setText(model);

            return null_view;
    }
}
