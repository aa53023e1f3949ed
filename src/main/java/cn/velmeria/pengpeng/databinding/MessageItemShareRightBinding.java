/*
 * Holds typed references to the views of the message_item_share_right layout: a RelativeLayout
 * root with two image icons, a web image view, and three text views for a title, a subtitle and
 * content. The inflate overloads inflate that layout and pass the root to bind. bind looks up each
 * required child by id and builds the binding only if all six are found. Callers then read the
 * public final fields directly, and the references never change once the binding is built.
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

/**
 * this class should be used with ViewBinding
 * @see androidx.viewbinding.ViewBinding
 */
public final class MessageItemShareRightBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts whatever view it receives to
     * RelativeLayout, so a root of another type fails there with a ClassCastException.
     */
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

    private MessageItemShareRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isRecord,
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
    public static MessageItemShareRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemShareRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root, and
        // attaching is left to the addView below. Passing attachToParent as true with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.message_item_share_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemShareRightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first absent
        // view, and the lookups after it are skipped.
        missingId: {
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

            // Reached only when all six lookups returned a view.
            return new MessageItemShareRightBinding((RelativeLayout) rootView, isRecord, isVideo,
                    shareImage, shareLinkContent, shareLinkSubTitle, shareLinkTitle);
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the missing view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
