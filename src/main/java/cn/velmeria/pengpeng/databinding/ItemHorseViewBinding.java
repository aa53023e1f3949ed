/*
 * Holds the item_horse_view layout: a ConstraintLayout root with an image proxy view, two
 * ImageViews, a LinearLayout and two TextViews exposed as final fields. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and then run bind.
 * bind looks up the six children in a fixed order inside a labeled block, and only builds the
 * binding when all six are found. Otherwise it turns the numeric id of the first missing child
 * into its resource name and throws a NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemHorseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivHorse;

  @NonNull
  public final ImageView ivHorseNumber;

  @NonNull
  public final ImageView ivHorseSelected;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView raiseCoin;

  @NonNull
  public final TextView tvHorseOdds;

  private ItemHorseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivHorse, @NonNull ImageView ivHorseNumber,
      @NonNull ImageView ivHorseSelected, @NonNull LinearLayout linearLayout,
      @NonNull TextView raiseCoin, @NonNull TextView tvHorseOdds) {
    this.rootView = rootView;
    this.ivHorse = ivHorse;
    this.ivHorseNumber = ivHorseNumber;
    this.ivHorseSelected = ivHorseSelected;
    this.linearLayout = linearLayout;
    this.raiseCoin = raiseCoin;
    this.tvHorseOdds = tvHorseOdds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no container yet; the caller adds it to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs; attaching happens separately so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_horse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorseViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from iv_horse to tv_horse_odds, and id always holds the id last tried, so a
    // break reports exactly the view that failed; with raiseCoin absent, the four earlier lookups
    // pass and the message names raiseCoin.
    missingId: {
      id = R.id.iv_horse;
      WebImageProxyView ivHorse = ViewBindings.findChildViewById(rootView, id);
      if (ivHorse == null) {
        break missingId;
      }

      id = R.id.ivHorseNumber;
      ImageView ivHorseNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseNumber == null) {
        break missingId;
      }

      id = R.id.iv_horse_selected;
      ImageView ivHorseSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseSelected == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.raiseCoin;
      TextView raiseCoin = ViewBindings.findChildViewById(rootView, id);
      if (raiseCoin == null) {
        break missingId;
      }

      id = R.id.tv_horse_odds;
      TextView tvHorseOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseOdds == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; bind on any other view type
      // throws ClassCastException here even after every child was found.
      return new ItemHorseViewBinding((ConstraintLayout) rootView, ivHorse, ivHorseNumber,
          ivHorseSelected, linearLayout, raiseCoin, tvHorseOdds);
    }
    // Reached only through a break, so id is the failed lookup and never a later, unchecked one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
