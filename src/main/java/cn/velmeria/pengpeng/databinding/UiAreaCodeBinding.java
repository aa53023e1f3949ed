/*
 * Holds typed references to the area-code screen: a LinearLayout root containing a
 * ClearableEditText search box, a RecyclerView and a StickyHeadContainer header. Both inflate
 * overloads inflate R.layout.ui_area_code unattached, optionally add it to the parent, then pass
 * the view to bind. bind looks up each child by id and either builds the binding or throws, naming
 * the first id it could not find. The fields are final and set once by the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import ui.stickyitemdecoration.StickyHeadContainer;

public final class UiAreaCodeBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which is how ViewBinding callers obtain the
     * top-level view to display.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearableEditText areaCodeSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickyHeadContainer stickHeader;

    private UiAreaCodeBinding(@NonNull LinearLayout rootView,
            @NonNull ClearableEditText areaCodeSearch, @NonNull RecyclerView recyclerView,
            @NonNull StickyHeadContainer stickHeader) {
        this.rootView = rootView;
        this.areaCodeSearch = areaCodeSearch;
        this.recyclerView = recyclerView;
        this.stickHeader = stickHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent
        // without attaching yet. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.ui_area_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAreaCodeBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // Each lookup assigns id before searching, so a break leaves id holding the failed id. For
        // example, if area_code_search is found but recycler_view is not, the message names
        // recycler_view and stick_header is never searched.
        missingId: {
            id = R.id.area_code_search;
            ClearableEditText areaCodeSearch = ViewBindings.findChildViewById(rootView, id);
            if (areaCodeSearch == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.stick_header;
            StickyHeadContainer stickHeader = ViewBindings.findChildViewById(rootView, id);
            if (stickHeader == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new UiAreaCodeBinding((LinearLayout) rootView, areaCodeSearch, recyclerView,
                    stickHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
