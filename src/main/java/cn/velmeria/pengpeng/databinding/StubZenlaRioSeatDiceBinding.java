/*
 * Exposes the two ImageView children of a RelativeLayout root inflated from
 * R.layout.stub_music_room_seat_dice. Both inflate overloads inflate the layout and call bind,
 * which looks up chat_room_seat_dice_anim and then chat_room_seat_dice_result beneath the given
 * root. It builds the binding only if both are found. The first missing one stops the lookup and
 * throws NullPointerException carrying that child's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class StubZenlaRioSeatDiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomSeatDiceAnim;

  @NonNull
  public final ImageView chatRoomSeatDiceResult;

  private StubZenlaRioSeatDiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomSeatDiceAnim, @NonNull ImageView chatRoomSeatDiceResult) {
    this.rootView = rootView;
    this.chatRoomSeatDiceAnim = chatRoomSeatDiceAnim;
    this.chatRoomSeatDiceResult = chatRoomSeatDiceResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubZenlaRioSeatDiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind expects.
    // parent, if given, only shapes its layout params until addView attaches it on request.
    View root = inflater.inflate(R.layout.stub_music_room_seat_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If chat_room_seat_dice_anim is missing, the second lookup never runs, so the message names
   * only the first absent id even when both are gone.
   */
  @NonNull
  public static StubZenlaRioSeatDiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chat_room_seat_dice_anim;
      ImageView chatRoomSeatDiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatDiceAnim == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_dice_result;
      ImageView chatRoomSeatDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatDiceResult == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a root of another type holding both
      // children fails with ClassCastException instead of the missing-view message.
      return new StubZenlaRioSeatDiceBinding((RelativeLayout) rootView, chatRoomSeatDiceAnim,
          chatRoomSeatDiceResult);
    }
    // Converts the kept numeric id into its resource name, the only information the thrown message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
