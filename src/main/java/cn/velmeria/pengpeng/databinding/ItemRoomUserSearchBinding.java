/*
 * Gives typed access to the nine child views of the item_room_user_search layout and to its
 * LinearLayout root. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated view to bind. In both cases bind finds each view by id in a fixed
 * order. It throws on the first miss, or else passes all nine to the private constructor. The
 * resulting binding is immutable and does not hold the parent it may have been added to.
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

public final class ItemRoomUserSearchBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type narrows the ViewBinding
   * contract to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteBtn;

  @NonNull
  public final CircleWebImageProxyView queryAvatar;

  @NonNull
  public final ImageView queryIconChatRoomType;

  @NonNull
  public final TextView queryLocation;

  @NonNull
  public final ImageView queryNetworkType;

  @NonNull
  public final TextView queryNickname;

  @NonNull
  public final ImageView queryOnlineState;

  @NonNull
  public final TextView querySexAndAge;

  @NonNull
  public final TextView querySignature;

  private ItemRoomUserSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteBtn,
      @NonNull CircleWebImageProxyView queryAvatar, @NonNull ImageView queryIconChatRoomType,
      @NonNull TextView queryLocation, @NonNull ImageView queryNetworkType,
      @NonNull TextView queryNickname, @NonNull ImageView queryOnlineState,
      @NonNull TextView querySexAndAge, @NonNull TextView querySignature) {
    this.rootView = rootView;
    this.inviteBtn = inviteBtn;
    this.queryAvatar = queryAvatar;
    this.queryIconChatRoomType = queryIconChatRoomType;
    this.queryLocation = queryLocation;
    this.queryNetworkType = queryNetworkType;
    this.queryNickname = queryNickname;
    this.queryOnlineState = queryOnlineState;
    this.querySexAndAge = querySexAndAge;
    this.querySignature = querySignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done below instead, because inflating with attach true
    // would return the parent rather than the layout root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_room_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomUserSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing view ends the search, so for example a layout lacking both query_location
    // and query_signature reports only query_location, which is looked up earlier.
    missingId: {
      id = R.id.invite_btn;
      TextView inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.query_avatar;
      CircleWebImageProxyView queryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (queryAvatar == null) {
        break missingId;
      }

      id = R.id.query_icon_chat_room_type;
      ImageView queryIconChatRoomType = ViewBindings.findChildViewById(rootView, id);
      if (queryIconChatRoomType == null) {
        break missingId;
      }

      id = R.id.query_location;
      TextView queryLocation = ViewBindings.findChildViewById(rootView, id);
      if (queryLocation == null) {
        break missingId;
      }

      id = R.id.query_network_type;
      ImageView queryNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (queryNetworkType == null) {
        break missingId;
      }

      id = R.id.query_nickname;
      TextView queryNickname = ViewBindings.findChildViewById(rootView, id);
      if (queryNickname == null) {
        break missingId;
      }

      id = R.id.query_online_state;
      ImageView queryOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (queryOnlineState == null) {
        break missingId;
      }

      id = R.id.query_sex_and_age;
      TextView querySexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (querySexAndAge == null) {
        break missingId;
      }

      id = R.id.query_signature;
      TextView querySignature = ViewBindings.findChildViewById(rootView, id);
      if (querySignature == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException before any binding exists.
      return new ItemRoomUserSearchBinding((LinearLayout) rootView, inviteBtn, queryAvatar,
          queryIconChatRoomType, queryLocation, queryNetworkType, queryNickname, queryOnlineState,
          querySexAndAge, querySignature);
    }
    // The message names the id left in id, which is always the one whose lookup just returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
