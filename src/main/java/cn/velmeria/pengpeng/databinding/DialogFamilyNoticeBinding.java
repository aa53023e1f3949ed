/*
 * Binds the dialog_family_notice layout, whose root is an RConstraintLayout holding a close icon
 * and two text views. bind looks up closeIv, contentTv and titleTv in that order and throws
 * NullPointerException naming the first one missing. Otherwise it builds the binding with the cast
 * root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

public final class DialogFamilyNoticeBinding implements ViewBinding {
    /**
     * Typed as RConstraintLayout, so getRoot returns that class and bind's final cast fails for a
     * root of any other type.
     */
    @NonNull
    private final RConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final AppCompatTextView contentTv;

    @NonNull
    public final AppCompatTextView titleTv;

    private DialogFamilyNoticeBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatImageView closeIv,
            @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching during inflation keeps the layout root as the returned view. parent, when
        // given, only supplies its layout params.
        View root = inflater.inflate(R.layout.dialog_family_notice, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFamilyNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the block with id still set. For example, if closeIv and
        // contentTv are found but titleTv is missing, id equals the titleTv id for the message
        // below.
        missingId: {
            id = R.id.closeIv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new DialogFamilyNoticeBinding((RConstraintLayout) rootView, closeIv, contentTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
