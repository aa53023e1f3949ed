/*
 * Wraps the view tree of the ui_random_match_text layout and exposes thirty-one views through
 * final fields. These include plain widgets, library widgets and custom views such as DanmakuView,
 * SrcLoopScrollFrameLayout and WebImageProxyView. The two inflate overloads create the tree and
 * pass it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves thirty
 * ids in alphabetical field order, casts the root once for the root field, and builds the binding
 * only after every lookup has succeeded, so a partly filled instance never exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleLinearLayout;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ziwenl.library.widgets.SrcLoopScrollFrameLayout;

import common.widget.danmaku.DanmakuView;

import image.view.WebImageProxyView;

public final class UiRandomMatchTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final TextView actionCoin;

    @NonNull
    public final TextView actionFemale;

    @NonNull
    public final TextView actionMale;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final TextView commonHeaderTextTitle;

    /**
     * Declared with the custom SingleLinearLayout type, so bind fails if the layout's
     * danmaku_layout element is of an unrelated class.
     */
    @NonNull
    public final SingleLinearLayout danmakuLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView ivFemale;

    @NonNull
    public final AppCompatImageView ivGender;

    @NonNull
    public final ImageView ivMale;

    @NonNull
    public final AppCompatImageView ivMatchCoin;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final LinearLayout llBottomController;

    @NonNull
    public final LinearLayout llChoseGender;

    @NonNull
    public final LinearLayout llFemale;

    @NonNull
    public final LinearLayout llMale;

    @NonNull
    public final LinearLayout llMatchCoin;

    @NonNull
    public final RLinearLayout llMatchDesc;

    @NonNull
    public final ImageView randomMatchTextExit;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SrcLoopScrollFrameLayout scrollImageView;

    @NonNull
    public final DanmakuView singleDanmaku;

    @NonNull
    public final AppCompatTextView tvMatchTitle;

    @NonNull
    public final AppCompatTextView tvMatchWait;

    @NonNull
    public final RTextView tvRule;

    @NonNull
    public final WebImageProxyView webpLeftPerson;

    @NonNull
    public final WebImageProxyView webpLeftPersonLight;

    @NonNull
    public final ImageView webpRightLampIv;

    @NonNull
    public final WebImageProxyView webpRightPerson;

    /**
     * Only assigns. It is private so instances come only from bind, after each argument has been
     * checked to be non-null.
     */
    private UiRandomMatchTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
            @NonNull TextView actionCoin, @NonNull TextView actionFemale,
            @NonNull TextView actionMale, @NonNull Button btnCancel, @NonNull ImageView btnExit,
            @NonNull TextView commonHeaderTextTitle, @NonNull SingleLinearLayout danmakuLayout,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView ivFemale,
            @NonNull AppCompatImageView ivGender, @NonNull ImageView ivMale,
            @NonNull AppCompatImageView ivMatchCoin, @NonNull LinearLayout llAction,
            @NonNull LinearLayout llBottomController, @NonNull LinearLayout llChoseGender,
            @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale,
            @NonNull LinearLayout llMatchCoin, @NonNull RLinearLayout llMatchDesc,
            @NonNull ImageView randomMatchTextExit, @NonNull ConstraintLayout root,
            @NonNull SrcLoopScrollFrameLayout scrollImageView, @NonNull DanmakuView singleDanmaku,
            @NonNull AppCompatTextView tvMatchTitle, @NonNull AppCompatTextView tvMatchWait,
            @NonNull RTextView tvRule, @NonNull WebImageProxyView webpLeftPerson,
            @NonNull WebImageProxyView webpLeftPersonLight, @NonNull ImageView webpRightLampIv,
            @NonNull WebImageProxyView webpRightPerson) {
        this.rootView = rootView;
        this.action = action;
        this.actionCoin = actionCoin;
        this.actionFemale = actionFemale;
        this.actionMale = actionMale;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.commonHeaderTextTitle = commonHeaderTextTitle;
        this.danmakuLayout = danmakuLayout;
        this.headerLayout = headerLayout;
        this.ivFemale = ivFemale;
        this.ivGender = ivGender;
        this.ivMale = ivMale;
        this.ivMatchCoin = ivMatchCoin;
        this.llAction = llAction;
        this.llBottomController = llBottomController;
        this.llChoseGender = llChoseGender;
        this.llFemale = llFemale;
        this.llMale = llMale;
        this.llMatchCoin = llMatchCoin;
        this.llMatchDesc = llMatchDesc;
        this.randomMatchTextExit = randomMatchTextExit;
        this.root = root;
        this.scrollImageView = scrollImageView;
        this.singleDanmaku = singleDanmaku;
        this.tvMatchTitle = tvMatchTitle;
        this.tvMatchWait = tvMatchWait;
        this.tvRule = tvRule;
        this.webpLeftPerson = webpLeftPerson;
        this.webpLeftPersonLight = webpLeftPersonLight;
        this.webpRightLampIv = webpRightLampIv;
        this.webpRightPerson = webpRightPerson;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiRandomMatchTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container; attaching
        // the returned root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiRandomMatchTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so the returned view is the layout root, not the
        // parent; the parent, if given, only supplies layout params here. Because addView follows
        // whenever attachToParent is true, a null parent combined with true fails at that call.
        View root = inflater.inflate(R.layout.ui_random_match_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws while the root is already a child of
        // parent.
        return bind(root);
    }

    @NonNull
    public static UiRandomMatchTextBinding bind(@NonNull View rootView) {
        // Tracks the id under test, so after a break it still identifies the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.action;
            // Generic lookup among rootView's descendants. A view found under this id but of
            // another class makes the assignment throw ClassCastException instead of yielding
            // null.
            TextView action = ViewBindings.findChildViewById(rootView, id);
            // Any null leaves the labeled block at once and skips the remaining lookups. The
            // thrown error therefore names only the first missing id in this sequence; for
            // example, action is reported before tv_rule.
            if (action == null) {
                break missingId;
            }

            id = R.id.action_coin;
            TextView actionCoin = ViewBindings.findChildViewById(rootView, id);
            if (actionCoin == null) {
                break missingId;
            }

            id = R.id.action_female;
            TextView actionFemale = ViewBindings.findChildViewById(rootView, id);
            if (actionFemale == null) {
                break missingId;
            }

            id = R.id.action_male;
            TextView actionMale = ViewBindings.findChildViewById(rootView, id);
            if (actionMale == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            // Typed as Button, so a btn_cancel element whose class is not a Button fails here even
            // though the id exists.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.common_header_text_title;
            TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonHeaderTextTitle == null) {
                break missingId;
            }

            id = R.id.danmaku_layout;
            SingleLinearLayout danmakuLayout = ViewBindings.findChildViewById(rootView, id);
            if (danmakuLayout == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.iv_female;
            ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
            if (ivFemale == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            // Uses AppCompatImageView, unlike the plain ImageView used for iv_female and iv_male.
            // This element must therefore be an AppCompatImageView or a subclass.
            AppCompatImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_male;
            ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
            if (ivMale == null) {
                break missingId;
            }

            id = R.id.iv_match_coin;
            AppCompatImageView ivMatchCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivMatchCoin == null) {
                break missingId;
            }

            id = R.id.ll_action;
            LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.ll_bottom_controller;
            LinearLayout llBottomController = ViewBindings.findChildViewById(rootView, id);
            if (llBottomController == null) {
                break missingId;
            }

            id = R.id.ll_chose_gender;
            LinearLayout llChoseGender = ViewBindings.findChildViewById(rootView, id);
            if (llChoseGender == null) {
                break missingId;
            }

            id = R.id.ll_female;
            LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
            if (llFemale == null) {
                break missingId;
            }

            id = R.id.ll_male;
            LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
            if (llMale == null) {
                break missingId;
            }

            id = R.id.ll_match_coin;
            LinearLayout llMatchCoin = ViewBindings.findChildViewById(rootView, id);
            if (llMatchCoin == null) {
                break missingId;
            }

            id = R.id.ll_match_desc;
            // The layout element must be the library RLinearLayout or a subclass of it; a plain
            // LinearLayout under ll_match_desc would fail the cast.
            RLinearLayout llMatchDesc = ViewBindings.findChildViewById(rootView, id);
            if (llMatchDesc == null) {
                break missingId;
            }

            id = R.id.random_match_text_exit;
            ImageView randomMatchTextExit = ViewBindings.findChildViewById(rootView, id);
            if (randomMatchTextExit == null) {
                break missingId;
            }

            // The root cannot come from findChildViewById, which searches only children, so it is
            // cast directly. Placing this cast between lookups does not change the result. A root
            // that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.scroll_image_view;
            // Requires the library SrcLoopScrollFrameLayout type; a mismatch throws here, after
            // all the earlier lookups have already succeeded.
            SrcLoopScrollFrameLayout scrollImageView = ViewBindings.findChildViewById(rootView, id);
            if (scrollImageView == null) {
                break missingId;
            }

            id = R.id.single_danmaku;
            DanmakuView singleDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (singleDanmaku == null) {
                break missingId;
            }

            id = R.id.tv_match_title;
            AppCompatTextView tvMatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchTitle == null) {
                break missingId;
            }

            id = R.id.tv_match_wait;
            AppCompatTextView tvMatchWait = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchWait == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            RTextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.webp_left_person;
            WebImageProxyView webpLeftPerson = ViewBindings.findChildViewById(rootView, id);
            if (webpLeftPerson == null) {
                break missingId;
            }

            id = R.id.webp_left_person_light;
            WebImageProxyView webpLeftPersonLight = ViewBindings.findChildViewById(rootView, id);
            if (webpLeftPersonLight == null) {
                break missingId;
            }

            id = R.id.webp_right_lamp_iv;
            ImageView webpRightLampIv = ViewBindings.findChildViewById(rootView, id);
            if (webpRightLampIv == null) {
                break missingId;
            }

            id = R.id.webp_right_person;
            WebImageProxyView webpRightPerson = ViewBindings.findChildViewById(rootView, id);
            if (webpRightPerson == null) {
                break missingId;
            }

            // Reached only when all thirty lookups returned views. rootView is cast a second time,
            // so the rootView and root fields get the same instance.
            return new UiRandomMatchTextBinding((ConstraintLayout) rootView, action, actionCoin,
                    actionFemale, actionMale, btnCancel, btnExit, commonHeaderTextTitle,
                    danmakuLayout, headerLayout, ivFemale, ivGender, ivMale, ivMatchCoin,
                    llAction, llBottomController, llChoseGender, llFemale, llMale, llMatchCoin,
                    llMatchDesc, randomMatchTextExit, root, scrollImageView, singleDanmaku,
                    tvMatchTitle, tvMatchWait, tvRule, webpLeftPerson, webpLeftPersonLight,
                    webpRightLampIv, webpRightPerson);
        }
        // For example, with only webp_right_person absent, every earlier lookup passes and id
        // holds R.id.webp_right_person. getResourceName then gives a name like
        // package:id/webp_right_person for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException keeps bind's @NonNull result contract, since bind never returns
        // null. Callers that want to tolerate a missing view must catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
