/*
 * Supplies danmaku views for string items. Each item gets a freshly inflated LinearLayout whose
 * first child is a TextView holding the text. When a view is recycled, its text is cleared.
 */
package randommatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.danmaku.DanmakuDirector;

public class RandomMatchDirector extends DanmakuDirector<String> {

    public RandomMatchDirector(Context context) {
        super(context);
    }

    @Override
    protected void onViewRecycled(View view) {
        // This assumes the same layout shape that obtainView inflates.
        LinearLayout layout = (LinearLayout) view; //顶层包裹view是线性布局
        TextView textView = (TextView) layout.getChildAt(0); // 0 是text view
        textView.setText("");
    }

    @Override
    public View obtainView(String item, View convertView) {
        String info = item;
        // 每次都创建全新的view，用时间做tag区别不同的view
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_random_match_danmaku, null);
        if (convertView.getTag() == null) {
            // The tag is the current time in milliseconds, set only when the inflated layout
            // carries no tag of its own.
            convertView.setTag("tag_" + System.currentTimeMillis());
        }
        LinearLayout layout = (LinearLayout) convertView;
        TextView textView = (TextView) layout.getChildAt(0);
        textView.setText(info);
        return convertView;
    }
}
