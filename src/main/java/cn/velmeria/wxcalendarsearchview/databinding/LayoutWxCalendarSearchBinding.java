/*
 * Binds the calendar search layout, a header GridLayout above a RecyclerView of months, to typed
 * fields under a LinearLayoutCompat root. inflate creates the view tree and passes it to bind.
 * bind resolves the header first and then the list, and returns a binding only when both are
 * present.
 */
package cn.velmeria.wxcalendarsearchview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.wxcalendarsearchview.R;

public final class LayoutWxCalendarSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final GridLayout header;

    @NonNull
    public final RecyclerView months;

    private LayoutWxCalendarSearchBinding(@NonNull LinearLayoutCompat rootView, @NonNull GridLayout header,
            @NonNull RecyclerView months) {
        this.rootView = rootView;
        this.header = header;
        this.months = months;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWxCalendarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWxCalendarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag given to the inflater is always false, so a parent given here only
        // supplies layout params until the manual addView below runs; that call needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_wx_calendar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWxCalendarSearchBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, control leaves the block with id naming that view, and the resource
        // name is turned into the exception message.
        missingId: {
            id = R.id.header;
            GridLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.months;
            RecyclerView months = ViewBindings.findChildViewById(rootView, id);
            if (months == null) {
                break missingId;
            }

            // The root is cast without a check, so any other root type throws here.
            return new LayoutWxCalendarSearchBinding((LinearLayoutCompat) rootView, header, months);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
