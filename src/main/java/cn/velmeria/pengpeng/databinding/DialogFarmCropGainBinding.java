/*
 * Gives typed access to the views of the dialog_farm_crop_gain layout. Callers either inflate the
 * layout through one of the inflate methods, which always finish by calling bind, or pass an
 * already inflated root straight to bind. bind looks up eleven required children one after another
 * and returns an instance only when every one is found. If one is missing, it throws a
 * NullPointerException naming the first absent id. The private constructor only stores the views,
 * so every instance comes out of bind.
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

public final class DialogFarmCropGainBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; it has to be a ConstraintLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * A ConstraintLayout Group; changing its visibility changes the visibility of each view it
   * references in one step.
   */
  @NonNull
  public final Group coinsGroup;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivStars;

  @NonNull
  public final AppCompatTextView pestStarText;

  @NonNull
  public final Space space;

  /**
   * Another Group, separate from coinsGroup, so the two sets of views it references can be shown
   * or hidden independently.
   */
  @NonNull
  public final Group starsGroup;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvStars;

  private DialogFarmCropGainBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Group coinsGroup, @NonNull AppCompatImageView ivCoins,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivStars,
      @NonNull AppCompatTextView pestStarText, @NonNull Space space, @NonNull Group starsGroup,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvStars) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.coinsGroup = coinsGroup;
    this.ivCoins = ivCoins;
    this.ivHeader = ivHeader;
    this.ivStars = ivStars;
    this.pestStarText = pestStarText;
    this.space = space;
    this.starsGroup = starsGroup;
    this.tvCoins = tvCoins;
    this.tvConfirm = tvConfirm;
    this.tvStars = tvStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmCropGainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmCropGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root instead of
    // parent, which is the view bind must receive. parent is still passed so the root gets that
    // parent's layout params.
    View root = inflater.inflate(R.layout.dialog_farm_crop_gain, parent, false);
    // The view is added to parent by hand here. A null parent with attachToParent true fails on
    // this call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmCropGainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early at the first missing view. id is updated before every
    // lookup, so it names that view when the error path runs: with tvCoins missing, the eight
    // earlier lookups succeed, id stays R.id.tvCoins, and tvConfirm and tvStars are never searched
    // for.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches below rootView rather than rootView itself and yields null when
      // nothing carries the id; a view of the wrong class surfaces as a ClassCastException at this
      // assignment.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.coinsGroup;
      Group coinsGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinsGroup == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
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

      id = R.id.tvStars;
      AppCompatTextView tvStars = ViewBindings.findChildViewById(rootView, id);
      if (tvStars == null) {
        break missingId;
      }

      // All eleven children exist at this point, so the constructor receives only non-null views.
      return new DialogFarmCropGainBinding((ConstraintLayout) rootView, bgView, coinsGroup, ivCoins,
          ivHeader, ivStars, pestStarText, space, starsGroup, tvCoins, tvConfirm, tvStars);
    }
    // Converts the numeric id of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
