/*
 * Binds the larger pet layout, rooted in a RelativeLayout, to seventeen typed child views. These
 * cover the pet itself, food, vitality progress, house, tips, unread messages and interaction
 * controls. inflate turns the layout resource into a view tree and passes it to bind. bind
 * resolves each child by id in a fixed order and throws on the first absent one. It then builds
 * the binding through the private constructor, so every public field is non-null once an instance
 * exists. Callers read those fields directly and get the root from getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.AutoScrollTextView;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

import image.view.WebImageProxyView;

import pet.widget.PetUnreadMsgView;
import pet.widget.PetView;
import pet.widget.PetWebpView;

public final class LayoutCpHousePetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RedDotView newMsgRedDot;

  @NonNull
  public final WebImageProxyView petFoodBowl;

  @NonNull
  public final TextView petFoodGold;

  @NonNull
  public final LinearLayout petFoodRoot;

  @NonNull
  public final ImageView petHouse;

  @NonNull
  public final AutoScrollTextView petHouseTips;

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

  /**
   * A child RelativeLayout found by its own id, distinct from the root held in rootView.
   */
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
   * Takes the root and all seventeen children in the same order bind finds them; only bind calls
   * this, after every lookup has succeeded.
   */
  private LayoutCpHousePetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RedDotView newMsgRedDot, @NonNull WebImageProxyView petFoodBowl,
      @NonNull TextView petFoodGold, @NonNull LinearLayout petFoodRoot, @NonNull ImageView petHouse,
      @NonNull AutoScrollTextView petHouseTips, @NonNull TextView petInRoomText,
      @NonNull TextView petInteractiveBtn, @NonNull ImageView petLiangIcon,
      @NonNull WebImageProxyView petTraveling, @NonNull PetUnreadMsgView petUnreadMsg,
      @NonNull PetView petView, @NonNull RelativeLayout petViewRoot,
      @NonNull ProgressBar petVitalityProgress, @NonNull TextView petVitalityProgressTv,
      @NonNull LinearLayout petVitalityRoot, @NonNull PetWebpView petWebpView) {
    this.rootView = rootView;
    this.newMsgRedDot = newMsgRedDot;
    this.petFoodBowl = petFoodBowl;
    this.petFoodGold = petFoodGold;
    this.petFoodRoot = petFoodRoot;
    this.petHouse = petHouse;
    this.petHouseTips = petHouseTips;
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
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast to use
    // RelativeLayout methods.
    return rootView;
  }

  @NonNull
  public static LayoutCpHousePetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHousePetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still applies parent's layout params to the root, and
    // the attach is done by the explicit addView below, which throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.layout_cp_house_pet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHousePetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Any null lookup below breaks out to the throw after this block, and id then holds the failed
    // lookup's id; if all seventeen are found, the return inside the block runs instead.
    missingId: {
      id = R.id.newMsgRedDot;
      // The generic lookup assigns straight to RedDotView; a view of another class under this id
      // fails here with ClassCastException.
      RedDotView newMsgRedDot = ViewBindings.findChildViewById(rootView, id);
      if (newMsgRedDot == null) {
        break missingId;
      }

      // From here on the ids are snake_case, such as pet_food_bowl, while the fields are
      // camelCase; only the id has to match the layout.
      id = R.id.pet_food_bowl;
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
      AutoScrollTextView petHouseTips = ViewBindings.findChildViewById(rootView, id);
      if (petHouseTips == null) {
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

      // Reached only if the eleven lookups before it succeeded; if pet_view is absent, the
      // exception names pet_view and the last five ids are never tried.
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

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type gives ClassCastException rather than the missing-view message.
      return new LayoutCpHousePetLayoutBinding((RelativeLayout) rootView, newMsgRedDot, petFoodBowl,
          petFoodGold, petFoodRoot, petHouse, petHouseTips, petInRoomText, petInteractiveBtn,
          petLiangIcon, petTraveling, petUnreadMsg, petView, petViewRoot, petVitalityProgress,
          petVitalityProgressTv, petVitalityRoot, petWebpView);
    }
    // getResourceName gives the full resource name of the id kept from the failed lookup, for
    // example the pet_webp_view id if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
