/*
 * Page indicator whose tabs fill the available width (LAYOUT_MODE_FILL). Each tab is built from
 * the item_moment_nearby_title layout and shows an icon and a title.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class MomentNearbyPageIndicator extends PageIndicatorImp {
    private int dotRadius;
    private Paint paint;
    public MomentNearbyPageIndicator(Context context) {
        this(context, null);
    }

    public MomentNearbyPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MomentNearbyPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, LAYOUT_MODE_FILL);
        initTabs(context, attrs);
    }

    private void initTabs(Context context, AttributeSet attrs) {
        // Turns drawing on for this layout, so onDraw is called.
        setWillNotDraw(false);
        dotRadius = ViewHelper.dp2px(context, 3.5f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#f8f8f8"));
    }

    @Override
    protected View createTabView(String title, Drawable image) {
        // Inflated without a parent, so the layout attributes of the root element are not applied
        // here.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_moment_nearby_title, null);

        ImageView imageView = itemView.findViewById(R.id.image);
        TextView textView = itemView.findViewById(R.id.content);
        imageView.setImageDrawable(image);
        textView.setText(title);

        return itemView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
