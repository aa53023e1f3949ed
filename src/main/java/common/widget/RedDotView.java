/*
 * Image view that shows the red dot drawable as soon as it is built, from code or XML, so callers
 * only toggle its visibility.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.velmeria.pengpeng.R;

public class RedDotView extends AppCompatImageView {

    public RedDotView(Context context) {
        super(context);
        initDrawable();
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    private void initDrawable() {
        setImageResource(R.drawable.common_red_dot);
    }
}
