/*
 * Binds a popup-menu row made of a text label and a RedDotView inside a ConstraintLayout root. The
 * inflate overloads funnel into bind, which finds both children by ID below the root and returns a
 * holder only when both are present. Otherwise it throws a NullPointerException carrying the
 * missing view's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class ItemPopupmenuV5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemPopupmenuText;

  @NonNull
  public final RedDotView itemRedDot;

  private ItemPopupmenuV5Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPopupmenuText, @NonNull RedDotView itemRedDot) {
    this.rootView = rootView;
    this.itemPopupmenuText = itemPopupmenuText;
    this.itemRedDot = itemRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupmenuV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupmenuV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed whenever attachToParent is true, because the view is added to it
    // manually below.
    View root = inflater.inflate(R.layout.item_popupmenu_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupmenuV5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. id keeps the ID that was
    // being searched when the block was left.
    missingId: {
      id = R.id.item_popupmenu_text;
      TextView itemPopupmenuText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPopupmenuText == null) {
        break missingId;
      }

      // Reached only if the text view was found, so a failure here always names item_red_dot.
      id = R.id.item_red_dot;
      RedDotView itemRedDot = (RedDotView) ViewBindings.findChildViewById(rootView, id);
      if (itemRedDot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new ItemPopupmenuV5Binding((ConstraintLayout) rootView, itemPopupmenuText, itemRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
