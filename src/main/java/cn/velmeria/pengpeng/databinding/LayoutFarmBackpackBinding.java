/*
 * Binds the views of the layout_farm_backpack layout into typed public fields, so callers reach
 * the close button, bubble, list and title without doing their own lookups. Both inflate overloads
 * inflate the layout and pass the result to bind. bind can also be called directly on a view
 * inflated elsewhere. It checks each required child in a fixed order and builds the object only
 * when all five are found. The object holds references only and keeps no other state.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import farm.backpack.widget.FarmBackpackBubble;

public final class LayoutFarmBackpackBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final Space Guideline;
    public final AppCompatImageView closeBtn;
    public final FarmBackpackBubble description;
    public final RecyclerView recyclerView;
    public final AppCompatTextView title;

    private LayoutFarmBackpackBinding(LinearLayoutCompat linearLayoutCompat, Space space, AppCompatImageView appCompatImageView, FarmBackpackBubble farmBackpackBubble, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayoutCompat;
        this.Guideline = space;
        this.closeBtn = appCompatImageView;
        this.description = farmBackpackBubble;
        this.recyclerView = recyclerView;
        this.title = appCompatTextView;
    }

    public static LayoutFarmBackpackBinding bind(View view) {
        // missingId moves forward before each lookup, so when a lookup returns null it already
        // holds that child's id. The thrown message therefore names the first missing view: a
        // layout lacking closeBtn reports closeBtn even if later ids are also absent.
        int missingId = R.id.Guideline;
        Space space = (Space) view.findViewById(R.id.Guideline);
        if (space != null) {
            missingId = R.id.closeBtn;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.closeBtn);
            if (appCompatImageView != null) {
                missingId = R.id.description;
                FarmBackpackBubble farmBackpackBubble = (FarmBackpackBubble) view.findViewById(R.id.description);
                if (farmBackpackBubble != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.title;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.title);
                        if (appCompatTextView != null) {
                            // Reached only when all five lookups succeed. The root cast assumes
                            // the layout's top element is a LinearLayoutCompat and throws
                            // ClassCastException otherwise.
                            return new LayoutFarmBackpackBinding(
                                    (LinearLayoutCompat) view, space,
                                    appCompatImageView, farmBackpackBubble,
                                    recyclerView, appCompatTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    public static LayoutFarmBackpackBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent, so the inflated root gets no layout params from a parent during
        // inflation.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static LayoutFarmBackpackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the return value stays the inflated root rather
        // than the parent, while a non-null viewGroup still supplies layout params; attaching is
        // done by hand below.
        View view = layoutInflater.inflate(R.layout.layout_farm_backpack, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup combined with attachToParent true makes this call throw
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
