/*
 * Gives typed access to the ui_room_game_gift_anim_layer layout, whose contents are inflated
 * straight into a caller-supplied container instead of under a root of their own. It exposes the
 * two GiftMessageBulletinAnimGroupLayout children found inside that container.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;

import cn.velmeria.pengpeng.R;

public final class UiRoomGameGiftAnimLayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftMessageBulletinAnimGroupLayout myBulletin2;

  @NonNull
  public final GiftMessageBulletinAnimGroupLayout publicBulletin2;

  private UiRoomGameGiftAnimLayerBinding(@NonNull View rootView,
      @NonNull GiftMessageBulletinAnimGroupLayout myBulletin2,
      @NonNull GiftMessageBulletinAnimGroupLayout publicBulletin2) {
    this.rootView = rootView;
    this.myBulletin2 = myBulletin2;
    this.publicBulletin2 = publicBulletin2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a form that takes a parent exists. The layout's views are added to parent and bind runs
   * on parent, so getRoot returns the caller's container.
   */
  @NonNull
  public static UiRoomGameGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent rather than
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent itself.
    inflater.inflate(R.layout.ui_room_game_gift_anim_layer, parent);
    return bind(parent);
  }

  @NonNull
  public static UiRoomGameGiftAnimLayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.my_bulletin2;
      GiftMessageBulletinAnimGroupLayout myBulletin2 = ViewBindings.findChildViewById(rootView, id);
      if (myBulletin2 == null) {
        break missingId;
      }

      id = R.id.public_bulletin2;
      GiftMessageBulletinAnimGroupLayout publicBulletin2 = ViewBindings.findChildViewById(rootView, id);
      if (publicBulletin2 == null) {
        break missingId;
      }

      // The root is kept as whatever View was passed in, with no cast.
      return new UiRoomGameGiftAnimLayerBinding(rootView, myBulletin2, publicBulletin2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
