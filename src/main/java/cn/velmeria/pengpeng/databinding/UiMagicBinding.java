/*
 * Builds a holder for the ui_magic layout: a LinearLayout root containing a ScrollView, two
 * WrapHeightGridViews, an ImageView and a TextView. inflate creates the tree and calls bind, which
 * finds five children by id in order and throws a NullPointerException naming the first absent
 * one. magicRootLayout is not searched for: bind assigns it the root itself, so it and getRoot()
 * are the same LinearLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class UiMagicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final WrapHeightGridView magicGridview;

  @NonNull
  public final ImageView magicInfoUiClose;

  @NonNull
  public final TextView magicMyCoin;

  /**
   * Same object as rootView, set from the cast root.
   */
  @NonNull
  public final LinearLayout magicRootLayout;

  @NonNull
  public final WrapHeightGridView magicSpecificGridview;

  private UiMagicBinding(@NonNull LinearLayout rootView, @NonNull ScrollView contentLayout,
      @NonNull WrapHeightGridView magicGridview, @NonNull ImageView magicInfoUiClose,
      @NonNull TextView magicMyCoin, @NonNull LinearLayout magicRootLayout,
      @NonNull WrapHeightGridView magicSpecificGridview) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.magicGridview = magicGridview;
    this.magicInfoUiClose = magicInfoUiClose;
    this.magicMyCoin = magicMyCoin;
    this.magicRootLayout = magicRootLayout;
    this.magicSpecificGridview = magicSpecificGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent supplies layout params only. When attachToParent
   * is true the root is added with addView, so parent must then be non-null.
   */
  @NonNull
  public static UiMagicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMagicBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    // On a break, id names the view last searched for. With magic_gridview absent, for example,
    // the message names magic_gridview, and magic_info_ui_close, magic_my_coin and
    // magic_specific_gridview are not looked up.
    missingId: {
      id = R.id.content_layout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.magic_gridview;
      WrapHeightGridView magicGridview = ViewBindings.findChildViewById(rootView, id);
      if (magicGridview == null) {
        break missingId;
      }

      id = R.id.magic_info_ui_close;
      ImageView magicInfoUiClose = ViewBindings.findChildViewById(rootView, id);
      if (magicInfoUiClose == null) {
        break missingId;
      }

      id = R.id.magic_my_coin;
      TextView magicMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (magicMyCoin == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds R.id.magic_my_coin here. A root of another type
      // fails with ClassCastException before magic_specific_gridview is searched.
      LinearLayout magicRootLayout = (LinearLayout) rootView;

      id = R.id.magic_specific_gridview;
      WrapHeightGridView magicSpecificGridview = ViewBindings.findChildViewById(rootView, id);
      if (magicSpecificGridview == null) {
        break missingId;
      }

      return new UiMagicBinding((LinearLayout) rootView, contentLayout, magicGridview,
          magicInfoUiClose, magicMyCoin, magicRootLayout, magicSpecificGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
