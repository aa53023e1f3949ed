/*
 * Gives typed access to the views of the layout_family_barrage layout, whose root is a
 * RelativeLayout. Both inflate overloads create the view tree and pass its root to bind. bind can
 * also be called on a root that was inflated elsewhere. bind looks up each required child id and
 * builds the binding only when all of them are found, so every public field is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import message.widget.RoundImageView;

public final class LayoutFamilyBarrageBinding implements ViewBinding {
    /**
     * The inflated root is kept private and is reached only through getRoot, which narrows the
     * ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundImageView barrageAvatarView;

    @NonNull
    public final AppCompatImageView barrageProductView;

    @NonNull
    public final LinearLayout llBarrageFamily;

    @NonNull
    public final AppCompatTextView tvBarrageFamilyContent;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private LayoutFamilyBarrageBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RoundImageView barrageAvatarView,
                                       @NonNull AppCompatImageView barrageProductView,
                                       @NonNull LinearLayout llBarrageFamily,
                                       @NonNull AppCompatTextView tvBarrageFamilyContent) {
        this.rootView = rootView;
        this.barrageAvatarView = barrageAvatarView;
        this.barrageProductView = barrageProductView;
        this.llBarrageFamily = llBarrageFamily;
        this.tvBarrageFamilyContent = tvBarrageFamilyContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so layout parameters declared on the root in XML are not applied until
     * the caller adds the view to a container.
     */
    @NonNull
    public static LayoutFamilyBarrageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only to build layout parameters. Attaching happens
     * separately through addView, so the binding always wraps the new root rather than the parent.
     * A true attachToParent with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static LayoutFamilyBarrageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_family_barrage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFamilyBarrageBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // Ids are checked in a fixed order, and the first missing one exits the labelled block.
        // For example, if barrageAvatarView is found but barrageProductView is not, the exception
        // names barrageProductView and the later ids are never looked up.
        missingId: {
            id = R.id.barrageAvatarView;
            RoundImageView barrageAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (barrageAvatarView == null) {
                break missingId;
            }

            id = R.id.barrageProductView;
            AppCompatImageView barrageProductView = ViewBindings.findChildViewById(rootView, id);
            if (barrageProductView == null) {
                break missingId;
            }

            id = R.id.llBarrageFamily;
            LinearLayout llBarrageFamily = ViewBindings.findChildViewById(rootView, id);
            if (llBarrageFamily == null) {
                break missingId;
            }

            id = R.id.tvBarrageFamilyContent;
            AppCompatTextView tvBarrageFamilyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvBarrageFamilyContent == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException.
            return new LayoutFamilyBarrageBinding((RelativeLayout) rootView, barrageAvatarView,
                    barrageProductView, llBarrageFamily, tvBarrageFamilyContent);
        }
        // getResourceName returns the full package:type/name form of the id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
