/*
 * Exposes the six child views of the noble icon-and-name layout, which is rooted in a
 * LinearLayout. inflate loads R.layout.layout_noble_icon_name_view, adds it to the parent if
 * asked, and passes the root to bind. bind resolves each ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A returned binding therefore has every
 * field set, and getRoot returns the LinearLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import noble.widget.shimmer.ShimmerFrameLayout;

public final class LayoutNobleIconNameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNobleNameEffect;

  @NonNull
  public final WebImageProxyView ivNobleNameEffect;

  @NonNull
  public final WebImageProxyView ivNobleUserIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final AppCompatTextView tvNobleUserName;

  @NonNull
  public final AppCompatTextView tvNobleUserNameHint;

  private LayoutNobleIconNameViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNobleNameEffect, @NonNull WebImageProxyView ivNobleNameEffect,
      @NonNull WebImageProxyView ivNobleUserIcon, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull AppCompatTextView tvNobleUserName, @NonNull AppCompatTextView tvNobleUserNameHint) {
    this.rootView = rootView;
    this.flNobleNameEffect = flNobleNameEffect;
    this.ivNobleNameEffect = ivNobleNameEffect;
    this.ivNobleUserIcon = ivNobleUserIcon;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tvNobleUserName = tvNobleUserName;
    this.tvNobleUserNameHint = tvNobleUserNameHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleIconNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNobleIconNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches by hand; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_noble_icon_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNobleIconNameViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the child that was not
    // found.
    int id;
    // Each null result breaks out of this labeled block to the shared error path; falling through
    // to the return means every lookup succeeded.
    missingId: {
      id = R.id.flNobleNameEffect;
      FrameLayout flNobleNameEffect = ViewBindings.findChildViewById(rootView, id);
      if (flNobleNameEffect == null) {
        break missingId;
      }

      id = R.id.ivNobleNameEffect;
      // This lookup and the next share the type WebImageProxyView, so swapping their IDs in the
      // layout would still bind without error but point each field at the other view.
      WebImageProxyView ivNobleNameEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleNameEffect == null) {
        break missingId;
      }

      id = R.id.ivNobleUserIcon;
      WebImageProxyView ivNobleUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleUserIcon == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvNobleUserName;
      // This field and tvNobleUserNameHint share a type, so only the ID keeps them apart; a mix-up
      // in the XML would not be caught here.
      AppCompatTextView tvNobleUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleUserName == null) {
        break missingId;
      }

      id = R.id.tvNobleUserNameHint;
      AppCompatTextView tvNobleUserNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleUserNameHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
      // view class changes.
      return new LayoutNobleIconNameViewBinding((LinearLayout) rootView, flNobleNameEffect,
          ivNobleNameEffect, ivNobleUserIcon, shimmerFrameLayout, tvNobleUserName,
          tvNobleUserNameHint);
    }
    // Turns the failing ID into its resource name so the exception message names the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
