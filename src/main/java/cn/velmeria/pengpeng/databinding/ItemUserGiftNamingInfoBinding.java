/*
 * Binds the item_user_gift_naming_info layout to typed fields: two web image views, a circular web
 * image view and two text views. inflate builds the view tree and hands its root to bind, and bind
 * can also take a root inflated elsewhere. bind looks up each child by id in a fixed order, then
 * either returns the binding or throws naming the first id it could not find.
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

public final class ItemUserGiftNamingInfoBinding implements ViewBinding {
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
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ItemUserGiftNamingInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemUserGiftNamingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGiftNamingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attachToRoot stays false.
    // Attaching, if asked for, happens below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_user_gift_naming_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGiftNamingInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out here with id still holding that view's id, and the
    // views after it are not searched.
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
      return new ItemUserGiftNamingInfoBinding((ConstraintLayout) rootView, ivGiftBase, ivProduct,
          ivUserIcon, tvProductName, tvProductNum);
    }
    // Reached only on a failed lookup. For example, if ivProduct is absent, id is R.id.ivProduct
    // and the message ends with its full resource name in package:id/ivProduct form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
