/*
 * Wraps the view tree of the ui_single_match_invite_video_dialog layout, whose root is a
 * RelativeLayout, and exposes two ImageViews and a title TextView as fields. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the three views in order and builds
 * the binding only when all of them are present. Otherwise it throws a NullPointerException that
 * names the first id it failed to find.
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

/**
 * ui_single_match_invite_video_dialog.xml
 */
public final class UiSingleMatchInviteVideoDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imageViewBlurVideo;
    @NonNull
    public final ImageView imageViewClearVideo;
    @NonNull
    public final TextView tvTitle;
    
    /**
     * Private, so an instance comes only from bind, after all three views have been found.
     */
    private UiSingleMatchInviteVideoDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewBlurVideo,
                                                  @NonNull ImageView imageViewClearVideo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageViewBlurVideo = imageViewBlurVideo;
        this.imageViewClearVideo = imageViewClearVideo;
        this.tvTitle = tvTitle;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static UiSingleMatchInviteVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static UiSingleMatchInviteVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflation never attaches; the root is added to parent below only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.ui_single_match_invite_video_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static UiSingleMatchInviteVideoDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Each step sets id before its lookup, so the id that is reported when a lookup breaks out
        // is always the one that failed.
        missingId: {
            id = R.id.image_view_blur_video;
            ImageView imageViewBlurVideo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBlurVideo == null) {
                break missingId;
            }
            
            id = R.id.image_view_clear_video;
            ImageView imageViewClearVideo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClearVideo == null) {
                break missingId;
            }
            
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            
            // The root is cast to RelativeLayout, so binding a tree with another root type throws
            // ClassCastException here.
            return new UiSingleMatchInviteVideoDialogBinding((RelativeLayout) rootView, imageViewBlurVideo,
                    imageViewClearVideo, tvTitle);
        }
        // For example, if both image views are found but tv_title is not, id is R.id.tv_title, and
        // the message ends with its full resource name in the form package:id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
