/*
 * Holds references to the views of the follow_layout_danmaku layout: a leading text, an avatar
 * with its background frame, and text, voice, image and GIF message views under a ConstraintLayout
 * root. The inflate methods create the view tree and pass its root to bind. bind resolves all
 * eight children in field order and builds the holder only if every one exists. Every message view
 * is bound at once, so the caller decides which of them to show.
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

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;

public final class FollowLayoutDanmakuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aheadText;

  /**
   * The avatar here is a CircleWebImageProxyView. A layout that declares this id with a different
   * view type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final CircleWebImageProxyView danmakuAvatar;

  @NonNull
  public final FrameLayout danmakuAvatarBg;

  @NonNull
  public final WebImageProxyView messageLayoutGif;

  @NonNull
  public final WebImageProxyView messageLayoutImage;

  /**
   * This container view is bound separately from the image and GIF views, so the caller can work
   * with it and with each of them on its own.
   */
  @NonNull
  public final ImageBubbleView messageLayoutImageContainer;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final DurationTextView messageLayoutVoice;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after all
   * eight lookups have returned a view.
   */
  private FollowLayoutDanmakuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aheadText, @NonNull CircleWebImageProxyView danmakuAvatar,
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
   * With a null parent the root's XML layout parameters are not resolved against a container, so a
   * caller that adds the view later must supply them.
   */
  @NonNull
  public static FollowLayoutDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; attaching happens through addView
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FollowLayoutDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_layout_danmaku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowLayoutDanmakuBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookups follow field order. For example, if message_layout_voice is absent, the first seven
    // succeed, id is left as R.id.message_layout_voice, and the exception names it.
    missingId: {
      id = R.id.ahead_text;
      TextView aheadText = ViewBindings.findChildViewById(rootView, id);
      if (aheadText == null) {
        break missingId;
      }

      id = R.id.danmaku_avatar;
      CircleWebImageProxyView danmakuAvatar = ViewBindings.findChildViewById(rootView, id);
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
      return new FollowLayoutDanmakuBinding((ConstraintLayout) rootView, aheadText, danmakuAvatar,
          danmakuAvatarBg, messageLayoutGif, messageLayoutImage, messageLayoutImageContainer,
          messageLayoutText, messageLayoutVoice);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
