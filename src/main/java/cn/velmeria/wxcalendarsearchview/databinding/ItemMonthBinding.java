/*
 * Binds the month item layout to typed fields: a divider view, a GridLayout and a month title text
 * view under a LinearLayoutCompat root. The inflate overloads create the view and call bind. bind
 * checks the three children in a fixed order and throws on the first one that is missing.
 */
package cn.velmeria.wxcalendarsearchview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.wxcalendarsearchview.R;

public final class ItemMonthBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final View divide;

    @NonNull
    public final GridLayout gridLayout;

    @NonNull
    public final AppCompatTextView monthTv;

    private ItemMonthBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divide,
            @NonNull GridLayout gridLayout, @NonNull AppCompatTextView monthTv) {
        this.rootView = rootView;
        this.divide = divide;
        this.gridLayout = gridLayout;
        this.monthTv = monthTv;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the parent's layout params apply. The view is
        // added only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMonthBinding bind(@NonNull View rootView) {
        // The labeled block works as a jump: each failed lookup breaks out with id still set to
        // the missing view's id. For example, if the grid is absent, the message names gridLayout,
        // and the month text view is never looked up.
        int id;
        missingId: {
            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.gridLayout;
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.monthTv;
            AppCompatTextView monthTv = ViewBindings.findChildViewById(rootView, id);
            if (monthTv == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws.
            return new ItemMonthBinding((LinearLayoutCompat) rootView, divide, gridLayout, monthTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
