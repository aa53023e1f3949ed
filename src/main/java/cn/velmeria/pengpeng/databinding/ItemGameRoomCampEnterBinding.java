/*
 * Binds the item_game_room_camp_enter layout, a FrameLayout root with two required children: the
 * contentTv text view and the game_logo image view. bind looks them up in that order. It either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find. inflate feeds its new root into bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGameRoomCampEnterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final WebImageProxyView gameLogo;

  private ItemGameRoomCampEnterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull WebImageProxyView gameLogo) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.gameLogo = gameLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRoomCampEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomCampEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the FrameLayout itself and is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_room_camp_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomCampEnterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out leaves the missing view's id for the error
    // message.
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

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new ItemGameRoomCampEnterBinding((FrameLayout) rootView, contentTv, gameLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
