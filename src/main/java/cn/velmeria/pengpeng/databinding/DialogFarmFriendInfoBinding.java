/*
 * Binds the dialog_farm_friend_info layout to typed view references. Both inflate overloads build
 * the view tree and pass its root to bind. Bind looks up each required child by id in a fixed
 * order and only then calls the private constructor, so an instance exists only when all ten
 * children were found. The layout's root must be a ConstraintLayout for the final cast in bind to
 * succeed.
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

public final class DialogFarmFriendInfoBinding implements ViewBinding {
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

  private DialogFarmFriendInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFarmFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in XML are not resolved against a
    // container; use the three-argument form when a parent must size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params suited to it, while the
    // attach step below stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.dialog_farm_friend_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmFriendInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was absent.
    int id;
    // Any null lookup jumps straight to the throw below, and reaching the return means every child
    // exists.
    missingId: {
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

      return new DialogFarmFriendInfoBinding((ConstraintLayout) rootView, avatar, btnClose,
          currentExp, currentExpAmount, expBg, expIcon, farmGain, farmGainGold, levelText,
          levelTextSpace);
    }
    // For example, if avatar is found but btnClose is not, id still equals R.id.btnClose and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
