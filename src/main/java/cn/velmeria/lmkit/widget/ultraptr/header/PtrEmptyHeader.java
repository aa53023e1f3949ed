/*
 * Shows an empty-list placeholder by inflating one of two layouts into itself, picked by the view
 * type passed to the constructor. Every constructor without a type uses TYPE_DEFAULT. setTopMargin
 * then moves the icon inside that layout down.
 */
package cn.velmeria.lmkit.widget.ultraptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.R;

public class PtrEmptyHeader extends FrameLayout {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FROM_NEW_MOMENT = 1;

    private View mEmptyHeaderView;

    public PtrEmptyHeader(Context context, int viewType) {
        super(context);
        initViews(null, viewType);
    }

    public PtrEmptyHeader(Context context) {
        super(context);
        initViews(null, TYPE_DEFAULT);
    }

    public PtrEmptyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, TYPE_DEFAULT);
    }

    public PtrEmptyHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, TYPE_DEFAULT);
    }

    /**
     * Any type other than the two constants inflates nothing and leaves mEmptyHeaderView null.
     * With this header as root, the inflated content is attached here and the header itself is
     * returned.
     */
    protected void initViews(AttributeSet attrs, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            mEmptyHeaderView = View.inflate(getContext(), R.layout.ptr_with_list_empty, this);
        } else if (viewType == TYPE_FROM_NEW_MOMENT) {
            mEmptyHeaderView = View.inflate(getContext(), R.layout.ptr_with_list_empty_in_vi, this);
        }
    }

    public void setTopMargin(int margin) {
        ImageView emptyIv = (ImageView) mEmptyHeaderView.findViewById(R.id.ptr_with_list_view_empty_icon);
        // The cast requires the icon's parent in both layouts to be a LinearLayout. Setting the
        // params again makes the new margin take effect.
        LinearLayout.LayoutParams emptyRlp = (LinearLayout.LayoutParams) emptyIv.getLayoutParams();
        emptyRlp.topMargin = margin;
        emptyIv.setLayoutParams(emptyRlp);
    }
}
