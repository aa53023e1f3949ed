/*
 * Binds the view_pet_page_me layout into a caller-supplied parent rather than into a tree of its
 * own: the layout's views are added straight under parent, and parent itself becomes the binding's
 * root. bind then requires four child IDs, for an ImageView, a TextView, a PetView and a
 * PetWebpView, and throws on the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import pet.widget.PetView;
import pet.widget.PetWebpView;

public final class ViewPetPageMeBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since it is whatever container the caller passed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView petLiangIcon;

  @NonNull
  public final TextView petTips;

  @NonNull
  public final PetView petView;

  @NonNull
  public final PetWebpView petWebpView;

  private ViewPetPageMeBinding(@NonNull View rootView, @NonNull ImageView petLiangIcon,
      @NonNull TextView petTips, @NonNull PetView petView, @NonNull PetWebpView petWebpView) {
    this.rootView = rootView;
    this.petLiangIcon = petLiangIcon;
    this.petTips = petTips;
    this.petView = petView;
    this.petWebpView = petWebpView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetPageMeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this test is what turns a null parent into a
    // NullPointerException with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate adds the layout's views to parent; no
    // overload here leaves them detached.
    inflater.inflate(R.layout.view_pet_page_me, parent);
    // bind searches all of parent, so views already in it with these IDs take part in the lookups
    // too.
    return bind(parent);
  }

  @NonNull
  public static ViewPetPageMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pet_liang_icon;
      ImageView petLiangIcon = ViewBindings.findChildViewById(rootView, id);
      if (petLiangIcon == null) {
        break missingId;
      }

      id = R.id.pet_tips;
      TextView petTips = ViewBindings.findChildViewById(rootView, id);
      if (petTips == null) {
        break missingId;
      }

      id = R.id.pet_view;
      PetView petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.pet_webp_view;
      PetWebpView petWebpView = ViewBindings.findChildViewById(rootView, id);
      if (petWebpView == null) {
        break missingId;
      }

      return new ViewPetPageMeBinding(rootView, petLiangIcon, petTips, petView, petWebpView);
    }
    // Example: if pet_view is missing, the icon and tips checks pass, id is R.id.pet_view, and the
    // message ends with id/pet_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
