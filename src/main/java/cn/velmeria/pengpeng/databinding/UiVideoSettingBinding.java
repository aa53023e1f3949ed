/*
 * Binds R.layout.ui_video_setting, whose root must be a RelativeLayout, and exposes eight required
 * children as typed final fields. Inflation goes through bind, which looks the IDs up in
 * declaration order and throws a NullPointerException naming the first missing one. A constructed
 * binding therefore never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.video.widget.LMVGLSurfaceView2;

import cn.velmeria.pengpeng.R;

import common.widget.UnspecifiedRelativeLayout;

/**
 * Final with a private constructor, so bind is the single factory and the class cannot be
 * subclassed.
 */
public final class UiVideoSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three commonHeader fields are looked up directly under the root rather than through a
   * nested binding.
   */
  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final Button commonHeaderRightTextBtn;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final RelativeLayout videoAutoLayout;

  @NonNull
  public final TextView videoChooseModes;

  @NonNull
  public final UnspecifiedRelativeLayout videoContainer;

  /**
   * Typed as the concrete LMVGLSurfaceView2, so the lookup in bind throws ClassCastException if
   * the view with this ID is of another class.
   */
  @NonNull
  public final LMVGLSurfaceView2 videoSurfaceview;

  @NonNull
  public final RelativeLayout videoTitleLayout;

  private UiVideoSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton commonHeaderLeftIconBtn, @NonNull Button commonHeaderRightTextBtn,
      @NonNull TextView commonHeaderTextTitle, @NonNull RelativeLayout videoAutoLayout,
      @NonNull TextView videoChooseModes, @NonNull UnspecifiedRelativeLayout videoContainer,
      @NonNull LMVGLSurfaceView2 videoSurfaceview, @NonNull RelativeLayout videoTitleLayout) {
    this.rootView = rootView;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderRightTextBtn = commonHeaderRightTextBtn;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.videoAutoLayout = videoAutoLayout;
    this.videoChooseModes = videoChooseModes;
    this.videoContainer = videoContainer;
    this.videoSurfaceview = videoSurfaceview;
    this.videoTitleLayout = videoTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this inflate call. When attachToParent is set, the root is
    // added by addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ui_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so after a break it names the failed
      // view. If the three header views resolve but video_auto_layout does not, the message
      // carries video_auto_layout.
      id = R.id.common_header_left_icon_btn;
      ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_text_btn;
      Button commonHeaderRightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.video_auto_layout;
      RelativeLayout videoAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoAutoLayout == null) {
        break missingId;
      }

      id = R.id.video_choose_modes;
      TextView videoChooseModes = ViewBindings.findChildViewById(rootView, id);
      if (videoChooseModes == null) {
        break missingId;
      }

      // UnspecifiedRelativeLayout must be this exact class or a subclass for the implicit cast at
      // assignment to pass.
      id = R.id.video_container;
      UnspecifiedRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_surfaceview;
      LMVGLSurfaceView2 videoSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceview == null) {
        break missingId;
      }

      id = R.id.video_title_layout;
      RelativeLayout videoTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after all eight lookups succeed.
      return new UiVideoSettingBinding((RelativeLayout) rootView, commonHeaderLeftIconBtn,
          commonHeaderRightTextBtn, commonHeaderTextTitle, videoAutoLayout, videoChooseModes,
          videoContainer, videoSurfaceview, videoTitleLayout);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the ID
    // unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
