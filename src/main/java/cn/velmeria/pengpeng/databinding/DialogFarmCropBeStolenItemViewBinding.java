/*
 * Wraps one inflated copy of the dialog_farm_crop_be_stolen_item_view layout and exposes its nine
 * required child views as final public fields. The inflate overloads create the tree and hand its
 * root to bind. bind resolves the children in a fixed order and builds the instance through the
 * private constructor only if all of them are present. An absent child stops the remaining lookups
 * and raises a NullPointerException that carries that child's resource name, so a half-filled
 * instance is never returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class DialogFarmCropBeStolenItemViewBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind requires the bound view to be a ConstraintLayout and
   * casts it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references, so one call shows or hides the views tied to it.
   */
  @NonNull
  public final Group coinsGroup;

  @NonNull
  public final CircleWebImageProxyView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final AppCompatImageView ivStars;

  /**
   * Like coinsGroup, a Group whose visibility is pushed to the views it references.
   */
  @NonNull
  public final Group starsGroup;

  @NonNull
  public final AppCompatTextView tvStolen;

  @NonNull
  public final AppCompatTextView tvStolenCoins;

  @NonNull
  public final AppCompatTextView tvStolenStars;

  @NonNull
  public final AppCompatTextView userName;

  private DialogFarmCropBeStolenItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group coinsGroup, @NonNull CircleWebImageProxyView ivAvatar,
      @NonNull AppCompatImageView ivCoins, @NonNull AppCompatImageView ivStars,
      @NonNull Group starsGroup, @NonNull AppCompatTextView tvStolen,
      @NonNull AppCompatTextView tvStolenCoins, @NonNull AppCompatTextView tvStolenStars,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.coinsGroup = coinsGroup;
    this.ivAvatar = ivAvatar;
    this.ivCoins = ivCoins;
    this.ivStars = ivStars;
    this.starsGroup = starsGroup;
    this.tvStolen = tvStolen;
    this.tvStolenCoins = tvStolenCoins;
    this.tvStolenStars = tvStolenStars;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmCropBeStolenItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmCropBeStolenItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout root and not parent.
    // Attaching is done afterwards by hand. parent supplies layout params only, and it must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_farm_crop_be_stolen_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmCropBeStolenItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id pointing
    // at the view that was missing; the order of the lookups decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.coinsGroup;
      Group coinsGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinsGroup == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The returned view is cast to the declared type. A view with this id but of another class
      // therefore fails with a ClassCastException rather than yielding null.
      CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ivStars;
      AppCompatImageView ivStars = ViewBindings.findChildViewById(rootView, id);
      if (ivStars == null) {
        break missingId;
      }

      id = R.id.starsGroup;
      Group starsGroup = ViewBindings.findChildViewById(rootView, id);
      if (starsGroup == null) {
        break missingId;
      }

      id = R.id.tvStolen;
      AppCompatTextView tvStolen = ViewBindings.findChildViewById(rootView, id);
      if (tvStolen == null) {
        break missingId;
      }

      id = R.id.tvStolenCoins;
      AppCompatTextView tvStolenCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvStolenCoins == null) {
        break missingId;
      }

      id = R.id.tvStolenStars;
      AppCompatTextView tvStolenStars = ViewBindings.findChildViewById(rootView, id);
      if (tvStolenStars == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Only reached after all nine children are found, so every field of the new instance is
      // non-null.
      return new DialogFarmCropBeStolenItemViewBinding((ConstraintLayout) rootView, coinsGroup,
          ivAvatar, ivCoins, ivStars, starsGroup, tvStolen, tvStolenCoins, tvStolenStars, userName);
    }
    // Resolves the failing numeric id to its resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
