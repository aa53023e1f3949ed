/*
 * Binds the view_emoji_container_root layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate therefore needs a non-null
 * parent and binds against that parent, so getRoot returns the parent and the five children are
 * found beneath it. bind can also be called on a parent that already holds these views. It looks
 * up the face container, the two texture image views, the emoji LinearLayout and the
 * EmojiTypeLayout, in that order.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.emoji.layout.EmojiTypeLayout;

public final class ViewEmojiContainerRootBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was given; no cast is made, so any
   * View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout faceContainer;

  @NonNull
  public final ImageView ivTextureSetting;

  @NonNull
  public final ImageView ivTextureShop;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final EmojiTypeLayout typeEmojiContainer;

  private ViewEmojiContainerRootBinding(@NonNull View rootView,
      @NonNull FrameLayout faceContainer, @NonNull ImageView ivTextureSetting,
      @NonNull ImageView ivTextureShop, @NonNull LinearLayout llEmoji,
      @NonNull EmojiTypeLayout typeEmojiContainer) {
    this.rootView = rootView;
    this.faceContainer = faceContainer;
    this.ivTextureSetting = ivTextureSetting;
    this.ivTextureShop = ivTextureShop;
    this.llEmoji = llEmoji;
    this.typeEmojiContainer = typeEmojiContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiContainerRootBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent,
    // before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate makes the inflated views children of
    // parent. Its return value is dropped and parent itself is bound.
    inflater.inflate(R.layout.view_emoji_container_root, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmojiContainerRootBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If any of the five ids is absent under rootView, for example ll_emoji, the first one missing
    // in this order is reported and no binding is built.
    missingId: {
      id = R.id.face_container;
      FrameLayout faceContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceContainer == null) {
        break missingId;
      }

      id = R.id.iv_texture_setting;
      ImageView ivTextureSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTextureSetting == null) {
        break missingId;
      }

      id = R.id.iv_texture_shop;
      ImageView ivTextureShop = ViewBindings.findChildViewById(rootView, id);
      if (ivTextureShop == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.type_emoji_container;
      EmojiTypeLayout typeEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeEmojiContainer == null) {
        break missingId;
      }

      return new ViewEmojiContainerRootBinding(rootView, faceContainer, ivTextureSetting,
          ivTextureShop, llEmoji, typeEmojiContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
