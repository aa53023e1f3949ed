/*
 * A TextView meant for a horizontal LinearLayout that changes its own layout params after each
 * measure. When the text fits it takes wrap_content with weight 0. When the text does not fit it
 * takes width 0 with weight 1, filling the remaining width.
 */
package chatroom.common.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

@Deprecated
public class ZenlaRioTextView extends AppCompatTextView {

    public ZenlaRioTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        String text = getText().toString();
        // measureText gives the single-line pixel width. For example, text needing 120 px in a 300
        // px measured width is switched to wrap.
        float needWidth = getPaint().measureText(text);
        if (needWidth < getMeasuredWidth()) {
            //设置宽度包裹文本
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.weight = 0;
            setLayoutParams(params);
        }else {
            //设置 weight=1，占满剩余宽度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.width = 0;
            params.weight = 1;
            setLayoutParams(params);
        }
    }
}
