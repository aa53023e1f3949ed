/*
 * Exposes five required children of a RelativeLayout-rooted layout: a CircleWebImageProxyView, two
 * WebImageProxyViews, a FrameLayout and a ControllableMarquee. inflate creates the view tree and
 * hands it to bind. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * RelativeLayout and all five ids are found below it. If any lookup fails, no binding is built and
 * the missing id is reported.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class UiRoomMusicCommentAnimLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView ivCommentAvatar;

  @NonNull
  public final WebImageProxyView ivMusicCommentAnim;

  @NonNull
  public final WebImageProxyView ivMusicCommentBg;

  @NonNull
  public final FrameLayout ivMusicCommentFl;

  @NonNull
  public final ControllableMarquee tvMusicCommentRoom;

  private UiRoomMusicCommentAnimLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView ivCommentAvatar,
      @NonNull WebImageProxyView ivMusicCommentAnim, @NonNull WebImageProxyView ivMusicCommentBg,
      @NonNull FrameLayout ivMusicCommentFl, @NonNull ControllableMarquee tvMusicCommentRoom) {
    this.rootView = rootView;
    this.ivCommentAvatar = ivCommentAvatar;
    this.ivMusicCommentAnim = ivMusicCommentAnim;
    this.ivMusicCommentBg = ivMusicCommentBg;
    this.ivMusicCommentFl = ivMusicCommentFl;
    this.tvMusicCommentRoom = tvMusicCommentRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomMusicCommentAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomMusicCommentAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is what bind expects; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.ui_room_music_comment_anim_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomMusicCommentAnimLayerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id still set to the view that was searched, giving the
    // five checks one shared exit path.
    missingId: {
      id = R.id.iv_comment_avatar;
      CircleWebImageProxyView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_music_comment_anim;
      WebImageProxyView ivMusicCommentAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCommentAnim == null) {
        break missingId;
      }

      id = R.id.iv_music_comment_bg;
      WebImageProxyView ivMusicCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCommentBg == null) {
        break missingId;
      }

      id = R.id.iv_music_comment_fl;
      FrameLayout ivMusicCommentFl = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCommentFl == null) {
        break missingId;
      }

      id = R.id.tv_music_comment_room;
      ControllableMarquee tvMusicCommentRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCommentRoom == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root is cast last, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new UiRoomMusicCommentAnimLayerBinding((RelativeLayout) rootView, ivCommentAvatar,
          ivMusicCommentAnim, ivMusicCommentBg, ivMusicCommentFl, tvMusicCommentRoom);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
