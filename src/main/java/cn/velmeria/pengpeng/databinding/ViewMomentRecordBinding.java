/*
 * Gives typed access to the views of the view_moment_record layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and end in bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up ten children by id and passes them, with the root,
 * to the private constructor. All fields are final, so a binding stays tied to the one tree it was
 * built from. If any lookup finds nothing, bind throws rather than return a binding with gaps.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewMomentRecordBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebImageProxyView momentRecordAvatar;

    @NonNull
    public final RelativeLayout momentRecordAvatarRl;

    @NonNull
    public final WebImageProxyView momentRecordBg;

    @NonNull
    public final TextView momentRecordChangeImage;

    @NonNull
    public final AppCompatImageView momentRecordChangeImageMask;

    @NonNull
    public final ImageView momentRecordDelete;

    @NonNull
    public final ImageView momentRecordPlayAnmi;

    @NonNull
    public final ImageView momentRecordPlayBtn;

    @NonNull
    public final TextView momentRecordPlayTime;

    /**
     * Looked up by its own id among the root's descendants, so it is a child view and not rootView
     * itself.
     */
    @NonNull
    public final RelativeLayout recordRoot;

    private ViewMomentRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull WebImageProxyView momentRecordAvatar,
            @NonNull RelativeLayout momentRecordAvatarRl, @NonNull WebImageProxyView momentRecordBg,
            @NonNull TextView momentRecordChangeImage,
            @NonNull AppCompatImageView momentRecordChangeImageMask,
            @NonNull ImageView momentRecordDelete, @NonNull ImageView momentRecordPlayAnmi,
            @NonNull ImageView momentRecordPlayBtn, @NonNull TextView momentRecordPlayTime,
            @NonNull RelativeLayout recordRoot) {
        this.rootView = rootView;
        this.momentRecordAvatar = momentRecordAvatar;
        this.momentRecordAvatarRl = momentRecordAvatarRl;
        this.momentRecordBg = momentRecordBg;
        this.momentRecordChangeImage = momentRecordChangeImage;
        this.momentRecordChangeImageMask = momentRecordChangeImageMask;
        this.momentRecordDelete = momentRecordDelete;
        this.momentRecordPlayAnmi = momentRecordPlayAnmi;
        this.momentRecordPlayBtn = momentRecordPlayBtn;
        this.momentRecordPlayTime = momentRecordPlayTime;
        this.recordRoot = recordRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMomentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is left
        // unattached; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMomentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. The parent, if given, only supplies layout
        // params, and inflate then returns the layout's own root rather than the parent, which
        // bind needs as its root.
        View root = inflater.inflate(R.layout.view_moment_record, parent, false);
        // Attaching needs a non-null parent; passing true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a view is missing the root is already in the parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ViewMomentRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        // Lookups run in this fixed order and stop at the first miss, so when several views are
        // missing only the first one in the order is reported.
        missingId: {
            id = R.id.moment_record_avatar;
            WebImageProxyView momentRecordAvatar = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordAvatar == null) {
                break missingId;
            }

            id = R.id.moment_record_avatar_rl;
            RelativeLayout momentRecordAvatarRl = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordAvatarRl == null) {
                break missingId;
            }

            id = R.id.moment_record_bg;
            WebImageProxyView momentRecordBg = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordBg == null) {
                break missingId;
            }

            id = R.id.moment_record_change_image;
            TextView momentRecordChangeImage = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordChangeImage == null) {
                break missingId;
            }

            id = R.id.moment_record_change_image_mask;
            AppCompatImageView momentRecordChangeImageMask = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordChangeImageMask == null) {
                break missingId;
            }

            id = R.id.moment_record_delete;
            ImageView momentRecordDelete = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordDelete == null) {
                break missingId;
            }

            id = R.id.moment_record_play_anmi;
            ImageView momentRecordPlayAnmi = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayAnmi == null) {
                break missingId;
            }

            id = R.id.moment_record_play_btn;
            ImageView momentRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayBtn == null) {
                break missingId;
            }

            id = R.id.moment_record_play_time;
            TextView momentRecordPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayTime == null) {
                break missingId;
            }

            id = R.id.record_root;
            RelativeLayout recordRoot = ViewBindings.findChildViewById(rootView, id);
            if (recordRoot == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded; a root that is not a
            // RelativeLayout then fails with ClassCastException.
            return new ViewMomentRecordBinding((RelativeLayout) rootView, momentRecordAvatar,
                    momentRecordAvatarRl, momentRecordBg, momentRecordChangeImage,
                    momentRecordChangeImageMask, momentRecordDelete, momentRecordPlayAnmi,
                    momentRecordPlayBtn, momentRecordPlayTime, recordRoot);
        }
        // Reaching this line means a break left id set to the failed lookup. getResourceName turns
        // that int into the full package:type/entry name, e.g. the moment_record_delete id if that
        // view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never get a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
