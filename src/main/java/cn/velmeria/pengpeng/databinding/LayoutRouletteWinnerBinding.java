/*
 * Binds layout_roulette_winner, a ConstraintLayout with fourteen named children: image views, two
 * Space views, text views, a nested ConstraintLayout named scaleLayer and a
 * CircleWebImageProxyView named userAvatar. Both inflate overloads build the view tree and pass it
 * to bind, which resolves each child by id in the same order as the constructor parameters. The
 * binding is created only when all fourteen lookups return a view; the first null ends the
 * sequence and the exception names that id. Every field is final and non-null, so code using the
 * binding can reach any child without null checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class LayoutRouletteWinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView auroraImage;

  @NonNull
  public final AppCompatImageView fireworksImage;

  @NonNull
  public final Space rouletteHeaderSpace;

  @NonNull
  public final AppCompatTextView rouletteWinGoldDescription;

  @NonNull
  public final AppCompatTextView rouletteWinGoldText;

  @NonNull
  public final AppCompatImageView rouletteWinnerBgImage;

  @NonNull
  public final AppCompatImageView rouletteWinnerHeaderAuroraImage;

  @NonNull
  public final Space rouletteWinnerHeaderAuroraSpace;

  @NonNull
  public final AppCompatImageView rouletteWinnerHeaderImage;

  @NonNull
  public final ConstraintLayout scaleLayer;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  @NonNull
  public final AppCompatImageView userAvatarFrame;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView winnerCrown;

  /**
   * Parameter order matches the lookup order in bind; keep both in step when adding a view.
   */
  private LayoutRouletteWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView auroraImage, @NonNull AppCompatImageView fireworksImage,
      @NonNull Space rouletteHeaderSpace, @NonNull AppCompatTextView rouletteWinGoldDescription,
      @NonNull AppCompatTextView rouletteWinGoldText, @NonNull AppCompatImageView rouletteWinnerBgImage,
      @NonNull AppCompatImageView rouletteWinnerHeaderAuroraImage,
      @NonNull Space rouletteWinnerHeaderAuroraSpace,
      @NonNull AppCompatImageView rouletteWinnerHeaderImage, @NonNull ConstraintLayout scaleLayer,
      @NonNull CircleWebImageProxyView userAvatar, @NonNull AppCompatImageView userAvatarFrame,
      @NonNull AppCompatTextView userName, @NonNull AppCompatImageView winnerCrown) {
    this.rootView = rootView;
    this.auroraImage = auroraImage;
    this.fireworksImage = fireworksImage;
    this.rouletteHeaderSpace = rouletteHeaderSpace;
    this.rouletteWinGoldDescription = rouletteWinGoldDescription;
    this.rouletteWinGoldText = rouletteWinGoldText;
    this.rouletteWinnerBgImage = rouletteWinnerBgImage;
    this.rouletteWinnerHeaderAuroraImage = rouletteWinnerHeaderAuroraImage;
    this.rouletteWinnerHeaderAuroraSpace = rouletteWinnerHeaderAuroraSpace;
    this.rouletteWinnerHeaderImage = rouletteWinnerHeaderImage;
    this.scaleLayer = scaleLayer;
    this.userAvatar = userAvatar;
    this.userAvatarFrame = userAvatarFrame;
    this.userName = userName;
    this.winnerCrown = winnerCrown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in the inflater call so root is this layout's top view; passing
    // true would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_roulette_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteWinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run from auroraImage to winnerCrown; the order only decides which id is reported
      // when several are missing.
      id = R.id.auroraImage;
      AppCompatImageView auroraImage = ViewBindings.findChildViewById(rootView, id);
      if (auroraImage == null) {
        break missingId;
      }

      id = R.id.fireworksImage;
      AppCompatImageView fireworksImage = ViewBindings.findChildViewById(rootView, id);
      if (fireworksImage == null) {
        break missingId;
      }

      id = R.id.rouletteHeaderSpace;
      Space rouletteHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (rouletteHeaderSpace == null) {
        break missingId;
      }

      id = R.id.rouletteWinGoldDescription;
      AppCompatTextView rouletteWinGoldDescription = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinGoldDescription == null) {
        break missingId;
      }

      id = R.id.rouletteWinGoldText;
      AppCompatTextView rouletteWinGoldText = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinGoldText == null) {
        break missingId;
      }

      id = R.id.rouletteWinnerBgImage;
      AppCompatImageView rouletteWinnerBgImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinnerBgImage == null) {
        break missingId;
      }

      id = R.id.rouletteWinnerHeaderAuroraImage;
      AppCompatImageView rouletteWinnerHeaderAuroraImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinnerHeaderAuroraImage == null) {
        break missingId;
      }

      id = R.id.rouletteWinnerHeaderAuroraSpace;
      Space rouletteWinnerHeaderAuroraSpace = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinnerHeaderAuroraSpace == null) {
        break missingId;
      }

      id = R.id.rouletteWinnerHeaderImage;
      AppCompatImageView rouletteWinnerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinnerHeaderImage == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      // The search covers all descendants of the root, not only its direct children, so scaleLayer
      // is found wherever it sits in the tree.
      ConstraintLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarFrame;
      AppCompatImageView userAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarFrame == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.winnerCrown;
      AppCompatImageView winnerCrown = ViewBindings.findChildViewById(rootView, id);
      if (winnerCrown == null) {
        break missingId;
      }

      // Runs only after the last check, so all fourteen arguments are non-null here.
      return new LayoutRouletteWinnerBinding((ConstraintLayout) rootView, auroraImage, fireworksImage,
          rouletteHeaderSpace, rouletteWinGoldDescription, rouletteWinGoldText, rouletteWinnerBgImage,
          rouletteWinnerHeaderAuroraImage, rouletteWinnerHeaderAuroraSpace, rouletteWinnerHeaderImage,
          scaleLayer, userAvatar, userAvatarFrame, userName, winnerCrown);
    }
    // For example, with userName missing, the earlier lookups succeed, id equals R.id.userName,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
