/*
 * Wraps the item_game_cross_room_start_enter_from_accompany layout: a FrameLayout root with a text
 * view, a game logo image and a badge image. Its three child ids, contentTv, game_logo and
 * room_badge, are also used by the cross-room start-enter binding, but this layout has no level
 * text or content container. The inflate overloads inflate without attaching, attach by hand on
 * request, then call bind, which resolves each id in turn and either returns a fully filled
 * binding or throws with the resource name of the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGameCrossRoomStartEnterFromAccompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final WebImageProxyView gameLogo;

  @NonNull
  public final ImageView roomBadge;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found
   * and is non-null.
   */
  private ItemGameCrossRoomStartEnterFromAccompanyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull WebImageProxyView gameLogo,
      @NonNull ImageView roomBadge) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.gameLogo = gameLogo;
    this.roomBadge = roomBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent, so the caller gets a detached root with default layout
   * parameters.
   */
  @NonNull
  public static ItemGameCrossRoomStartEnterFromAccompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCrossRoomStartEnterFromAccompanyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root; passing parent
    // still gives it that parent's layout parameters.
    View root = inflater.inflate(R.layout.item_game_cross_room_start_enter_from_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCrossRoomStartEnterFromAccompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is a labeled exit: each failed lookup breaks out with id still holding the id that
    // failed, and the throw after the block turns it into the message.
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.game_logo;
      WebImageProxyView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all three views were found.
      id = R.id.room_badge;
      ImageView roomBadge = ViewBindings.findChildViewById(rootView, id);
      if (roomBadge == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemGameCrossRoomStartEnterFromAccompanyBinding((FrameLayout) rootView, contentTv,
          gameLogo, roomBadge);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
