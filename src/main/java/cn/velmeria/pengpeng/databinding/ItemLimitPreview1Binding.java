/*
 * Binds the item_limit_preview_1 layout, a FrameLayout root, to five typed children: a connecting
 * web image, a circular avatar on each side, and a name text view on each side. Both inflate
 * overloads inflate the layout and then delegate to bind. bind performs the five lookups in a
 * fixed order and stops at the first miss. A holder is built only when every child exists, so none
 * of its public fields is null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemLimitPreview1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageProxyView ivConnect;

  @NonNull
  public final CircleWebImageProxyView ivUserLeft;

  @NonNull
  public final CircleWebImageProxyView ivUserRight;

  @NonNull
  public final TextView tvUserLeft;

  @NonNull
  public final TextView tvUserRight;

  private ItemLimitPreview1Binding(@NonNull FrameLayout rootView,
      @NonNull WebImageProxyView ivConnect, @NonNull CircleWebImageProxyView ivUserLeft,
      @NonNull CircleWebImageProxyView ivUserRight, @NonNull TextView tvUserLeft,
      @NonNull TextView tvUserRight) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
    this.ivUserLeft = ivUserLeft;
    this.ivUserRight = ivUserRight;
    this.tvUserLeft = tvUserLeft;
    this.tvUserRight = tvUserRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitPreview1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitPreview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params. Attaching waits for the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_limit_preview_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitPreview1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // The checks run in declaration order: ivConnect, ivUserLeft, ivUserRight, tvUserLeft,
    // tvUserRight. That order decides which id the error reports when several are missing.
    missingId: {
      id = R.id.ivConnect;
      WebImageProxyView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivUserLeft;
      // Each lookup searches the whole subtree below the root, so these views may sit inside
      // nested containers.
      CircleWebImageProxyView ivUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLeft == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      CircleWebImageProxyView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.tvUserLeft;
      TextView tvUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLeft == null) {
        break missingId;
      }

      id = R.id.tvUserRight;
      TextView tvUserRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRight == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout.
      return new ItemLimitPreview1Binding((FrameLayout) rootView, ivConnect, ivUserLeft, ivUserRight,
          tvUserLeft, tvUserRight);
    }
    // For example, if only ivUserRight is missing, id is R.id.ivUserRight here, and the message
    // reads "Missing required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
