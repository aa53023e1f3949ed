/*
 * Binds the horse_view_layou layout, whose root is a ConstraintLayout, to typed references for
 * eighteen named views under that root. Both inflate overloads end in bind. bind looks up each
 * view by id and calls the private constructor only when every lookup succeeds, so a built
 * instance never has a null field. The first id that is not found, in bind's order, stops the
 * lookups and raises a NullPointerException that carries that id's resource name. Callers show the
 * view from getRoot() and fill it through the public fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class HorseViewLayouBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, seen as a ConstraintLayout. bind's cast
   * throws ClassCastException when the root has any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set only by the private constructor. Only bind calls
   * that constructor, after each view has passed its null check, so no field is null on an
   * instance and each keeps the view found during bind.
   */
  @NonNull
  public final LinearLayout oddCoinLayout;

  @NonNull
  public final LinearLayout oddLayout;

  @NonNull
  public final ConstraintLayout peopleCoinLayout;

  @NonNull
  public final TextView raiseCoin;

  @NonNull
  public final TextView raiseCoinStart;

  @NonNull
  public final TextView singleCoin;

  @NonNull
  public final ConstraintLayout singleHorse;

  @NonNull
  public final WebImageProxyView singleHorseAvatar1;

  @NonNull
  public final WebImageProxyView singleHorseAvatar2;

  @NonNull
  public final WebImageProxyView singleHorseAvatar3;

  @NonNull
  public final WebImageProxyView singleHorseIv;

  @NonNull
  public final ImageView singleHorseMe;

  @NonNull
  public final ImageView singleHorseMeStart;

  @NonNull
  public final TextView singlePeople;

  @NonNull
  public final ImageView singleRank;

  @NonNull
  public final RelativeLayout singleRankLayout;

  @NonNull
  public final TextView singleRankText;

  @NonNull
  public final TextView tvHorseOdds;

  /**
   * Private, so bind is the only way to build an instance. It stores the views in the order bind
   * found them and does nothing else.
   */
  private HorseViewLayouBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout oddCoinLayout, @NonNull LinearLayout oddLayout,
      @NonNull ConstraintLayout peopleCoinLayout, @NonNull TextView raiseCoin,
      @NonNull TextView raiseCoinStart, @NonNull TextView singleCoin,
      @NonNull ConstraintLayout singleHorse, @NonNull WebImageProxyView singleHorseAvatar1,
      @NonNull WebImageProxyView singleHorseAvatar2, @NonNull WebImageProxyView singleHorseAvatar3,
      @NonNull WebImageProxyView singleHorseIv, @NonNull ImageView singleHorseMe,
      @NonNull ImageView singleHorseMeStart, @NonNull TextView singlePeople,
      @NonNull ImageView singleRank, @NonNull RelativeLayout singleRankLayout,
      @NonNull TextView singleRankText, @NonNull TextView tvHorseOdds) {
    this.rootView = rootView;
    this.oddCoinLayout = oddCoinLayout;
    this.oddLayout = oddLayout;
    this.peopleCoinLayout = peopleCoinLayout;
    this.raiseCoin = raiseCoin;
    this.raiseCoinStart = raiseCoinStart;
    this.singleCoin = singleCoin;
    this.singleHorse = singleHorse;
    this.singleHorseAvatar1 = singleHorseAvatar1;
    this.singleHorseAvatar2 = singleHorseAvatar2;
    this.singleHorseAvatar3 = singleHorseAvatar3;
    this.singleHorseIv = singleHorseIv;
    this.singleHorseMe = singleHorseMe;
    this.singleHorseMeStart = singleHorseMeStart;
    this.singlePeople = singlePeople;
    this.singleRank = singleRank;
    this.singleRankLayout = singleRankLayout;
    this.singleRankText = singleRankText;
    this.tvHorseOdds = tvHorseOdds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that holds every field below it, and the same object on every call.
    return rootView;
  }

  @NonNull
  public static HorseViewLayouBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not turned into LayoutParams. The
    // returned root is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorseViewLayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it. The false
    // keeps the inflater from attaching the view; attaching happens just below, after inflation
    // has finished.
    View root = inflater.inflate(R.layout.horse_view_layou, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, goes through bind, so a layout that lacks a required id fails
    // here with bind's error.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided it is a ConstraintLayout with all eighteen
   * ids beneath it.
   */
  @NonNull
  public static HorseViewLayouBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // A failed lookup breaks out of this labelled block to the error code after it. Success never
    // falls through to that code, because the block ends in a return.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both oddLayout
      // and tvHorseOdds were absent, id would hold R.id.oddLayout at the break, and only that name
      // would be reported.
      id = R.id.oddCoinLayout;
      LinearLayout oddCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oddCoinLayout == null) {
        break missingId;
      }

      id = R.id.oddLayout;
      LinearLayout oddLayout = ViewBindings.findChildViewById(rootView, id);
      if (oddLayout == null) {
        break missingId;
      }

      id = R.id.people_coin_layout;
      ConstraintLayout peopleCoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleCoinLayout == null) {
        break missingId;
      }

      id = R.id.raiseCoin;
      TextView raiseCoin = ViewBindings.findChildViewById(rootView, id);
      if (raiseCoin == null) {
        break missingId;
      }

      id = R.id.raiseCoinStart;
      TextView raiseCoinStart = ViewBindings.findChildViewById(rootView, id);
      if (raiseCoinStart == null) {
        break missingId;
      }

      id = R.id.singleCoin;
      TextView singleCoin = ViewBindings.findChildViewById(rootView, id);
      if (singleCoin == null) {
        break missingId;
      }

      id = R.id.singleHorse;
      ConstraintLayout singleHorse = ViewBindings.findChildViewById(rootView, id);
      if (singleHorse == null) {
        break missingId;
      }

      id = R.id.singleHorseAvatar1;
      WebImageProxyView singleHorseAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseAvatar1 == null) {
        break missingId;
      }

      id = R.id.singleHorseAvatar2;
      WebImageProxyView singleHorseAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseAvatar2 == null) {
        break missingId;
      }

      id = R.id.singleHorseAvatar3;
      WebImageProxyView singleHorseAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseAvatar3 == null) {
        break missingId;
      }

      id = R.id.singleHorseIv;
      WebImageProxyView singleHorseIv = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseIv == null) {
        break missingId;
      }

      id = R.id.singleHorseMe;
      ImageView singleHorseMe = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseMe == null) {
        break missingId;
      }

      id = R.id.singleHorseMeStart;
      ImageView singleHorseMeStart = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseMeStart == null) {
        break missingId;
      }

      id = R.id.singlePeople;
      TextView singlePeople = ViewBindings.findChildViewById(rootView, id);
      if (singlePeople == null) {
        break missingId;
      }

      id = R.id.single_rank;
      ImageView singleRank = ViewBindings.findChildViewById(rootView, id);
      if (singleRank == null) {
        break missingId;
      }

      id = R.id.single_rank_layout;
      RelativeLayout singleRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleRankLayout == null) {
        break missingId;
      }

      id = R.id.single_rank_text;
      TextView singleRankText = ViewBindings.findChildViewById(rootView, id);
      if (singleRankText == null) {
        break missingId;
      }

      id = R.id.tv_horse_odds;
      TextView tvHorseOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseOdds == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have found a view. This cast is the only check
      // made on the root's own type.
      return new HorseViewLayouBinding((ConstraintLayout) rootView, oddCoinLayout, oddLayout,
          peopleCoinLayout, raiseCoin, raiseCoinStart, singleCoin, singleHorse, singleHorseAvatar1,
          singleHorseAvatar2, singleHorseAvatar3, singleHorseIv, singleHorseMe, singleHorseMeStart,
          singlePeople, singleRank, singleRankLayout, singleRankText, tvHorseOdds);
    }
    // Turns the numeric id kept from the failed lookup into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning, means a caller never receives a binding with some
    // fields missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
