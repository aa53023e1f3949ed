/*
 * Binds the views of the dialog_avatar_eidt layout, an REditText for content, a close image, an
 * RTextView submit control and a title text, to fields of a FrameLayout-rooted binding. Both
 * inflate overloads inflate the layout and route its root through bind. bind looks up the four
 * children in order and constructs the binding only after all are found. Any absent view ends
 * binding with a NullPointerException naming that view's resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class DialogAvatarEidtBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the REditText library widget, so bind's lookup for etAvatarContent must find that
     * class or a subclass of it.
     */
    @NonNull
    public final REditText etAvatarContent;

    @NonNull
    public final ImageView limitDialogClose;

    @NonNull
    public final RTextView limitDialogSubmit;

    @NonNull
    public final TextView tvLimitDialogTitle;

    private DialogAvatarEidtBinding(@NonNull FrameLayout rootView, @NonNull REditText etAvatarContent,
            @NonNull ImageView limitDialogClose, @NonNull RTextView limitDialogSubmit,
            @NonNull TextView tvLimitDialogTitle) {
        this.rootView = rootView;
        this.etAvatarContent = etAvatarContent;
        this.limitDialogClose = limitDialogClose;
        this.limitDialogSubmit = limitDialogSubmit;
        this.tvLimitDialogTitle = tvLimitDialogTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAvatarEidtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets inflation give the root layout params from it. attachToParent true
     * then adds the root, which needs parent non-null.
     */
    @NonNull
    public static DialogAvatarEidtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_avatar_eidt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAvatarEidtBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // findChildViewById returns its result cast to the assigned type. A view with this ID
            // but another class fails with ClassCastException at this assignment rather than
            // breaking out.
            id = R.id.etAvatarContent;
            REditText etAvatarContent = ViewBindings.findChildViewById(rootView, id);
            if (etAvatarContent == null) {
                break missingId;
            }

            id = R.id.limitDialogClose;
            ImageView limitDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogClose == null) {
                break missingId;
            }

            // The submit control is looked up as an RTextView, so the layout must use that widget
            // class under this ID.
            id = R.id.limitDialogSubmit;
            RTextView limitDialogSubmit = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogSubmit == null) {
                break missingId;
            }

            id = R.id.tvLimitDialogTitle;
            TextView tvLimitDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitDialogTitle == null) {
                break missingId;
            }

            // The root is cast here, after all four lookups succeed. A non-FrameLayout root throws
            // ClassCastException instead of the missing-view error.
            return new DialogAvatarEidtBinding((FrameLayout) rootView, etAvatarContent, limitDialogClose,
                    limitDialogSubmit, tvLimitDialogTitle);
        }
        // id is the last ID assigned before the break. If limitDialogSubmit is missing, for
        // example, the message names limitDialogSubmit even when tvLimitDialogTitle is also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
