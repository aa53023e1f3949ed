/*
 * Holds references to the views of the follow_layout_danmaku_new layout: a leading text, an avatar
 * with its background frame, and text, voice, image and GIF message views under a ConstraintLayout
 * root. The inflate methods create the view tree and pass its root to bind. bind resolves the same
 * eight ids that FollowLayoutDanmakuBinding uses, in the same order, and builds the holder only
 * when all are found. The two holders differ in their layout and in the avatar field's type, which
 * is RoundImageView here.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;
import message.widget.RoundImageView;

public final class FollowLayoutDanmakuNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aheadText;

  /**
   * The avatar is a RoundImageView in this layout. If the view declared under danmaku_avatar is of
   * another type, bind throws ClassCastException when it assigns it.
   */
  @NonNull
  public final RoundImageView danmakuAvatar;

  @NonNull
  public final FrameLayout danmakuAvatarBg;

  @NonNull
  public final WebImageProxyView messageLayoutGif;

  @NonNull
  public final WebImageProxyView messageLayoutImage;

  /**
   * The container is bound apart from the image and GIF views, so the caller can show, hide or
   * size it separately from its contents.
   */
  @NonNull
  public final ImageBubbleView messageLayoutImageContainer;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final DurationTextView messageLayoutVoice;

  /**
   * The constructor is private, so only bind creates instances, and it does so after every lookup
   * has succeeded, which keeps every public field non-null.
   */
  private FollowLayoutDanmakuNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aheadText, @NonNull RoundImageView danmakuAvatar,
      @NonNull FrameLayout danmakuAvatarBg, @NonNull WebImageProxyView messageLayoutGif,
      @NonNull WebImageProxyView messageLayoutImage,
      @NonNull ImageBubbleView messageLayoutImageContainer, @NonNull TextView messageLayoutText,
      @NonNull DurationTextView messageLayoutVoice) {
    this.rootView = rootView;
    this.aheadText = aheadText;
    this.danmakuAvatar = danmakuAvatar;
    this.danmakuAvatarBg = danmakuAvatarBg;
    this.messageLayoutGif = messageLayoutGif;
    this.messageLayoutImage = messageLayoutImage;
    this.messageLayoutImageContainer = messageLayoutImageContainer;
    this.messageLayoutText = messageLayoutText;
    this.messageLayoutVoice = messageLayoutVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's XML layout parameters are not resolved against any container,
   * so a caller that adds it later must set them.
   */
  @NonNull
  public static FollowLayoutDanmakuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches the view; addView does when attachToParent is true, so that
   * case requires a non-null parent.
   */
  @NonNull
  public static FollowLayoutDanmakuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_layout_danmaku_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowLayoutDanmakuNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // The R.id constants are shared across the module's layouts, so these are the same numbers
    // FollowLayoutDanmakuBinding looks up, now searched in this layout. For example, if
    // message_layout_gif is missing, three lookups succeed, id stays R.id.message_layout_gif, and
    // the exception names that view.
    missingId: {
      id = R.id.ahead_text;
      TextView aheadText = ViewBindings.findChildViewById(rootView, id);
      if (aheadText == null) {
        break missingId;
      }

      id = R.id.danmaku_avatar;
      RoundImageView danmakuAvatar = ViewBindings.findChildViewById(rootView, id);
      if (danmakuAvatar == null) {
        break missingId;
      }

      id = R.id.danmaku_avatar_bg;
      FrameLayout danmakuAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (danmakuAvatarBg == null) {
        break missingId;
      }

      id = R.id.message_layout_gif;
      WebImageProxyView messageLayoutGif = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutGif == null) {
        break missingId;
      }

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

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      id = R.id.message_layout_voice;
      DurationTextView messageLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVoice == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FollowLayoutDanmakuNewBinding((ConstraintLayout) rootView, aheadText, danmakuAvatar,
          danmakuAvatarBg, messageLayoutGif, messageLayoutImage, messageLayoutImageContainer,
          messageLayoutText, messageLayoutVoice);
    }
    // getResourceName returns the package:type/entry form, so the exception text points at the
    // exact missing id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
