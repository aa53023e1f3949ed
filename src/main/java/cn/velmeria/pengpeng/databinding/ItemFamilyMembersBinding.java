/*
 * Binds the views of the family-member item layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each of the six required children by id and, when all are found, wraps them with the
 * root in a new instance. The first id that is not found stops the search, and its resource name
 * is reported in a NullPointerException. The fields are final and set once in the private
 * constructor, so an instance always holds the views found at bind time.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;

/**
 * 家族成员Item
 */
public final class ItemFamilyMembersBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ConstraintLayout, so the layout's top element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatarIv;

    @NonNull
    public final BaseSVGAImageView inRoomTag;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatImageView praiseStateIv;

    @NonNull
    public final RTextView roleTv;

    @NonNull
    public final RTextView sexAndAgeTv;

    private ItemFamilyMembersBinding(@NonNull ConstraintLayout rootView, @NonNull CircleWebImageProxyView avatarIv,
                                     @NonNull BaseSVGAImageView inRoomTag, @NonNull AppCompatTextView nameTv,
                                     @NonNull AppCompatImageView praiseStateIv, @NonNull RTextView roleTv,
                                     @NonNull RTextView sexAndAgeTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.inRoomTag = inRoomTag;
        this.nameTv = nameTv;
        this.praiseStateIv = praiseStateIv;
        this.roleTv = roleTv;
        this.sexAndAgeTv = sexAndAgeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. The view is added below only when asked. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_family_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMembersBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, so the code after the block knows which view is missing.
        missingId:
        {
            id = R.id.avatarIv;
            CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.inRoomTag;
            BaseSVGAImageView inRoomTag = ViewBindings.findChildViewById(rootView, id);
            if (inRoomTag == null) {
                break missingId;
            }

            id = R.id.nameTv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.praiseStateIv;
            AppCompatImageView praiseStateIv = ViewBindings.findChildViewById(rootView, id);
            if (praiseStateIv == null) {
                break missingId;
            }

            id = R.id.roleTv;
            RTextView roleTv = ViewBindings.findChildViewById(rootView, id);
            if (roleTv == null) {
                break missingId;
            }

            id = R.id.sexAndAgeTv;
            RTextView sexAndAgeTv = ViewBindings.findChildViewById(rootView, id);
            if (sexAndAgeTv == null) {
                break missingId;
            }

            return new ItemFamilyMembersBinding((ConstraintLayout) rootView, avatarIv, inRoomTag, nameTv,
                    praiseStateIv, roleTv, sexAndAgeTv);
        }
        // Turns the numeric id into its resource name so the message names the view. For example,
        // a layout lacking roleTv reports that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
