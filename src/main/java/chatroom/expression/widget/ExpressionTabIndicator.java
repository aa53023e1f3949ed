/*
 * Tab indicator for the expression picker whose tabs are built from the expression_indicator
 * layout, each showing only its title text.
 */
package chatroom.expression.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import moment.widget.PageIndicatorImp;

public class ExpressionTabIndicator extends PageIndicatorImp {

    public ExpressionTabIndicator(Context context) {
        super(context);
    }

    public ExpressionTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTabView(String tabText, Drawable icon) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.expression_indicator, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(tabText);
        return view;
    }
}
