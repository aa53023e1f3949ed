/*
 * Exposes the item_renlalia_search layout's views as typed fields. inflate builds the tree from
 * that layout and defers to bind, which looks up the eight children by id in a fixed order and
 * constructs the binding only if none is absent. The first missing id ends the lookups and is
 * reported in a NullPointerException; a root that is not a LinearLayout fails with
 * ClassCastException instead.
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

/**
 * Holds the views of the item_renlalia_search layout, whose root must be a LinearLayout. All eight
 * child fields are final and never null once bind returns.
 */
public final class ItemRenlaliaSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.query_avatar must be a CircleWebImageProxyView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleWebImageProxyView queryAvatar;

  @NonNull
  public final ImageView queryIconChatRoomType;

  @NonNull
  public final TextView queryLocation;

  /**
   * Like the other ImageView fields, any ImageView subclass under this id satisfies the assignment
   * in bind.
   */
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

  private ItemRenlaliaSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView queryAvatar,
      @NonNull ImageView queryIconChatRoomType, @NonNull TextView queryLocation,
      @NonNull ImageView queryNetworkType, @NonNull TextView queryNickname,
      @NonNull ImageView queryOnlineState, @NonNull TextView querySexAndAge,
      @NonNull TextView querySignature) {
    this.rootView = rootView;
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
  public static ItemRenlaliaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenlaliaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root because attachToRoot is false; attaching happens
    // below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_renlalia_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenlaliaSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress, so leaving the block by break means id is the
    // first absent view.
    missingId: {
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

      // Built only when all eight lookups succeed; the fields are then never reassigned.
      return new ItemRenlaliaSearchBinding((LinearLayout) rootView, queryAvatar,
          queryIconChatRoomType, queryLocation, queryNetworkType, queryNickname, queryOnlineState,
          querySexAndAge, querySignature);
    }
    // For example, if query_avatar and query_icon_chat_room_type are found but query_location is
    // not, id equals R.id.query_location and getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are never looked up, so fixing one missing view can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
