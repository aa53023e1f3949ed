/*
 * Wraps the item_wealth_reward layout, exposing its ConstraintLayout root plus a RecyclerView and
 * two ImageViews found below it. inflate builds the tree and passes it to bind, which looks the
 * three children up by id in order and throws on the first that is absent; the root itself needs
 * no lookup.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Holds the views of the item_wealth_reward layout. melriToItemRoot and getRoot() return the
 * same ConstraintLayout object.
 */
public final class ItemMelriToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.wealth_reward_award; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView melriToAward;

  @NonNull
  public final ImageView melriToItemBgIv;

  @NonNull
  public final ImageView melriToItemLevel;

  @NonNull
  public final ConstraintLayout melriToItemRoot;

  private ItemMelriToBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView melriToAward, @NonNull ImageView melriToItemBgIv,
      @NonNull ImageView melriToItemLevel,
      @NonNull ConstraintLayout melriToItemRoot) {
    this.rootView = rootView;
    this.melriToAward = melriToAward;
    this.melriToItemBgIv = melriToItemBgIv;
    this.melriToItemLevel = melriToItemLevel;
    this.melriToItemRoot = melriToItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMelriToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMelriToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_wealth_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMelriToBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing child; e.g. a
    // missing wealth_reward_item_level leaves id equal to R.id.wealth_reward_item_level.
    missingId: {
      id = R.id.wealth_reward_award;
      RecyclerView melriToAward = ViewBindings.findChildViewById(rootView, id);
      if (melriToAward == null) {
        break missingId;
      }

      id = R.id.wealth_reward_item_bg_iv;
      ImageView melriToItemBgIv = ViewBindings.findChildViewById(rootView, id);
      if (melriToItemBgIv == null) {
        break missingId;
      }

      id = R.id.wealth_reward_item_level;
      ImageView melriToItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (melriToItemLevel == null) {
        break missingId;
      }

      // Cast rather than looked up, so this field cannot be missing; a root of any other type
      // throws ClassCastException here.
      ConstraintLayout melriToItemRoot = (ConstraintLayout) rootView;

      return new ItemMelriToBinding((ConstraintLayout) rootView, melriToAward,
          melriToItemBgIv, melriToItemLevel, melriToItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
