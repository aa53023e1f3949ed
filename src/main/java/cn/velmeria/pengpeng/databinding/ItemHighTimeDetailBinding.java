/*
 * Gives typed, non-null access to twelve views below a ConstraintLayout root: two circular images,
 * four images, two LinearLayouts and four text views. The inflate methods build the root from the
 * layout resource and delegate to bind. bind looks up every id in field order, stops at the first
 * one missing and reports its resource name in a NullPointerException. Only when all twelve are
 * found does it cast the root and call the private constructor, so no half-filled binding can
 * exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemHighTimeDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * avatarFirst and avatarSecond, llFirstParent and llSecondParent, and tvNameFirst and
     * tvNameSecond come in parallel pairs of the same type, so only the ids used in bind tell the
     * members of each pair apart.
     */
    @NonNull
    public final CircleWebImageProxyView avatarFirst;

    @NonNull
    public final CircleWebImageProxyView avatarSecond;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivGiftHint;

    @NonNull
    public final ImageView ivLevel;

    /**
     * The lookup for this id casts to WebImageProxyView, so the layout's view under this id must
     * be of that class or a subclass.
     */
    @NonNull
    public final WebImageProxyView ivProduct;

    @NonNull
    public final LinearLayout llFirstParent;

    @NonNull
    public final LinearLayout llSecondParent;

    @NonNull
    public final TextView tvNameFirst;

    @NonNull
    public final TextView tvNameSecond;

    @NonNull
    public final AppCompatTextView tvProductName;

    @NonNull
    public final AppCompatTextView tvProductTime;

    /**
     * Parameter order must match the argument order in bind's final call. Since several parameters
     * share a type (three ImageView and two each of TextView, AppCompatTextView, LinearLayout and
     * CircleWebImageProxyView), swapping two would still compile and bind the wrong views.
     */
    private ItemHighTimeDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleWebImageProxyView avatarFirst,
            @NonNull CircleWebImageProxyView avatarSecond, @NonNull ImageView ivCheck,
            @NonNull ImageView ivGiftHint, @NonNull ImageView ivLevel,
            @NonNull WebImageProxyView ivProduct, @NonNull LinearLayout llFirstParent,
            @NonNull LinearLayout llSecondParent, @NonNull TextView tvNameFirst,
            @NonNull TextView tvNameSecond, @NonNull AppCompatTextView tvProductName,
            @NonNull AppCompatTextView tvProductTime) {
        this.rootView = rootView;
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.ivCheck = ivCheck;
        this.ivGiftHint = ivGiftHint;
        this.ivLevel = ivLevel;
        this.ivProduct = ivProduct;
        this.llFirstParent = llFirstParent;
        this.llSecondParent = llSecondParent;
        this.tvNameFirst = tvNameFirst;
        this.tvNameSecond = tvNameSecond;
        this.tvProductName = tvProductName;
        this.tvProductTime = tvProductTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHighTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and carries no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHighTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent for layout parameters here. The optional addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_high_time_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHighTimeDetailBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // For example, if ivLevel is absent, the four earlier lookups succeed, id is set to
        // R.id.ivLevel, the lookup returns null, and the break skips the seven remaining lookups
        // and the constructor.
        missingId: {
            id = R.id.avatarFirst;
            CircleWebImageProxyView avatarFirst = ViewBindings.findChildViewById(rootView, id);
            if (avatarFirst == null) {
                break missingId;
            }

            id = R.id.avatarSecond;
            CircleWebImageProxyView avatarSecond = ViewBindings.findChildViewById(rootView, id);
            if (avatarSecond == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivGiftHint;
            ImageView ivGiftHint = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftHint == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.ivProduct;
            WebImageProxyView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.llFirstParent;
            LinearLayout llFirstParent = ViewBindings.findChildViewById(rootView, id);
            if (llFirstParent == null) {
                break missingId;
            }

            id = R.id.llSecondParent;
            LinearLayout llSecondParent = ViewBindings.findChildViewById(rootView, id);
            if (llSecondParent == null) {
                break missingId;
            }

            id = R.id.tvNameFirst;
            TextView tvNameFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFirst == null) {
                break missingId;
            }

            id = R.id.tvNameSecond;
            TextView tvNameSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSecond == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            // AppCompatTextView is a TextView subclass. A plain TextView under this id fails this
            // cast, whereas tvNameFirst and tvNameSecond accept either class.
            AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvProductTime;
            AppCompatTextView tvProductTime = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTime == null) {
                break missingId;
            }

            // All twelve lookups have returned non-null views by this point. Only the root cast
            // can still fail, if the layout's top view is not a ConstraintLayout.
            return new ItemHighTimeDetailBinding((ConstraintLayout) rootView, avatarFirst,
                    avatarSecond, ivCheck, ivGiftHint, ivLevel, ivProduct, llFirstParent,
                    llSecondParent, tvNameFirst, tvNameSecond, tvProductName, tvProductTime);
        }
        // id is the one whose lookup broke out of the block. getResourceName gives its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
