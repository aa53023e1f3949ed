/*
 * Binds the item_match_game_seat layout, whose RelativeLayout root holds five LittleRoleView
 * slots, one BigRoleView and a placeholder view, to typed fields. The inflate overloads build the
 * tree and pass it to bind. bind resolves each child by id and fails fast with a
 * NullPointerException that names the first absent id. Once construction succeeds, all seven child
 * fields are non-null, so callers can use them without checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.matchgame.widget.BigRoleView;
import call.matchgame.widget.LittleRoleView;

import cn.velmeria.pengpeng.R;

public final class ItemMatchGameSeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five likeMe slots are looked up in the order 1 to 5, so a layout missing both like_me_2
   * and like_me_4 reports like_me_2.
   */
  @NonNull
  public final LittleRoleView likeMe1;

  @NonNull
  public final LittleRoleView likeMe2;

  @NonNull
  public final LittleRoleView likeMe3;

  @NonNull
  public final LittleRoleView likeMe4;

  @NonNull
  public final LittleRoleView likeMe5;

  @NonNull
  public final BigRoleView role;

  /**
   * Typed as plain View, so any widget that carries the role_place id satisfies the lookup.
   */
  @NonNull
  public final View rolePlace;

  private ItemMatchGameSeatBinding(@NonNull RelativeLayout rootView,
      @NonNull LittleRoleView likeMe1, @NonNull LittleRoleView likeMe2,
      @NonNull LittleRoleView likeMe3, @NonNull LittleRoleView likeMe4,
      @NonNull LittleRoleView likeMe5, @NonNull BigRoleView role, @NonNull View rolePlace) {
    this.rootView = rootView;
    this.likeMe1 = likeMe1;
    this.likeMe2 = likeMe2;
    this.likeMe3 = likeMe3;
    this.likeMe4 = likeMe4;
    this.likeMe5 = likeMe5;
    this.role = role;
    this.rolePlace = rolePlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchGameSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchGameSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters without adding the view. Adding is done separately below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_match_game_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchGameSeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.like_me_1;
      LittleRoleView likeMe1 = ViewBindings.findChildViewById(rootView, id);
      if (likeMe1 == null) {
        break missingId;
      }

      id = R.id.like_me_2;
      LittleRoleView likeMe2 = ViewBindings.findChildViewById(rootView, id);
      if (likeMe2 == null) {
        break missingId;
      }

      id = R.id.like_me_3;
      LittleRoleView likeMe3 = ViewBindings.findChildViewById(rootView, id);
      if (likeMe3 == null) {
        break missingId;
      }

      id = R.id.like_me_4;
      LittleRoleView likeMe4 = ViewBindings.findChildViewById(rootView, id);
      if (likeMe4 == null) {
        break missingId;
      }

      id = R.id.like_me_5;
      LittleRoleView likeMe5 = ViewBindings.findChildViewById(rootView, id);
      if (likeMe5 == null) {
        break missingId;
      }

      id = R.id.role;
      BigRoleView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.role_place;
      View rolePlace = ViewBindings.findChildViewById(rootView, id);
      if (rolePlace == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. Any other root type throws
      // ClassCastException here, only after all seven lookups have passed.
      return new ItemMatchGameSeatBinding((RelativeLayout) rootView, likeMe1, likeMe2, likeMe3,
          likeMe4, likeMe5, role, rolePlace);
    }
    // Reached only through a break. getResourceName turns the int id into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
