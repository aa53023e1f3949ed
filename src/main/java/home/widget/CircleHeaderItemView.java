/*
 * A header item view that inflates its layout through view binding and keeps only the red-dot
 * count view, which setRedDotCount updates.
 */
package home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.databinding.ItemCircleHeaderBinding;

import common.widget.RedDotCountView;

public class CircleHeaderItemView extends RelativeLayout {
    private RedDotCountView redDotView;

    public CircleHeaderItemView(Context context) {
        super(context);
        // Inflates with attachToParent set to true, so the binding root is added under this view.
        redDotView = ItemCircleHeaderBinding.inflate(LayoutInflater.from(context), this, true).circleHeaderItemRedCountView;
    }

    public void setClickHeaderListener(ClickHeaderListener listener) {

    }

    public void setRedDotCount(int counts) {
        redDotView.setCount(counts);
    }

    public interface ClickHeaderListener {

    }

}
