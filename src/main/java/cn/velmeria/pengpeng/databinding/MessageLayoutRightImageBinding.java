/*
 * Inflates a layout straight into a given parent and finds an image view, its ImageBubbleView
 * container and an upload progress bar by id inside that parent. The parent itself, not a new
 * view, becomes the binding's root, so the layout's views are found as the parent's descendants.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;
import message.widget.UploadPicProgressBar;

public final class MessageLayoutRightImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final WebImageProxyView messageLayoutImage;

    @NonNull
    public final ImageBubbleView messageLayoutImageContainer;

    @NonNull
    public final UploadPicProgressBar messageLayoutImageUploadProgress;

    private MessageLayoutRightImageBinding(@NonNull View rootView,
                                           @NonNull WebImageProxyView messageLayoutImage,
                                           @NonNull ImageBubbleView messageLayoutImageContainer,
                                           @NonNull UploadPicProgressBar messageLayoutImageUploadProgress) {
        this.rootView = rootView;
        this.messageLayoutImage = messageLayoutImage;
        this.messageLayoutImageContainer = messageLayoutImageContainer;
        this.messageLayoutImageUploadProgress = messageLayoutImageUploadProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutRightImageBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // The layout is always attached here, so a parent is required; a null one fails at once
        // with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent; bind then searches parent rather than the
        // returned view and keeps parent as the root.
        inflater.inflate(R.layout.message_layout_right_image, parent);
        return bind(parent);
    }

    @NonNull
    public static MessageLayoutRightImageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and id tracks the current one, so the first missing view
        // ends the block and the exception names that id.
        missingId:
        {
            id = R.id.message_layout_image;
            WebImageProxyView messageLayoutImage = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutImage == null) {
                break missingId;
            }

            id = R.id.message_layout_image_container;
            ImageBubbleView messageLayoutImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutImageContainer == null) {
                break missingId;
            }

            id = R.id.message_layout_image_upload_progress;
            UploadPicProgressBar messageLayoutImageUploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutImageUploadProgress == null) {
                break missingId;
            }

            // rootView is stored as a plain View, so no cast happens here and any container type
            // is accepted.
            return new MessageLayoutRightImageBinding(rootView, messageLayoutImage,
                    messageLayoutImageContainer, messageLayoutImageUploadProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
