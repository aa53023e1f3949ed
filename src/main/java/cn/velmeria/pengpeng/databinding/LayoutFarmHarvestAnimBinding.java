/*
 * Holds typed references to the views of the harvest animation layout: nine coin images, nine exp
 * images, nine star images, nine numbered Space views and one further Space. The inflate overloads
 * inflate R.layout.layout_farm_harvest_anim and pass the root to bind. bind looks up all
 * thirty-seven child views by ID in a fixed order and hands them to the private constructor,
 * casting the root to ConstraintLayout. A lookup that comes back null stops bind at once with a
 * NullPointerException naming that ID. The numbered fields are not gathered into any collection,
 * so callers reach each one by its own name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmHarvestAnimBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind fills it by casting the view it was given, not by
   * an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * coin1 to coin9 are matched to R.id.coin1 to R.id.coin9 in bind; the number in each field name
   * is the number in its ID.
   */
  @NonNull
  public final ImageView coin1;

  @NonNull
  public final ImageView coin2;

  @NonNull
  public final ImageView coin3;

  @NonNull
  public final ImageView coin4;

  @NonNull
  public final ImageView coin5;

  @NonNull
  public final ImageView coin6;

  @NonNull
  public final ImageView coin7;

  @NonNull
  public final ImageView coin8;

  @NonNull
  public final ImageView coin9;

  /**
   * exp1 to exp9 follow the same one-to-one numbering as the coin fields.
   */
  @NonNull
  public final ImageView exp1;

  @NonNull
  public final ImageView exp2;

  @NonNull
  public final ImageView exp3;

  @NonNull
  public final ImageView exp4;

  @NonNull
  public final ImageView exp5;

  @NonNull
  public final ImageView exp6;

  @NonNull
  public final ImageView exp7;

  @NonNull
  public final ImageView exp8;

  @NonNull
  public final ImageView exp9;

  /**
   * land1 to land9 are Space widgets, which take layout room but draw nothing, numbered one to one
   * with R.id.land1 to R.id.land9.
   */
  @NonNull
  public final Space land1;

  @NonNull
  public final Space land2;

  @NonNull
  public final Space land3;

  @NonNull
  public final Space land4;

  @NonNull
  public final Space land5;

  @NonNull
  public final Space land6;

  @NonNull
  public final Space land7;

  @NonNull
  public final Space land8;

  @NonNull
  public final Space land9;

  /**
   * landSpace comes from R.id.land_space; the underscore in the ID becomes camel case in the field
   * name.
   */
  @NonNull
  public final Space landSpace;

  /**
   * star1 to star9 follow the same numbering as the coin and exp fields.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView star6;

  @NonNull
  public final ImageView star7;

  @NonNull
  public final ImageView star8;

  @NonNull
  public final ImageView star9;

  /**
   * Arguments are matched to fields by position, and most share a type, so swapping two ImageView
   * or Space arguments here or in the call from bind would still compile but bind the wrong views.
   */
  private LayoutFarmHarvestAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin1,
      @NonNull ImageView coin2, @NonNull ImageView coin3, @NonNull ImageView coin4,
      @NonNull ImageView coin5, @NonNull ImageView coin6, @NonNull ImageView coin7,
      @NonNull ImageView coin8, @NonNull ImageView coin9, @NonNull ImageView exp1,
      @NonNull ImageView exp2, @NonNull ImageView exp3, @NonNull ImageView exp4,
      @NonNull ImageView exp5, @NonNull ImageView exp6, @NonNull ImageView exp7,
      @NonNull ImageView exp8, @NonNull ImageView exp9, @NonNull Space land1, @NonNull Space land2,
      @NonNull Space land3, @NonNull Space land4, @NonNull Space land5, @NonNull Space land6,
      @NonNull Space land7, @NonNull Space land8, @NonNull Space land9, @NonNull Space landSpace,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull ImageView star6,
      @NonNull ImageView star7, @NonNull ImageView star8, @NonNull ImageView star9) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
    this.coin9 = coin9;
    this.exp1 = exp1;
    this.exp2 = exp2;
    this.exp3 = exp3;
    this.exp4 = exp4;
    this.exp5 = exp5;
    this.exp6 = exp6;
    this.exp7 = exp7;
    this.exp8 = exp8;
    this.exp9 = exp9;
    this.land1 = land1;
    this.land2 = land2;
    this.land3 = land3;
    this.land4 = land4;
    this.land5 = land5;
    this.land6 = land6;
    this.land7 = land7;
    this.land8 = land8;
    this.land9 = land9;
    this.landSpace = landSpace;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.star6 = star6;
    this.star7 = star7;
    this.star8 = star8;
    this.star9 = star9;
  }

  /**
   * Returns the same root instance on every call; the ConstraintLayout return type lets callers
   * use constraint-specific calls without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmHarvestAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmHarvestAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so it can supply layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_farm_harvest_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmHarvestAnimBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run in the order coin, exp, land, land_space, star, so when several views are
    // absent the message names the earliest in that order; e.g. with exp4 and star2 both missing,
    // id is R.id.exp4 when the block is left.
    missingId: {
      id = R.id.coin1;
      ImageView coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin2;
      ImageView coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin3;
      ImageView coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin4;
      ImageView coin4 = ViewBindings.findChildViewById(rootView, id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin5;
      ImageView coin5 = ViewBindings.findChildViewById(rootView, id);
      if (coin5 == null) {
        break missingId;
      }

      id = R.id.coin6;
      ImageView coin6 = ViewBindings.findChildViewById(rootView, id);
      if (coin6 == null) {
        break missingId;
      }

      id = R.id.coin7;
      ImageView coin7 = ViewBindings.findChildViewById(rootView, id);
      if (coin7 == null) {
        break missingId;
      }

      id = R.id.coin8;
      ImageView coin8 = ViewBindings.findChildViewById(rootView, id);
      if (coin8 == null) {
        break missingId;
      }

      id = R.id.coin9;
      ImageView coin9 = ViewBindings.findChildViewById(rootView, id);
      if (coin9 == null) {
        break missingId;
      }

      // The exp lookups begin only after all nine coin views were found.
      id = R.id.exp1;
      ImageView exp1 = ViewBindings.findChildViewById(rootView, id);
      if (exp1 == null) {
        break missingId;
      }

      id = R.id.exp2;
      ImageView exp2 = ViewBindings.findChildViewById(rootView, id);
      if (exp2 == null) {
        break missingId;
      }

      id = R.id.exp3;
      ImageView exp3 = ViewBindings.findChildViewById(rootView, id);
      if (exp3 == null) {
        break missingId;
      }

      id = R.id.exp4;
      ImageView exp4 = ViewBindings.findChildViewById(rootView, id);
      if (exp4 == null) {
        break missingId;
      }

      id = R.id.exp5;
      ImageView exp5 = ViewBindings.findChildViewById(rootView, id);
      if (exp5 == null) {
        break missingId;
      }

      id = R.id.exp6;
      ImageView exp6 = ViewBindings.findChildViewById(rootView, id);
      if (exp6 == null) {
        break missingId;
      }

      id = R.id.exp7;
      ImageView exp7 = ViewBindings.findChildViewById(rootView, id);
      if (exp7 == null) {
        break missingId;
      }

      id = R.id.exp8;
      ImageView exp8 = ViewBindings.findChildViewById(rootView, id);
      if (exp8 == null) {
        break missingId;
      }

      id = R.id.exp9;
      ImageView exp9 = ViewBindings.findChildViewById(rootView, id);
      if (exp9 == null) {
        break missingId;
      }

      // The Space lookups start here; a view under one of these IDs that is not a Space fails the
      // implicit cast on assignment with ClassCastException, not the missing-ID error.
      id = R.id.land1;
      Space land1 = ViewBindings.findChildViewById(rootView, id);
      if (land1 == null) {
        break missingId;
      }

      id = R.id.land2;
      Space land2 = ViewBindings.findChildViewById(rootView, id);
      if (land2 == null) {
        break missingId;
      }

      id = R.id.land3;
      Space land3 = ViewBindings.findChildViewById(rootView, id);
      if (land3 == null) {
        break missingId;
      }

      id = R.id.land4;
      Space land4 = ViewBindings.findChildViewById(rootView, id);
      if (land4 == null) {
        break missingId;
      }

      id = R.id.land5;
      Space land5 = ViewBindings.findChildViewById(rootView, id);
      if (land5 == null) {
        break missingId;
      }

      id = R.id.land6;
      Space land6 = ViewBindings.findChildViewById(rootView, id);
      if (land6 == null) {
        break missingId;
      }

      id = R.id.land7;
      Space land7 = ViewBindings.findChildViewById(rootView, id);
      if (land7 == null) {
        break missingId;
      }

      id = R.id.land8;
      Space land8 = ViewBindings.findChildViewById(rootView, id);
      if (land8 == null) {
        break missingId;
      }

      id = R.id.land9;
      Space land9 = ViewBindings.findChildViewById(rootView, id);
      if (land9 == null) {
        break missingId;
      }

      id = R.id.land_space;
      Space landSpace = ViewBindings.findChildViewById(rootView, id);
      if (landSpace == null) {
        break missingId;
      }

      // The star lookups come last, so a missing star view is reported only when every coin, exp
      // and land view was found.
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star6;
      ImageView star6 = ViewBindings.findChildViewById(rootView, id);
      if (star6 == null) {
        break missingId;
      }

      id = R.id.star7;
      ImageView star7 = ViewBindings.findChildViewById(rootView, id);
      if (star7 == null) {
        break missingId;
      }

      id = R.id.star8;
      ImageView star8 = ViewBindings.findChildViewById(rootView, id);
      if (star8 == null) {
        break missingId;
      }

      id = R.id.star9;
      ImageView star9 = ViewBindings.findChildViewById(rootView, id);
      if (star9 == null) {
        break missingId;
      }

      // The root cast happens only here, after all thirty-seven lookups have succeeded; a root
      // that is not a ConstraintLayout throws ClassCastException at this point.
      return new LayoutFarmHarvestAnimBinding((ConstraintLayout) rootView, coin1, coin2, coin3,
          coin4, coin5, coin6, coin7, coin8, coin9, exp1, exp2, exp3, exp4, exp5, exp6, exp7, exp8,
          exp9, land1, land2, land3, land4, land5, land6, land7, land8, land9, landSpace, star1,
          star2, star3, star4, star5, star6, star7, star8, star9);
    }
    // Reached only through a break; id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
