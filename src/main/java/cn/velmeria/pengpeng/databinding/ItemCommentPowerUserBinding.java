/*
 * Binds the item_comment_power_user layout to a holder with six typed children under a
 * LinearLayout root. The children are a CircleWebImageProxyView avatar, an ImageView, a nested
 * LinearLayout and three text views. inflate builds the tree from the resource and hands it to
 * bind. bind looks each child up by id in a fixed order and constructs the holder only if all six
 * are present. The first absent one ends binding with a NullPointerException that names its
 * resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemCommentPowerUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final ImageView iconNetworkType;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView myGenderAndAge;

  @NonNull
  public final TextView myTorvedorLocation;

  @NonNull
  public final TextView textNickname;

  /**
   * Private; the argument order here matches the call at the end of bind.
   */
  private ItemCommentPowerUserBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView iconAvatar, @NonNull ImageView iconNetworkType,
      @NonNull LinearLayout layoutItem, @NonNull TextView myGenderAndAge,
      @NonNull TextView myTorvedorLocation, @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.iconAvatar = iconAvatar;
    this.iconNetworkType = iconNetworkType;
    this.layoutItem = layoutItem;
    this.myGenderAndAge = myGenderAndAge;
    this.myTorvedorLocation = myTorvedorLocation;
    this.textNickname = textNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentPowerUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes produce no LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPowerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams type, and attaching happens separately below.
    // That makes a non-null parent a precondition of attachToParent true.
    View root = inflater.inflate(R.layout.item_comment_power_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentPowerUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run avatar, network type, layout item, gender and age, location, nickname. If both
      // icon_network_type and text_nickname are absent, the message names icon_network_type and
      // the nickname is never checked.
      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.icon_network_type;
      ImageView iconNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (iconNetworkType == null) {
        break missingId;
      }

      // Unlike the root-backed fields in similar bindings, layout_item must exist as a descendant
      // with this id, because findChildViewById never returns the root itself.
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.my_gender_and_age;
      TextView myGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (myGenderAndAge == null) {
        break missingId;
      }

      id = R.id.my_torvedor_location;
      TextView myTorvedorLocation = ViewBindings.findChildViewById(rootView, id);
      if (myTorvedorLocation == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here,
      // after every child was found.
      return new ItemCommentPowerUserBinding((LinearLayout) rootView, iconAvatar, iconNetworkType,
          layoutItem, myGenderAndAge, myTorvedorLocation, textNickname);
    }
    // getResourceName expands the failing id into its full "package:id/name" form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
