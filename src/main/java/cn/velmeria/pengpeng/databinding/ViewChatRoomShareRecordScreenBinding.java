/*
 * Binds a RelativeLayout root with six children: two ImageViews, an inner RelativeLayout, an
 * AudioPlayView, a ViewPagerShareView and a YwVideoPlayer. Both inflate overloads end in bind.
 * bind looks up the six children in a fixed order and throws a NullPointerException naming the
 * first id not found. The fields are final and set once in the constructor, so a binding stays
 * tied to the views it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.AudioPlayView;

import cn.velmeria.pengpeng.R;

import moment.video.YwVideoPlayer;

import share.ViewPagerShareView;

public final class ViewChatRoomShareRecordScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView recordPicture;

  @NonNull
  public final AudioPlayView recordViewNew;

  @NonNull
  public final ViewPagerShareView shareViewPager;

  @NonNull
  public final YwVideoPlayer videoTextureView;

  private ViewChatRoomShareRecordScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImg, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView recordPicture, @NonNull AudioPlayView recordViewNew,
      @NonNull ViewPagerShareView shareViewPager, @NonNull YwVideoPlayer videoTextureView) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.recordPicture = recordPicture;
    this.recordViewNew = recordViewNew;
    this.shareViewPager = shareViewPager;
    this.videoTextureView = videoTextureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomShareRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomShareRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params for the root, and
    // attaching is done separately below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_chat_room_share_record_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomShareRecordScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id pointing at the lookup that failed. For example, if
    // share_view_pager is absent, the first four lookups succeed and the message names
    // share_view_pager.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.record_picture;
      ImageView recordPicture = ViewBindings.findChildViewById(rootView, id);
      if (recordPicture == null) {
        break missingId;
      }

      id = R.id.record_view_new;
      AudioPlayView recordViewNew = ViewBindings.findChildViewById(rootView, id);
      if (recordViewNew == null) {
        break missingId;
      }

      id = R.id.share_view_pager;
      ViewPagerShareView shareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (shareViewPager == null) {
        break missingId;
      }

      id = R.id.video_texture_view;
      YwVideoPlayer videoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type fails with a
      // ClassCastException, but only after all six children were found.
      return new ViewChatRoomShareRecordScreenBinding((RelativeLayout) rootView, closeImg,
          contentLayout, recordPicture, recordViewNew, shareViewPager, videoTextureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
