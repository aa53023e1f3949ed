/*
 * Builds a page indicator whose tabs are inflated from the moment indicator layout with only the
 * title text filled in; the icon argument is not displayed.
 */
package moment.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

public class MomentPageIndicator extends PageIndicatorImp {

    protected MomentPageIndicator() {
        super(null);
    }

    @Override
    protected View createTabView(String title, Drawable icon) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_moment_indicator, null);
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(title);
        return view;
    }
}
