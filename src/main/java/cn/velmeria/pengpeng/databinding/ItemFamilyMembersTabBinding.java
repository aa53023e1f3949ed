/*
 * Binds the views of the item_family_members_tab layout to typed fields. Besides the avatar, name,
 * role and sex/age views, it holds an ImageView ivOnline, a plain View line and two more
 * RTextViews for total and weekly combat points. inflate builds the layout and hands the root to
 * bind. bind looks up all nine children in a fixed order and builds the instance only when every
 * one is found. The first absent view ends the search and its resource name goes into a
 * NullPointerException, so later ids are never checked.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public final class ItemFamilyMembersTabBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout, so
     * the XML root must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatarIv;

    @NonNull
    public final BaseSVGAImageView inRoomTag;

    @NonNull
    public final ImageView ivOnline;

    /**
     * Typed as plain View, so bind accepts any view class that carries this id.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final RTextView roleTv;

    @NonNull
    public final RTextView sexAndAgeTv;

    @NonNull
    public final RTextView totalCombatPointsTv;

    @NonNull
    public final RTextView weekCombatPointsTv;

    private ItemFamilyMembersTabBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CircleWebImageProxyView avatarIv,
                                        @NonNull BaseSVGAImageView inRoomTag, @NonNull ImageView ivOnline,
                                        @NonNull View line, @NonNull AppCompatTextView nameTv,
                                        @NonNull RTextView roleTv, @NonNull RTextView sexAndAgeTv,
                                        @NonNull RTextView totalCombatPointsTv,
                                        @NonNull RTextView weekCombatPointsTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.inRoomTag = inRoomTag;
        this.ivOnline = ivOnline;
        this.line = line;
        this.nameTv = nameTv;
        this.roleTv = roleTv;
        this.sexAndAgeTv = sexAndAgeTv;
        this.totalCombatPointsTv = totalCombatPointsTv;
        this.weekCombatPointsTv = weekCombatPointsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyMembersTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMembersTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is used only for layout params here, and the view is added below just when
        // attachToParent is true. A null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.item_family_members_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMembersTabBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup jumps past the constructor call with id left at the missing view's id,
        // which the code after the block reports.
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

            // The XML ids mix snake_case, such as iv_online, with camelCase fields. The lookup
            // goes by the R.id constant, so renaming an id in the layout means changing the
            // matching line here.
            id = R.id.iv_online;
            ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivOnline == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.nameTv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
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

            id = R.id.totalCombatPointsTv;
            RTextView totalCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
            if (totalCombatPointsTv == null) {
                break missingId;
            }

            id = R.id.weekCombatPointsTv;
            RTextView weekCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
            if (weekCombatPointsTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemFamilyMembersTabBinding((ConstraintLayout) rootView, avatarIv, inRoomTag, ivOnline, line,
                    nameTv, roleTv, sexAndAgeTv, totalCombatPointsTv, weekCombatPointsTv);
        }
        // Converts the last id tried into its resource name. For example, a layout without
        // weekCombatPointsTv reports that name, because every earlier lookup passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
