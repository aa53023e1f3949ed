/*
 * Binds the item_room_tu_flower layout to five typed view fields plus its ConstraintLayout root.
 * The inflate overloads inflate the layout, optionally add it to a parent, and delegate to bind.
 * bind resolves the ids in a fixed order and either builds the binding or throws naming the first
 * id it could not find. Instances do not change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomTuFlowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView flower;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView selectedBg;

  @NonNull
  public final ImageView unselectedBg;

  private ItemRoomTuFlowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView flower, @NonNull LinearLayout more, @NonNull TextView moreText,
      @NonNull ImageView selectedBg, @NonNull ImageView unselectedBg) {
    this.rootView = rootView;
    this.flower = flower;
    this.more = more;
    this.moreText = moreText;
    this.selectedBg = selectedBg;
    this.unselectedBg = unselectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomTuFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomTuFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind always receives the inflated root;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_room_tu_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomTuFlowerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Exiting this block early skips the constructor call, so a binding is only ever created with
    // all five views present.
    missingId: {
      id = R.id.flower;
      WebImageProxyView flower = ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      ImageView selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.unselected_bg;
      ImageView unselectedBg = ViewBindings.findChildViewById(rootView, id);
      if (unselectedBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails with
      // ClassCastException.
      return new ItemRoomTuFlowerBinding((ConstraintLayout) rootView, flower, more, moreText,
          selectedBg, unselectedBg);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
