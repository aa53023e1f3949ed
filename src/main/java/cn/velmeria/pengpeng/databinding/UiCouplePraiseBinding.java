/*
 * Binds the ui_couple_praise layout, a LinearLayout root around one PtrWithListView, to typed
 * fields. inflate builds the view tree and passes it to bind, which can also be called on a view
 * that is already inflated. bind returns the binding only when the list view is found under the
 * root, and otherwise throws with that id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiCouplePraiseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PtrWithListView ptrListView;

    private UiCouplePraiseBinding(@NonNull LinearLayout rootView, @NonNull PtrWithListView ptrListView) {
        this.rootView = rootView;
        this.ptrListView = ptrListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiCouplePraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiCouplePraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, and attaching happens in the next step. addView
        // throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.ui_couple_praise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiCouplePraiseBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, so a root that carries this id alone does not count.
            id = R.id.ptr_listView;
            PtrWithListView ptrListView = ViewBindings.findChildViewById(rootView, id);
            if (ptrListView == null) {
                break missingId;
            }

            return new UiCouplePraiseBinding((LinearLayout) rootView, ptrListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
