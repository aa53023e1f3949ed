/*
 * Wraps an inflated dialog_topic_head_menu layout, giving typed access to its RLinearLayout root
 * and four child views: three text items and a divider view. Both inflate overloads funnel into
 * bind, which resolves every child by id and fails fast if any is absent, so a constructed binding
 * never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogTopicHeadMenuBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final View line1;

    @NonNull
    public final TextView openAlbumTv;

    @NonNull
    public final TextView savePhotoTv;

    /**
     * Private so that instances come only from bind, after every child view has been found.
     */
    private DialogTopicHeadMenuBinding(@NonNull RLinearLayout rootView, @NonNull TextView cancelTv,
            @NonNull View line1, @NonNull TextView openAlbumTv, @NonNull TextView savePhotoTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.line1 = line1;
        this.openAlbumTv = openAlbumTv;
        this.savePhotoTv = savePhotoTv;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTopicHeadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTopicHeadMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, and the view is added afterwards by addView; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_topic_head_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTopicHeadMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The four ids are looked up in a fixed order; the first lookup that returns null breaks
        // out of the block with id still holding that resource, so the exception below names
        // exactly the missing view.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.line_1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.open_album_tv;
            TextView openAlbumTv = ViewBindings.findChildViewById(rootView, id);
            if (openAlbumTv == null) {
                break missingId;
            }

            id = R.id.save_photo_tv;
            TextView savePhotoTv = ViewBindings.findChildViewById(rootView, id);
            if (savePhotoTv == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's root is not an
            // RLinearLayout.
            return new DialogTopicHeadMenuBinding((RLinearLayout) rootView, cancelTv, line1, openAlbumTv,
                    savePhotoTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
