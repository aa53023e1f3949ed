/*
 * Binds the item_room_bg_custom layout: a ConstraintLayout root holding a WebImageProxyView
 * background image and two text views, bgNameText and changeBgText. bind resolves the three
 * children in that order and returns the holder, or throws naming the first one that is missing.
 * The inflate overloads supply the root that bind works on.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomBgCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView bgImageCustom;

  @NonNull
  public final TextView bgNameText;

  @NonNull
  public final TextView changeBgText;

  private ItemRoomBgCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView bgImageCustom, @NonNull TextView bgNameText,
      @NonNull TextView changeBgText) {
    this.rootView = rootView;
    this.bgImageCustom = bgImageCustom;
    this.bgNameText = bgNameText;
    this.changeBgText = changeBgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_bg_custom, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflating with attach false, so the returned root is the
      // item's own view; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgImageCustom;
      WebImageProxyView bgImageCustom = ViewBindings.findChildViewById(rootView, id);
      if (bgImageCustom == null) {
        break missingId;
      }

      id = R.id.bgNameText;
      TextView bgNameText = ViewBindings.findChildViewById(rootView, id);
      if (bgNameText == null) {
        break missingId;
      }

      id = R.id.changeBgText;
      TextView changeBgText = ViewBindings.findChildViewById(rootView, id);
      if (changeBgText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type passes every lookup and fails only at this cast.
      return new ItemRoomBgCustomBinding((ConstraintLayout) rootView, bgImageCustom, bgNameText,
          changeBgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in :id/changeBgText when
    // only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
