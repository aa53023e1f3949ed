/*
 * Binds the views of R.layout.chat_room_user_long_press_layout to typed fields. inflate creates
 * the layout, and bind looks up eight child views by id, while one more field is the root itself.
 * The three WrapHeightGridView fields come from the project's common.widget package, and bind
 * requires each found view to match its declared type. bind stops at the first missing id and
 * throws, naming that id, so an instance always has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ChatRoomUserLongPressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WrapHeightGridView chatRoomLongPressGiftGridview;

  @NonNull
  public final WrapHeightGridView chatRoomLongPressMagicGridview;

  @NonNull
  public final WrapHeightGridView chatRoomLongPressSpecificMagicGridview;

  @NonNull
  public final LinearLayout chatRoomUserLayout;

  /**
   * Holds the same object as rootView, because bind takes it by casting the root instead of by an
   * id lookup.
   */
  @NonNull
  public final RelativeLayout chatRoomUserLongPressLayout;

  /**
   * Declared as RelativeLayout, so bind requires the view with R.id.coin_layout in this layout to
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final ImageView magicInfoUiClose;

  @NonNull
  public final TextView myCoin;

  @NonNull
  public final TextView roomCoin;

  /**
   * Private, so the only path to an instance is bind, which has already checked every child it
   * passes in.
   */
  private ChatRoomUserLongPressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WrapHeightGridView chatRoomLongPressGiftGridview,
      @NonNull WrapHeightGridView chatRoomLongPressMagicGridview,
      @NonNull WrapHeightGridView chatRoomLongPressSpecificMagicGridview,
      @NonNull LinearLayout chatRoomUserLayout,
      @NonNull RelativeLayout chatRoomUserLongPressLayout, @NonNull RelativeLayout coinLayout,
      @NonNull ImageView magicInfoUiClose, @NonNull TextView myCoin, @NonNull TextView roomCoin) {
    this.rootView = rootView;
    this.chatRoomLongPressGiftGridview = chatRoomLongPressGiftGridview;
    this.chatRoomLongPressMagicGridview = chatRoomLongPressMagicGridview;
    this.chatRoomLongPressSpecificMagicGridview = chatRoomLongPressSpecificMagicGridview;
    this.chatRoomUserLayout = chatRoomUserLayout;
    this.chatRoomUserLongPressLayout = chatRoomUserLongPressLayout;
    this.coinLayout = coinLayout;
    this.magicInfoUiClose = magicInfoUiClose;
    this.myCoin = myCoin;
    this.roomCoin = roomCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomUserLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomUserLongPressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is left to the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_user_long_press_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and breaks at the first null with id still set to it. For
   * example, if R.id.magic_info_ui_close is missing, five lookups pass, and the exception names
   * magic_info_ui_close.
   */
  @NonNull
  public static ChatRoomUserLongPressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_room_long_press_gift_gridview;
      // Assigning to a WrapHeightGridView local casts the found view, so a plain GridView under
      // this id throws ClassCastException here.
      WrapHeightGridView chatRoomLongPressGiftGridview = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLongPressGiftGridview == null) {
        break missingId;
      }

      id = R.id.chat_room_long_press_magic_gridview;
      WrapHeightGridView chatRoomLongPressMagicGridview = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLongPressMagicGridview == null) {
        break missingId;
      }

      id = R.id.chat_room_long_press_specific_magic_gridview;
      WrapHeightGridView chatRoomLongPressSpecificMagicGridview = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLongPressSpecificMagicGridview == null) {
        break missingId;
      }

      id = R.id.chat_room_user_layout;
      LinearLayout chatRoomUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserLayout == null) {
        break missingId;
      }

      // This field needs no lookup, because findChildViewById never tests the root itself; a
      // search for the root's id would always return null and break. Casting the root gives the
      // field directly.
      RelativeLayout chatRoomUserLongPressLayout = (RelativeLayout) rootView;

      id = R.id.coin_layout;
      RelativeLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.magic_info_ui_close;
      ImageView magicInfoUiClose = ViewBindings.findChildViewById(rootView, id);
      if (magicInfoUiClose == null) {
        break missingId;
      }

      id = R.id.my_coin;
      TextView myCoin = ViewBindings.findChildViewById(rootView, id);
      if (myCoin == null) {
        break missingId;
      }

      id = R.id.room_coin;
      TextView roomCoin = ViewBindings.findChildViewById(rootView, id);
      if (roomCoin == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private root field, so both root-typed fields
      // refer to the same object.
      return new ChatRoomUserLongPressLayoutBinding((RelativeLayout) rootView,
          chatRoomLongPressGiftGridview, chatRoomLongPressMagicGridview,
          chatRoomLongPressSpecificMagicGridview, chatRoomUserLayout, chatRoomUserLongPressLayout,
          coinLayout, magicInfoUiClose, myCoin, roomCoin);
    }
    // Reached only after a break. The resource name makes the message readable, and an id unknown
    // to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
