/*
 * Wraps the view tree of the ui_single_match_impressions layout, whose root is a RelativeLayout,
 * and exposes three of its views as fields: a RelativeLayout, a WrapHeightGridView and a TextView.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up the three
 * views in order and builds the binding only when all three are present. Otherwise it throws a
 * NullPointerException that names the first id it failed to find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

/**
 * ui_single_match_impressions.xml
 *
 */
public final class UiSingleMatchImpressionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Filled from the imperssion_exit id; the field name follows that id's spelling.
     */
    @NonNull
    public final RelativeLayout imperssionExit;
    @NonNull
    public final WrapHeightGridView itemSingleMatchImpressionsGridview;
    @NonNull
    public final TextView singleMatchImpressionsSelected;

    private UiSingleMatchImpressionsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout imperssionExit,
                                      @NonNull WrapHeightGridView itemSingleMatchImpressionsGridview,
                                      @NonNull TextView singleMatchImpressionsSelected) {
        this.rootView = rootView;
        this.imperssionExit = imperssionExit;
        this.itemSingleMatchImpressionsGridview = itemSingleMatchImpressionsGridview;
        this.singleMatchImpressionsSelected = singleMatchImpressionsSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiSingleMatchImpressionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSingleMatchImpressionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The root is always inflated unattached, so parent only supplies layout parameters; if
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ui_single_match_impressions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiSingleMatchImpressionsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // A break on any failed lookup skips the return, so the code after this block runs only on
        // failure, and id then holds the id that failed.
        missingId: {
            id = R.id.imperssion_exit;
            RelativeLayout imperssionExit = ViewBindings.findChildViewById(rootView, id);
            if (imperssionExit == null) {
                break missingId;
            }

            id = R.id.item_single_match_impressions_gridview;
            WrapHeightGridView itemSingleMatchImpressionsGridview = ViewBindings.findChildViewById(rootView, id);
            if (itemSingleMatchImpressionsGridview == null) {
                break missingId;
            }

            id = R.id.single_match_impressions_selected;
            TextView singleMatchImpressionsSelected = ViewBindings.findChildViewById(rootView, id);
            if (singleMatchImpressionsSelected == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException if the bound tree has a
            // different root type.
            return new UiSingleMatchImpressionsBinding((RelativeLayout) rootView, imperssionExit,
                    itemSingleMatchImpressionsGridview, singleMatchImpressionsSelected);
        }
        // For example, if imperssion_exit is found but the grid view is not, id is
        // R.id.item_single_match_impressions_gridview, the message names that id, and
        // single_match_impressions_selected is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
