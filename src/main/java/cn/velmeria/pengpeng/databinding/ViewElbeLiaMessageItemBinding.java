/*
 * Binds the views of the view_accompany_room_message_item layout to typed fields under a
 * RelativeLayout root. The fields are RelativeLayout containers, TextViews and two
 * WebImageProxyView image views. inflate creates the layout and passes it to bind. bind requires
 * all ten child IDs to be present and throws NullPointerException naming the first one missing. No
 * field is optional, so the layout must always contain every one of these views for binding to
 * succeed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewElbeLiaMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detailView;

  @NonNull
  public final RelativeLayout itemAccompanyMsgContentLayout;

  @NonNull
  public final WebImageProxyView itemAccompanyMsgGif;

  @NonNull
  public final WebImageProxyView itemAccompanyMsgPicture;

  @NonNull
  public final RelativeLayout itemAccompanyMsgSystem;

  @NonNull
  public final TextView itemAccompanyMsgSystemTxt;

  @NonNull
  public final TextView itemAccompanyMsgTextContent;

  @NonNull
  public final RelativeLayout itemAccompanyMsgUser;

  @NonNull
  public final TextView itemAccompanyMsgUserName;

  @NonNull
  public final TextView itemElbeLiaGroupChatRightState;

  /**
   * Private; only bind calls it, with every view already confirmed non-null.
   */
  private ViewElbeLiaMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailView,
      @NonNull RelativeLayout itemAccompanyMsgContentLayout,
      @NonNull WebImageProxyView itemAccompanyMsgGif,
      @NonNull WebImageProxyView itemAccompanyMsgPicture,
      @NonNull RelativeLayout itemAccompanyMsgSystem, @NonNull TextView itemAccompanyMsgSystemTxt,
      @NonNull TextView itemAccompanyMsgTextContent, @NonNull RelativeLayout itemAccompanyMsgUser,
      @NonNull TextView itemAccompanyMsgUserName,
      @NonNull TextView itemElbeLiaGroupChatRightState) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.itemAccompanyMsgContentLayout = itemAccompanyMsgContentLayout;
    this.itemAccompanyMsgGif = itemAccompanyMsgGif;
    this.itemAccompanyMsgPicture = itemAccompanyMsgPicture;
    this.itemAccompanyMsgSystem = itemAccompanyMsgSystem;
    this.itemAccompanyMsgSystemTxt = itemAccompanyMsgSystemTxt;
    this.itemAccompanyMsgTextContent = itemAccompanyMsgTextContent;
    this.itemAccompanyMsgUser = itemAccompanyMsgUser;
    this.itemAccompanyMsgUserName = itemAccompanyMsgUserName;
    this.itemElbeLiaGroupChatRightState = itemElbeLiaGroupChatRightState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, no attach.
   */
  @NonNull
  public static ViewElbeLiaMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewElbeLiaMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added by addView instead, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_accompany_room_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElbeLiaMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id tracks the lookup in progress so the exit below can name it. Of the ten lookups, the
    // earliest missing one in this order is the one reported.
    missingId: {
      id = R.id.detail_view;
      RelativeLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_content_layout;
      RelativeLayout itemAccompanyMsgContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgContentLayout == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_gif;
      WebImageProxyView itemAccompanyMsgGif = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgGif == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_picture;
      WebImageProxyView itemAccompanyMsgPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgPicture == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_system;
      RelativeLayout itemAccompanyMsgSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgSystem == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_system_txt;
      TextView itemAccompanyMsgSystemTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgSystemTxt == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_text_content;
      TextView itemAccompanyMsgTextContent = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgTextContent == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_user;
      RelativeLayout itemAccompanyMsgUser = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgUser == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_user_name;
      TextView itemAccompanyMsgUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgUserName == null) {
        break missingId;
      }

      // The ID differs from the field name, so searching the layout for the field's name will not
      // find this view; keep the ID and the field in step when renaming either.
      id = R.id.item_accompany_room_group_chat_right_state;
      TextView itemElbeLiaGroupChatRightState = ViewBindings.findChildViewById(rootView, id);
      if (itemElbeLiaGroupChatRightState == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all ten lookups
      // succeeded.
      return new ViewElbeLiaMessageItemBinding((RelativeLayout) rootView, detailView,
          itemAccompanyMsgContentLayout, itemAccompanyMsgGif, itemAccompanyMsgPicture,
          itemAccompanyMsgSystem, itemAccompanyMsgSystemTxt, itemAccompanyMsgTextContent,
          itemAccompanyMsgUser, itemAccompanyMsgUserName, itemElbeLiaGroupChatRightState);
    }
    // Example: a tree missing both detail_view and item_accompany_msg_gif reports only
    // detail_view, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
