/*
 * Binds the day-cell layout, a LinearLayoutCompat root holding two text views, to typed fields.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child by id and builds the binding only when every child is found.
 */
package cn.velmeria.wxcalendarsearchview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.wxcalendarsearchview.R;

public final class ItemDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView dayTv;

    @NonNull
    public final AppCompatTextView todayTv;

    private ItemDayBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView dayTv,
            @NonNull AppCompatTextView todayTv) {
        this.rootView = rootView;
        this.dayTv = dayTv;
        this.todayTv = todayTv;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params. Attaching is done by hand, and a true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.item_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDayBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so when a lookup returns null, the break leaves id on that
        // view and the exception names it.
        int id;
        missingId: {
            id = R.id.dayTv;
            AppCompatTextView dayTv = ViewBindings.findChildViewById(rootView, id);
            if (dayTv == null) {
                break missingId;
            }

            id = R.id.todayTv;
            AppCompatTextView todayTv = ViewBindings.findChildViewById(rootView, id);
            if (todayTv == null) {
                break missingId;
            }

            // The cast fails if the given root is not a LinearLayoutCompat.
            return new ItemDayBinding((LinearLayoutCompat) rootView, dayTv, todayTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
