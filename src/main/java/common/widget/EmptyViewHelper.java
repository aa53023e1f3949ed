/*
 * Builds list placeholder views from one shared layout, filling in the text and optionally the
 * image, and installs a placeholder as an AbsListView's empty view. createEmptyViewWithIcon
 * forwards to createStyledEmptyView with the same grey 14sp text style that createEmptyView
 * applies directly.
 */
package common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewExtension;
import cn.velmeria.pengpeng.R;


public abstract class EmptyViewHelper {

    public static View createEmptyView(Context context, int resId){
        // Inflating with a null root keeps none of the layout root's params, so attachEmptyView
        // normally adds this view with the parent's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_empty_view_image, null);
        ImageView image = (ImageView)inflate.findViewById(R.id.layout_empty_image);
        ViewExtension.setImageResource(image, R.drawable.home_no_list_record);
        TextView textView = (TextView)inflate.findViewById(R.id.empty_view_text);
        textView.setText(resId);
        textView.setTextColor(Color.parseColor("#909090"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return inflate;
    }

    public static View createEmptyViewWithIcon(Context context, int resId, boolean hasIcon) {
        return createStyledEmptyView(context, resId, hasIcon, Color.parseColor("#909090"), 14);
    }

    public static View createStyledEmptyView(Context context, int resId, boolean hasIcon, int textColor, int textSize) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_empty_view_image, null);
        ImageView image = (ImageView) inflate.findViewById(R.id.layout_empty_image);
        // When hasIcon is false the image view keeps whatever the layout defines; nothing is
        // hidden here.
        if (hasIcon) {
            ViewExtension.setImageResource(image, R.drawable.home_no_list_record);
        }
        TextView textView = (TextView) inflate.findViewById(R.id.empty_view_text);
        textView.setText(resId);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return inflate;
    }

    public static void attachEmptyView(AbsListView listView, View view) {
        // When a view is given, the list must already be attached to a ViewGroup parent, because
        // the placeholder is added to that parent.
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (view != null) {
            view.setClickable(true);
            // Detaching from any previous parent first lets the same placeholder move between
            // lists, since addView rejects a child that already has a parent.
            ViewParent viewParent = view.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                parent.addView(view, layoutParams);
            } else {
                parent.addView(view);
            }
        }
        // A null view skips the attach step and only clears the list's empty view.
        listView.setEmptyView(view);
    }
}
