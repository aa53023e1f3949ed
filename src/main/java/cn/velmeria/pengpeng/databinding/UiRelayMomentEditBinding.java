/*
 * Holds typed references to the views of the ui_relay_moment_edit layout, whose root is a
 * LinearLayout, so callers skip repeated id lookups. Either inflate overload produces the view
 * tree and passes it to bind. bind resolves ten child ids in a fixed order and only then calls the
 * private constructor, so every public field is non-null once an instance exists. A tree lacking
 * any of those ids makes bind throw instead of returning a partial binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.widget.RecordView;

public final class UiRelayMomentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView avatar;

  @NonNull
  public final TextView deletedTip;

  @NonNull
  public final ImageView itemGifImg;

  @NonNull
  public final WebImageProxyView picture;

  @NonNull
  public final FrameLayout pictureLayout;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final LinearLayout relayMoment;

  @NonNull
  public final TextView upContent;

  @NonNull
  public final TextView upUserName;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private UiRelayMomentEditBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView avatar, @NonNull TextView deletedTip,
      @NonNull ImageView itemGifImg, @NonNull WebImageProxyView picture,
      @NonNull FrameLayout pictureLayout, @NonNull RecordView recordView,
      @NonNull LinearLayout relayMoment, @NonNull TextView upContent,
      @NonNull TextView upUserName, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deletedTip = deletedTip;
    this.itemGifImg = itemGifImg;
    this.picture = picture;
    this.pictureLayout = pictureLayout;
    this.recordView = recordView;
    this.relayMoment = relayMoment;
    this.upContent = upContent;
    this.upUserName = upUserName;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRelayMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no layout params to give the root, and nothing is
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRelayMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Passing false
    // keeps the inflater from attaching, so attachment happens below under this method's own flag.
    View root = inflater.inflate(R.layout.ui_relay_moment_edit, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRelayMomentEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.avatar;
      WebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.deleted_tip;
      TextView deletedTip = ViewBindings.findChildViewById(rootView, id);
      if (deletedTip == null) {
        break missingId;
      }

      id = R.id.item_gif_img;
      ImageView itemGifImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGifImg == null) {
        break missingId;
      }

      id = R.id.picture;
      WebImageProxyView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_layout;
      FrameLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.relay_moment;
      LinearLayout relayMoment = ViewBindings.findChildViewById(rootView, id);
      if (relayMoment == null) {
        break missingId;
      }

      id = R.id.up_content;
      TextView upContent = ViewBindings.findChildViewById(rootView, id);
      if (upContent == null) {
        break missingId;
      }

      id = R.id.up_user_name;
      TextView upUserName = ViewBindings.findChildViewById(rootView, id);
      if (upUserName == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here, after all ten lookups have passed.
      return new UiRelayMomentEditBinding((LinearLayout) rootView, avatar, deletedTip, itemGifImg,
          picture, pictureLayout, recordView, relayMoment, upContent, upUserName, videoIcon);
    }
    // Only the first failing id reaches here. If both up_content and up_user_name are absent, the
    // message names up_content, because it is checked first and the labeled block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
