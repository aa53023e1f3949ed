package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * The type View roulette member binding.
 */
public final class ViewRouletteMemberBinding implements ViewBinding {
    /**
     * The layout's root must be a ConstraintLayout. bind casts to it after both child lookups
     * succeed, so a wrong root type fails with a ClassCastException only once every ID has been
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Avatar.
     */
    @NonNull
    public final WebImageProxyView avatar;
    /**
     * The Myself text.
     */
    @NonNull
    public final AppCompatTextView myselfText;

    private ViewRouletteMemberBinding(@NonNull ConstraintLayout rootView, @NonNull WebImageProxyView avatar,
                                      @NonNull AppCompatTextView myselfText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.myselfText = myselfText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate view roulette member binding.
     *
     * @param inflater the inflater
     * @return the view roulette member binding
     */
    @NonNull
    public static ViewRouletteMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate view roulette member binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the view roulette member binding
     */
    @NonNull
    public static ViewRouletteMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always inflated detached, so parent only supplies layout parameters. Attaching is done
        // by addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_roulette_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind view roulette member binding.
     *
     * @param rootView the root view
     * @return the view roulette member binding
     */
    @NonNull
    public static ViewRouletteMemberBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the error below names the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.avatar;
            WebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.myselfText;
            AppCompatTextView myselfText = ViewBindings.findChildViewById(rootView, id);
            if (myselfText == null) {
                break missingId;
            }

            return new ViewRouletteMemberBinding((ConstraintLayout) rootView, avatar, myselfText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
