/*
 * A composite indicator made of a GroupChildrenIndicator for the child tabs and a TextView for
 * choosing the order. Every setter forwards a listener, the selection, the selected state or the
 * text to one of these two views.
 */
package home.widget;

import indicator.OnClickChildrenListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.groupviewpager.GroupChildrenIndicator;

public class OrderPagerIndicator extends RelativeLayout {

    private GroupChildrenIndicator childrenIndicator;
    private TextView orderTextView;

    public OrderPagerIndicator(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout and returns this, so the lookups search
        // this view's children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_pager_indicator, this);
        childrenIndicator = view.findViewById(R.id.order_pager_children_indicator);
        orderTextView = view.findViewById(R.id.order_pager_indicator_orderby);
    }

    public TextView getOrderTextView() {
        return orderTextView;
    }

    /**
     * Returns the container itself, for callers that need it as a plain View.
     */
    public View getView() {
        return this;
    }

    public void setOnClickChildrenListener(OnClickChildrenListener onClickChildrenListener) {
        childrenIndicator.setOnClickChildrenListener(onClickChildrenListener);
    }

    public void setOnClickOrderListener(OnClickListener onClickOrderListener) {
        orderTextView.setOnClickListener(onClickOrderListener);
    }

    /**
     * Sets the selected state of the order text, which state-list colours or drawables on it can
     * react to.
     */
    public void setOrderSelected(boolean isSelected) {
        orderTextView.setSelected(isSelected);
    }

    public void setOrderText(CharSequence text) {
        orderTextView.setText(text);
    }

    public void setSelection(int position) {
        childrenIndicator.setSelection(position);
    }
}
