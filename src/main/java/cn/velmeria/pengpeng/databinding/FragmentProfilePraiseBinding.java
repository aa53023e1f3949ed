/*
 * Holds references to the views of the fragment_profile_praise layout: a RelativeLayout root
 * containing a nested RelativeLayout and a TextView for the empty case, a RecyclerView, and an
 * ImageView named profilePraiseTorvedor. Both inflate overloads produce the tree and call bind.
 * bind looks up the four children by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it returns a holder in which every reference is
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentProfilePraiseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found by the profile_praise_null_layout id. It is separate from the root, which is kept
     * privately and returned by getRoot().
     */
    @NonNull
    public final RelativeLayout profilePraiseNullLayout;

    @NonNull
    public final TextView profilePraiseNullText;

    @NonNull
    public final RecyclerView profilePraiseRecyclerview;

    @NonNull
    public final ImageView profilePraiseTorvedor;

    private FragmentProfilePraiseBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout profilePraiseNullLayout,
            @NonNull TextView profilePraiseNullText,
            @NonNull RecyclerView profilePraiseRecyclerview,
            @NonNull ImageView profilePraiseTorvedor) {
        this.rootView = rootView;
        this.profilePraiseNullLayout = profilePraiseNullLayout;
        this.profilePraiseNullText = profilePraiseNullText;
        this.profilePraiseRecyclerview = profilePraiseRecyclerview;
        this.profilePraiseTorvedor = profilePraiseTorvedor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfilePraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfilePraiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind gets the inflated root; attaching is a
        // separate step below.
        View root = inflater.inflate(R.layout.fragment_profile_praise, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws here, before any binding
            // happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfilePraiseBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so the error path knows which view was absent. The
        // order is null layout, null text, recycler view, then profilePraiseTorvedor. For example,
        // a tree that lacks both the null text and the recycler view reports
        // profile_praise_null_text.
        missingId: {
            id = R.id.profile_praise_null_layout;
            RelativeLayout profilePraiseNullLayout = ViewBindings.findChildViewById(rootView, id);
            if (profilePraiseNullLayout == null) {
                break missingId;
            }

            id = R.id.profile_praise_null_text;
            TextView profilePraiseNullText = ViewBindings.findChildViewById(rootView, id);
            if (profilePraiseNullText == null) {
                break missingId;
            }

            id = R.id.profile_praise_recyclerview;
            RecyclerView profilePraiseRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (profilePraiseRecyclerview == null) {
                break missingId;
            }

            id = R.id.profile_praise_torvedor;
            ImageView profilePraiseTorvedor = ViewBindings.findChildViewById(rootView, id);
            if (profilePraiseTorvedor == null) {
                break missingId;
            }

            // The root given to bind must be a RelativeLayout; another type fails this cast with
            // ClassCastException.
            return new FragmentProfilePraiseBinding((RelativeLayout) rootView,
                    profilePraiseNullLayout, profilePraiseNullText, profilePraiseRecyclerview,
                    profilePraiseTorvedor);
        }
        // getResourceName turns the failing int id into its resource name, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
