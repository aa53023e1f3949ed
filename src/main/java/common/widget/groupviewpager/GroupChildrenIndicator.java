/*
 * A LinearLayout that marks exactly one of its direct children as selected. The click listener
 * setter and onClick have empty bodies, so the view reacts to no clicks itself.
 */
package common.widget.groupviewpager;

import indicator.OnClickChildrenListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GroupChildrenIndicator extends LinearLayout implements View.OnClickListener {

    public GroupChildrenIndicator(Context context) {
        super(context);
    }

    public GroupChildrenIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickChildrenListener(final OnClickChildrenListener listener) {
    }

    @Override
    public void onClick(View v) {
    }

    public View getView() {
        return this;
    }

    /**
     * Each child is selected only if its index matches; an index outside 0 to childCount - 1, such
     * as -1, clears every selection.
     */
    public void setSelection(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
