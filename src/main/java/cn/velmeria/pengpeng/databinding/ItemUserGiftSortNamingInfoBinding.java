/*
 * Binds the item_user_gift_sort_naming_info layout to five typed fields: two web image views, a
 * circular web image view and two text views. inflate creates the view tree and passes its root to
 * bind, and bind also accepts a root inflated elsewhere. bind finds each child by id in a fixed
 * order, then either returns the binding or throws naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemUserGiftSortNamingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivGiftBase;

  @NonNull
  public final WebImageProxyView ivProduct;

  @NonNull
  public final CircleWebImageProxyView ivUserIcon;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvProductNum;

  /**
   * Reached only through bind once all five lookups have returned views, so every field is
   * non-null.
   */
  private ItemUserGiftSortNamingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivGiftBase, @NonNull WebImageProxyView ivProduct,
      @NonNull CircleWebImageProxyView ivUserIcon, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvProductNum) {
    this.rootView = rootView;
    this.ivGiftBase = ivGiftBase;
    this.ivProduct = ivProduct;
    this.ivUserIcon = ivUserIcon;
    this.tvProductName = tvProductName;
    this.tvProductNum = tvProductNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGiftSortNamingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGiftSortNamingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params. Attaching is done separately
    // below, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_gift_sort_naming_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGiftSortNamingInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Children are checked in the alphabetical order of their field names. The first null result
    // breaks out with id left on that view, and later views are skipped.
    missingId: {
      id = R.id.ivGiftBase;
      WebImageProxyView ivGiftBase = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBase == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      WebImageProxyView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      CircleWebImageProxyView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductNum;
      AppCompatTextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemUserGiftSortNamingInfoBinding((ConstraintLayout) rootView, ivGiftBase,
          ivProduct, ivUserIcon, tvProductName, tvProductNum);
    }
    // Reached only on a failed lookup. For example, if tvProductNum is absent, id is
    // R.id.tvProductNum and the message ends with its full resource name in
    // package:id/tvProductNum form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
