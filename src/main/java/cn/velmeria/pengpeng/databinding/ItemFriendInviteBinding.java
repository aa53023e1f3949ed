/*
 * Binds the views of the item_friend_invite layout, whose root is a LinearLayout, to eleven typed
 * fields, among them a CheckBox and a circular avatar view. inflate builds the tree and passes its
 * root to bind, which looks up each required id in turn. The first missing id ends binding with a
 * NullPointerException that names it. When every id is found, the private constructor stores all
 * the views, so callers never see a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFriendInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final ImageView bondCardCpMark;

  @NonNull
  public final TextView bondCardSelfMark;

  @NonNull
  public final CheckBox friendInviteCheckbox;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final ImageView iconNetworkType;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView myGenderAndAge;

  @NonNull
  public final TextView myTorvedorLocation;

  @NonNull
  public final TextView textNickname;

  /**
   * Only stores references; bind is the sole caller and has already checked every view for null.
   */
  private ItemFriendInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView alpha,
      @NonNull ImageView bondCardCpMark, @NonNull TextView bondCardSelfMark,
      @NonNull CheckBox friendInviteCheckbox, @NonNull CircleWebImageProxyView iconAvatar,
      @NonNull ImageView iconNetworkType, @NonNull LinearLayout layoutItem, @NonNull TextView mark,
      @NonNull TextView myGenderAndAge, @NonNull TextView myTorvedorLocation,
      @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.bondCardCpMark = bondCardCpMark;
    this.bondCardSelfMark = bondCardSelfMark;
    this.friendInviteCheckbox = friendInviteCheckbox;
    this.iconAvatar = iconAvatar;
    this.iconNetworkType = iconNetworkType;
    this.layoutItem = layoutItem;
    this.mark = mark;
    this.myGenderAndAge = myGenderAndAge;
    this.myTorvedorLocation = myTorvedorLocation;
    this.textNickname = textNickname;
  }

  /**
   * Returns the LinearLayout given to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no LayoutParams from its XML until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root rather than parent; attaching
    // is done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows any attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemFriendInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the id just tried;
    // the code after the block uses it in the error message.
    missingId: {
      id = R.id.alpha;
      // findChildViewById searches below rootView only. The result is assigned to the declared
      // type, so a view of another class under this id throws a ClassCastException instead of the
      // missing-id error.
      TextView alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.bond_card_cp_mark;
      ImageView bondCardCpMark = ViewBindings.findChildViewById(rootView, id);
      if (bondCardCpMark == null) {
        break missingId;
      }

      id = R.id.bond_card_self_mark;
      TextView bondCardSelfMark = ViewBindings.findChildViewById(rootView, id);
      if (bondCardSelfMark == null) {
        break missingId;
      }

      id = R.id.friend_invite_checkbox;
      CheckBox friendInviteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (friendInviteCheckbox == null) {
        break missingId;
      }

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

      // layout_item is looked up as a LinearLayout here; the friend item binding binds the same id
      // as a RelativeLayout, so each layout file decides the type.
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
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

      // Reached only when all eleven lookups succeed; a root that is not a LinearLayout fails at
      // this cast.
      return new ItemFriendInviteBinding((LinearLayout) rootView, alpha, bondCardCpMark,
          bondCardSelfMark, friendInviteCheckbox, iconAvatar, iconNetworkType, layoutItem, mark,
          myGenderAndAge, myTorvedorLocation, textNickname);
    }
    // Example: if my_torvedor_location is missing, the message names id/my_torvedor_location, and
    // the later text_nickname lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
