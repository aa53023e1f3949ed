/*
 * Wraps the item_game_cross_room_start_enter layout, whose FrameLayout root holds a LinearLayout
 * content container, a game logo image, a badge image and two AppCompatTextViews. Both inflate
 * overloads inflate the layout without attaching it, attach it by hand if asked, and then call
 * bind. bind looks up the five children by id in a fixed order and builds the binding only when
 * all of them are found. If one is missing, it throws with that view's resource name, so a
 * returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGameCrossRoomStartEnterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * A LinearLayout inside the layout, separate from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout crossRoomContentRoot;

  @NonNull
  public final WebImageProxyView gameLogo;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final ImageView roomBadge;

  private ItemGameCrossRoomStartEnterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull LinearLayout crossRoomContentRoot,
      @NonNull WebImageProxyView gameLogo, @NonNull AppCompatTextView levelTv,
      @NonNull ImageView roomBadge) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.crossRoomContentRoot = crossRoomContentRoot;
    this.gameLogo = gameLogo;
    this.levelTv = levelTv;
    this.roomBadge = roomBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCrossRoomStartEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCrossRoomStartEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the new layout root rather than the parent; the
    // manual addView then attaches it, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_cross_room_start_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCrossRoomStartEnterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, and the first failure wins: if game_logo and room_badge are both
    // absent, id holds game_logo when the block is left, and only that id appears in the message.
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.cross_room_content_root;
      LinearLayout crossRoomContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (crossRoomContentRoot == null) {
        break missingId;
      }

      id = R.id.game_logo;
      WebImageProxyView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      id = R.id.levelTv;
      AppCompatTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.room_badge;
      ImageView roomBadge = ViewBindings.findChildViewById(rootView, id);
      if (roomBadge == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout requires the layout root to be that type; bind on a view
      // of another type throws ClassCastException even after every child was found.
      return new ItemGameCrossRoomStartEnterBinding((FrameLayout) rootView, contentTv,
          crossRoomContentRoot, gameLogo, levelTv, roomBadge);
    }
    // The full resource name makes clear which layout entry is missing when several layouts share
    // similar ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
