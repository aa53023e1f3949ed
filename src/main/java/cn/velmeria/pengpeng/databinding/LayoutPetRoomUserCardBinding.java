/*
 * Binds the user card layout, whose RelativeLayout root holds three looked-up children (an image,
 * a pet view and a webp view), and exposes the root a second time as petLayout. The inflate
 * overloads feed bind, and bind either returns a fully filled holder or throws on the first
 * missing child.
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

import pet.widget.PetView;
import pet.widget.PetWebpView;

public final class LayoutPetRoomUserCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching the children
   * for it.
   */
  @NonNull
  public final RelativeLayout petLayout;

  @NonNull
  public final ImageView petLiangIcon;

  @NonNull
  public final PetView petView;

  @NonNull
  public final PetWebpView petWbpView;

  private LayoutPetRoomUserCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout petLayout, @NonNull ImageView petLiangIcon, @NonNull PetView petView,
      @NonNull PetWebpView petWbpView) {
    this.rootView = rootView;
    this.petLayout = petLayout;
    this.petLiangIcon = petLiangIcon;
    this.petView = petView;
    this.petWbpView = petWbpView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetRoomUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetRoomUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the card's own RelativeLayout, which bind casts; with
    // attach true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.layout_pet_room_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetRoomUserCardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a RelativeLayout throws
      // ClassCastException before any child lookup, unlike the other bindings, which cast only at
      // the end.
      RelativeLayout petLayout = (RelativeLayout) rootView;

      id = R.id.pet_liang_icon;
      ImageView petLiangIcon = ViewBindings.findChildViewById(rootView, id);
      if (petLiangIcon == null) {
        break missingId;
      }

      id = R.id.pet_view;
      PetView petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.petWbpView;
      PetWebpView petWbpView = ViewBindings.findChildViewById(rootView, id);
      if (petWbpView == null) {
        break missingId;
      }

      return new LayoutPetRoomUserCardBinding((RelativeLayout) rootView, petLayout, petLiangIcon,
          petView, petWbpView);
    }
    // If pet_view is missing while pet_liang_icon is present, id holds R.id.pet_view here and the
    // message ends with id/pet_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
