/*
 * Binds the message_item_share_left layout to typed final fields: two image views, a web image and
 * three text views under a RelativeLayout root. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves the six children by id in a fixed order and builds the holder
 * through the private constructor. If any child is absent, bind throws naming the first missing
 * id, so a holder never carries a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class MessageItemShareLeftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView isRecord;

    @NonNull
    public final ImageView isVideo;

    @NonNull
    public final WebImageProxyView shareImage;

    @NonNull
    public final TextView shareLinkContent;

    @NonNull
    public final TextView shareLinkSubTitle;

    @NonNull
    public final TextView shareLinkTitle;

    /**
     * Private, so that only bind, once all six lookups succeed, can build an instance.
     */
    private MessageItemShareLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isRecord,
            @NonNull ImageView isVideo, @NonNull WebImageProxyView shareImage,
            @NonNull TextView shareLinkContent, @NonNull TextView shareLinkSubTitle,
            @NonNull TextView shareLinkTitle) {
        this.rootView = rootView;
        this.isRecord = isRecord;
        this.isVideo = isVideo;
        this.shareImage = shareImage;
        this.shareLinkContent = shareLinkContent;
        this.shareLinkSubTitle = shareLinkSubTitle;
        this.shareLinkTitle = shareLinkTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemShareLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: no parent layout params are applied and the root is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemShareLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; attaching is done
        // below with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.message_item_share_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required id is missing, bind throws after the root may already have been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static MessageItemShareLeftBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first miss; if is_video and
            // share_link_title are both absent, is_video is reported.
            id = R.id.is_record;
            ImageView isRecord = ViewBindings.findChildViewById(rootView, id);
            if (isRecord == null) {
                break missingId;
            }

            id = R.id.is_video;
            ImageView isVideo = ViewBindings.findChildViewById(rootView, id);
            if (isVideo == null) {
                break missingId;
            }

            id = R.id.share_image;
            WebImageProxyView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.share_link_content;
            TextView shareLinkContent = ViewBindings.findChildViewById(rootView, id);
            if (shareLinkContent == null) {
                break missingId;
            }

            id = R.id.share_link_sub_title;
            TextView shareLinkSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareLinkSubTitle == null) {
                break missingId;
            }

            id = R.id.share_link_title;
            TextView shareLinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareLinkTitle == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new MessageItemShareLeftBinding((RelativeLayout) rootView, isRecord, isVideo,
                    shareImage, shareLinkContent, shareLinkSubTitle, shareLinkTitle);
        }
        // id is the value set right before the failed lookup. getResourceName gives it in
        // package:type/entry form, and an id with no resource name would raise
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
