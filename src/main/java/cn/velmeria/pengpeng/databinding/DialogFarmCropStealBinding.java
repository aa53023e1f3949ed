/*
 * Binds the views of the dialog_farm_crop_steal layout to typed final fields so callers can reach
 * each child without searching the tree. Control always ends in bind: both inflate overloads
 * create the tree and hand its root over, and bind can also be called on a root inflated
 * elsewhere. bind looks up fourteen required children in a fixed order. It returns a new instance
 * only after all are found. On the first absent child it stops and throws a NullPointerException
 * that carries that child's resource name. The private constructor just stores the views, so no
 * instance exists with a missing view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmCropStealBinding implements ViewBinding {
  /**
   * The tree's root, available through getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so another root class throws a ClassCastException before any instance is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Group coinsGroup;

  /**
   * A Group separate from coinsGroup and starsGroup; setting its visibility applies to every view
   * it references, so each of the three Groups can be toggled independently.
   */
  @NonNull
  public final Group expGroup;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final AppCompatImageView ivExp;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivStars;

  @NonNull
  public final AppCompatTextView pestStarText;

  @NonNull
  public final Space space;

  @NonNull
  public final Group starsGroup;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvExp;

  @NonNull
  public final AppCompatTextView tvStars;

  private DialogFarmCropStealBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Group coinsGroup, @NonNull Group expGroup, @NonNull AppCompatImageView ivCoins,
      @NonNull AppCompatImageView ivExp, @NonNull AppCompatImageView ivHeader,
      @NonNull AppCompatImageView ivStars, @NonNull AppCompatTextView pestStarText,
      @NonNull Space space, @NonNull Group starsGroup, @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvExp,
      @NonNull AppCompatTextView tvStars) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.coinsGroup = coinsGroup;
    this.expGroup = expGroup;
    this.ivCoins = ivCoins;
    this.ivExp = ivExp;
    this.ivHeader = ivHeader;
    this.ivStars = ivStars;
    this.pestStarText = pestStarText;
    this.space = space;
    this.starsGroup = starsGroup;
    this.tvCoins = tvCoins;
    this.tvConfirm = tvConfirm;
    this.tvExp = tvExp;
    this.tvStars = tvStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmCropStealBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmCropStealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root rather than
    // parent, and that root is what bind must receive. Passing parent anyway gives the root that
    // parent's layout params.
    View root = inflater.inflate(R.layout.dialog_farm_crop_steal, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null or this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmCropStealBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break out of this block leaves id set to the view
    // that was missing. For example, if expGroup is absent, bgView and coinsGroup are found, the
    // break happens with id set to R.id.expGroup, and the eleven lookups after it never run.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id. The result is cast to the declared type, so a view of another class
      // with this id throws a ClassCastException here instead of taking the missing-view path.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.coinsGroup;
      Group coinsGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinsGroup == null) {
        break missingId;
      }

      id = R.id.expGroup;
      Group expGroup = ViewBindings.findChildViewById(rootView, id);
      if (expGroup == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ivExp;
      AppCompatImageView ivExp = ViewBindings.findChildViewById(rootView, id);
      if (ivExp == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivStars;
      AppCompatImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.pestStarText;
      AppCompatTextView pestStarText = ViewBindings.findChildViewById(rootView, id);
      if (pestStarText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.starsGroup;
      Group starsGroup = ViewBindings.findChildViewById(rootView, id);
      if (starsGroup == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvExp;
      AppCompatTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvStars;
      AppCompatTextView tvStars = ViewBindings.findChildViewById(rootView, id);
      if (tvStars == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the arguments follow the constructor's
      // parameter order, so adding a view means changing both in step.
      return new DialogFarmCropStealBinding((ConstraintLayout) rootView, bgView, coinsGroup,
          expGroup, ivCoins, ivExp, ivHeader, ivStars, pestStarText, space, starsGroup, tvCoins,
          tvConfirm, tvExp, tvStars);
    }
    // getResourceName gives the full resource name of the missing id, so the NullPointerException
    // states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
