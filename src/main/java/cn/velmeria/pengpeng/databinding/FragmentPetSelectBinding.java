/*
 * Binds the fragment_pet_select layout, whose ConstraintLayout root contains a RecyclerView named
 * giftRecyclerView. Inflation and bind follow one path: inflate the tree, look up the list by id,
 * and fail with a NullPointerException naming the id if it is missing. rootLayout is not looked up
 * at all; it is the root view itself, so getRoot() and rootLayout return the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentPetSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView giftRecyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    private FragmentPetSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView giftRecyclerView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.giftRecyclerView = giftRecyclerView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPetSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPetSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; attaching happens below only when requested, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_pet_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPetSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // giftRecyclerView is the only child lookup, so it is the only view that can fail
            // binding.
            id = R.id.giftRecyclerView;
            RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (giftRecyclerView == null) {
                break missingId;
            }

            // Reuses the root instead of searching for it, because the child lookup searches
            // beneath the root and so would not find it.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new FragmentPetSelectBinding((ConstraintLayout) rootView, giftRecyclerView,
                    rootLayout);
        }
        // Builds the resource name of the missing id for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
