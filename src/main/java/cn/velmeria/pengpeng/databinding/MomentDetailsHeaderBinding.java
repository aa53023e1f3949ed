/*
 * Gives typed access to the views of the moment_details_header layout, whose root is a
 * ConstraintLayout. The inflate overloads create a new view tree, optionally add it to a parent,
 * and pass its root to bind. bind looks up fourteen required descendants by id in a fixed order
 * and throws with the first one missing. Only then does it take the root itself as v5CommonHeader,
 * so that field and getRoot return the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class MomentDetailsHeaderBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are views too, so they are looked up and must be present like any other child,
     * even though they draw nothing.
     */
    @NonNull
    public final Guideline commonHeaderGuideEnd;

    @NonNull
    public final Guideline commonHeaderGuideStart;

    @NonNull
    public final ImageButton commonHeaderIconTitle;

    @NonNull
    public final ImageButton commonHeaderLeftIconBtn;

    @NonNull
    public final Button commonHeaderLeftTextBtn;

    @NonNull
    public final ImageButton commonHeaderRightIconBtn;

    @NonNull
    public final RedDotView commonHeaderRightRedDot;

    @NonNull
    public final Button commonHeaderRightTextBtn;

    @NonNull
    public final LinearLayout commonHeaderTabContainer;

    @NonNull
    public final TextView commonHeaderTextTitle;

    @NonNull
    public final ImageView commonHeaderTextTitleIcon;

    @NonNull
    public final ImageView commonRightNext;

    @NonNull
    public final ImageView help;

    @NonNull
    public final ImageButton momentDetailsShareBtn;

    /**
     * Not looked up by id. It is the root view, cast, so it always equals rootView.
     */
    @NonNull
    public final ConstraintLayout v5CommonHeader;

    /**
     * Private: bind is the only caller and passes each view only after its lookup succeeded.
     */
    private MomentDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline commonHeaderGuideEnd, @NonNull Guideline commonHeaderGuideStart,
            @NonNull ImageButton commonHeaderIconTitle, @NonNull ImageButton commonHeaderLeftIconBtn,
            @NonNull Button commonHeaderLeftTextBtn, @NonNull ImageButton commonHeaderRightIconBtn,
            @NonNull RedDotView commonHeaderRightRedDot, @NonNull Button commonHeaderRightTextBtn,
            @NonNull LinearLayout commonHeaderTabContainer, @NonNull TextView commonHeaderTextTitle,
            @NonNull ImageView commonHeaderTextTitleIcon, @NonNull ImageView commonRightNext,
            @NonNull ImageView help, @NonNull ImageButton momentDetailsShareBtn,
            @NonNull ConstraintLayout v5CommonHeader) {
        this.rootView = rootView;
        this.commonHeaderGuideEnd = commonHeaderGuideEnd;
        this.commonHeaderGuideStart = commonHeaderGuideStart;
        this.commonHeaderIconTitle = commonHeaderIconTitle;
        this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
        this.commonHeaderLeftTextBtn = commonHeaderLeftTextBtn;
        this.commonHeaderRightIconBtn = commonHeaderRightIconBtn;
        this.commonHeaderRightRedDot = commonHeaderRightRedDot;
        this.commonHeaderRightTextBtn = commonHeaderRightTextBtn;
        this.commonHeaderTabContainer = commonHeaderTabContainer;
        this.commonHeaderTextTitle = commonHeaderTextTitle;
        this.commonHeaderTextTitleIcon = commonHeaderTextTitleIcon;
        this.commonRightNext = commonRightNext;
        this.help = help;
        this.momentDetailsShareBtn = momentDetailsShareBtn;
        this.v5CommonHeader = v5CommonHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root instead of parent, while a non-null
        // parent still supplies its LayoutParams. Attaching is left to addView below.
        View root = inflater.inflate(R.layout.moment_details_header, parent, false);
        // true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentDetailsHeaderBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be named in the exception.
        int id;
        // A failed lookup breaks straight to the throw after this block, so the return inside is
        // reached only when all fourteen views are found.
        missingId:
        {
            // findChildViewById is generic and its result is cast to the variable's type. A view
            // with this id but an unrelated class throws ClassCastException here instead of
            // producing null.
            id = R.id.common_header_guide_end;
            Guideline commonHeaderGuideEnd = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderGuideEnd == null) {
                break missingId;
            }

            id = R.id.common_header_guide_start;
            Guideline commonHeaderGuideStart = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderGuideStart == null) {
                break missingId;
            }

            id = R.id.common_header_icon_title;
            ImageButton commonHeaderIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderIconTitle == null) {
                break missingId;
            }

            id = R.id.common_header_left_icon_btn;
            ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderLeftIconBtn == null) {
                break missingId;
            }

            id = R.id.common_header_left_text_btn;
            Button commonHeaderLeftTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderLeftTextBtn == null) {
                break missingId;
            }

            id = R.id.common_header_right_icon_btn;
            ImageButton commonHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderRightIconBtn == null) {
                break missingId;
            }

            // Like every other lookup this one is required; a layout without this view makes bind
            // throw rather than return a binding with a missing reference.
            id = R.id.common_header_right_red_dot;
            RedDotView commonHeaderRightRedDot = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderRightRedDot == null) {
                break missingId;
            }

            id = R.id.common_header_right_text_btn;
            Button commonHeaderRightTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderRightTextBtn == null) {
                break missingId;
            }

            id = R.id.common_header_tab_container;
            LinearLayout commonHeaderTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderTabContainer == null) {
                break missingId;
            }

            id = R.id.common_header_text_title;
            TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderTextTitle == null) {
                break missingId;
            }

            id = R.id.common_header_text_title_icon;
            ImageView commonHeaderTextTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderTextTitleIcon == null) {
                break missingId;
            }

            id = R.id.common_right_next;
            ImageView commonRightNext = ViewBindings.findChildViewById(rootView, id);
            if (commonRightNext == null) {
                break missingId;
            }

            id = R.id.help;
            ImageView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            // Last of the fourteen lookups. If every earlier view exists but this one is missing,
            // the message names moment_details_share_btn.
            id = R.id.moment_details_share_btn;
            ImageButton momentDetailsShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (momentDetailsShareBtn == null) {
                break missingId;
            }

            // The root cannot be found through findChildViewById, which searches only the root's
            // children, so it is cast directly. Because the cast follows every lookup, a missing
            // view is reported before a root of the wrong class would cause a ClassCastException.
            ConstraintLayout v5CommonHeader = (ConstraintLayout) rootView;

            // The rootView argument and v5CommonHeader come from the same root, so the binding
            // holds it under two names.
            return new MomentDetailsHeaderBinding((ConstraintLayout) rootView, commonHeaderGuideEnd,
                    commonHeaderGuideStart, commonHeaderIconTitle, commonHeaderLeftIconBtn,
                    commonHeaderLeftTextBtn, commonHeaderRightIconBtn, commonHeaderRightRedDot,
                    commonHeaderRightTextBtn, commonHeaderTabContainer, commonHeaderTextTitle,
                    commonHeaderTextTitleIcon, commonRightNext, help, momentDetailsShareBtn,
                    v5CommonHeader);
        }
        // id holds the constant of the lookup that failed, e.g. R.id.help if every earlier view
        // was found. getResourceName expands it to the package:type/entry form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
