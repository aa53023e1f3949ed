/*
 * Gives typed access to a dialog_transform_desc layout whose root is a CardView holding three
 * image views and one text view. Callers inflate through either overload, which hands the new view
 * to bind. bind finds each child by id and throws before construction if one is missing, so all
 * four public fields are non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogTransformDescBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView content1;

    @NonNull
    public final AppCompatTextView content2;

    @NonNull
    public final AppCompatImageView del;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Reached only from bind, once all four child lookups have succeeded.
     */
    private DialogTransformDescBinding(@NonNull CardView rootView, @NonNull AppCompatImageView content1,
            @NonNull AppCompatTextView content2, @NonNull AppCompatImageView del, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.content1 = content1;
        this.content2 = content2;
        this.del = del;
        this.icon = icon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTransformDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller is responsible for placing the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTransformDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so a true attachToParent with
        // a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_transform_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTransformDescBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records the id before looking it up. A failed lookup breaks out with that id,
        // and getResourceName turns it into the readable name put in the exception. For example, a
        // missing del view reports the del resource name.
        missingId: {
            id = R.id.content1;
            AppCompatImageView content1 = ViewBindings.findChildViewById(rootView, id);
            if (content1 == null) {
                break missingId;
            }

            id = R.id.content2;
            AppCompatTextView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.del;
            AppCompatImageView del = ViewBindings.findChildViewById(rootView, id);
            if (del == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Casting assumes the layout root is a CardView; any other root type throws
            // ClassCastException here.
            return new DialogTransformDescBinding((CardView) rootView, content1, content2, del, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
