/*
 * Wraps the custom_room_invite layout: a RelativeLayout root with an ImageView, a RoundImageButton
 * and a TextView, all required. bind looks them up in that order and constructs the binding only
 * when all three are present.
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

import common.widget.RoundImageButton;

public final class CustomRoomInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundImageButton shareIcon;

  @NonNull
  public final TextView shareTitle;

  private CustomRoomInviteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RoundImageButton shareIcon, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.shareIcon = shareIcon;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRoomInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added with addView,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.custom_room_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRoomInviteBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks to the throw below with id still holding the failed lookup. If arrow is
    // absent, share_icon and share_title are never searched and the error names arrow.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.share_icon;
      RoundImageButton shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException for any
      // other type.
      return new CustomRoomInviteBinding((RelativeLayout) rootView, arrow, shareIcon, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
