/*
 * Binds the views of the fragment_my_ornament_new layout to typed fields: a LinearLayout root that
 * holds an empty-state view, a RecyclerView and three RTextView controls. Callers either inflate
 * the layout through one of the inflate overloads or hand an existing view tree to bind, and both
 * paths end in bind. bind looks up each child by id and builds the holder. If any required view is
 * missing, binding stops with a NullPointerException that names its id, so every public field is
 * non-null once an instance exists.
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

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import ornament.widget.MyOrnamentEmptyView;

/**
 * All fields are final and are set only by the private constructor, so the only way to get an
 * instance is through bind.
 */
public final class FragmentMyOrnamentNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyOrnamentEmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RTextView tvSelectAll;

    @NonNull
    public final RTextView tvSelectForever;

    @NonNull
    public final RTextView tvSelectLimitedTime;

    private FragmentMyOrnamentNewBinding(@NonNull LinearLayout rootView,
            @NonNull MyOrnamentEmptyView emptyView, @NonNull RecyclerView recyclerView,
            @NonNull RTextView tvSelectAll, @NonNull RTextView tvSelectForever,
            @NonNull RTextView tvSelectLimitedTime) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectForever = tvSelectForever;
        this.tvSelectLimitedTime = tvSelectLimitedTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyOrnamentNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyOrnamentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build matching
        // layout params, and attaching is done by hand below, so bind always receives the inflated
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_my_ornament_new, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyOrnamentNewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a null result breaks out with id still naming the
        // missing view. Lookups run in this fixed order: for example, if both recyclerView and
        // tvSelectAll are absent, the error names recyclerView.
        missingId: {
            id = R.id.emptyView;
            MyOrnamentEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            RTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvSelectForever;
            RTextView tvSelectForever = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectForever == null) {
                break missingId;
            }

            id = R.id.tvSelectLimitedTime;
            RTextView tvSelectLimitedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLimitedTime == null) {
                break missingId;
            }

            // The root passed to bind must itself be a LinearLayout; any other root type fails
            // this cast with a ClassCastException.
            return new FragmentMyOrnamentNewBinding((LinearLayout) rootView, emptyView,
                    recyclerView, tvSelectAll, tvSelectForever, tvSelectLimitedTime);
        }
        // Turns the numeric id into its full resource name, so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
