/*
 * Binds the dialog_farm_info layout to typed references for the avatar, close button, experience
 * and level views. Inflation and lookup run in sequence: inflate creates the tree, and bind
 * resolves each child by id. Only a fully resolved set reaches the private constructor, so every
 * public field is non-null afterwards. The ids checked and their order are the same as in the
 * friend-info binding, so either binding needs all ten views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogFarmInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatar;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView currentExp;

  @NonNull
  public final TextView currentExpAmount;

  @NonNull
  public final ImageView expBg;

  @NonNull
  public final ImageView expIcon;

  @NonNull
  public final TextView farmGain;

  @NonNull
  public final TextView farmGainGold;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final Space levelTextSpace;

  private DialogFarmInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatar, @NonNull AppCompatImageView btnClose,
      @NonNull TextView currentExp, @NonNull TextView currentExpAmount, @NonNull ImageView expBg,
      @NonNull ImageView expIcon, @NonNull TextView farmGain, @NonNull TextView farmGainGold,
      @NonNull TextView levelText, @NonNull Space levelTextSpace) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnClose = btnClose;
    this.currentExp = currentExp;
    this.currentExpAmount = currentExpAmount;
    this.expBg = expBg;
    this.expIcon = expIcon;
    this.farmGain = farmGain;
    this.farmGainGold = farmGainGold;
    this.levelText = levelText;
    this.levelTextSpace = levelTextSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. Attaching happens explicitly below, so the parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_farm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: the first null result breaks to the throw, and id
    // is left pointing at the absent view.
    missingId: {
      // Lookups run in declaration order, which decides which id is reported when several are
      // missing.
      id = R.id.avatar;
      WebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.currentExp;
      TextView currentExp = ViewBindings.findChildViewById(rootView, id);
      if (currentExp == null) {
        break missingId;
      }

      id = R.id.currentExpAmount;
      TextView currentExpAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentExpAmount == null) {
        break missingId;
      }

      id = R.id.expBg;
      ImageView expBg = ViewBindings.findChildViewById(rootView, id);
      if (expBg == null) {
        break missingId;
      }

      id = R.id.expIcon;
      ImageView expIcon = ViewBindings.findChildViewById(rootView, id);
      if (expIcon == null) {
        break missingId;
      }

      id = R.id.farmGain;
      TextView farmGain = ViewBindings.findChildViewById(rootView, id);
      if (farmGain == null) {
        break missingId;
      }

      id = R.id.farmGainGold;
      TextView farmGainGold = ViewBindings.findChildViewById(rootView, id);
      if (farmGainGold == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.levelTextSpace;
      Space levelTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (levelTextSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before a binding is returned.
      return new DialogFarmInfoBinding((ConstraintLayout) rootView, avatar, btnClose, currentExp,
          currentExpAmount, expBg, expIcon, farmGain, farmGainGold, levelText, levelTextSpace);
    }
    // The resource name of the failing id is included so a layout that lacks a required view fails
    // with an identifiable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
