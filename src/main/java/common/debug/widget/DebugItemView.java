/*
 * A settings-style row that inflates a layout holding a title, an optional content text and an
 * arrow icon, and fills the texts from the divTitle and divContent XML attributes. The arrow
 * follows isClickable(): it is set once during inflation and again whenever a click listener is
 * attached.
 */
package common.debug.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

public class DebugItemView extends RelativeLayout {

    private TextView titleView;
    private TextView contentView;
    private ImageView arrowView;

    public DebugItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    public DebugItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_debug_item, this, true);
        titleView = findViewById(R.id.debug_item_title);
        contentView = findViewById(R.id.debug_item_content);
        arrowView = findViewById(R.id.debug_item_arrow);
        // This runs after super(context, attrs), so the clickable flag already reflects any
        // android:clickable attribute from XML.
        updateArrowVisibility();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DebugItemView);
            setTitle(ta.getString(R.styleable.DebugItemView_divTitle));
            setContent(ta.getString(R.styleable.DebugItemView_divContent));
            // The TypedArray must be recycled after both strings are read; neither string is used
            // after this.
            ta.recycle();
        }
    }

    private void updateArrowVisibility() {
        arrowView.setVisibility(isClickable() ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        contentView.setText(content);
        // Null or empty content removes the content text from layout entirely, so a row built
        // without divContent shows only its title.
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // View.setOnClickListener marks the view clickable, even for a null listener, so after
        // this call the arrow is visible.
        super.setOnClickListener(l);
        updateArrowVisibility();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
