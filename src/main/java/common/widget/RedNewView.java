/*
 * Text badge reading NEW in white 10 sp text on a red drawable, with 6 dp side padding and none
 * above or below. It can only be built from code.
 */
package common.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

@Deprecated
public class RedNewView extends AppCompatTextView {
    public RedNewView(Context context) {
        super(context);
        initStyle();
    }

    private void initStyle() {
        setText("NEW");
        setTextSize(10F);
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.common_red_new);
        setPadding(ViewHelper.dp2px(getContext(), 6), 0, ViewHelper.dp2px(getContext(), 6), 0);
    }
}
