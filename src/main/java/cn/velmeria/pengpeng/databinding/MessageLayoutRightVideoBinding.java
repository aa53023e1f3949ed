/*
 * Binds a layout whose root is an ImageBubbleView holding an image view, an upload progress bar, a
 * duration TextView and a play button ImageView. Both inflate overloads produce a root view and
 * hand it to bind, so either path ends in the same lookups and checks. bind finds the four
 * children by id and uses the root itself as the container.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;
import message.widget.UploadVideoProgressBar;

public final class MessageLayoutRightVideoBinding implements ViewBinding {
    @NonNull
    private final ImageBubbleView rootView;

    @NonNull
    public final WebImageProxyView messageLayoutImage;

    /**
     * Not looked up by id: bind stores the root view here, so this field and getRoot return the
     * same object.
     */
    @NonNull
    public final ImageBubbleView messageLayoutImageContainer;

    @NonNull
    public final UploadVideoProgressBar messageLayoutVideoUploadProgress;

    @NonNull
    public final TextView msgLayoutVideoDuration;

    @NonNull
    public final ImageView msgLayoutVideoPlayBtn;

    private MessageLayoutRightVideoBinding(@NonNull ImageBubbleView rootView,
                                           @NonNull WebImageProxyView messageLayoutImage,
                                           @NonNull ImageBubbleView messageLayoutImageContainer,
                                           @NonNull UploadVideoProgressBar messageLayoutVideoUploadProgress,
                                           @NonNull TextView msgLayoutVideoDuration,
                                           @NonNull ImageView msgLayoutVideoPlayBtn) {
        this.rootView = rootView;
        this.messageLayoutImage = messageLayoutImage;
        this.messageLayoutImageContainer = messageLayoutImageContainer;
        this.messageLayoutVideoUploadProgress = messageLayoutVideoUploadProgress;
        this.msgLayoutVideoDuration = msgLayoutVideoDuration;
        this.msgLayoutVideoPlayBtn = msgLayoutVideoPlayBtn;
    }

    @Override
    @NonNull
    public ImageBubbleView getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutRightVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a given parent only supplies layout params; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.message_layout_right_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutRightVideoBinding bind(@NonNull View rootView) {
        int id;
        // id records the lookup in progress, so a break reports the first missing child. The
        // container is not looked up, so it can never be the one reported.
        missingId:
        {
            id = R.id.message_layout_image;
            WebImageProxyView messageLayoutImage = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutImage == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not an ImageBubbleView throws ClassCastException here
            // rather than the missing-view exception.
            ImageBubbleView messageLayoutImageContainer = (ImageBubbleView) rootView;

            id = R.id.message_layout_video_upload_progress;
            UploadVideoProgressBar messageLayoutVideoUploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutVideoUploadProgress == null) {
                break missingId;
            }

            id = R.id.msg_layout_video_duration;
            TextView msgLayoutVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (msgLayoutVideoDuration == null) {
                break missingId;
            }

            id = R.id.msg_layout_video_play_btn;
            ImageView msgLayoutVideoPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (msgLayoutVideoPlayBtn == null) {
                break missingId;
            }

            // The same root object is passed twice, once as the root and once as the container.
            return new MessageLayoutRightVideoBinding((ImageBubbleView) rootView, messageLayoutImage,
                    messageLayoutImageContainer, messageLayoutVideoUploadProgress, msgLayoutVideoDuration,
                    msgLayoutVideoPlayBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
