/*
 * Exposes the single_match_my_glamour_grade_popup layout as an object holding its LinearLayout
 * root and one CustomRatingBar. inflate builds the view tree, and bind checks that the rating bar
 * is present before wrapping it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import call.singlematch.widget.CustomRatingBar;

import cn.velmeria.pengpeng.R;

public final class SingleMatchMyGlamourGradePopupBinding implements ViewBinding {
    /**
     * Assigned once in the constructor; it is the only child bind demands.
     */
    public final CustomRatingBar glamourGradeRatingBar;
    private final LinearLayout rootView;

    private SingleMatchMyGlamourGradePopupBinding(LinearLayout linearLayout, CustomRatingBar customRatingBar) {
        this.rootView = linearLayout;
        this.glamourGradeRatingBar = customRatingBar;
    }

    public static SingleMatchMyGlamourGradePopupBinding bind(View view) {
        CustomRatingBar customRatingBar = (CustomRatingBar) view.findViewById(R.id.glamour_grade_rating_bar);
        if (customRatingBar != null) {
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new SingleMatchMyGlamourGradePopupBinding((LinearLayout) view, customRatingBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.glamour_grade_rating_bar)));
    }

    public static SingleMatchMyGlamourGradePopupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SingleMatchMyGlamourGradePopupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that the return value is the popup root; attaching, if requested
        // by the flag, happens just below.
        View view = layoutInflater.inflate(R.layout.single_match_my_glamour_grade_popup, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
