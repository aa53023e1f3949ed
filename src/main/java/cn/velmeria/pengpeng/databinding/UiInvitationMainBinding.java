/*
 * Binds the ui_invitation_main layout to typed references for its child views, with a FrameLayout
 * as the root. Both inflate overloads end in bind, and a caller that already holds an inflated
 * root can call bind directly. bind finds each required id in a fixed order and builds the
 * instance only when every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. The binding holds no other state, and all of its fields are final.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * 邀请用户主界面
 */
public final class UiInvitationMainBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout; getRoot returns it, and rootLayout holds this
     * same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnCheckRegCode;

    @NonNull
    public final EditText editRegCode;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView8;

    /**
     * A ConstraintLayout Group has no children of its own; setting its visibility applies to every
     * view whose id it references in the layout.
     */
    @NonNull
    public final Group inputRegCodeGroup;

    @NonNull
    public final TextView inputRegCodeTitle;

    @NonNull
    public final TextView invitationMainActionCode;

    @NonNull
    public final ImageView invitationMainBack;

    @NonNull
    public final WebImageProxyView invitationMainCont;

    @NonNull
    public final WebImageProxyView invitationMainHeadImg;

    @NonNull
    public final FrameLayout invitationMainMyList;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return
     * the same FrameLayout.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final RecyclerView shareModeRecyclerView;

    @NonNull
    public final TextView textView;

    /**
     * view2 and view3 are typed only as View, so any subclass behaviour needs a cast by the
     * caller.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final TextView viewTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores the references.
     */
    private UiInvitationMainBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCheckRegCode,
            @NonNull EditText editRegCode, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView8,
            @NonNull Group inputRegCodeGroup, @NonNull TextView inputRegCodeTitle,
            @NonNull TextView invitationMainActionCode, @NonNull ImageView invitationMainBack,
            @NonNull WebImageProxyView invitationMainCont, @NonNull WebImageProxyView invitationMainHeadImg,
            @NonNull FrameLayout invitationMainMyList, @NonNull FrameLayout rootLayout, @NonNull ScrollView scrollView,
            @NonNull LinearLayout shareLayout, @NonNull RecyclerView shareModeRecyclerView,
            @NonNull TextView textView, @NonNull View view2, @NonNull View view3, @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.btnCheckRegCode = btnCheckRegCode;
        this.editRegCode = editRegCode;
        this.frameLayout = frameLayout;
        this.imageView8 = imageView8;
        this.inputRegCodeGroup = inputRegCodeGroup;
        this.inputRegCodeTitle = inputRegCodeTitle;
        this.invitationMainActionCode = invitationMainActionCode;
        this.invitationMainBack = invitationMainBack;
        this.invitationMainCont = invitationMainCont;
        this.invitationMainHeadImg = invitationMainHeadImg;
        this.invitationMainMyList = invitationMainMyList;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.shareLayout = shareLayout;
        this.shareModeRecyclerView = shareModeRecyclerView;
        this.textView = textView;
        this.view2 = view2;
        this.view3 = view3;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so the root's layout_*
     * attributes have no effect until it is added to a container.
     */
    @NonNull
    public static UiInvitationMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because parent.addView is then called on
     * it; with false, parent may be null.
     */
    @NonNull
    public static UiInvitationMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater take layout params from the
        // parent's type without attaching the root, so the next step adds the root at most once.
        View root = inflater.inflate(R.layout.ui_invitation_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout with a missing id throws after its root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout; the root must be a FrameLayout, because it is
     * cast without a type check.
     */
    @NonNull
    public static UiInvitationMainBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one ends the block and is reported below.
        int id;
        // id is set before each lookup, so whichever check breaks out leaves id holding exactly
        // the id that failed.
        missingId: {
            // Ids are checked in this order, so when several are absent the message names the
            // earliest: with both edit_reg_code and view3 missing, it reports edit_reg_code.
            id = R.id.btn_check_reg_code;
            TextView btnCheckRegCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckRegCode == null) {
                break missingId;
            }

            id = R.id.edit_reg_code;
            EditText editRegCode = ViewBindings.findChildViewById(rootView, id);
            if (editRegCode == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.input_reg_code_group;
            Group inputRegCodeGroup = ViewBindings.findChildViewById(rootView, id);
            if (inputRegCodeGroup == null) {
                break missingId;
            }

            id = R.id.input_reg_code_title;
            TextView inputRegCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (inputRegCodeTitle == null) {
                break missingId;
            }

            id = R.id.invitation_main_action_code;
            TextView invitationMainActionCode = ViewBindings.findChildViewById(rootView, id);
            if (invitationMainActionCode == null) {
                break missingId;
            }

            id = R.id.invitation_main_back;
            ImageView invitationMainBack = ViewBindings.findChildViewById(rootView, id);
            if (invitationMainBack == null) {
                break missingId;
            }

            id = R.id.invitation_main_cont;
            WebImageProxyView invitationMainCont = ViewBindings.findChildViewById(rootView, id);
            if (invitationMainCont == null) {
                break missingId;
            }

            id = R.id.invitation_main_head_img;
            WebImageProxyView invitationMainHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (invitationMainHeadImg == null) {
                break missingId;
            }

            id = R.id.invitation_main_my_list;
            FrameLayout invitationMainMyList = ViewBindings.findChildViewById(rootView, id);
            if (invitationMainMyList == null) {
                break missingId;
            }

            // The root is reused rather than searched for, so it has no missing-id check; a root
            // that is not a FrameLayout fails here with ClassCastException.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.share_layout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.share_mode_recycler_view;
            RecyclerView shareModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shareModeRecyclerView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view_title;
            TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is passed twice, as rootView and
            // as rootLayout.
            return new UiInvitationMainBinding((FrameLayout) rootView, btnCheckRegCode, editRegCode, frameLayout,
                    imageView8, inputRegCodeGroup, inputRegCodeTitle, invitationMainActionCode, invitationMainBack,
                    invitationMainCont, invitationMainHeadImg, invitationMainMyList, rootLayout, scrollView,
                    shareLayout, shareModeRecyclerView, textView, view2, view3, viewTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked exception rather than a null field, so no field of a
        // returned binding is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
