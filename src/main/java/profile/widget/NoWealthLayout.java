/*
 * A vertical panel that inflates the visitor no-power layout into itself and styles itself in
 * code, with the skin background color, a 72 dp top padding and horizontally centered children.
 * All setup happens once in initViews, called from the three-argument constructor that the shorter
 * constructors chain to.
 */
package profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

public class NoWealthLayout extends LinearLayout {
    private ViewGroup avatarContainer;
    private TextView tipsFirst;
    private TextView tipsSecond;

    public NoWealthLayout(Context context) {
        this(context, null);
    }

    public NoWealthLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoWealthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflation attaches the layout's children to this view, so it must come before the
        // findViewById calls below, which would otherwise return null.
        LayoutInflater.from(context).inflate(R.layout.layout_visitor_no_power, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.skin_v5_ui_background_color));
        setPadding(0, ViewHelper.dp2px(context, 72.0F), 0, 0);
        setGravity(Gravity.CENTER_HORIZONTAL);
        avatarContainer = findViewById(R.id.avatar_container);
        tipsFirst = findViewById(R.id.tips_0);
        tipsSecond = findViewById(R.id.tips_1);
    }
}
