/*
 * Binds the layout_family_header_info layout, a ConstraintLayout root with nine required child
 * views: web images, text views and a DanmakuView. Both inflate overloads create the tree and
 * delegate to bind. bind can also wrap a root inflated elsewhere. bind resolves the nine ids one
 * by one and returns a binding only when every lookup succeeded. The first missing id aborts the
 * process with a NullPointerException naming it, so callers may use every public field without
 * null checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.danmaku.DanmakuView;

import image.view.WebImageProxyView;

public final class LayoutFamilyHeaderInfoBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot with the ConstraintLayout type so callers need no cast
     * to use its API.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView background;

    @NonNull
    public final TextView combatPointsTv;

    /**
     * Typed as DanmakuView from common.widget.danmaku, so callers reach that view's own API
     * directly through this field.
     */
    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final WebImageProxyView familyAvatarIv;

    @NonNull
    public final AppCompatTextView familyMemberCntTv;

    @NonNull
    public final AppCompatTextView familyNameTv;

    @NonNull
    public final TextView rankTv;

    /**
     * Bound from the snake_case ids tv_hint1 and tv_hint2; the field names are their camel-case
     * forms, unlike the camel-case ids used by the other views.
     */
    @NonNull
    public final TextView tvHint1;

    @NonNull
    public final TextView tvHint2;

    /**
     * Private, so instances exist only after bind has found all nine views; the fields are final
     * and never reassigned.
     */
    private LayoutFamilyHeaderInfoBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull WebImageProxyView background,
                                          @NonNull TextView combatPointsTv,
                                          @NonNull DanmakuView danmakuView,
                                          @NonNull WebImageProxyView familyAvatarIv,
                                          @NonNull AppCompatTextView familyMemberCntTv,
                                          @NonNull AppCompatTextView familyNameTv,
                                          @NonNull TextView rankTv,
                                          @NonNull TextView tvHint1,
                                          @NonNull TextView tvHint2) {
        this.rootView = rootView;
        this.background = background;
        this.combatPointsTv = combatPointsTv;
        this.danmakuView = danmakuView;
        this.familyAvatarIv = familyAvatarIv;
        this.familyMemberCntTv = familyMemberCntTv;
        this.familyNameTv = familyNameTv;
        this.rankTv = rankTv;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, layout parameters on the root in XML stay unresolved until the view is
     * added to a container.
     */
    @NonNull
    public static LayoutFamilyHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so layout parameters can be generated. The view is
     * attached afterwards by addView, so the returned binding wraps the inflated root.
     * attachToParent set to true with a null parent throws NullPointerException.
     */
    @NonNull
    public static LayoutFamilyHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_family_header_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFamilyHeaderInfoBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // The order of lookups decides which id is reported. For example, if background and
        // combatPointsTv are found but danmakuView is missing, the block exits on the third
        // lookup. The message names danmakuView, even if rankTv or the hint views are also absent.
        missingId: {
            id = R.id.background;
            WebImageProxyView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.combatPointsTv;
            TextView combatPointsTv = ViewBindings.findChildViewById(rootView, id);
            if (combatPointsTv == null) {
                break missingId;
            }

            id = R.id.danmakuView;
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.familyAvatarIv;
            WebImageProxyView familyAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (familyAvatarIv == null) {
                break missingId;
            }

            id = R.id.familyMemberCntTv;
            AppCompatTextView familyMemberCntTv = ViewBindings.findChildViewById(rootView, id);
            if (familyMemberCntTv == null) {
                break missingId;
            }

            id = R.id.familyNameTv;
            AppCompatTextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (familyNameTv == null) {
                break missingId;
            }

            id = R.id.rankTv;
            TextView rankTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            id = R.id.tv_hint1;
            TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint1 == null) {
                break missingId;
            }

            id = R.id.tv_hint2;
            TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHint2 == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException before the binding exists.
            return new LayoutFamilyHeaderInfoBinding((ConstraintLayout) rootView, background,
                    combatPointsTv, danmakuView, familyAvatarIv, familyMemberCntTv, familyNameTv,
                    rankTv, tvHint1, tvHint2);
        }
        // getResourceName turns the failing id into its package:type/name form, which is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
