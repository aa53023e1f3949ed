/*
 * Binds the item_meet_bottom_game layout, a RelativeLayout root with nine views looked up under
 * it, to typed fields. The nine are a red dot, an entrance layout, extra text, big and small
 * background images, two tip images, a ConstraintLayout and a title. inflate builds the tree and
 * hands it to bind, which checks each required child in a fixed order. It either returns a fully
 * populated holder or throws a NullPointerException naming the first missing id. rootView and
 * entranceLayout1 hold the same RelativeLayout, so changes made through one are seen through the
 * other.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class ItemMeetBottomGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RedDotView constellationRedView;

  @NonNull
  public final LinearLayoutCompat entranceLayout;

  /**
   * Not a child but the root itself, set in bind from rootView.
   */
  @NonNull
  public final RelativeLayout entranceLayout1;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final AppCompatImageView ivBgEntranceBig;

  @NonNull
  public final AppCompatImageView ivBgEntranceSmall;

  @NonNull
  public final ImageView ivFarmTipAR;

  @NonNull
  public final ImageView ivFarmTipNormal;

  @NonNull
  public final ConstraintLayout matchConstraint;

  @NonNull
  public final AppCompatTextView titleNameTv;

  private ItemMeetBottomGameBinding(@NonNull RelativeLayout rootView,
      @NonNull RedDotView constellationRedView, @NonNull LinearLayoutCompat entranceLayout,
      @NonNull RelativeLayout entranceLayout1, @NonNull TextView extraText,
      @NonNull AppCompatImageView ivBgEntranceBig, @NonNull AppCompatImageView ivBgEntranceSmall,
      @NonNull ImageView ivFarmTipAR, @NonNull ImageView ivFarmTipNormal,
      @NonNull ConstraintLayout matchConstraint, @NonNull AppCompatTextView titleNameTv) {
    this.rootView = rootView;
    this.constellationRedView = constellationRedView;
    this.entranceLayout = entranceLayout;
    this.entranceLayout1 = entranceLayout1;
    this.extraText = extraText;
    this.ivBgEntranceBig = ivBgEntranceBig;
    this.ivBgEntranceSmall = ivBgEntranceSmall;
    this.ivFarmTipAR = ivFarmTipAR;
    this.ivFarmTipNormal = ivFarmTipNormal;
    this.matchConstraint = matchConstraint;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetBottomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout parameters for the root, and the view is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetBottomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_meet_bottom_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetBottomGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.constellationRedView;
      RedDotView constellationRedView = ViewBindings.findChildViewById(rootView, id);
      if (constellationRedView == null) {
        break missingId;
      }

      id = R.id.entranceLayout;
      LinearLayoutCompat entranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceLayout == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, so no null check is needed. A root that
      // is not a RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout entranceLayout1 = (RelativeLayout) rootView;

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The big and small background images are both required, and the big one is checked first.
      id = R.id.ivBgEntranceBig;
      AppCompatImageView ivBgEntranceBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBgEntranceBig == null) {
        break missingId;
      }

      id = R.id.ivBgEntranceSmall;
      AppCompatImageView ivBgEntranceSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivBgEntranceSmall == null) {
        break missingId;
      }

      id = R.id.ivFarmTipAR;
      ImageView ivFarmTipAR = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTipAR == null) {
        break missingId;
      }

      id = R.id.ivFarmTipNormal;
      ImageView ivFarmTipNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTipNormal == null) {
        break missingId;
      }

      // The lookup uses the underscored id match_constraint. If that view is missing, the message
      // names match_constraint, not the field name.
      id = R.id.match_constraint;
      ConstraintLayout matchConstraint = ViewBindings.findChildViewById(rootView, id);
      if (matchConstraint == null) {
        break missingId;
      }

      id = R.id.titleNameTv;
      AppCompatTextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // By this point every lookup has succeeded, so the holder is built with all nine children
      // non-null. The cast repeats the earlier one made for entranceLayout1.
      return new ItemMeetBottomGameBinding((RelativeLayout) rootView, constellationRedView,
          entranceLayout, entranceLayout1, extraText, ivBgEntranceBig, ivBgEntranceSmall,
          ivFarmTipAR, ivFarmTipNormal, matchConstraint, titleNameTv);
    }
    // getResourceName resolves the last id assigned before the break. For example, when only
    // ivBgEntranceSmall is absent, the message ends in id/ivBgEntranceSmall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
