/*
 * Binds the views of the dialog_beauty_download layout to a ConstraintLayout-rooted binding: a
 * MagicProgressCircle, a close image, content and progress texts, and an RTextView. Each inflate
 * overload inflates the layout and passes the root to bind. bind resolves the five children by ID
 * in declaration order and builds the binding only when every one is present. A missing view ends
 * with a NullPointerException carrying its resource name, and getRoot returns the ConstraintLayout
 * that bind received.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.game.widget.magicprogress.MagicProgressCircle;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class DialogBeautyDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The circular progress widget from chatroom.game.widget.magicprogress is required like every
     * other view. bind fails if this ID is absent or holds another view class.
     */
    @NonNull
    public final MagicProgressCircle downloadProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDownloadContent;

    @NonNull
    public final TextView tvDownloadProgress;

    @NonNull
    public final RTextView tvEnterServer;

    /**
     * Private, so every instance comes through bind with all five views already checked non-null.
     */
    private DialogBeautyDownloadBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicProgressCircle downloadProgress, @NonNull ImageView ivClose,
            @NonNull TextView tvDownloadContent, @NonNull TextView tvDownloadProgress,
            @NonNull RTextView tvEnterServer) {
        this.rootView = rootView;
        this.downloadProgress = downloadProgress;
        this.ivClose = ivClose;
        this.tvDownloadContent = tvDownloadContent;
        this.tvDownloadProgress = tvDownloadProgress;
        this.tvEnterServer = tvEnterServer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root carries no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogBeautyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBeautyDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching happens in the next
        // step and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_beauty_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBeautyDownloadBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Checks run progress circle, close, content, progress text, then tvEnterServer. When
            // several views are missing, the error names the first of them in that order.
            id = R.id.downloadProgress;
            MagicProgressCircle downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvDownloadContent;
            TextView tvDownloadContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadContent == null) {
                break missingId;
            }

            id = R.id.tvDownloadProgress;
            TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadProgress == null) {
                break missingId;
            }

            // This is the last lookup, so the constructor below is reached only once all five
            // children exist.
            id = R.id.tvEnterServer;
            RTextView tvEnterServer = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterServer == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout. Another root type throws
            // ClassCastException here, after every child lookup has passed.
            return new DialogBeautyDownloadBinding((ConstraintLayout) rootView, downloadProgress, ivClose,
                    tvDownloadContent, tvDownloadProgress, tvEnterServer);
        }
        // getResourceName gives the ID's package:id/name form. For example, a missing
        // tvDownloadProgress produces "Missing required view with ID: " followed by a name ending
        // in id/tvDownloadProgress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
