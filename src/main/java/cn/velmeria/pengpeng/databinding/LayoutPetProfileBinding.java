/*
 * Holds typed references to the seventeen named child views of the pet profile layout, under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or hand an already inflated view straight to bind. bind looks
 * each id up in a fixed order and either builds the holder through the private constructor or
 * throws, naming the first id it could not find. A binding that bind returns therefore has every
 * field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import pet.widget.PetUnreadMsgView;
import pet.widget.PetView;
import pet.widget.PetWebpView;

public final class LayoutPetProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; every public field
   * below was found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView petFoodBowl;

  @NonNull
  public final TextView petFoodGold;

  @NonNull
  public final LinearLayout petFoodRoot;

  @NonNull
  public final ImageView petHouse;

  @NonNull
  public final ControllableMarquee petHouseTips;

  @NonNull
  public final FrameLayout petInRoomLayout;

  @NonNull
  public final TextView petInRoomText;

  @NonNull
  public final TextView petInteractiveBtn;

  @NonNull
  public final ImageView petLiangIcon;

  @NonNull
  public final WebImageProxyView petTraveling;

  @NonNull
  public final PetUnreadMsgView petUnreadMsg;

  @NonNull
  public final PetView petView;

  @NonNull
  public final RelativeLayout petViewRoot;

  @NonNull
  public final ProgressBar petVitalityProgress;

  @NonNull
  public final TextView petVitalityProgressTv;

  @NonNull
  public final LinearLayout petVitalityRoot;

  @NonNull
  public final PetWebpView petWebpView;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null; arguments
   * are positional, so their order must match the call in bind exactly.
   */
  private LayoutPetProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView petFoodBowl, @NonNull TextView petFoodGold,
      @NonNull LinearLayout petFoodRoot, @NonNull ImageView petHouse,
      @NonNull ControllableMarquee petHouseTips, @NonNull FrameLayout petInRoomLayout,
      @NonNull TextView petInRoomText, @NonNull TextView petInteractiveBtn,
      @NonNull ImageView petLiangIcon, @NonNull WebImageProxyView petTraveling,
      @NonNull PetUnreadMsgView petUnreadMsg, @NonNull PetView petView,
      @NonNull RelativeLayout petViewRoot, @NonNull ProgressBar petVitalityProgress,
      @NonNull TextView petVitalityProgressTv, @NonNull LinearLayout petVitalityRoot,
      @NonNull PetWebpView petWebpView) {
    this.rootView = rootView;
    this.petFoodBowl = petFoodBowl;
    this.petFoodGold = petFoodGold;
    this.petFoodRoot = petFoodRoot;
    this.petHouse = petHouse;
    this.petHouseTips = petHouseTips;
    this.petInRoomLayout = petInRoomLayout;
    this.petInRoomText = petInRoomText;
    this.petInteractiveBtn = petInteractiveBtn;
    this.petLiangIcon = petLiangIcon;
    this.petTraveling = petTraveling;
    this.petUnreadMsg = petUnreadMsg;
    this.petView = petView;
    this.petViewRoot = petViewRoot;
    this.petVitalityProgress = petVitalityProgress;
    this.petVitalityProgressTv = petVitalityProgressTv;
    this.petVitalityRoot = petVitalityRoot;
    this.petWebpView = petWebpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers can use it as that
    // layout without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutPetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater only uses parent to build layout
    // params and returns the layout's own root; with attach true it would return parent instead,
    // and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.layout_pet_profile, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPetProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // Lookups run in this fixed order; if both pet_food_bowl and pet_house were absent, only
      // pet_food_bowl is reported, because the block is left at the first null.
      id = R.id.pet_food_bowl;
      // The lookup's type is inferred from the variable, so a view with this id but a different
      // class fails here with ClassCastException, not with the missing-view message.
      WebImageProxyView petFoodBowl = ViewBindings.findChildViewById(rootView, id);
      if (petFoodBowl == null) {
        break missingId;
      }

      id = R.id.pet_food_gold;
      TextView petFoodGold = ViewBindings.findChildViewById(rootView, id);
      if (petFoodGold == null) {
        break missingId;
      }

      id = R.id.pet_food_root;
      LinearLayout petFoodRoot = ViewBindings.findChildViewById(rootView, id);
      if (petFoodRoot == null) {
        break missingId;
      }

      id = R.id.pet_house;
      ImageView petHouse = ViewBindings.findChildViewById(rootView, id);
      if (petHouse == null) {
        break missingId;
      }

      id = R.id.pet_house_tips;
      ControllableMarquee petHouseTips = ViewBindings.findChildViewById(rootView, id);
      if (petHouseTips == null) {
        break missingId;
      }

      id = R.id.pet_in_room_layout;
      FrameLayout petInRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (petInRoomLayout == null) {
        break missingId;
      }

      id = R.id.pet_in_room_text;
      TextView petInRoomText = ViewBindings.findChildViewById(rootView, id);
      if (petInRoomText == null) {
        break missingId;
      }

      id = R.id.pet_interactive_btn;
      TextView petInteractiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (petInteractiveBtn == null) {
        break missingId;
      }

      id = R.id.pet_liang_icon;
      ImageView petLiangIcon = ViewBindings.findChildViewById(rootView, id);
      if (petLiangIcon == null) {
        break missingId;
      }

      id = R.id.pet_traveling;
      WebImageProxyView petTraveling = ViewBindings.findChildViewById(rootView, id);
      if (petTraveling == null) {
        break missingId;
      }

      id = R.id.pet_unread_msg;
      PetUnreadMsgView petUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (petUnreadMsg == null) {
        break missingId;
      }

      id = R.id.pet_view;
      PetView petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.pet_view_root;
      RelativeLayout petViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (petViewRoot == null) {
        break missingId;
      }

      id = R.id.pet_vitality_progress;
      ProgressBar petVitalityProgress = ViewBindings.findChildViewById(rootView, id);
      if (petVitalityProgress == null) {
        break missingId;
      }

      id = R.id.pet_vitality_progress_tv;
      TextView petVitalityProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (petVitalityProgressTv == null) {
        break missingId;
      }

      id = R.id.pet_vitality_root;
      LinearLayout petVitalityRoot = ViewBindings.findChildViewById(rootView, id);
      if (petVitalityRoot == null) {
        break missingId;
      }

      id = R.id.pet_webp_view;
      PetWebpView petWebpView = ViewBindings.findChildViewById(rootView, id);
      if (petWebpView == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child was found.
      return new LayoutPetProfileBinding((ConstraintLayout) rootView, petFoodBowl, petFoodGold,
          petFoodRoot, petHouse, petHouseTips, petInRoomLayout, petInRoomText, petInteractiveBtn,
          petLiangIcon, petTraveling, petUnreadMsg, petView, petViewRoot, petVitalityProgress,
          petVitalityProgressTv, petVitalityRoot, petWebpView);
    }
    // getResourceName turns the numeric id into a readable name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than left as a null field, so callers
    // never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
