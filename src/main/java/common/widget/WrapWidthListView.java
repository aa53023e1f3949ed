/*
 * When the parent does not fix its width, measures every adapter item without constraints, takes
 * the widest plus horizontal padding, caps that at an AT_MOST limit and hands it to ListView as an
 * exact width. The height is measured by ListView as usual.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView as wide as its widest item (unless its width is fixed), for the menus of popups.
 */
public class WrapWidthListView extends ListView {

    public WrapWidthListView(Context context) {
        super(context);
    }

    public WrapWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapWidthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int widest = measureWidestItem();
            int width = widest + getPaddingLeft() + getPaddingRight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                // A widest item of 300px with 20px of padding gives 320, which an AT_MOST limit of
                // 280 cuts to 280; with UNSPECIFIED it stays 320.
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureWidestItem() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int widest = 0;
        View convertView = null;
        int lastType = -1;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            // A convert view is passed on only between items of the same view type, since an
            // adapter may expect to recycle only views of the type it made.
            if (type != lastType) {
                convertView = null;
                lastType = type;
            }
            convertView = adapter.getView(i, convertView, this);
            // An item view built without a parent can lack layout params, so default list params
            // are set before it is measured.
            if (convertView.getLayoutParams() == null) {
                convertView.setLayoutParams(generateDefaultLayoutParams());
            }
            // UNSPECIFIED lets each item report its natural width; every item is built and
            // measured on each measure pass, so the cost grows with the item count.
            convertView.measure(unspecified, unspecified);
            widest = Math.max(widest, convertView.getMeasuredWidth());
        }
        return widest;
    }
}
