/*
 * Binds the buy-guard dialog layout to typed view references. Callers inflate the layout with
 * either inflate method, or pass an already-inflated root to bind. Both routes end in bind, which
 * looks up each child by ID and throws on the first one that is absent. Otherwise bind hands every
 * view to the private constructor, so the fields of a returned binding are never null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

import image.view.WebImageProxyView;

public final class DialogBuyGuardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as RConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyButton;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView giftDescTv;

  @NonNull
  public final WebImageProxyView giftProductIv;

  @NonNull
  public final RFrameLayout giftProductLayout;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set, so the caller
   * must attach them before any rows appear.
   */
  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatTextView leftDurationTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private DialogBuyGuardBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView buyButton, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView giftDescTv, @NonNull WebImageProxyView giftProductIv,
      @NonNull RFrameLayout giftProductLayout, @NonNull RecyclerView items,
      @NonNull AppCompatTextView leftDurationTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.closeIv = closeIv;
    this.giftDescTv = giftDescTv;
    this.giftProductIv = giftProductIv;
    this.giftProductLayout = giftProductLayout;
    this.items = items;
    this.leftDurationTv = leftDurationTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes; use the
    // three-argument form when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from it, while false makes it
    // return the root itself rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.dialog_buy_guard, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, so callers
      // must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyGuardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so after a break it still holds the failed ID; with
    // closeIv and titleTv both absent, the message names closeIv because it is checked first.
    missingId: {
      id = R.id.buyButton;
      AppCompatTextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.giftDescTv;
      AppCompatTextView giftDescTv = ViewBindings.findChildViewById(rootView, id);
      if (giftDescTv == null) {
        break missingId;
      }

      id = R.id.giftProductIv;
      WebImageProxyView giftProductIv = ViewBindings.findChildViewById(rootView, id);
      if (giftProductIv == null) {
        break missingId;
      }

      id = R.id.giftProductLayout;
      RFrameLayout giftProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftProductLayout == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.leftDurationTv;
      AppCompatTextView leftDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (leftDurationTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an RConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogBuyGuardBinding((RConstraintLayout) rootView, buyButton, closeIv,
          giftDescTv, giftProductIv, giftProductLayout, items, leftDurationTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text carries the resource name from getResourceName in the form package:id/entry, for
    // example ending in id/buyButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
