/*
 * Holds typed references to the views of the dialog_farm_crop_be_stolen layout so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and either returns a fully populated instance or throws,
 * naming the first id it could not find. Every public field is final and set once in the private
 * constructor, so an instance refers to the views of a single inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmCropBeStolenBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatTextView pestStarText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvRemain;

  @NonNull
  public final AppCompatTextView tvRemainCoins;

  @NonNull
  public final AppCompatTextView tvRemainStars;

  private DialogFarmCropBeStolenBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatTextView pestStarText,
      @NonNull RecyclerView rv, @NonNull Space space, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvRemain, @NonNull AppCompatTextView tvRemainCoins,
      @NonNull AppCompatTextView tvRemainStars) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivHeader = ivHeader;
    this.pestStarText = pestStarText;
    this.rv = rv;
    this.space = space;
    this.tvConfirm = tvConfirm;
    this.tvRemain = tvRemain;
    this.tvRemainCoins = tvRemainCoins;
    this.tvRemainStars = tvRemainStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmCropBeStolenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached and without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmCropBeStolenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself rather than the
    // parent, which is the view bind needs; attaching happens by hand below. When attachToParent
    // is true, parent must be non-null or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_farm_crop_be_stolen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmCropBeStolenBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. id always holds the id
    // just tried, so the message names the first missing view: if ivHeader is absent, bgView is
    // found, the break leaves id as R.id.ivHeader, and the later views are never looked up.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has this id.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.pestStarText;
      AppCompatTextView pestStarText = ViewBindings.findChildViewById(rootView, id);
      if (pestStarText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      AppCompatTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tvRemainCoins;
      AppCompatTextView tvRemainCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCoins == null) {
        break missingId;
      }

      id = R.id.tvRemainStars;
      AppCompatTextView tvRemainStars = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainStars == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new DialogFarmCropBeStolenBinding((ConstraintLayout) rootView, bgView, ivHeader,
          pestStarText, rv, space, tvConfirm, tvRemain, tvRemainCoins, tvRemainStars);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
